/**
 * An invisible controller that moves Bramble spikes in groups; each row of brambleGroup lists
 * indices into bb. initGroup must run before the first autoUpdateState. In automatic mode the rows
 * take turns running BrambleAI. In manual mode an event picks a row, which moves until one of its
 * spikes reaches its end.
 */
public class BrambleGroup extends Sprites {
	Bramble[] bb;
	int [][] brambleGroup;
	
	boolean move;
	
	int manuState;

	int type = typeManu;
	public static final int typeAuto = 0;

	public static final int typeManu = 1;

	public BrambleGroup(Container container, String name) {
		this.initSpritesStateToAni(container, name, -5);
		this.setNeedShow(false);
		registerTimerOpen(1);
	}

	public void initGroup(Bramble [] bb,int [][] brambleGroup,int type) {
		this.brambleGroup = brambleGroup;
		this.bb = bb;
		this.type = type;
	}
	
	public void autoUpdateState() {
		if (type == typeAuto) {
			BrambleAutoMove();
		}else{
			if(move){
				BrambleManuMove(manuState);
			}
		}
	}
	
	private int stopCount = 0;
	int groupId = 0;
	private int  timeMaxWait =70 ; //在准备的时候等待的时间
	boolean show = true;
	
	
	public void BrambleAutoMove() {
		show = true;
		// show stays true only if every listed spike is at step 2. Because step is static, this
		// amounts to one check of the shared phase. The break leaves only the inner loop.
		for (int i = 0; i < brambleGroup.length;i++) {	
			for(int j = 0;j <brambleGroup[i].length ;j++){
				Bramble bramble = bb[brambleGroup[i][j]];
				if (bramble.step !=2) {
					show =false;
					break;
				}				
			}
		}
		
		for (int i = 0; i <brambleGroup[groupId].length ; i++) {
			bb[brambleGroup[groupId][i]].BrambleAI();
			bb[brambleGroup[groupId][i]].showArrow = false;
		}

		// Each group runs for 71 calls; the switch happens when stopCount reaches 71. Past the
		// last row, groupId wraps: with 3 rows it goes 2, then 3, then 0. The new group's step is
		// then reset to 0.
		stopCount++;
		if (stopCount>timeMaxWait) {
			if(groupId<brambleGroup.length){
				groupId++;
			}
			if (groupId >= brambleGroup.length) {
				groupId = 0;
			}
			for (int i = 0; i < brambleGroup[groupId].length; i++) {
				Bramble bramble = bb[brambleGroup[groupId][i]];
				bramble.step = 0;
			}
			stopCount = 0;
		}else{
			// Once the shared phase is finished, arrows mark the group that moves next.
			if(show){
				int g = groupId +1;
				if(g>=brambleGroup.length){
					g=0;
				}
				for(int i =0 ; i <brambleGroup[g].length;i++){					
					bb[brambleGroup[g][i]].showArrow = true;
				}
			}
		}

	}

	/**
	 * move is cleared as soon as any spike in row i reports its end, but every spike in the row is
	 * still stepped on that call.
	 */
	public void BrambleManuMove(int i) {
		for (int b = 0; b < brambleGroup[i].length; b++) {
			if(bb[brambleGroup[i][b]].changeBrambleState()){
				move = false;
			}
		}
	}

	public void handleEvent(Event event) {
			move = true;
			// The event id is used directly as the row index for BrambleManuMove.
			manuState = event.getEventId();
	}

	/**
	 * groupId and type are left as they are, so automatic cycling resumes from the current group.
	 */
	public void reSetSprites() {
		if(GameCommon.GAMELEVEL != 10){
			stopCount = 0;
			manuState = 0;
			move = false;
		}
	}
}
