/**
 * A toggle sprite that the player operates with a key while it is under control and
 * GameCommon.aliceSkillType is 3. Each toggle flips between front_normal and front_hide and sets
 * or clears Button_Up. It also sets GameCommon.ButtonLock, calls registerTimerOpen(1), and sends
 * events to "button_" plus buttonid, to "alice" and to "group1". autoUpdateState then shifts the
 * sprite up or down one pixel per call, and calls registerTimerClose at the end of its travel.
 * mirrorChange, setMirrorWorld and reSetSprites manage the world flag and restore the constructor
 * values.
 */
public class Lever extends Sprites {

	// System
	private int reSetState;
	/**
	 * Along with reSetState these come from the constructor, and reSetMirrorWorld comes from
	 * setMirrorWorld; reSetSprites restores all four.
	 */
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;

	// Rock状态
	public static final short	front_normal	= 0;
	public static final short	front_broken	= 1;
	public static final short	front_hide	= 2;

	public static final short	back_normal	= 3;
	public static final short	back_broken	= 4;
	public static final short	back_hide	= 5;

	public boolean updateGameCommon;
	
	/**
	 * Offset counter, 7 at rest: raising counts it down to 0 and lowering counts it back to 7, so
	 * the sprite travels at most 7 pixels.
	 */
	private int rockCount = 7;

	// game-play
	public int buttonid;
	boolean first = false;
	public boolean Button_Up = false;
	public boolean mirrorWorld;
	/**
	 * Animation id 40 and a 16x16 viewport are fixed here.
	 */
	public Lever(Container container, String anifileName, int state,
			int reSetX, int reSetY, boolean reSetVisible,
			int buttonid) {
		initSpritesStateToAni(container, anifileName, 40,
				state, reSetX, reSetY, reSetVisible);
		setViewPortWidthHeight(16, 16);
		this.reSetState = state;
		this.reSetX = reSetX;
		this.reSetY = reSetY;
		this.buttonid = buttonid;
	}

	// ------------------state
	public void set_front_broken_state() {
		setState(front_broken);
		setCurrentAniLoop(false);
		// Shared stop speed that Queen.move requires to be zero before walking.
		GameCommon.rockStopSpeedX = 0;
	}

	public void updateState(int key, Sprites collisionSprites) {
		if (collisionSprites == null) {
			if (isControl() == false) {
				return;
			} else {
				// Both locks return early, so after a toggle sets ButtonLock every later press is
				// ignored until other code clears it.
				if(GameCommon.lockForChange)
				return;
				if(GameCommon.ButtonLock) return;
				switch (key) {
				case Platform.KEY_NUM5:
				case Platform.KEY_CENTER_SOFT:
					if (isControl()) {
						// Skill types other than 3 skip the toggle, and only updateStates runs.
						switch (GameCommon.aliceSkillType) {
						case 3:
							switch (getCurrentState()) {
							/* up */
							case front_normal:
								// Raise: hide the lever and set Button_Up so autoUpdateState lifts
								// it.
								GameCommon.ButtonLock = true;
								setState(front_hide);
								Button_Up = true;
								registerTimerOpen(1);
								EventManager
								.sendEvent(1,
										1895825408,
										0, getContainer(), (Sprites) null,
										"button_"+buttonid);
								EventManager.sendEvent(0,
										805306479,
										0, getContainer(), (Sprites) null,
										"alice");
								break;
								/* down */
							case front_hide:
								// Lower: the reverse toggle, clearing Button_Up so autoUpdateState
								// moves it back down.
								GameCommon.ButtonLock = true;
								EventManager
								.sendEvent(1,
										1895825409,
										0, getContainer(), (Sprites) null,
										"button_"+buttonid);
								setState(front_normal);
								Button_Up = false;
								registerTimerOpen(1);
								EventManager.sendEvent(0,
										805306479,
										0, getContainer(), (Sprites) null,
										"alice");
								break;
							}
							// Sent after either branch, and also when the state is neither
							// front_normal nor front_hide.
							EventManager.sendEvent(0,
									1895825408,
									0, getContainer(), (Sprites) null,
									"group1");
							break;
						}
					}
					break;
				default:
					GameCommon.disappearSkill(key, this);
					break;
				}
				// Reached for every key once both locks pass, whether or not a toggle happened.
				updateStates();
			}
		}
	}

	/**
	 * Acts only while Alice is in the lever's world. Example: after a raise, rockCount goes 7 to 0
	 * over seven calls, lifting the sprite 7 pixels, and the eighth call closes the timer.
	 */
	public void autoUpdateState() {
		if (leverWorld == GameCommon.aliceInWorld) {
			if( Button_Up ){
				if (rockCount > 0) {
					//最终值为0
					rockCount -- ;
					setWorldY(getWorldY() - 1);
				} else {
					// 到位后关闭update
					registerTimerClose();
				}
			} else {
				if (rockCount < 7) {
					//最终值为7
					rockCount ++ ;
					setWorldY( getWorldY() + 1);
				}else{
					registerTimerClose();
				}
			}
			getLayer().updateCurrentViewPort = true;
		}
		
	}

	// ------------------system
	public void mirrorChange() {
		// The broken states have no case and keep their value; leverWorld is not changed here.
		mirrorWorld = !mirrorWorld;
		switch(getCurrentState()){ 
			case front_normal :setState(back_normal);break; 
			case front_hide: setState(back_hide); break; 
			case back_normal:setState(front_normal);break;
			case back_hide: setState(front_hide);break;
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld = mirrorWorld;
		if(mirrorWorld){
			// leverWorld is set only here: 1 for the mirror world, 0 otherwise.
			leverWorld = 1;
		}else{
			leverWorld = 0;
		}
	}

	/**
	 * leverWorld, buttonid and GameCommon.ButtonLock are left as they are.
	 */
	public void reSetSprites() {
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		updateGameCommon = false;
		mirrorWorld = reSetMirrorWorld;
		first = false;
		rockCount = 7;
		Button_Up = false;
	}

	public int leverWorld;
	public boolean moveControl;
	
	public void render(PlatformGraphics g) {
		// Sprites from the other world are hidden only when GameCommon.noShowDifferentWorld is
		// set.
		if (leverWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld) {
			return;
		}
		if (leverWorld == 1) {
			super.render(g, 1);
		} else {
			super.render(g);
		}
		// A controlled lever draws the star marker and sends an event carrying itself on every
		// render.
		if (isControl()) {
			GameCommon.paintStar(g, false, this.getViewPortX(), this
					.getViewPortY(), this.getViewPortWidth(), this
					.getViewPortHeight());
			EventManager.sendEvent(1,
					805306411, 0, getContainer(),
					this, "");
		}
	}
}
