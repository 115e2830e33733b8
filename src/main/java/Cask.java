/**
 * A barrel sprite that the player can switch between a shown and a hidden pose with the centre key
 * while skill type 3 is active, and that lets alice hide behind it when she stands close enough.
 * Key presses and collision reports both come in through updateState, and the per-tick
 * autoUpdateState then runs AI_cask. AI_cask drops the hiding chance once alice leaves the
 * collision box and finishes the two transition animations. cask_hide, the current state and
 * aliceCanHide must stay in step, and reSetSprites restores them from values captured earlier.
 */
public class Cask extends Sprites {
	
	/**
	 * Start values kept so reSetSprites can put the cask back where and how it was placed; the
	 * mirror flag is captured only by setMirrorWorld, not by the constructor.
	 */
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;

	
	public Cask(Container container,String name,int state,  int worldX, int worldY , boolean mirrorWorld ) {
		initSpritesStateToAni(container,name,72,state,worldX,worldY,mirrorWorld);
		reSetState = state;
		reSetX = worldX;
		reSetY = worldY;
		
		// Instance initializers have already run, so viewPadding is 2 here and the view port is 30
		// wide by 40 high.
		setViewPortWidthHeight(28+viewPadding, 40);
		// Only the two resting states set cask_hide; a transition state passed in leaves it at its
		// default of false.
		if (state == hide_front){
			cask_hide = true;
		}else if(state==normal_front){
			cask_hide = false;
		}
		registerTimerOpen(1);
		
	}
	
	public void reSetSprites(){
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		mirrorWorld = reSetMirrorWorld;
		
		if (reSetState == hide_front){
			cask_hide = true;
		}else if(reSetState==normal_front){
			cask_hide = false;
		}
		// Clears the flag that makes render draw the hint.
		aliceHideMoveByCask = false;
	}
	
	public void autoUpdateState() {
		
		// Only a cask in alice's world runs its logic, and each such tick flags the layer's view
		// port for redraw.
		if(caskWorld == GameCommon.aliceInWorld){
			AI_cask();
			getLayer().updateCurrentViewPort = true;
		}
		
	}
	

	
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
								case 3:
									
									// toggle the cask; alice hidden behind it is hidden or shown with it
									if(cask_show){
										// A toggle is accepted only in a resting state, so presses
										// during the hideing_front or displaying_front animation
										// change nothing.
										if(!cask_hide && getCurrentState() == normal_front ){
											cask_hide = true;
											setState(hideing_front);
											if(aliceCanHide){
												aliceHideMoveByCask = false;
												EventManager.sendEvent(0,805306518,0,getContainer(),(Sprites) null,"alice");
												GameCommon.aliceCanNotBeFind = false;
												
											}
										}else if (cask_hide && getCurrentState() == hide_front){
											cask_hide = false;
											setState(displaying_front);
											if(aliceCanHide){
												aliceHideMoveByCask = true;
												EventManager.sendEvent(0,805306517,0,getContainer(),(Sprites) null,"alice");
												GameCommon.aliceCanNotBeFind = true;
											}
										}
										
									}
									// Sent on every centre press under skill type 3, even when the
									// toggle was refused or cask_show is false.
									EventManager.sendEvent(0,805306479,0,getContainer(),(Sprites) null,"alice");
									
								break;
								default:
									break;
							}
						}
						
						break;
					default:
						// Any other key is handed to GameCommon.disappearSkill with this cask.
						GameCommon.disappearSkill(key, this);
						break;
				}
			
			updateStates();
			return;
		}else{
			// A type-0 sprite is close enough when its worldX is within half the collision width
			// of the cask's worldX, e.g. 14 pixels either side for a width of 28. This branch only
			// ever sets aliceCanHide; AI_cask clears it.
			if(caskWorld == GameCommon.aliceInWorld && fSprites.getSpritesType() == 0)
			if(cask_hide){
				if(Math.abs(fSprites.getWorldX()-getWorldX()) <= getCollisionWidth()/2){
					aliceCanHide = true;
				}
			}
				
		}
		
	}
	
	public void AI_cask(){
		
		if(aliceCanHide){
			// Cleared once GameCommon.aliceWorldX falls outside the range collisionX to collisionX
			// plus collision width.
			if((getCollisionX() > GameCommon.aliceWorldX ||
					getCollisionX()+getCollisionWidth() < GameCommon.aliceWorldX)){
				aliceCanHide = false;
			}
		}
		
		switch (getCurrentState()) {
			case displaying_front:{
				// Each transition plays to its last frame and then settles: displaying_front into
				// normal_front, hideing_front into hide_front.
				if(getCurrentStateFrameEnd()){
					setState(normal_front);
				}

			}break;
			case hideing_front :{
				if(getCurrentStateFrameEnd()){
					setState(hide_front);
				}
			}break;
		
			default :	break;
		}
	}
	
	
	byte viewPadding = 2;
	
	/**
	 * Swaps only normal_front and normal_back; hidden and transition states stay, and caskWorld
	 * and reSetMirrorWorld are not updated.
	 */
	public void mirrorChange(){
		mirrorWorld = !mirrorWorld;
		
		switch (getCurrentState()) {
		
			case normal_front : setState(normal_back); break;
			case normal_back : setState(normal_front);break;
			
			default :	break;
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	/**
	 * Maps the flag to world index 1 when mirrored and 0 otherwise, and records it for
	 * reSetSprites.
	 */
	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld = mirrorWorld;
		if(mirrorWorld){
			caskWorld = 1;
		}else {
			caskWorld = 0;
		}
	}
	
	public static final short normal_front = 0;
	public static final short normal_back = 1;
	public static final short hide_front = 2;
	public static final short hide_back = 3;
	public static final short displaying_front = 4;
	public static final short displaying_back = 5;
	public static final short hideing_front = 6;
	public static final short hideing_back = 7;
	public boolean cask_hide = false;
	public boolean cask_show = true;
	public boolean moveControl = false;
	
	public boolean aliceCanHide = false;
	
	public boolean aliceHideMoveByCask = false;
	
	public int boardxy;
	byte stepDelay = 2;
	
	public int caskWorld;
	
	public boolean mirrorWorld;
	public void render(PlatformGraphics g){
		// Nothing is drawn for a cask in the other world while GameCommon.noShowDifferentWorld is
		// set.
		if(caskWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return ;
		}
		super.render(g);
		if (isControl()) {
			
			GameCommon.paintStar(g,false,getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight());
				
			// The hint depends only on aliceHideMoveByCask and moveControl, so it is drawn the
			// same way in both branches.
			if(aliceHideMoveByCask && !moveControl){
				GameCommon.paintHint(g,getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight()+5);
			}
			EventManager.sendEvent(1,805306411,0,getContainer(),this,"");
			
		}else{
			if(aliceHideMoveByCask && !moveControl){
				GameCommon.paintHint(g,getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight()+5);
			}
		}
		
	}
	
}
