/**
 * A spike sprite that moves up and down on its own. The player can pause and resume it with the
 * centre key under skill type 0. Each tick, autoUpdateState either steps AI_Spike or counts down a
 * pause, but only in normal_front. updateState handles keys when fSprites is null and collisions
 * otherwise, sending an event when alice touches a spike in her own world. spikeWorld follows the
 * mirror flag through setMirrorWorld and mirrorSkillChange, and reSetSprites restores position,
 * pose and a short opening pause.
 */
public class Spike extends Sprites{

	private int reSetState;
	public int reSetX;
	public int reSetY;
	public boolean moveControl;
	private boolean reSetMirrorWorld;


	public Spike(Container container , String name ,int state, int worldX, int worldY, boolean mirrorWorld) {
		initSpritesStateToAni(container,name,81,state,worldX,worldY,mirrorWorld);
		setViewPortWidthHeight(8+viewPadding, 60);
		reSetState = state;
		reSetX = worldX;
		reSetY = worldY;
		this.registerTimerOpen(1);
	}
	
	public void set_normal_front_state(){setState(normal_front); }
	public void set_normal_back_state(){setState(normal_back); }

	
	public void updateState(int key,Sprites fSprites) {
		
		
		if(fSprites==null){
			if(!isControl()){
				return;
			}
			if (GameCommon.lockForChange ){
				return;
			}
			switch (key) {
				case Platform.KEY_NUM5:
				case Platform.KEY_CENTER_SOFT:
					if (isControl()) {
						switch (GameCommon.aliceSkillType) {
							case 0:
								// Toggling zeroes the pause counter, so a new stop lasts
								// timeforReSetMAX ticks, 20, unless the key is pressed again
								// first.
								stopAI = !stopAI;
								timeforReSet = 0;
								if(stopAI){
									EventManager.sendEvent(0,805306413,0,getContainer(),this,"");
								}else {
									EventManager.sendEvent(0,805306411,0,getContainer(),this,"");
								}
								EventManager.sendEvent(0,805306374,0,getContainer(),(Sprites) null,"alice");
								
							break;
							default:
								break;
						}
					}
					
					break;
				default:
					// Keys other than the centre keys go to GameCommon.stopControl with this
					// spike.
					GameCommon.stopControl(key, this);
					break;
			}
			updateStates();
			return;	
		}else {
			// The flag is set for any colliding sprite, but the event is sent only for the sprite
			// named alice when she is in the spike's world.
			collision = true;
			if(fSprites.getSpritesName().equals("alice") && spikeWorld == GameCommon.aliceInWorld)
			EventManager.sendEvent(1,805306460,0,getContainer(),this,"alice");
		}
	}
	
	public void autoUpdateState() {
		
		if(updateGameCommon){
			if((getCollisionX() > GameCommon.aliceWorldX ||
					getCollisionX()+getCollisionWidth() < GameCommon.aliceWorldX)){
				updateGameCommon = false;
			}
		}
		
		// while stopped, count down before the movement resumes
		if(getCurrentState() == normal_front){
			// In normal_back neither movement nor the countdown runs, so a stopped, mirrored spike
			// stays stopped until it returns to normal_front.
			if(!stopAI){
				AI_Spike();
			}else{
				timeforReSet ++;
				// Because the check is equality, counting from 0 resumes after 20 ticks and
				// counting from the reset value 10 resumes after 10.
				if(timeforReSet == timeforReSetMAX){
					timeforReSet = 0;
					stopAI = false;
				}
			}
			
		}
		getLayer().updateCurrentViewPort = true;
	}
	

	
	private boolean collision;
	

	
	byte viewPadding = 2;
	
	// moves up and down, switching direction after a fixed number of steps
	public void AI_Spike(){
		// Each step is 4 - stepSize = 3 pixels. The switching tick still moves in the old
		// direction when spikeTime reaches 26, which is more than 24 + stepDelay = 25, and the
		// counter then becomes 1. A full leg is therefore 26 steps, or 78 pixels, and the first
		// leg after a reset, which starts at 0, is 27 steps, or 81 pixels.
		switch (getCurrentState()) {
			case normal_front	:{
				switch(spikeType){
					case 1: {
						// Type 1 decreases worldY and type 3 increases it; any other type only
						// advances the counter.
						setWorldY(getWorldY()-(4-stepSize));
						if(spikeTime > 24+stepDelay){
							spikeTime = 0;
							spikeType = 3;
						}
						
						spikeTime++;
					}return;
					case 3: {
						setWorldY(getWorldY()+(4-stepSize));
						if(spikeTime > 24+stepDelay){
							spikeTime = 0;
							spikeType = 1;
						}
						
						spikeTime++;
					}return;
					default :
						spikeTime++;
						return;
				}
			
			}
			case normal_back	:
			break;
			default :	
						
						break;
		}
		// Reached only from states other than normal_front, where the counter advances without any
		// movement.
		spikeTime++;
	}
	
	
	private int timeforReSet = 0;
	private int timeforReSetMAX = 20;
	private int spikeTime = 0 ;
	private boolean spikeStop = false;
	private int spikeType = 3;
	byte stepSize = 1;
	byte stepDelay = 1;
	
	
	public boolean mirrorWorld;
	public int spikeWorld;
	public boolean updateGameCommon ;
	public boolean stopAI = false;
	/**
	 * Unlike mirrorChange, this also moves spikeWorld to match the new flag.
	 */
	public void mirrorSkillChange() {
		mirrorWorld = !mirrorWorld;
		if(mirrorWorld){
			spikeWorld = 1;
		}else {
			spikeWorld = 0;
		}
		switch (getCurrentState()) {
			
				case normal_front : setState(normal_back); break;
				case normal_back : setState(normal_front); break;
				
				default :	break;
		}
	}
	
	public void mirrorChange() {
		mirrorWorld = !mirrorWorld;
		
		switch (getCurrentState()) {
			
				case normal_front : setState(normal_back); break;
				case normal_back : setState(normal_front); break;
				
				default :	break;
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld = mirrorWorld;
		if(mirrorWorld){
			spikeWorld = 1;
		}else {
			spikeWorld = 0;
		}
	}
	
	public void reSetSprites(){
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		updateGameCommon = false;
		spikeTime = 0;
		spikeStop = false;
		spikeType = 3 ;
		// A reset leaves the spike paused with 10 ticks already counted, so it starts moving 10
		// normal_front ticks later, going down first because spikeType is 3.
		stopAI = true;
		timeforReSet = 10;
		mirrorWorld = reSetMirrorWorld;
		if(mirrorWorld){
			spikeWorld = 1;
		}else {
			spikeWorld = 0;
		}
		
	}
	
	public void render(PlatformGraphics g){
		if(spikeWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return ;
		}

		super.render(g);
		if(isControl()){
			GameCommon.paintStar(g,false,getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight());
			EventManager.sendEvent(1,805306411,0,getContainer(),this,"");
		}
		
	}

	public static final short normal_front = 0;
	public static final short normal_back = 1;
	
}
