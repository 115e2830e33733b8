/**
 * A movable platform sprite that runs a per-tick motion routine once created with a type of 5, 6
 * or 7: type 5 falls with growing speed and snaps back to its start, type 6 shuttles left and
 * right, and type 7 shuttles up and down, turning every MAXTIME ticks. When alice reports contact
 * in the same world, updateGameCommon is set and the sprite pushes its move direction and drop
 * speed into GameCommon statics, clearing them once GameCommon.aliceTouch goes false. While the
 * player controls it, the centre key toggles stopAI to freeze the routine. reSetSprites returns it
 * to the values saved by the constructor and setMirrorWorld.
 */
public class Lianaplane extends Sprites{
	
	/**
	 * Start state and position captured by the constructor and restored by reSetSprites;
	 * reSetMirrorWorld is written only by setMirrorWorld.
	 */
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;
	public int lianaplaneType;

	public static final short circledrop = 5; 
	public static final short circlehorizontal = 6; 
	public static final short circlevertical = 7;
	
	byte spriteByte = 2;
    
	public static final short front_normal    = 0;
    public static final short back_normal     = 1;
    
	public boolean mirrorWorld;
	boolean updateGameCommon = false;
	public int initialY;
	/**
	 * 0 or 1 as chosen by setMirrorWorld; compared with GameCommon.aliceInWorld before carrying
	 * alice, running the proximity checks in AI and drawing.
	 */
	public int lianaplaneWorld;
	
	public Lianaplane(Container container,String fileName,int state,int x,int y,boolean mw,int MaxTime,int lianaplaneType) {
		
		initSpritesStateToAni(container, fileName, 3, state, x, y, mw);
		if(lianaplaneType==circlehorizontal)	 setViewPortWidthHeight(56, 18);
		else setViewPortWidthHeight(56, 20);
		
		if(lianaplaneType==0){
			this.lianaplaneType=0;
		}else this.lianaplaneType=lianaplaneType;
		
		
		// Types 6 and 15 and types 7 and 16 default to 50 ticks per leg; any other type keeps
		// MAXTIME at 0. The expression returns MaxTime itself, e.g. 10 gives 8+2.
		if(MaxTime==0){
			if (this.lianaplaneType == circlehorizontal|| this.lianaplaneType == 15) MAXTIME = 50;
			if (this.lianaplaneType == circlevertical|| this.lianaplaneType == 16) MAXTIME = 50;
		}else{
			if (this.lianaplaneType == circlehorizontal|| this.lianaplaneType == 15) MAXTIME = (MaxTime/4)*4+(MaxTime%4);
			if (this.lianaplaneType == circlevertical|| this.lianaplaneType == 16) MAXTIME = (MaxTime/4)*4+(MaxTime%4);
		}	
		
		registerTimerOpen(1);
		setCurrentAniLoop(false);
		
		initialY=y;
	
		reSetState = state;
		setState(state, 6);
		reSetX = x;
		reSetY = y;
	}
	 
	/**
	 * A null sprite means the player is pressing keys on this platform; a non-null sprite is
	 * contact from another sprite.
	 */
	public void updateState(int key,Sprites sprites){
		if(sprites==null){
		//端头的主动触发
			if (!isControl()) return;
			if (GameCommon.lockForChange) return;
			
			switch(key){
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				if (!isControl()) direction = 5;
				switch(GameCommon.aliceSkillType){
				case 0 :
					// Only skill type 0 toggles the freeze, and the event id sent depends on the
					// new value of stopAI.
					stopAI=!stopAI;
					if(stopAI){
						EventManager.sendEvent(0, 805306413, 0, getContainer(), this, "");
					}else EventManager.sendEvent(0, 805306411, 0, getContainer(), this, "");
					EventManager.sendEvent(0, 805306374, 0, getContainer(), this, "alice");
					break;		
				}break;
			default:
//				触发位置的主动停止
				GameCommon.stopControl(key, this);
				break;
			}
			// Applies the one-pixel step for whatever direction the key handling set, then clears
			// it.
			updateStates();
		}else { 
//		非端头的被动触发
			if(sprites.getSpritesName().equals("alice")){
				if(GameCommon.aliceInWorld==lianaplaneWorld){
					// Marks alice as carried so AI writes its motion into GameCommon; only type 5
					// also hands over its current drop speed.
					updateGameCommon = true;
					GameCommon.autoMovedirection = direction_AI;
					switch(lianaplaneType){
					case 5:
						GameCommon.aliceDropSpeed = dropSpeedValue;
						break;
					}
				}
			}
		}
	}
	
