/**
 * Alice is the player sprite. It turns key presses and sprite contacts into a state machine over
 * paired right/left animation states, and moves her through the map tiles. Key input and
 * collisions arrive through updateState: a null sprite means a key, and a key is turned into a
 * direction code that updateStates acts on. Each timer tick, autoUpdateState advances whichever
 * animation has ended, then runs in fixed order the platform ride, the flower wind push, the fall
 * and landing check, the jump arc, the delayed tray release and the death tumble. Horizontal moves
 * are checked against tile properties of maps[0], or of maps[1] while mirrorWorld is set.
 * Position, state, world index and the per-object stop speeds are shared with the rest of the game
 * through static GameCommon fields.
 */
public class Alice extends Sprites {
	/**
	 * Facing and motion code shared across instances; jump and autoDown set 6 or 8 while rising
	 * right or left and 7 or 9 while falling or landing right or left, and the key handler sets 1
	 * to 5.
	 */
	public static int alicedirect=-1;
	/**
	 * Facing code (7 or 9) remembered while Alice stands on a type 3 or 4 sprite in a stand or
	 * skill state; mushroomTrunkAndStump restores it while she is in normal_right.
	 */
	public static int lastalicedirect=-1;
	/**
	 * Pixels per walking step in move; the stop speeds in GameCommon are subtracted from it, so a
	 * total stop speed of 5 cancels walking entirely.
	 */
	public static int AliceSpeedX=5;
	/**
	 * Distance below the feet that autoDown probes for ground when Alice is in none of the
	 * falling, standing or walking states; in those states it probes jumpspeedy below instead.
	 */
	public static int AliceSpeedY=8;
	public String balanceName="";
	public String trayName="";
	/**
	 * While true, the registerTimerClose calls made when timestop, normal, tumble and similar
	 * animations end are skipped, so the timer keeps running.
	 */
	public boolean locktimeoff=true;
	/**
	 * Animation state ids passed to setState; every right state is even and its left twin is the
	 * next odd number, and getDefaultState answers 0 for facing right and 1 for facing left.
	 */
	public final static short  stand_right=0;
	public final static short stand_left=1;
	public final static short jumpdown_right=2;
	public final static short jumpdown_left=3;
	public final static short jumpup_right=4;
	public final static short jumpup_left=5;
	public final static short timestop_right=6;
	public final static short timestop_left=7;
	public final static short jumpingup_right=8;
	public final static short jumpingup_left=9;
	public final static short jumpingdown_right=10;
	public final static short jumpingdown_left=11;
	public final static short walk_right=12;
	public final static short walk_left=13;
	public final static short normal_right=14;
	public final static short normal_left=15;
	public final static short timestopwait_right=16;
	public final static short timestopwait_left=17;
	public final static short tumble_right=18;
	public final static short tumble_left=19;
	public final static short transporting_right=20;
	public final static short transporting_left=21;
	public final static short disappearwait_right=22;
	public final static short disappearwait_left=23;
	public final static short disappear_right=24;
	public final static short disappear_left=25;
	public final static short mirror_right=26;
	public final static short mirror_left=27;
	public final static short mirrorwait_right=28;
	public final static short mirrorwait_left=29;
	public final static short transportback_right=30;
	public final static short transportback_left=31;
	public final static short transportaway_right=32;
	public final static short transportaway_left=33;
	/**
	 * Chooses which map supplies tile properties: maps[1] when true, maps[0] otherwise. It should
	 * be changed through setMirrorWorld so GameCommon.aliceInWorld stays in step with it.
	 */
	public boolean mirrorWorld=false;
	/**
	 * True while Alice stands on top of touchSprites; autoDown's tile falling stops while the
	 * related lockAutoDown is set, and walking sets a 4 px downward collision offset while this is
	 * true.
	 */
	public boolean isGoDownCollision;
	/**
	 * Set by updateState whenever a sprite contact is reported; go() skips its move and redraw
	 * while it is set and clears it afterwards, so it lasts a single call of go().
	 */
	public boolean collision;
	/**
	 * Type of the sprite Alice stands on, and either its lianaplaneType (type 3) or its current
	 * state (other types); sm reads both to choose how the ride moves her.
	 */
	private int touchSpritesType=-1;
	private int touchState=-1;
	/**
	 * World X of the flower copied on a type 6 contact; move only pushes Alice while input is
	 * locked if she is within 80 px of it, and -1 disables that push.
	 */
	public int stopObjectX=-1;
	/**
	 * Enables flower() on each tick; set by a type 6 contact unless Alice already stands on a type
	 * 4 or 5 sprite, and cleared by resetAlice.
	 */
	private boolean updateFlower;
	/**
	 * While true, updateState drops every key; stand states, reSetDefaultState and the ends of
	 * several animations clear it again.
	 */
	public boolean lockKeyPress;
	/**
	 * Tick counter inside the jump phases; in the rising states ticks 3, 4 and 5 hand animation
	 * control back and forth, and it is reset to 0 whenever a phase ends.
	 */
	private int upTime=0;
	/**
	 * Per-tick jump displacement chosen by jump() from the animation frame; jumpspeedy also sets
	 * how far below the feet autoDown probes while falling, standing or walking.
	 */
	public int jumpspeedx=0;
	public int jumpspeedy=4;
	/**
	 * True while Alice rides a moving type 3 or 4 sprite; sm returns at once when it is false.
	 */
	public boolean autoMove;
	/**
	 * Sprite Alice currently stands on, or null; it is set on first landing and cleared when she
	 * jumps, walks off an edge, or the sprite leaves her world.
	 */
	public Sprites touchSprites;
	/**
	 * Type 22 to 24 sprite touched during this tick; autoUpdateState clears it and touchMoveObject
	 * at the end of every tick, so a contact must be reported again on the next one.
	 */
	public Sprites touchMoSprites;
	public boolean canMirrorWorld=false;
	public String mirrorName="";
	/**
	 * Last key passed to updateState, or -1 before any; a different key is first handled as a
	 * release.
	 */
	int lastKey=-1;
	public boolean touchTray=false;
	/**
	 * Vertical tolerances in pixels: landing on a sprite is allowed up to 4 + touchMarginUp = 6 px
	 * below its top, and walking off an edge is noticed within 8 + touchMarginDown = 10 px of it.
	 */
	byte touchMarginUp=2;
	byte touchMarginDown=2;
	public boolean touchMoveObject=false;
	String touchSpritesName;
	public byte selectSkillIndex=0;
	public final byte selectSkillMax=2;
	/**
	 * Skill-selection mode toggled by the left soft key; while set, up and down step through
	 * skills via skillSelect and left and right do nothing.
	 */
	public boolean skillBegin=false;
	/**
	 * Delayed release of a type 50 sprite after jumping off it: balanceDelay counts trayDelayTime
	 * up to trayDelayTimeMax and then sends the release event for tray.
	 */
	byte trayDelayTimeMax=5;
	byte trayDelayTime=0;
	boolean trayDelay=false;
	Sprites tray=null;
	/**
	 * Set when the centre key starts entering the mirror; when the normal animation then ends,
	 * autoUpdateState sends the mirror event with mirrorName instead of choosing a skill state.
	 */
	boolean enterMirror=false;
	/**
	 * Extra pixels added to the 32 px stop distance around the flower, so walking toward it stops
	 * 34 px from flowerWorldX.
	 */
	byte flowerOffset=2;
	/**
	 * Set when a tumble animation ends; checkAliceDown then resets Alice and clears it.
	 */
	public boolean AliceHurtIsTrue=false;
	/**
	 * While true, autoDown does no ground probing at all; it is set while standing on a sprite and
	 * during the jump take-off, and cleared when falling starts or a sprite is left.
	 */
	public boolean lockAutoDown=false;
	/**
	 * Falling sequence flags used by autoDown: autodown while falling, autoland and needLand once
	 * ground is hit, and landOver once Alice has been snapped onto it.
	 */
	private boolean autodown=false;
	private boolean autoland=false;
	/**
	 * Y coordinate of the ground tile found while falling, taken from the map's getTiley; Alice is
	 * placed there on the tick after the hit.
	 */
	int landy=0;
	/**
	 * Last tile property sampled under Alice's feet by autoDown; 0, 4 and 8 let her fall, while 1,
	 * 2 and 3 end a fall.
	 */
	int tileValue=-1;
	private boolean noNeedGetTile=false;
	private boolean needLand=false;
	private boolean landOver=false;
	/**
	 * Counts ticks spent on frame 2 of a falling state; from the second such tick the horizontal
	 * speed drops from 5 to 2 px.
	 */
	private int downcount=0;
	/**
	 * Extra vertical pixels on the fastest jump frames: 4 + 2 = 6 px per tick.
	 */
	byte jumpBoost=2;
	/**
	 * Copy of GameCommon.autoFlowerdirection; 0 and 1 choose which side the wind push and walking
	 * stop act on, and -1 means no wind, which also clears needBack on each tick.
	 */
	public int windDirection=-1;
	/**
	 * Enables the wind push for standing and skill states in move; autoUpdateState forces it false
	 * whenever windDirection is -1.
	 */
	public boolean needBack = false;
	/**
	 * Starts in stand_right at (dx, dy) with a 20 by 60 view port; half that width (10 px) is
	 * added to every horizontal tile probe so walls are tested at Alice's edge rather than her
	 * centre.
	 */
	public Alice(Container container, String spritesName, int dx, int dy,
			int aniDirection, boolean loop) {
		super();
		super.initSpritesStateToAni(container, spritesName,
				stand_right, dx, dy, aniDirection, loop);
		setViewPortWidthHeight(20,60);
		// Saves the start position and facing into GameCommon's temporary slots.
		GameCommon.AliceTempSaveX=getWorldX();
		GameCommon.AliceTempSaveY=getWorldY();
		GameCommon.AliceTempSaveDefault=getDefaultState();
		// Opens the timer so autoUpdateState ticks from the start.
		registerTimerOpen(1);
	}
	/**
	 * The transport-back animation does not loop, so getCurrentStateFrameEnd can report its end
	 * and autoUpdateState returns Alice to her default state.
	 */
	public void set_transportback_right_state(){
		setState(transportback_right);
		setCurrentAniLoop(false);
	}
	public void set_transportback_left_state(){
		setState(transportback_left);
		setCurrentAniLoop(false);
	}
	/**
	 * Entering a stand state unlocks input both here and in GameCommon.lockForChange, since
	 * updateState checks both.
	 */
	public void set_stand_right_state(){
		setState(stand_right);
		lockKeyPress=false;
		GameCommon.lockForChange=false;
	}
	public void set_stand_left_state(){
		setState(stand_left);
		lockKeyPress=false;
		GameCommon.lockForChange=false;
	}
	/**
	 * Non-looping so the end of the rising animation can switch Alice to falling in
	 * autoUpdateState.
	 */
	public void set_jumpingup_right_state(){
		setState(jumpingup_right);
		setCurrentAniLoop(false);
	}
	public void set_jumpingup_left_state(){
		setState(jumpingup_left);
		setCurrentAniLoop(false);
	}
	public void set_jumpingdown_right_state(){
		// The collision offset is reset before falling starts; autoDown then adds its own
		// down-and-sideways offset.
		reSetCollisionOffset();
		setState(jumpingdown_right);
		setCurrentAniLoop(false);
	}
	public void set_jumpingdown_left_state(){
		reSetCollisionOffset();
		setState(jumpingdown_left);
		setCurrentAniLoop(false);
	}
	public void set_normal_right_state(){
		setState(normal_right);
		// Reopens the timer only if it is not already running, so autoUpdateState keeps ticking
		// until the normal animation ends.
		if(!isTimerUpdate()){
			registerTimerOpen(1);
		}
	}
	public void set_normal_left_state(){
		setState(normal_left);
		if(!isTimerUpdate()){
			registerTimerOpen(1);
		}
	}
	/**
	 * Non-looping so the end of the tumble can trigger checkAliceDown.
	 */
	public void set_tumble_right_state(){
		setState(tumble_right);
		setCurrentAniLoop(false);
	}
	public void set_tumble_left_state(){
		setState(tumble_left);
		setCurrentAniLoop(false);
	}
	/**
	 * Clears per-life state of Alice and a set of shared GameCommon flags: dialog state, stop
	 * speeds, cutscene step counters and input locks. It makes her visible and resets collision
	 * offsets but leaves her position and animation state as they are.
	 */
	public void resetAlice(){
		Main.is_dialog_Mul=false;
		DialogLayer.processTextFirst=false;
		DialogLayer.DialogLineCount=0;
		GameCommon.passGame=false;
		canMirrorWorld=false;
		selectSkillIndex=0;
		skillBegin=false;
		enterMirror=false;
		lockAutoDown=false;
		autodown=false;
		autoland=false;
		landy=0;
		needLand=false;
		landOver=false;
		downcount=0;
		windDirection=-1;
		needBack = false;
		noNeedGetTile=false;
		touchSpritesType=-1;
		touchState=-1;
		GameCommon.aliceDead=false;
		GameCommon.stopFlowerSpeed=0;
		GameCommon.stopBoskSpeed=0;
		GameCommon.mushroomStopSpeedX=0;
		GameCommon.stumpStopSpeedX=0;
		GameCommon.stump2StopSpeedX=0;
		GameCommon.rockStopSpeedX=0;
		GameCommon.alicehole1=0;
		GameCommon.movie1_step1=0;
		GameCommon.movie1_step2=0;
		GameCommon.movie2_step1=0;
		GameCommon.movie2_step2=0;
		GameCommon.movie3_step1=0;
		GameCommon.movie3_step2=0;
		GameCommon.movie3_step3=0;
		stopObjectX=-1;
		updateFlower=false;
		lockKeyPress=false;
		upTime=0;
		jumpspeedx=0;
		jumpspeedy=4;
		autoMove=false;
		touchSprites=null;
		touchMoSprites=null;
		canMirrorWorld=false;
		GameCommon.lockForChange=false;
		GameCommon.aliceCanNotBeFind=false;
		setVisible(true);
		reSetCollisionOffset();
		touchMoveObject=false;
		GameCommon.DialogLocks=false;
		GameCommon.isInDialog=false;
		GameCommon.lockBoskGrowUP=false;
		GameCommon.ButtonLock=false;
		GameCommon.aliceLeftStop=false;
		GameCommon.aliceRightStop=false;
		isGoDownCollision=false;
		GameCommon.aliceXOffset=0;
		setControlAni(false);
	}
public void jumpingStopKey(){
		switch(getCurrentState()){
		case jumpdown_right:
		case jumpdown_left:
		case jumpup_right:
		case jumpup_left:
		case jumpingup_right:
		case jumpingup_left:
		case jumpingdown_right:
		case jumpingdown_left:
		case normal_right:
		case normal_left:
		case tumble_right:
		case tumble_left:
			break;
		default:
			break;
		}

}
/**
 * Handles one input: a null sprite means a key press, otherwise the sprite is one Alice has
 * touched. Keys are dropped on levels 0 and 11, when Alice is not controllable, while input is
 * locked, during a jump take-off, during a change lock or in dialog; the rest become a direction
 * code for updateStates.
 */
public void updateState(int key, Sprites sprites) {
		if (sprites == null) {
			if(GameCommon.GAMELEVEL==11||GameCommon.GAMELEVEL==0){
				return;
			}
			if(!isControl()){
				return;
			}
			if(lockKeyPress){
				return;
			}
		switch(getCurrentState()){
		case jumpup_left:
		case jumpup_right:
			return;
		default:
			break;
		}
			if(GameCommon.lockForChange){
				return;
			}
			if(GameCommon.isInDialog){
				return;
			}
			jumpingStopKey();
			// a changed key counts as a release first
			if(lastKey!=-1&&lastKey!=key){
				// Example: holding right then pressing up gives a release on this call, and up
				// only takes effect on the next call that repeats it.
				lastKey=key;
				key=Main.RELEASEKEY;
			}else{
				lastKey=key;
			}
			switch (key) {
			// Direction codes read by updateStates: 10 release, 1 up, 2 left, 3 right, 4 down, 5
			// centre, 13 left soft. Codes 11 and 12 have no case there, so they are simply
			// cleared.
			case Main.RELEASEKEY:
				direction=10;
				break;
			case -1001:
				direction=12;
				break;
			case -1000:
				direction=11;
				break;
			case Platform.KEY_NUM0:
				// Key 0 only sends its event while GameCommon.cheat is set.
				if(GameCommon.cheat){
					EventManager.sendEvent(0, 805306409, 0,
							getContainer(), (Sprites) null, "");
				}
				break;
			case Platform.KEY_NUM1:
			case Platform.KEY_NUM3:
			case Platform.KEY_NUM7:
			case Platform.KEY_NUM9:
				// The four corner number keys are passed to GameCommon.numKeyskill with this
				// sprite.
				GameCommon.numKeyskill(key, this);
				break;
			case Platform.KEY_NUM2:
			case Platform.KEY_UP_ARROW:
				direction=1;
				alicedirect=1;
				break;
			case Platform.KEY_NUM4:
			case Platform.KEY_LEFT_ARROW:
				direction=2;
				alicedirect=2;
				// Moving left lifts a right-side block and moving right lifts a left-side block,
				// so Alice can step away from whatever stopped her.
				if(GameCommon.aliceRightStop){
					GameCommon.aliceRightStop=false;
				}
				break;
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				direction=5;
				alicedirect=5;
				break;
			case Platform.KEY_NUM6:
			case Platform.KEY_RIGHT_ARROW:
				direction=3;
				alicedirect=3;
				if(GameCommon.aliceLeftStop){
					GameCommon.aliceLeftStop=false;
				}
				break;
			case Platform.KEY_NUM8:
			case Platform.KEY_DOWN_ARROW:
				direction=4;
				alicedirect=4;
				break;
			case Platform.KEY_LEFT_SOFT:
				direction=13;
				break;
			}
			updateStates();
		} else {
			// Marks a contact for this tick so go() does not also move Alice.
			collision = true;
			if (isControl()) {
				// While controllable, all platform-like types go to mushroomTrunkAndStump, type 6
				// starts the wind push and type 41 may knock Alice over; without control type 50
				// and type 6 are ignored.
				switch (sprites.getSpritesType()) {
				case 3:
				case 4:
				case 5:
				case 22:
				case 23:
				case 24:
				case 39:
				case 44:
				case 45:
				case 50:
				case 80:
				case 90:
					mushroomTrunkAndStump(sprites);
					break;
				case 6:
					// Records wind direction and flower position; the wind is not applied while
					// Alice already stands on a type 4 or 5 sprite.
					windDirection = GameCommon.autoFlowerdirection;
					stopObjectX = GameCommon.flowerWorldX;
					if (isGoDownCollision
							&&touchSprites!=null
							&&(touchSprites.getSpritesType() == 4||touchSprites.getSpritesType() == 5)) {
						updateFlower = false;
					} else {
						updateFlower = true;
					}
					if (!isTimerUpdate()) {
						registerTimerOpen(1);
					}
					break;
				case 41:
					rock(sprites);
					break;
				}
			} else {
				switch (sprites.getSpritesType()) {
				case 3:
				case 4:
				case 5:
				case 22:
				case 23:
				case 24:
				case 39:
				case 44:
				case 45:
				case 80:
				case 90:
					mushroomTrunkAndStump(sprites);
					break;
				case 41:
					rock(sprites);
					break;
				}
			}
		}
	}
	/**
	 * Besides the parent's reset, clears the jump tick counter and both input locks so keys work
	 * again at once.
	 */
	public boolean reSetDefaultState(){
		upTime=0;
		lockKeyPress=false;
		GameCommon.lockForChange=false;
		return super.reSetDefaultState();
	}
	/**
	 * A rock in the other world is ignored; a falling rock (nonzero DropSpeedY) that is not in
	 * state 1 makes Alice tumble toward her current facing. The state check stops the tumble from
	 * restarting on every tick of the contact.
	 */
	public void rock(Sprites sprites){
		if(GameCommon.aliceInWorld!=((Rock)sprites).rockWorld){
			return;
		}
		if(((Rock)sprites).DropSpeedY!=0&&sprites.getCurrentState()!=1){
			switch(getDefaultState()){
			case 0:
				if(getCurrentState()!=tumble_right){
					set_tumble_right_state();
					registerTimerOpen(1);
					setDefaultState(0);
				}
				break;
			case 1:
				if(getCurrentState()!=tumble_left){
					set_tumble_left_state();
					registerTimerOpen(1);
					setDefaultState(1);
				}
				break;
			}
		}
	}
	/**
	 * Detaches Alice from the sprite she stands on when that sprite should no longer hold her:
	 * flags and lockAutoDown are cleared so autoDown can make her fall, and a release event names
	 * the sprite.
	 */
	public void common_collision(Sprites sprites) {
		if (isGoDownCollision 
				&&lockAutoDown&&touchSprites!=null
				&& touchSprites==sprites) {
				lockAutoDown=false;
				collision = false;
				autoMove = false;
				isGoDownCollision = false;
				GameCommon.aliceTouch = false;
				EventManager.sendEvent(1, 805306380, 0,
						getContainer(), this, sprites);
				touchSprites=null;
			
		}
	}
	/**
	 * Resolves a contact with a platform-like sprite. Each type is first cast to its own class to
	 * check that it lives in Alice's current world; if not, she is detached. Otherwise, when she
	 * is not rising, she may land on it, stand and ride on it, or walk off one of its edges.
	 */
	public void mushroomTrunkAndStump(Sprites touchSprites) {
		if(!touchSprites.isVisible()){
			return;
		}
		if((touchSprites.getSpritesType() == 22
				||touchSprites.getSpritesType() == 23
				||touchSprites.getSpritesType() == 24)){
			if(((MoveObject) touchSprites).moveObjectWorld != GameCommon.aliceInWorld)  {
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 5) {
			if(((Bosk) touchSprites).boskWorld != GameCommon.aliceInWorld)  {
				GameCommon.stopBoskSpeed=0;
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 45||touchSprites.getSpritesType() == 90) {
			if(((Stelae) touchSprites).stelaeWorld != GameCommon.aliceInWorld)  {
				common_collision(touchSprites);
				return;
			}
			// A stelae in state 2 is treated like one in the other world and does not hold Alice.
			if(touchSprites.getCurrentState()==2||touchSprites.getCurrentState()==2){
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 50) {
			if(((GateHolekeyMP) touchSprites).theWorld != GameCommon.aliceInWorld)  {
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 44) {
			if(((Button) touchSprites).buttonWorld != GameCommon.aliceInWorld)  {
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 39
				||touchSprites.getSpritesType() == 80
				) {
			if(((MirrorObject) touchSprites).mirrorObjectWorld != GameCommon.aliceInWorld||!touchSprites.isVisible())  {
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 3) {
			if(((Lianaplane) touchSprites).lianaplaneWorld != GameCommon.aliceInWorld)  {
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 4) {
			if(((Aquaticflower) touchSprites).aquaticflowerWorld != GameCommon.aliceInWorld)  {
				// A water flower in the other world also stops the ride and keeps its name.
				if(autoMove)autoMove=false;
				touchSpritesName=touchSprites.getSpritesName();
				common_collision(touchSprites);
				return;
			}
		}
		if (touchSprites.getSpritesType() == 4||touchSprites.getSpritesType()==3) {
				touchSpritesName="";
			}
		// While rising, contacts are ignored so Alice can jump up through a sprite from below.
		if (getCurrentState() != jumpingup_left && getCurrentState() != jumpingup_right) {
				// landing on top of the sprite while falling
				if ((getCurrentState() == jumpingdown_left||getCurrentState() == jumpingdown_right)
						&& getWorldX() > touchSprites.getCollisionX() && getWorldX() < 
					(touchSprites.getCollisionX() + touchSprites.getCollisionWidth())
						&& getWorldY() - (touchSprites.getCollisionY())
							<= 4 + touchMarginUp) {
						// Example: a sprite with collision X 40, width 60 and top 100; Alice at x
						// 70 and y 105 gives 105 - 100 = 5, which is within 6, so she lands. At x
						// 40 exactly the strict edge test fails.
						autodown = false;
						// Only the first tick of contact snaps her to one pixel below the sprite's
						// top and records it; later ticks skip this.
						if (!isGoDownCollision) {
					
							setWorldY(touchSprites.getCollisionY() + 1);
							this.touchSprites = touchSprites;
							touchSpritesType = touchSprites.getSpritesType();
							if(touchSprites.getSpritesType()==3){
								touchState=((Lianaplane)touchSprites).lianaplaneType;
							}else {
								touchState=touchSprites.getCurrentState();
							}
							if(touchSprites.getSpritesType()==50){
								// Landing on a type 50 sprite switches the screen view size to the
								// second set of values and sends an event with that sprite's
								// balanceName.
								GameCommon.SCREENVIEWWIDTH=GameCommon.SCREENVIEWWIDTH_2;
								GameCommon.SCREENVIEWHEIGHT=GameCommon.SCREENVIEWHEIGHT_2;
								touchTray=true;
								trayName=touchSprites.getSpritesName();
								EventManager.sendEvent(0, 805306515, 0,getContainer(), this, ((GateHolekeyMP) this.touchSprites).balanceName);
							}
							if (!isTimerUpdate())registerTimerOpen(1);
							// lockAutoDown stops autoDown's tile probing while Alice stands here,
							// and horizontal jump speed is cleared.
							lockAutoDown=true;
							jumpspeedx=0;
							setControlAni(false);
						}
						// Runs on every tick of standing contact, keeping the downward collision
						// offset and letting go() move her with the keys.
						reSetCollisionOffset();
						setCollisionDown(4);
						isGoDownCollision = true;
						collision = false;
						
						// Landing on a type 3 or 4 sprite whose AI is running starts the ride in
						// sm and raises that sprite's upper collision by 4.
						if((touchSprites.getSpritesType() == 3||touchSprites.getSpritesType() == 4)){
							GameCommon.aliceTouch=true;
							if(touchSprites.getSpritesType() == 3&&!((Lianaplane)touchSprites).stopAI){
								if(touchSprites.getSpritesType() == 3)((Lianaplane)touchSprites).updateGameCommon=true;
								touchSprites.setCollisionUp(4);
								autoMove=true;
							}
							if(touchSprites.getSpritesType() == 4&&!((Aquaticflower)touchSprites).stopAI){
								if(touchSprites.getSpritesType() == 4)((Aquaticflower)touchSprites).updateGameCommon=true;
								touchSprites.setCollisionUp(4);
								autoMove=true;
							}
						}
						// The falling state becomes its landing animation; landing on a moving
						// type (22 to 24, 3 or 4) also sends an event carrying that sprite.
						if(getCurrentState()==jumpingdown_left){
							alicedirect=9;
							setState(jumpdown_left);
							if(touchSprites.getSpritesType()==22||touchSprites.getSpritesType()==23||touchSprites.getSpritesType()==24||touchSprites.getSpritesType()==3||touchSprites.getSpritesType()==4){
								EventManager.sendEvent(1, 805306417, 0,getContainer(), (Sprites) null, touchSprites);
							}
						}
						if(getCurrentState()==jumpingdown_right){
							alicedirect=7;
							setState(jumpdown_right);
							if(touchSprites.getSpritesType()==22||touchSprites.getSpritesType()==23||touchSprites.getSpritesType()==24||touchSprites.getSpritesType()==3||touchSprites.getSpritesType()==4){
								EventManager.sendEvent(1, 805306417, 0,getContainer(), (Sprites) null, touchSprites);
							}
						}				
					}
					// Types 22 to 24 are remembered for this tick so move and sm can account for
					// them.
					if(touchSprites.getSpritesType() == 22
							||touchSprites.getSpritesType() == 23
							||touchSprites.getSpritesType() == 24
							){
						touchMoSprites=touchSprites;
						touchMoveObject=true;
					}
					if(touchSprites.getSpritesType() == 3||touchSprites.getSpritesType() == 4){
						// In a stand or skill state on a ride, the facing code is stored so
						// normal_right can restore it.
						if(getCurrentState()==stand_left
								||getCurrentState()==transporting_left
								||getCurrentState()==timestop_left
								||getCurrentState()==timestopwait_left
								||getCurrentState()==mirror_left
								||getCurrentState()==mirrorwait_left
								||getCurrentState()==disappear_left
								||getCurrentState()==disappearwait_left
								){
							alicedirect=9;
							lastalicedirect=alicedirect;
						}
						if(getCurrentState()==stand_right
								||getCurrentState()==transporting_right
								||getCurrentState()==timestop_right
								||getCurrentState()==timestopwait_right
								||getCurrentState()==mirror_right
								||getCurrentState()==mirrorwait_right
								||getCurrentState()==disappear_right
								||getCurrentState()==disappearwait_right
								){
							alicedirect=7;
							lastalicedirect=alicedirect;
						}
						if(getCurrentState()==normal_right){
							alicedirect=lastalicedirect;
						}
					}
					// While standing or in a skill state on a ride that stopped, the ride restarts
					// if the sprite's AI runs; the sprite's upper collision is then set to 2.
					if(isGoDownCollision&&(getCurrentState() == stand_left
							||getCurrentState() == stand_right
							||getCurrentState() == transporting_right
							||getCurrentState() == transporting_left
							||getCurrentState() == timestop_right
							||getCurrentState() == timestop_left
							||getCurrentState() == timestopwait_right
							||getCurrentState() == timestopwait_left
							||getCurrentState() == normal_right
							||getCurrentState() == normal_left
							||getCurrentState() == mirror_right
							||getCurrentState() == mirror_left
							||getCurrentState() == mirrorwait_right
							||getCurrentState() == mirrorwait_left
							||getCurrentState() == disappear_right
							||getCurrentState() == disappear_left
							||getCurrentState() == disappearwait_right
							||getCurrentState() == disappearwait_left
							)) {
						if(!autoMove && touchSprites.getSpritesType() == 3&&!((Lianaplane)touchSprites).stopAI){
							if(touchSprites.getSpritesType() == 3)((Lianaplane)touchSprites).updateGameCommon=true;
							touchSpritesType = touchSprites.getSpritesType();
							if(touchSprites.getSpritesType()==3){
								touchState=((Lianaplane)touchSprites).lianaplaneType;
							}
							registerTimerOpen(1);
							autoMove=true;
						} 
						if(!autoMove && touchSprites.getSpritesType() == 4&&!((Aquaticflower)touchSprites).stopAI){
							if(touchSprites.getSpritesType() == 4)((Aquaticflower)touchSprites).updateGameCommon=true;
							touchSpritesType = touchSprites.getSpritesType();
							touchState=touchSprites.getCurrentState();
							registerTimerOpen(1);
							autoMove=true;
						} 
						touchSprites.setCollisionUp(2);
					}
					// walked off the left edge
					if(isGoDownCollision&&getWorldX() < touchSprites.getCollisionX()&&lockAutoDown
							&&Math.abs(touchSprites.getCollisionY()-getWorldY())<(8+touchMarginDown)){
						// Example: collision X 40 and top 100, Alice at x 39 and y 101 gives |100
						// - 101| = 1, under 10, so she starts falling to the left. Only her worldX
						// is compared with the edge.
						lockAutoDown=false;
						collision = false;
						set_jumpingdown_left_state();
						setDefaultState(1);
						setCollisionLeftDown(2, 4);
						autoMove = false;
						isGoDownCollision = false;
						GameCommon.aliceTouch = false;
						EventManager.sendEvent(1, 805306380, 0,
								getContainer(), this, touchSprites);
						this.touchSprites=null;
						touchTray=false;
					}
					// walked off the right edge
					if((isGoDownCollision
							&&getWorldX() > (touchSprites.getCollisionX()+touchSprites.getCollisionWidth())
							&&lockAutoDown
							&&Math.abs(touchSprites.getCollisionY()-getWorldY())<(8+touchMarginDown))){
						// Mirror case for the right edge: she falls to the right once her x passes
						// collision X plus width.
						lockAutoDown=false;
						collision = false;
						set_jumpingdown_right_state();
						setDefaultState(0);
						setCollisionRightDown(2, 4);
						autoMove = false;
						isGoDownCollision = false;
						GameCommon.aliceTouch = false;
						EventManager.sendEvent(1, 805306380, 0,
								getContainer(), this, touchSprites);
						this.touchSprites=null;
						touchTray=false;
					}
				
			} else {
				return;
			}
}
	
	/**
	 * Runs each tick. It first advances any animation that has ended into its next state, then
	 * calls sm, flower, autoDown, jump, balanceDelay and aliceDeadAuto in that order. The ride and
	 * wind moves therefore happen before the ground probe and the jump step see Alice's position.
	 */
	public void autoUpdateState(){
		if(windDirection==-1) {
			needBack = false;
		}
		switch(getCurrentState()){
		// The landing animation ends in the default stand state.
		case jumpdown_right:
			if(getCurrentStateFrameEnd()){
				upTime=0;
				reSetDefaultState();
			}
			break;
		case jumpdown_left:
			if(getCurrentStateFrameEnd()){
				 reSetDefaultState();
				 upTime=0;
			}
			break;
		case jumpup_right:
				// Set on every take-off tick so autoDown does not treat leaving the ground as a
				// fall.
				lockAutoDown=true;
			if(getCurrentStateFrameEnd()){
				// When take-off ends, rising starts with animation control taken and frame 0 held.
				set_jumpingup_right_state();
				setControlAni(true);
				stopAniUpdate(0);
				upTime=0;
			}
			break;
		case jumpup_left:
			lockAutoDown=true;
			if(getCurrentStateFrameEnd()){
				set_jumpingup_left_state();
				setControlAni(true);
				stopAniUpdate(0);
				upTime=0;
			}
			break;
		// When the time-stop animation ends Alice waits in that skill; the timer is only closed
		// while she is not standing on a sprite.
		case timestop_right:
			if(getCurrentStateFrameEnd()){
				setState(timestopwait_right);
				if(!isGoDownCollision){
					if(!locktimeoff)registerTimerClose();
				}
				lockKeyPress=false;
			}
			break;
		case timestop_left:
			if(getCurrentStateFrameEnd()){
				setState(timestopwait_left);
				if(!isGoDownCollision){
					if(!locktimeoff)registerTimerClose();
				}
				lockKeyPress=false;
			}
			break;
		case jumpingup_right:
			// Within rising: tick 3 gives the animation back, tick 4 takes control and holds frame
			// 1, tick 5 gives it back, so frame 1 lasts longer than the others.
			upTime++;
			switch(upTime){
			case 3:
				setControlAni(false);
				break;
			case 4:
				setControlAni(true);
				stopAniUpdate(1);
				break;
			case 5:
				setControlAni(false);
				break;
			}
			// When rising ends, falling begins with frame 0 held and an event is sent.
			if(getCurrentStateFrameEnd()){
				set_jumpingdown_right_state();
				setControlAni(true);
				stopAniUpdate(0);
				upTime=0;
				EventManager.sendEvent(1, 805306428, 0, null, (Sprites) null, "");
			}
			break;
		case jumpingup_left:
			upTime++;
			switch(upTime){
			case 3:
				setControlAni(false);
				break;
			case 4:
				setControlAni(true);
				stopAniUpdate(1);
				break;
			case 5:
				setControlAni(false);
				break;
			}
			if(getCurrentStateFrameEnd()){
				set_jumpingdown_left_state();
				setControlAni(true);
				stopAniUpdate(0);
				upTime=0;
				EventManager.sendEvent(1, 805306428, 0, null, (Sprites) null, "");
			}
			break;
		case jumpingdown_right:
			// Falling freely: the first tick gives the animation back, and lockAutoDown is cleared
			// so autoDown can find the ground.
			if(!isGoDownCollision){
				upTime++;
				if(upTime==1){
					setControlAni(false);
				}
				lockAutoDown=false;
				break;
			}
			// Falling while on a sprite turns into the landing animation once the fall animation
			// ends.
			if(getCurrentStateFrameEnd()){
				setState(jumpdown_right);
			}
			break;
		case jumpingdown_left:
			if(!isGoDownCollision){
				upTime++;
				if(upTime==1){
					setControlAni(false);
				}
				lockAutoDown=false;
				break;
			}
			if(getCurrentStateFrameEnd()){
				setState(jumpdown_left);
			}
			break;
		case normal_right:
			// When the normal animation ends, the selected skill picks the next state facing
			// Alice's default side: -1 returns to default, 0 timestop wait, 1 mirror wait, 2
			// transporting, 3 disappear wait. The chosen type is saved as aliceLastSkillType.
			if(getCurrentStateFrameEnd()){
				if(!enterMirror){
					switch(GameCommon.aliceSkillType){
					case -1:
						reSetDefaultState();
						break;
					case 0:
						switch(getDefaultState()){
						case 0:
							setState(timestopwait_right);
							break;
						case 1:
							setState(timestopwait_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					case 1:
						switch(getDefaultState()){
						case 0:
							setState(mirrorwait_right);
							break;
						case 1:
							setState(mirrorwait_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					case 2:
						switch(getDefaultState()){
						case 0:
							setState(transporting_right);
							break;
						case 1:
							setState(transporting_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					case 3:
						switch(getDefaultState()){
						case 0:
							setState(disappearwait_right);
							break;
						case 1:
							setState(disappearwait_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					}
				// Still inside the branch where no mirror is being entered.
				if(!isGoDownCollision){
					if(!locktimeoff)registerTimerClose();
					}
					lockKeyPress=false;
					GameCommon.lockForChange=false;
				}else{
					// Mirror entry started by the centre key sends its event with mirrorName
					// instead of choosing a skill.
					EventManager.sendEvent(1, 805306378, 0,getContainer(), this, mirrorName);
					enterMirror=false;
				}
				
			}
			break;
		case normal_left:
			if(getCurrentStateFrameEnd()){
				if(!enterMirror){
					switch(GameCommon.aliceSkillType){
					case -1:
						reSetDefaultState();
						break;
					case 0:
						switch(getDefaultState()){
						case 0:
							setState(timestopwait_right);
							break;
						case 1:
							setState(timestopwait_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					case 1:
						switch(getDefaultState()){
						case 0:
							setState(mirrorwait_right);
							break;
						case 1:
							setState(mirrorwait_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					case 2:
						switch(getDefaultState()){
						case 0:
							setState(transporting_right);
							break;
						case 1:
							setState(transporting_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					case 3:
						switch(getDefaultState()){
						case 0:
							setState(disappearwait_right);
							break;
						case 1:
							setState(disappearwait_left);
							break;
						}
						GameCommon.aliceLastSkillType=GameCommon.aliceSkillType;
						break;
					}
					if(!isGoDownCollision){
						if(!locktimeoff)registerTimerClose();
					}
					lockKeyPress=false;
					GameCommon.lockForChange=false;
				}else{
					EventManager.sendEvent(1, 805306378, 0,getContainer(), this, mirrorName);
					enterMirror=false;
				}
			}
			break;
		case tumble_right:
			// The end of a tumble marks Alice hurt and checkAliceDown at once resets her and sends
			// an event.
			if(getCurrentStateFrameEnd()){
				AliceHurtIsTrue=true;
				if(!locktimeoff)registerTimerClose();
				lockKeyPress=false;
				checkAliceDown();
			}
			break;
		case tumble_left:
			if(getCurrentStateFrameEnd()){
				AliceHurtIsTrue=true;
				if(!locktimeoff)registerTimerClose();
				lockKeyPress=false;
				checkAliceDown();
			}
			break;
		case disappear_left:
			// When the disappear animation ends Alice waits in that skill.
			if(getCurrentStateFrameEnd()){
				setState(disappearwait_left);
				if(!isGoDownCollision){
					if(!locktimeoff)registerTimerClose();
				}
				lockKeyPress=false;
			}
			break;
		case disappear_right:
			if(getCurrentStateFrameEnd()){
				setState(disappearwait_right);
				if(!isGoDownCollision){
					if(!locktimeoff)registerTimerClose();
				}
				lockKeyPress=false;
			}
			break;
		case mirror_right:	
			// When the mirror animation ends Alice waits in that skill, skill type 1 is set and an
			// event is sent.
			if(getCurrentStateFrameEnd()){
				setState(mirrorwait_right);
				if(!isGoDownCollision){
					if(!locktimeoff)registerTimerClose();
				}
				lockKeyPress=false;
				GameCommon.aliceSkillType=1;
				EventManager.sendEvent(1, 805306435, 0,
						getContainer(), this, "alice");
			}
			break;
		case mirror_left:
			if(getCurrentStateFrameEnd()){
				setState(mirrorwait_left);
				lockKeyPress=false;
				GameCommon.aliceSkillType=1;
				EventManager.sendEvent(1, 805306435, 0,
						getContainer(), this, "alice");
			}
			break;
		case transportback_right:
		case transportback_left:
			// When the transport-back animation ends Alice returns to default and input is
			// unlocked.
			if(getCurrentStateFrameEnd()){
				 lockKeyPress=false;
				 reSetDefaultState();
				 GameCommon.lockForChange=false;
			}
			break;
		case transportaway_right:
		case transportaway_left:
			if(getCurrentStateFrameEnd()){
				// On level 10 Alice is moved to GameCommon.Alice_new_position and every map's
				// camera is recentred on her. Example: a display 240 px wide puts the camera X at
				// her x plus 120 minus SCREENVIEWWIDTH_1. The transport-back animation then plays.
				if(GameCommon.GAMELEVEL==10){
					lockKeyPress=false;
					setWorldX(GameCommon.getAliceX(GameCommon.Alice_new_position));
					setWorldY(GameCommon.getAliceY(GameCommon.Alice_new_position));
					for(int i=0;i<getContainer().maps.length;i++){
	                    getContainer().maps[i].isfirstAdjust=false;
	                    getContainer().maps[i].setmapCPX(this.getWorldX() + ((Platform.getDisplayWidth()>> 1) - GameCommon.SCREENVIEWWIDTH_1));
						getContainer().maps[i].setmapCPY(this.getWorldY() - ((Platform.getDisplayHeight()>> 1) - GameCommon.SCREENVIEWHEIGHT_1));
	                }
					switch(getCurrentState()){
					case transportaway_right:
						set_transportback_right_state();
						break;
					case transportaway_left:
						set_transportback_left_state();
						break;
					}
				}else{
					// On other levels transport ends at once in the default state.
					lockKeyPress=false;
					reSetDefaultState();
				}
				lockAutoDown=false;
				GameCommon.lockForChange=false;
				reSetCollisionOffset();
			}
			break;
		}
		sm();
		flower();
		autoDown();
		jump();
		balanceDelay();
		aliceDeadAuto();
		// Clears this tick's moving-object contact so it is only used if reported again.
		touchMoveObject=false;
		touchMoSprites=null;
	}
	/**
	 * Once GameCommon.aliceDead is set, Alice tumbles toward her default facing, Map.keydirection
	 * is set to 2 or 3 and the collision box is shifted by 20 px toward that side. The state check
	 * starts the tumble only once.
	 */
	public void aliceDeadAuto(){
		if(GameCommon.aliceDead){
			if(getDefaultState()==1&&getCurrentState()!=tumble_left){
				Map.keydirection=2;
				setState(tumble_left);
				setCurrentAniLoop(false);
				setCollisionLeft(20);
				setDefaultState(1);
			}else if(getDefaultState()==0&&getCurrentState()!=tumble_right){
				Map.keydirection=3;
				setState(tumble_right);
				setCurrentAniLoop(false);
				setCollisionRight(-20);
				setDefaultState(0);
			}
		}
	}
	/**
	 * Steps the selected skill when key 1 (up) or 4 (down) is pressed, but only from a stand state
	 * or a skill wait state. Skills form the cycle -1, 0, 1, 2, 3: down moves forward and up moves
	 * back, limited by the level and unlock flags, and each change sends that skill's event.
	 */
	public void skillSelect(int key){
		switch(getCurrentState()){
		case stand_right:
		case stand_left:
			switch(key){
			case 1:
				switch(GameCommon.aliceSkillType){
				// From no skill, up jumps to the highest one available. Example: on level 5, up
				// gives skill 2 if unlockskill3 is set, else skill 1.
				case -1:
					switch(GameCommon.GAMELEVEL){
					case 1:
					case 2:
					case 3:
						if(GameCommon.unlockskill1){
							GameCommon.aliceSkillType=0;
							EventManager.sendEvent(1, 805306430, 0,
									getContainer(), (Sprites) null, "alice");
						}
						break;
					case 4:
						if(GameCommon.unlockskill2){
							GameCommon.aliceSkillType=1;
							EventManager.sendEvent(1, 805306435, 0,
									getContainer(), this, "alice");
						}else{
							GameCommon.aliceSkillType=0;
							EventManager.sendEvent(1, 805306430, 0,
									getContainer(), (Sprites) null, "alice");
						}
						break;
					case 5:
						if(GameCommon.unlockskill3){
							GameCommon.aliceSkillType=2;
							EventManager.sendEvent(1, 805306431, 0,
									getContainer(), this, "alice");
						}else{
							GameCommon.aliceSkillType=1;
							EventManager.sendEvent(1, 805306435, 0,
									getContainer(), this, "alice");
						}
						break;
					case 6:
						if(GameCommon.unlockskill4){
							GameCommon.aliceSkillType=3;
							EventManager.sendEvent(1, 805306461, 0,
									getContainer(), this, "alice");
						}else{
							GameCommon.aliceSkillType=2;
							EventManager.sendEvent(1, 805306431, 0,
									getContainer(), this, "alice");
						}
						break;
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						if(GameCommon.unlockskill4){
							GameCommon.aliceSkillType=3;
							EventManager.sendEvent(1, 805306461, 0,
									getContainer(), this, "alice");
						}
						break;
					}
					break;
				}
				break;
			case 4:
				switch(GameCommon.aliceSkillType){
				// From no skill, down picks skill 0 on levels 1 to 13 when unlockskill1 is set.
				case -1:
					switch(GameCommon.GAMELEVEL){
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						if(GameCommon.unlockskill1){
							GameCommon.aliceSkillType=0;
							EventManager.sendEvent(1, 805306430, 0,
									getContainer(), (Sprites) null, "alice");
						}
						break;
					}
					break;
				}
				break;
			}
			break;
		case timestopwait_right:
		case timestopwait_left:
			switch(key){
			case 1:
				switch(GameCommon.aliceSkillType){
				// From skill 0, up returns to no skill.
				case 0:
					switch(GameCommon.GAMELEVEL){
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						GameCommon.aliceSkillType=-1;
						EventManager.sendEvent(1, 805306373, 0,
								getContainer(), (Sprites) null, "alice");
						break;
					}
					break;
				}
				break;
			case 4:
				switch(GameCommon.aliceSkillType){
				// From skill 0, down gives skill 1 if unlocked on level 4 or later; on levels 1 to
				// 3, or on level 4 without it, it wraps to no skill.
				case 0:
					switch(GameCommon.GAMELEVEL){
					case 1:
					case 2:
					case 3:
						GameCommon.aliceSkillType=-1;
						EventManager.sendEvent(1, 805306373, 0,
								getContainer(), (Sprites) null, "alice");
						break;
					case 4:
						if(GameCommon.unlockskill2){
							GameCommon.aliceSkillType=1;
							EventManager.sendEvent(1, 805306435, 0,
									getContainer(), this, "alice");
						}else{
							GameCommon.aliceSkillType=-1;
							EventManager.sendEvent(1, 805306373, 0,
									getContainer(), (Sprites) null, "alice");
						}
						break;
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						if(GameCommon.unlockskill2){
							GameCommon.aliceSkillType=1;
							EventManager.sendEvent(1, 805306435, 0,
									getContainer(), this, "alice");
						}
						break;
					}
					break;
				}
				break;
			}
			break;
		case transporting_right:
		case transporting_left:
			switch(key){
			case 1:
				switch(GameCommon.aliceSkillType){
				// From skill 2, up steps back to skill 1 on levels 4 to 13.
				case 2:
					switch(GameCommon.GAMELEVEL){
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						GameCommon.aliceSkillType=1;
						EventManager.sendEvent(1, 805306435, 0,
								getContainer(), this, "alice");
						break;
					}
					break;
				}
				break;
			case 4:
				switch(GameCommon.aliceSkillType){
				// From skill 2, down gives skill 3 if unlocked; on levels 4 to 6 it wraps to no
				// skill otherwise.
				case 2:
					switch(GameCommon.GAMELEVEL){
					case 4:
					case 5:
					case 6:
						if(GameCommon.unlockskill4){
							GameCommon.aliceSkillType=3;
							EventManager.sendEvent(1, 805306461, 0,
									getContainer(), this, "alice");
						}else{
							GameCommon.aliceSkillType=-1;
							EventManager.sendEvent(1, 805306373, 0,
									getContainer(), (Sprites) null, "alice");
						}
						break;
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						if(GameCommon.unlockskill4){
							GameCommon.aliceSkillType=3;
							EventManager.sendEvent(1, 805306461, 0,
									getContainer(), this, "alice");
						}
						break;
					}
					break;
				}
				break;
			}
			break;
		case disappearwait_right:
		case disappearwait_left:
			switch(key){
			case 1:
				switch(GameCommon.aliceSkillType){
				// From skill 3, up steps back to skill 2, and down wraps to no skill.
				case 3:
					switch(GameCommon.GAMELEVEL){
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						GameCommon.aliceSkillType=2;
						EventManager.sendEvent(1, 805306431, 0,
								getContainer(), this, "alice");
						break;
					}
					break;
				}
				break;
			case 4:
				switch(GameCommon.aliceSkillType){
				case 3:
					switch(GameCommon.GAMELEVEL){
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						GameCommon.aliceSkillType=-1;
						EventManager.sendEvent(1, 805306373, 0,
								getContainer(), (Sprites) null, "alice");
						break;
					}
					break;
				}
				break;
			}
			break;
		case mirrorwait_right:
		case mirrorwait_left:
			switch(key){
			case 1:
				switch(GameCommon.aliceSkillType){
				// From skill 1, up steps back to skill 0; down gives skill 2 if unlocked, and on
				// levels 4 and 5 it wraps to no skill otherwise.
				case 1:
					switch(GameCommon.GAMELEVEL){
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						GameCommon.aliceSkillType=0;
						EventManager.sendEvent(1, 805306430, 0,
								getContainer(), (Sprites) null, "alice");
						break;
					}
					break;
				}
				break;
			case 4:
				switch(GameCommon.aliceSkillType){
				case 1:
					switch(GameCommon.GAMELEVEL){
					case 4:
					case 5:
						if(!GameCommon.unlockskill3){
							GameCommon.aliceSkillType=-1;
							EventManager.sendEvent(1, 805306373, 0,
									getContainer(), (Sprites) null, "alice");
						}else{
							GameCommon.aliceSkillType=2;
							EventManager.sendEvent(1, 805306431, 0,
									getContainer(), this, "alice");
						}
						break;
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
						if(GameCommon.unlockskill3){
							GameCommon.aliceSkillType=2;
							EventManager.sendEvent(1, 805306431, 0,
									getContainer(), this, "alice");
						}
						break;
					}
					break;
				}
				break;
			}
			break;
		}
	}
	/**
	 * Counts ticks after leaving a type 50 sprite: trayDelayTime goes 0 to 5 over five calls and
	 * the sixth call sends the release event and forgets the tray.
	 */
	public void balanceDelay(){
		if(trayDelay){
			if(trayDelayTime==trayDelayTimeMax){
				trayDelay=false;
				trayDelayTime=0;
				EventManager.sendEvent(1, 805306380, 0,
						getContainer(), this, tray.getSpritesName());
				tray=null;
				touchTray=false;
			}else{
				trayDelayTime++;
			}
		}
	}
	/**
	 * Starts a jump from a stand state unless Alice cannot be found. She leaves any sprite she
	 * stands on: a type 50 sprite is released later through balanceDelay, and any other type at
	 * once with an event.
	 */
	public void upJump(){
		switch(getCurrentState()){
		case stand_right:
			if(GameCommon.aliceCanNotBeFind)return;
			if(getCurrentState()!=jumpup_right){
				setState(jumpup_right);
				registerTimerOpen(1);
				autoMove=false;
			}
			if(isGoDownCollision){
				GameCommon.autoMovedirection=-1;
				isGoDownCollision=false;
				GameCommon.aliceTouch=false;
			}
			reSetCollisionOffset();
			if(touchSprites!=null && touchSprites.getSpritesType()!=50){
				EventManager.sendEvent(1, 805306380, 0,
						getContainer(), this, touchSprites.getSpritesName());
				touchSprites=null;
			}else if(touchSprites!=null && touchSprites.getSpritesType()==50){
				trayDelay=true;
				tray=touchSprites;
			}
			touchSpritesType=-1;
			break;
		case stand_left:
			if(GameCommon.aliceCanNotBeFind)return;
			if(getCurrentState()!=jumpup_left){
				setState(jumpup_left);
				registerTimerOpen(1);
				autoMove=false;
			}
			if(isGoDownCollision){
				GameCommon.autoMovedirection=-1;
				isGoDownCollision=false;
			}
			reSetCollisionOffset();
			if(touchSprites!=null&& touchSprites.getSpritesType()!=50){
				EventManager.sendEvent(1, 805306380, 0,
						getContainer(), this, touchSprites.getSpritesName());
				touchSprites=null;
			}else if(touchSprites!=null && touchSprites.getSpritesType()==50){
				trayDelay=true;
				tray=touchSprites;
			}
			break;
		}
	}
	/**
	 * Acts on the direction code set by updateState and then clears it to -1. Up jumps or steps
	 * skills, left and right start walking, down steps skills, centre deals with the mirror or the
	 * level end, release stops walking, and left soft toggles skill mode.
	 */
	public void updateStates(){
		switch (direction){
		case 1:
			if(skillBegin){
				skillSelect(1);
			}else{
				upJump();
			}
			break;
		case 2:
			if(skillBegin){
				return;
			}
			switch(getDefaultState()){
			case 0:
			case 1:
				// Walking starts only from a state not listed here; the airborne, skill and tumble
				// states keep their animation, and the facing becomes left.
				if(getCurrentState()!=walk_left
						&&getCurrentState()!=jumpingup_right
						&&getCurrentState()!=jumpingdown_right
						&&getCurrentState()!=jumpingup_left
						&&getCurrentState()!=jumpdown_left
						&&getCurrentState()!=jumpingdown_left
						&&getCurrentState()!=jumpingdown_right
						&&getCurrentState()!=timestopwait_right
						&&getCurrentState()!=timestopwait_left
						&&getCurrentState()!=timestop_left
						&&getCurrentState()!=timestop_right
						&&getCurrentState()!=tumble_left
						&&getCurrentState()!=tumble_right
						&&getCurrentState()!=transporting_right
						&&getCurrentState()!=transporting_left
						&&getCurrentState()!=mirror_left
						&&getCurrentState()!=mirrorwait_left
						&&getCurrentState()!=disappearwait_left
						&&getCurrentState()!=disappear_left
						&&getCurrentState()!=mirror_right
						&&getCurrentState()!=mirrorwait_right
						&&getCurrentState()!=disappearwait_right
						&&getCurrentState()!=disappear_right
						){
					upTime=0;
					setState(walk_left);
					setDefaultState(1);
				}
				break;
			}
			// Standing on a sprite keeps a 4 px downward collision offset while walking.
			if(isGoDownCollision){
				setCollisionDown(4);
			}
			break;
		case 3:
			if(skillBegin){
				return;
			}
			switch(getDefaultState()){
			case 0:
			case 1:
				if(getCurrentState()!=walk_right
						&&getCurrentState()!=jumpingup_right
						&&getCurrentState()!=jumpingdown_right
						&&getCurrentState()!=jumpingup_left
						&&getCurrentState()!=jumpdown_left
						&&getCurrentState()!=jumpingdown_left
						&&getCurrentState()!=jumpingdown_right
						&&getCurrentState()!=timestopwait_right
						&&getCurrentState()!=timestopwait_left
						&&getCurrentState()!=timestop_left
						&&getCurrentState()!=timestop_right
						&&getCurrentState()!=tumble_left
						&&getCurrentState()!=tumble_right
						&&getCurrentState()!=transporting_right
						&&getCurrentState()!=transporting_left
						&&getCurrentState()!=mirror_left
						&&getCurrentState()!=mirrorwait_left
						&&getCurrentState()!=disappearwait_left
						&&getCurrentState()!=disappear_left
						&&getCurrentState()!=mirror_right
						&&getCurrentState()!=mirrorwait_right
						&&getCurrentState()!=disappearwait_right
						&&getCurrentState()!=disappear_right
						){
					upTime=0;
					setState(walk_right);
					setDefaultState(0);
				}
				break;
			}
			if(isGoDownCollision){
				setCollisionDown(4);
			}
			break;
		case 4:
			if(skillBegin){
				skillSelect(4);
			}
			break;
		case 5:
			// After the level is passed, the centre key while standing and outside skill mode
			// sends an event naming the Queen.
			if(!canMirrorWorld&&GameCommon.passGame){
				if((getCurrentState()==stand_right
						||getCurrentState()==stand_left
						)&&!skillBegin){
						EventManager.sendEvent(1, 805306451, 0,
								getContainer(), this, "Queen");
				}
			}
			// When a mirror may be entered, the centre key while standing locks input and plays
			// the normal animation with enterMirror set; autoUpdateState finishes the entry when
			// it ends.
			if(canMirrorWorld&&!GameCommon.passGame){
				if((getCurrentState()==stand_right
						||getCurrentState()==stand_left
						)&&!skillBegin){
					lockKeyPress=true;
					canMirrorWorld=false;
					enterMirror=true;
					set_normal_right_state();
					registerTimerOpen(1);
				}
			}
			break;
		case 10:
			// A release only stops walking and standing states; every listed state plays on. Off a
			// sprite, the collision box is also reset from the view.
			switch(getCurrentState()){
			case jumpdown_right:
			case jumpdown_left:
			case jumpup_right:
			case jumpup_left:
			case timestop_right:
			case timestop_left:
			case jumpingup_right:
			case jumpingup_left:
			case jumpingdown_right:
			case jumpingdown_left:
			case normal_right:
			case normal_left:
			case timestopwait_right:
			case timestopwait_left:
			case tumble_right:
			case tumble_left:
			case transporting_right:
			case transporting_left:
			case disappearwait_right:
			case disappearwait_left:
			case disappear_right:
			case disappear_left:
			case mirror_right:
			case mirror_left:
			case mirrorwait_right:
			case mirrorwait_left:
			case transportback_right:
			case transportback_left:
			case transportaway_right:
			case transportaway_left:
				break;
			default:
				reSetDefaultState();
				if(!isGoDownCollision){
					reSetCollisionByView();
				}
				break;
			}
			direction=-1;
			break;
		case 13:
			// Skill mode cannot be toggled while jumping or landing; the method then returns with
			// direction left unchanged.
			if(getCurrentState()!=jumpingup_right
					&&getCurrentState()!=jumpingup_left
					&&getCurrentState()!=jumpingdown_right
					&&getCurrentState()!=jumpingdown_left
					&&getCurrentState()!=jumpup_right
					&&getCurrentState()!=jumpup_left
					&&getCurrentState()!=jumpdown_right
					&&getCurrentState()!=jumpdown_left){
				skillBegin=!skillBegin;
				if(skillBegin){
					GameCommon.aliceSkillType=-1;
					GameCommon.aliceLastSkillType=-1;
					EventManager.sendEvent(1, 805306396, 0, null, (Sprites) null, "");
				}else{
					GameCommon.aliceSkillType=-1;
					GameCommon.aliceLastSkillType=-1;
					EventManager.sendEvent(1, 805306373, 0,
							getContainer(), (Sprites) null, "alice");
					EventManager.sendEvent(1, 805306397, 0, null, (Sprites) null, "");
				}
				break;
			}
			return;
		}
			direction=-1;
	}
	/**
	 * Applies a flower's wind while updateFlower is set: walking toward the flower stops within 34
	 * px of it. Example: flower at x 200 and direction 0, walking left stops once Alice's x is at
	 * most 234. Standing and skill states then get the push from move.
	 */
	public void flower(){
		if (updateFlower) {
			windDirection = GameCommon.autoFlowerdirection;
			switch (GameCommon.autoFlowerdirection) {
			case 0:
				if (getWorldX() <= GameCommon.flowerWorldX
						+ (32+flowerOffset)) {
					switch (getCurrentState()) {
					case walk_left:
						reSetDefaultState();
						direction=-1;
						break;
					default:
						break;
					}
				}
				break;
			case 1:
				if (getWorldX() >= GameCommon.flowerWorldX
						- (32+flowerOffset)) {
					switch (getCurrentState()) {
					case walk_right:
						reSetDefaultState();
						direction=-1;
						break;
					default:
						break;
					}
				}
				break;
			}
			// With no wind left, an input lock is released.
			if( windDirection == -1&&lockKeyPress){
				lockKeyPress=false;
			}
			if (getCurrentState() == stand_left
					|| getCurrentState() == stand_right
					|| getCurrentState() == transporting_right
					|| getCurrentState() == transporting_left
					|| getCurrentState() == timestopwait_right
					|| getCurrentState() == timestopwait_left
					|| getCurrentState() == timestop_right
					|| getCurrentState() == timestop_left
					|| getCurrentState() == mirror_left
					|| getCurrentState() == mirrorwait_left
					|| getCurrentState() == disappearwait_left
					|| getCurrentState() == disappear_left
					|| getCurrentState() == mirror_right
					|| getCurrentState() == mirrorwait_right
					|| getCurrentState() == disappearwait_right
					|| getCurrentState() == disappear_right
					) {
				move();
			}
		}
	}
	/**
	 * Moves Alice one step with the sprite she rides. Direction 0 or 2 moves left or up and 1 or 3
	 * right or down: a type 3 sprite in state 6 moves her 1 px sideways, in state 7 1 px up or
	 * down, and in state 5 down by aliceDropSpeed. A type 4 sprite moves her 1 px sideways unless
	 * a moving object is touched this tick, which blocks her unless she is on its far side and
	 * facing that way.
	 */
	public void sm(){
		if(!autoMove)return;
		switch (GameCommon.autoMovedirection) {
		case 0:
		case 2:
			switch(touchSpritesType){
			case 3:
			case 4:
				if(touchSpritesType == 3&&touchState==6){
					setWorldX(getWorldX()-1);
				}
				if(touchSpritesType == 3&&touchState==7){
					setWorldY(getWorldY()-1);
					alicedirect=1;
				}
				if(touchSpritesType == 4){
					if(!touchMoveObject){
						setWorldX(getWorldX()-1);
					}
					if(touchMoveObject&&touchMoSprites!=null&&getWorldX()<touchMoSprites.getWorldX()&&(getDefaultState()==1)){
						setWorldX(getWorldX()-1);
					}
				}
				return;
			}
			return;
		case 1:
		case 3:
			switch(touchSpritesType){
			case 3:
			case 4:
				if(touchSpritesType == 3&&touchState==6){
					setWorldX(getWorldX()+1);
				}
				if(touchSpritesType == 3&&touchState==7){
					setWorldY(getWorldY()+1);
					alicedirect=4;
				}
				if(touchSpritesType == 3&&touchState==5){
					setWorldY(getWorldY()+GameCommon.aliceDropSpeed);
				}
				if(touchSpritesType == 4){
					if(!touchMoveObject){
						setWorldX(getWorldX()+1);
					}
					if(touchMoveObject&&touchMoSprites!=null&&getWorldX()>touchMoSprites.getWorldX()&&(getDefaultState()==0)){
						setWorldX(getWorldX()+1);
					}
				}
				return;
			}
			return;
		}
	}
	/**
	 * Moves and redraws Alice only when no contact was reported this tick, then always publishes
	 * her state to GameCommon and clears the contact flag.
	 */
	public void go(){
		if(!collision){
			move();
			updateSprites();
		}
		updateGameCommon();
		collision=false;
	}
	/**
	 * Runs only after a tumble has marked Alice hurt; she is reset and an event is sent.
	 */
	public void checkAliceDown(){
		if(AliceHurtIsTrue){
			resetAlice();
			AliceHurtIsTrue=false;
			EventManager.sendEvent(1, 805306410, 0,
					getContainer(), this, "");
		}
	}
	/**
	 * Publishes position, state, facing and collision height for other objects to read;
	 * aliceStandWorldX is only updated while standing. The layer is told to recompute its view
	 * port.
	 */
	public void updateGameCommon(){
		GameCommon.aliceWorldX =getWorldX();
		GameCommon.aliceWorldY=getWorldY();
		GameCommon.aliceCurrentState=getCurrentState();
		GameCommon.aliceDefaultState=getDefaultState();
		GameCommon.aliceHeight=getCollisionHeight();
		if(getCurrentState()==stand_left||getCurrentState()==stand_right){
			GameCommon.aliceStandWorldX=getWorldX();
		}
		getLayer().updateCurrentViewPort=true;
	}
	/**
	 * Draws relative to the camera of maps[0] across the full display.
	 */
	public void updateSprites() {
		setDraw(getContainer().maps[0].getmapCPX(),getContainer().maps[0].getmapCPY(), Platform.getDisplayWidth(),Platform.getDisplayHeight());
	}
	/**
	 * Ground check run each tick unless Alice stands on a sprite or is taking off. A probe below
	 * her feet that finds 0, 4 or 8 starts a fall; while falling, 1, 2 or 3 records landy.
	 * Example: falling at y 200 with jumpspeedy 6 probes y 206; a tile 1 there sets needLand, the
	 * next tick snaps her to landy in the landing state, and the flags clear when that animation
	 * ends.
	 */
	public void autoDown(){
		if(!lockAutoDown){
			if(!needLand){
				if(getCurrentState()!=jumpingdown_left&&getCurrentState()!=jumpingdown_right&&getCurrentState()!=stand_right
						&&getCurrentState()!=stand_left&&getCurrentState()!=walk_right&&getCurrentState()!=walk_left){
					if(!mirrorWorld){
						tileValue=getContainer().maps[0].getTileProperty(getWorldX(),getWorldY()+AliceSpeedY);	
					}else{
						tileValue=getContainer().maps[1].getTileProperty(getWorldX(),getWorldY()+AliceSpeedY);	
					}
				}else{
					if(!mirrorWorld){
						tileValue=getContainer().maps[0].getTileProperty(getWorldX(),getWorldY()+jumpspeedy);	
					}else{
						tileValue=getContainer().maps[1].getTileProperty(getWorldX(),getWorldY()+jumpspeedy);	
					}
				}
			}else{
				// The tick after ground is hit: the fall becomes its landing animation at landy
				// and horizontal jump speed is cleared.
				switch(getCurrentState()){
				case jumpingdown_right:
					if(getCurrentState()!=jumpdown_right){
						alicedirect=7;
						setState(jumpdown_right);
						reSetCollisionOffset();
						setWorldY(landy);
					}
					break;
				case jumpingdown_left:
					if(getCurrentState()!=jumpdown_left){
						alicedirect=9;
						setState(jumpdown_left);
						reSetCollisionOffset();
						setWorldY(landy);
					}
					break;
				}
				landOver=true;
				jumpspeedx=0;
				GameCommon.aliceXOffset=jumpspeedx;
			}
			// Passing through tile 4 or 8 while falling clears autodown, but the open-tile branch
			// below sets it again on the same tick.
			if((tileValue==4||tileValue==8)&&autodown&&!isGoDownCollision){
				autodown=false;
			}
			if(!autodown&&autoland&&landOver){
				if(getCurrentStateFrameEnd()){
					reSetCollisionOffset();
					autoland=false;
					needLand=false;
					landOver=false;
					lockKeyPress=false;
				}
				// The event is sent unless the last key was a release.
				if(direction!=10){
					EventManager.sendEvent(1, 805306428, 0, null, (Sprites) null, "");
				}
			}else if((tileValue!=0&&tileValue!=4&&tileValue!=8)||autodown){
				// reached solid ground while falling
				if((tileValue==1||tileValue==3||tileValue==2)&&autodown){
					autodown=false;
					autoland=true;
					needLand=true;
					if(!mirrorWorld){
						landy=getContainer().maps[0].getTiley();
					}else{
						landy=getContainer().maps[1].getTiley();
					}
					if(direction!=10){
					EventManager.sendEvent(1, 805306428, 0, null, (Sprites) null, "");
					}
				}
			}else{
				// nothing underfoot: start falling
				if(((tileValue==4||tileValue==8))){
					noNeedGetTile=true;
				}
				autodown=true;
				// Default states 0 and 12 fall to the right and 1 and 13 to the left, with the
				// collision box shifted 2 px sideways and 4 px down.
				switch(getDefaultState()){
				case 0:
				case 12:
					setCollisionRightDown(2, 4);
					if(getCurrentState()!=jumpingdown_left&&getCurrentState()!=jumpingdown_right){
							set_jumpingdown_right_state();
							EventManager.sendEvent(1, 805306428, 0, null, (Sprites) null, "");
					}
					break;
				case 1:
				case 13:
					setCollisionLeftDown(2, 4);
					if(getCurrentState()!=jumpingdown_left&&getCurrentState()!=jumpingdown_right){
							set_jumpingdown_left_state();
							EventManager.sendEvent(1, 805306428, 0, null, (Sprites) null, "");
					}
					break;
				}
			}
		}
		// Publishes the result even when the check was skipped.
		updateGameCommon();
	}
	/**
	 * Moves Alice along the jump arc each tick, with speeds taken from the current animation
	 * frame. Rising moves 4, 6 then 2 px up; falling moves 2, 4 then 6 px down. Sideways she moves
	 * 5 px, or 2 px from the second frame-2 tick while falling, less all stop speeds. Example:
	 * stop speeds summing to 3 leave a net step of 2 px. It is skipped while a landing is pending
	 * so the snap to landy is kept.
	 */
	public void jump() {
		if(!isVisible()){
			return;
		}
		if(needLand){
			return;
		}
		switch(getCurrentState()){
		case jumpingup_right:
			switch(getCurrentFrameIndex()){
			case 0:
				jumpspeedx = 5;
				jumpspeedy = 4;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 1:
				jumpspeedx = 5;
				jumpspeedy = 4+jumpBoost;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 2:
				jumpspeedx = 5;
				jumpspeedy = 2;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			}
			alicedirect=6;
			setWorldY(getWorldY()-jumpspeedy);
			if(!GameCommon.aliceRightStop){
				if(!mirrorWorld){
					// The sideways step is skipped when the tile at her leading edge (x + step +
					// 10) has property -1 or 2, so she rises or falls against the wall.
					if(getContainer().maps[0].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[0].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()+jumpspeedx-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
						}
					}else{
						if(getContainer().maps[1].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[1].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()+jumpspeedx-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
					}
				}
			}
			break;
		case jumpingup_left:
			switch(getCurrentFrameIndex()){
			case 0:
				jumpspeedx = 5;
				jumpspeedy = 4;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 1:
				jumpspeedx = 5;
				jumpspeedy = 4+jumpBoost;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 2:
				jumpspeedx = 5;
				jumpspeedy = 2;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			}
			alicedirect=8;
			setWorldY(getWorldY()-jumpspeedy);
			if(!GameCommon.aliceLeftStop){
				if(!mirrorWorld){
					if(getContainer().maps[0].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[0].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()-jumpspeedx+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}else{
					if(getContainer().maps[1].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[1].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()-jumpspeedx+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}
			}
			break;
		case jumpingdown_right:
			// Frame 0 restarts the counter that slows the sideways drift later in the fall.
			switch(getCurrentFrameIndex()){
			case 0:
				downcount=0;
				jumpspeedx = 5;
				jumpspeedy = 2;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 1:
				jumpspeedx = 5;
				jumpspeedy = 4;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 2:
				downcount++;
				if(downcount<2){
					jumpspeedx = 5;
				}else{
					jumpspeedx = 2;
				}
				jumpspeedy = 4+jumpBoost;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			}
			alicedirect=7;
			setWorldY(getWorldY()+jumpspeedy);
			if(!GameCommon.aliceRightStop){
				if(!mirrorWorld){
					if(getContainer().maps[0].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[0].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()+jumpspeedx-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
						}
				}else{
					if(getContainer().maps[1].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[1].getTileProperty(getWorldX()+jumpspeedx+(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()+jumpspeedx-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
					}
				}
			}
			break;		 
		case jumpingdown_left:
			switch(getCurrentFrameIndex()){
			case 0:
				downcount=0;
				jumpspeedx = 5;
				jumpspeedy = 2;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 1:
				jumpspeedx = 5;
				jumpspeedy = 4;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			case 2:
				downcount++;
				if(downcount<2){
					jumpspeedx = 5;
				}else{
					jumpspeedx = 2;
				}
				jumpspeedy = 4+jumpBoost;
				GameCommon.aliceXOffset=jumpspeedx;
				break;
			}
			alicedirect=9;
			setWorldY(getWorldY()+jumpspeedy);
			if(!GameCommon.aliceLeftStop){
				if(!mirrorWorld){
					if(getContainer().maps[0].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[0].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()-jumpspeedx+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}else if(mirrorWorld){
					if(getContainer().maps[1].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=-1&&getContainer().maps[1].getTileProperty(getWorldX()-jumpspeedx-(getViewPortWidth()/2), getWorldY())!=2){
						setWorldX(getWorldX()-jumpspeedx+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}
			}
			break;
		}
		updateGameCommon();
	}
	/**
	 * Applies horizontal movement for the current state and then publishes the result. While input
	 * is locked, wind near the flower pushes standing or walking Alice by the total stop speed and
	 * returns. Otherwise standing and skill states may be pushed when needBack is set, and walking
	 * states step by AliceSpeedX less the stop speeds.
	 */
	public void move(){
		if(!isVisible()){
			return;
		}
		if(lockKeyPress){
			// while input is locked the wind still pushes Alice
			switch (getCurrentState()) {
			case stand_right:
			case walk_right:
				// The push only applies within 80 px of the recorded flower and only into a tile
				// with property 0, 1, 3 or 4, probed half a tile above the feet at her leading
				// edge.
				if(!GameCommon.aliceRightStop&&windDirection == 1&&Math.abs(getWorldX()-stopObjectX)<=80&&stopObjectX!=-1){
					byte tileProperty;
					if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX()+(getViewPortWidth()/2)+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX, getWorldY()-(getContainer().maps[0].getTileWidth()>>1));
					}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX()+(getViewPortWidth()/2)+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX, getWorldY()-(getContainer().maps[1].getTileWidth()>>1));
					}
					if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX()+ GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
						return;
					}
				}
				break;
			case stand_left:
			case walk_left:
				if(!GameCommon.aliceLeftStop&&windDirection == 0&&Math.abs(getWorldX()-stopObjectX)<=80&&stopObjectX!=-1){
					byte tileProperty;
					if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(
								getWorldX() - (getViewPortWidth() / 2)-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed
								-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX,
								getWorldY() - (getContainer().maps[0].getTileWidth() >> 1));
					}else{
						tileProperty = getContainer().maps[1].getTileProperty(
								getWorldX()-(getViewPortWidth()/2)-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed
								-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX,
								getWorldY() - (getContainer().maps[1].getTileWidth() >> 1));
					}
					if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
						return;
					}
				}
				break;
			}
		}
		switch (getCurrentState()) {
		case stand_right:
		case timestop_right:
		case timestopwait_right:
		case transporting_right:
		case disappearwait_right:
		case disappear_right:
		case mirror_right:
		case mirrorwait_right:
			// Standing wind push: Alice is moved away from the flower on the side given by
			// windDirection. A moving object touched this tick is first handed to
			// GameCommon.getStop2.
			if(needBack){
				if(GameCommon.autoFlowerdirection!=-1 &&touchMoSprites!=null&&(touchMoSprites.getSpritesType()==22
						||touchMoSprites.getSpritesType()==23
						||touchMoSprites.getSpritesType()==24
						)){
					GameCommon.getStop2(touchMoSprites, getCurrentState());
				}
				if(windDirection == 0&&getWorldX()<GameCommon.flowerWorldX){
					byte tileProperty;
					if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[0].getTileWidth()>>1));
					}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[1].getTileWidth()>>1));
					}
					if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
					}
				}
				if(windDirection == 1&&getWorldX()>GameCommon.flowerWorldX){
					byte tileProperty;
					if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX()+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[0].getTileWidth()>>1));
					}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX()+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[1].getTileWidth()>>1));
					}
					if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX()+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}
			}
			break;
		case stand_left:
		case timestop_left:
		case timestopwait_left:
		case transporting_left:
		case disappearwait_left:
		case disappear_left:
		case mirror_left:
		case mirrorwait_left:
			if(needBack){
				if(GameCommon.autoFlowerdirection!=-1 &&touchMoSprites!=null&&(touchMoSprites.getSpritesType()==22
						||touchMoSprites.getSpritesType()==23
						||touchMoSprites.getSpritesType()==24
						)){
					GameCommon.getStop2(touchMoSprites, getCurrentState());
				}
				if(windDirection == 1&&getWorldX()>GameCommon.flowerWorldX){
					byte tileProperty;
					if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX()+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[0].getTileWidth()>>1));
					}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX()+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[1].getTileWidth()>>1));
					}
					if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX()+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}
				if(windDirection == 0&&getWorldX()<GameCommon.flowerWorldX){
					byte tileProperty;
					if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.mushroomStopSpeedX-GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[0].getTileWidth()>>1));
					}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.mushroomStopSpeedX-GameCommon.rockStopSpeedX-(getViewPortWidth()>>1), getWorldY()-(getContainer().maps[1].getTileWidth()>>1));
					}
					if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX()-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
					}
				}
			}
			break;
		case walk_right:
			if(!isVisible()){
				return;
			}
			if(GameCommon.autoFlowerdirection!=-1 &&touchMoSprites!=null&&(touchMoSprites.getSpritesType()==22
					||touchMoSprites.getSpritesType()==23
					||touchMoSprites.getSpritesType()==24
					)){
				GameCommon.getStop2(touchMoSprites, getCurrentState());
			}
			// Example: x 100, AliceSpeedX 5, stop speeds 0 and view port width 20 probe x 115; if
			// that tile's property is 0, 1, 3 or 4, Alice moves to x 105.
			if (!GameCommon.aliceRightStop) {
				byte tileProperty;
				if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX() + AliceSpeedX
								- GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX
								-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX+(getViewPortWidth()/2),
								getWorldY() - (getContainer().maps[0].getTileWidth() >> 1));
				}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX() + AliceSpeedX
								-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX
								-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX+(getViewPortWidth()/2),
								getWorldY() - (getContainer().maps[1].getTileWidth() >> 1));
				}
				if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX() + AliceSpeedX-GameCommon.stopFlowerSpeed-GameCommon.stopBoskSpeed-GameCommon.mushroomStopSpeedX-GameCommon.stumpStopSpeedX-GameCommon.stump2StopSpeedX-GameCommon.rockStopSpeedX);
					}
				}
			break;
		case walk_left:
			if(!isVisible()){
				return;
			}
			if(GameCommon.autoFlowerdirection!=-1 &&touchMoSprites!=null&&(touchMoSprites.getSpritesType()==22
					||touchMoSprites.getSpritesType()==23
					||touchMoSprites.getSpritesType()==24
					)){
				GameCommon.getStop2(touchMoSprites, getCurrentState());
			}
			// Mirror of the right step: the probe is at x - 5 - 10 and the stop speeds are added
			// back.
			if (!GameCommon.aliceLeftStop) {
				byte tileProperty;
				if(!mirrorWorld){
						tileProperty = getContainer().maps[0].getTileProperty(getWorldX() - AliceSpeedX
								+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX
								+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX-(getViewPortWidth()>>1),
								getWorldY() - (getContainer().maps[0].getTileWidth() >> 1));
				}else{
						tileProperty = getContainer().maps[1].getTileProperty(getWorldX() - AliceSpeedX
								+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX
								+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX-(getViewPortWidth()>>1),
								getWorldY() - (getContainer().maps[1].getTileWidth() >> 1));
				}
				if(tileProperty == 0 || tileProperty == 1 || tileProperty == 3 || tileProperty == 4){
						setWorldX(getWorldX() - AliceSpeedX+GameCommon.stopFlowerSpeed+GameCommon.stopBoskSpeed+GameCommon.mushroomStopSpeedX+GameCommon.stumpStopSpeedX+GameCommon.stump2StopSpeedX+GameCommon.rockStopSpeedX);
					}
				}
			break;
		}
		updateGameCommon();
	}
	public void mirrorChange() {
	}
	public boolean isMirrorWorld() {
		return mirrorWorld;
	}
	/**
	 * Keeps GameCommon.aliceInWorld (1 for the mirror world, 0 otherwise) and its saved copy in
	 * step with the flag, since every world check against other sprites reads it.
	 */
	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		if (mirrorWorld) {
			GameCommon.aliceInWorld = 1;
		} else {
			GameCommon.aliceInWorld = 0;
		}
		GameCommon.AliceTempSaveWorld=GameCommon.aliceInWorld;
	}
	public void render(PlatformGraphics g) {
		super.render(g);
	}
}