	int moveTime = 0;
	/**
	 * Only the front state runs AI, so a sprite switched to back_normal by mirrorChange holds
	 * still.
	 */
	public void autoUpdateState(){
		if(getCurrentState()==front_normal&&lianaplaneType!=0){
			 AI();
		}
	}
	
	/**
	 * Directions 1 to 4 move one pixel up, left, right or down; direction is reset to -1 every
	 * time, so each set direction yields a single step.
	 */
	public void updateStates(){
		switch(direction){
		case 1 : this.setWorldY(this.getWorldY()-1);
		break;
		case 2 : this.setWorldX(this.getWorldX()-1);
		break;
		case 3 : this.setWorldX(this.getWorldX()+1);
		break;
		case 4 : this.setWorldY(this.getWorldY()+1);
		break;
		case 10:
			direction = -1;
			break;
		default :
	}
	   direction = -1;
	}
	
	public void go(){
	}
  
	public int MAXTIME ;
	int direction_AI = -1;
	int move =0;
	public boolean stopAI = false;
	int dropTime = 0;
	int dropSpeedValue = 0;
	
	public void AI(){
		if(!stopAI){
		switch(lianaplaneType){	
		case circledrop:
			// Falling ticks have moveTime 0 to 59, with dropTime 1 to 60 and speed 2*dropTime, so
			// y grows by 2, 4, 6 and so on, 3660 pixels in all; the 61st tick jumps back to
			// initialY and releases alice.
			if(moveTime == 60){
				moveTime=0;
				setWorldY(initialY);
				dropTime = 0;
				if(lianaplaneType==circledrop&&updateGameCommon){
					updateGameCommon = false;
					GameCommon.aliceDropSpeed = 0;
					GameCommon.autoMovedirection = -1;
				}
				dropSpeedValue = 0;
			}else{
				moveTime++;
				if(updateGameCommon&&lianaplaneType==circledrop){
					GameCommon.autoMovedirection = 3; 
				}
				dropTime++;
				direction_AI = 3;
				int dropSpeed = dropTime+dropTime;
				if(updateGameCommon){
					GameCommon.aliceDropSpeed = dropSpeed;
					GameCommon.autoMovedirection = 3; 
				}
				dropSpeedValue = dropSpeed;
				setWorldY(getWorldY()+dropSpeed);
			}
			if (!GameCommon.aliceTouch&&lianaplaneType==circledrop&&updateGameCommon) { 
				updateGameCommon = false;
				GameCommon.autoMovedirection = -1;
			}	
			break;
		case circlehorizontal:
			// direction_AI starts at -1, so nothing moves until the first turn; even legs step
			// left and odd legs step right, one pixel a tick.
			switch(direction_AI){
			case 0 :
				direction = 2;
				updateStates();
				break;
			case 1 : 
				direction = 3;
				updateStates();
				break;
			}
			if(moveTime == MAXTIME){
				moveTime=0;
				direction_AI = move%2;
				// Wrapping keeps move non-negative, since move%2 of a negative number is -1 and
				// would match neither case.
				if(move == Integer.MAX_VALUE){
					move = 0;
				}else move++ ;
			}moveTime++;
			if(updateGameCommon&&lianaplaneType==circlehorizontal&&GameCommon.aliceTouch){
				GameCommon.autoMovedirection = direction_AI; 
			}
			getLayer().updateCurrentViewPort = true;
			if (!GameCommon.aliceTouch&&lianaplaneType==circlehorizontal&&updateGameCommon) {
				updateGameCommon=false;
				GameCommon.autoMovedirection = -1;
			}
			break;
		case circlevertical:
			// Even legs go up and odd legs go down; the collision offset is set before each step
			// and reset at every turn and while alice is carried.
			switch(direction_AI){
			case 2 : 
				if(!updateGameCommon&&lianaplaneType==circlevertical){
					setCollisionUp(2); 
				}
				else setCollisionUp(2); 
				direction = 1;
				updateStates();
				break;
			case 3 :  
				if(!updateGameCommon&&lianaplaneType==circlevertical){
					setCollisionUp(-2); 
				}else setCollisionUp(2);
				direction = 4;
				updateStates();
				break;
			}
			if(moveTime == MAXTIME){
				moveTime=0;
				if(move%2==0) direction_AI = 2;
				else direction_AI = 3;
				reSetCollisionOffset();
				if(move == Integer.MAX_VALUE){
					move = 0;
				}else move++ ;
			}moveTime++;
			// With rangeYOffset 2, a vertical gap of 10 or more pixels from alice ends carrying.
			if(Math.abs(getWorldY() - GameCommon.aliceWorldY)>=(8+rangeYOffset)){
				updateGameCommon=false;
			}
			if(updateGameCommon&&lianaplaneType==circlevertical&&GameCommon.aliceTouch){
				reSetCollisionOffset();
				GameCommon.autoMovedirection = direction_AI;
			}
			getLayer().updateCurrentViewPort = true;
			if (!GameCommon.aliceTouch&&lianaplaneType==circlevertical&&updateGameCommon) {
				updateGameCommon=false;
				GameCommon.autoMovedirection = -1;
			}

			break;
		}
		}else{
			// While frozen, the platform still lets go of alice once she stops touching it.
			if(!GameCommon.aliceTouch&&updateGameCommon){
				updateGameCommon=false;
				GameCommon.autoMovedirection = -1;
			}
			switch(lianaplaneType){	
			case circledrop:
				// A frozen type-5 platform that stops being drawn drops player control, sends its
				// release events and resumes its motion.
				if (isDraw()==false)
				{
					if(isControl())
					{
						loseControl();
						EventManager.sendEvent(0, 805306373, 0, getContainer(), this, "alice");
						EventManager.sendEvent(0, 805306412, 0, getContainer(), this, ""); 
						stopAI = false;
					}
				}
				break; 
			}
		}
		// With rangeXOffset 2, a horizontal gap under 30 calls getStop2 and sends an event; a gap
		// of 30 to 33 only zeroes stumpStopSpeedX.
		if(lianaplaneWorld==GameCommon.aliceInWorld){
			int xOffset = Math.abs(getWorldX()-GameCommon.aliceWorldX) ;
			if(xOffset >= 0 && xOffset < (28+rangeXOffset)){
				GameCommon.getStop2(this, GameCommon.aliceCurrentState);
				EventManager.sendEvent(0, 805306440, 0, getContainer(), (Sprites) null, "alice");
			}else if(xOffset >= (28+rangeXOffset) && xOffset < (28+rangeXOffset+4)){
				GameCommon.stumpStopSpeedX = 0;
			}
		}
	}

	byte rangeYOffset = 2;
	byte rangeXOffset = 2;
		
	/**
	 * Swaps between the front and back states; lianaplaneWorld is left unchanged.
	 */
	public void mirrorChange(){
		mirrorWorld = !mirrorWorld;
		switch(getCurrentState()){
		case front_normal :
			  setState(back_normal);
			  setDefaultState(back_normal);
			break;
		case back_normal  : 
			  setState(front_normal,6); 
			  setDefaultState(front_normal);
			break;
		}
		setCurrentAniLoop(false);
	}
	
	public void reSetSprites() {
		setState(reSetState,6);
		setWorldX(reSetX);
		setWorldY(reSetY);
		mirrorWorld = reSetMirrorWorld;
		moveTime = 0;
		direction_AI = -1;
		move = 0;
		stopAI = false;
		dropTime = 0;
		dropSpeedValue = 0;
	}	
	
	public boolean isMirrorWorld() {
		return mirrorWorld;
	}
	/**
	 * Also saves the value for reSetSprites and maps true to world 1 and false to world 0.
	 */
	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		this.reSetMirrorWorld = mirrorWorld;
		if(mirrorWorld){
			lianaplaneWorld = 1;
		}else lianaplaneWorld = 0;
	}
	
	public void render(PlatformGraphics g){
		// Drawn only in alice's world unless GameCommon.noShowDifferentWorld is false.
		if(lianaplaneWorld==GameCommon.aliceInWorld||!GameCommon.noShowDifferentWorld){
		super.render(g);
		// While controlled, the frame star is painted each frame and the freeze event is sent with
		// first argument 1.
		if(isControl()){
			if(stopAI){
				GameCommon.paintStar(g, stopAI, getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight());
			}
			GameCommon.paintStar(g, false, getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight());
			if(stopAI){
				EventManager.sendEvent(1, 805306413,0, getContainer(), this, "");
			}else EventManager.sendEvent(1, 805306411,0, getContainer(), this, ""); 
		}else if(stopAI){  
			GameCommon.paintStar(g, stopAI, getViewPortX(),getViewPortY(),getViewPortWidth(),getViewPortHeight());
		}
	}
	}

}
