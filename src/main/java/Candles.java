/**
 * A candle sprite that Alice's skill 3 can hide and show again. A key press starts the hiding or
 * displaying animation, AI() waits for it to finish, then settles in hide_front or normal_front
 * and reports the change to the sprite named in balanceName. With useAIforDisapper set, a hidden
 * candle shows itself again after timeforReSetMAX ticks. All per-tick work runs only while
 * bougieWorld matches Alice's world.
 */
public class Candles extends Sprites {
	private int reSetState;
	private int reSetX;
	private int reSetY;

	private boolean reSetMirrorWorld;
	public boolean useAIforDisapper;
	public String balanceName;

	public static final short normal_front = 0;
	public static final short normal_back = 1;
	public static final short hide_front = 2;
	public static final short hide_back = 3;
	public static final short hideing_front = 4;
	public static final short hideing_back = 5;
	public static final short displaying_front = 6;
	public static final short displaying_back = 7;

	
	public int timeforReSet = 0;
	/**
	 * Number of ticks spent in hide_front before the automatic redisplay.
	 */
	public int timeforReSetMAX = 150;
	public boolean needTimeCountDown = false;
	/**
	 * Set by a skill key press; while true, updateState ignores every key.
	 */
	public boolean lockKeyPress = false;
	public boolean keyPressOk = false;

	public Candles(Container container, String name, int currentState, int x,
			int y, boolean visible, int useAI) {
		this.initSpritesStateToAni(container, name, 49, currentState, x, y,
				visible);
		reSetState = currentState;
		reSetX = x;
		reSetY = y;
		this.setViewPortWidthHeight(20, 20);
		registerTimerOpen(1);
		this.setControlAni(true);
		this.setNeedAlwaysUpdateFrame(true);
		if (useAI != 0) {
			this.useAIforDisapper = true;
		} else {
			this.useAIforDisapper = false;
		}
	}

	/**
	 * Turning looping off lets the animation end, so AI can detect getCurrentStateFrameEnd.
	 */
	public void set_hideing_front_state() {
		this.setState(hideing_front);
		this.setCurrentAniLoop(false);
	}

	public void set_displaying_front_state() {
		this.setState(displaying_front);
		this.setCurrentAniLoop(false);
	}

	public void reSetSprites() {
		this.setState(reSetState);
		this.setWorldX(reSetX);
		this.setWorldY(reSetY);
		this.mirrorWorld = reSetMirrorWorld;
	}
int time = 0;
	public void autoUpdateState() {
		if(bougieWorld == GameCommon.aliceInWorld){
		if (useAIforDisapper) {
			switch (this.getCurrentState()) {
			case Candles.normal_front:
				timeforReSet = 0;
				break;
			// Counts ticks while hidden. At exactly 150 the display animation starts, and
			// returning to normal_front sets the count back to 0 for the next hide.
			case Candles.hide_front:
				timeforReSet++;
				if (timeforReSet == timeforReSetMAX) {
					set_displaying_front_state();
				}
				break;
			}
		}
		AI();
		// Advances the frame here when isDraw() is false, so the end-of-animation checks in AI can
		// still be reached.
		if(!this.isDraw()){
			this.updateFrame();
		}
		this.getLayer().updateCurrentViewPort = true;
		}
	}	
	

	public void updateState(int key, Sprites sprites) {
		if (sprites == null) {
			if (!this.isControl()) {
				return;
			}
			if (GameCommon.lockForChange) {
				return;
			}
			if(lockKeyPress){
				return;
			}
			switch (key) {
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				if (this.isControl()) {
					switch (GameCommon.aliceSkillType) {
					// Only skill type 3 acts: normal_front starts hiding and hide_front starts
					// displaying. Other states do nothing and leave lockKeyPress unchanged.
					case 3: {
						switch (this.getCurrentState()) {
						case Candles.normal_front:
							lockKeyPress = true;
							set_hideing_front_state();
							EventManager.sendEvent(1,
									805306479, 0, this
											.getContainer(), (Sprites) null, "alice");
							break;
						case Candles.hide_front:
							lockKeyPress = true;
							set_displaying_front_state();
							EventManager.sendEvent(1,
									805306479, 0, this
											.getContainer(), (Sprites) null, "alice");
							break;
						}
					}
						break;
					}
				}
				break;
			default:
				// Other keys go to GameCommon.disappearSkill. updateStates runs after every key
				// that passes the early checks.
				GameCommon.disappearSkill(key, this);
				break;
			}updateStates();
		}

		
	}

	public void AI() {

		// A finished hide and a finished display send different event ids to the sprite named in
		// balanceName.
		switch (this.getCurrentState()) {
		case Candles.hideing_front:
			if (this.getCurrentStateFrameEnd()) {
				this.setState(hide_front);
				EventManager.sendEvent(1,
						805306522, 0, this.getContainer(),
						this, balanceName);
			}
			break;
		case Candles.displaying_front:
			if (this.getCurrentStateFrameEnd()) {
				this.setState(normal_front);
				EventManager.sendEvent(1,
						805306521, 0, this.getContainer(), this,
						balanceName);
			}
			break;
		}
	}

	/**
	 * Only the normal pair is swapped; hidden and animating states keep their value.
	 */
	public void mirrorChange() {
		mirrorWorld = !mirrorWorld;
		switch (this.getCurrentState()) {
		case Candles.normal_front:
			this.setState(Candles.normal_back);
			break;
		case Candles.normal_back:
			this.setState(Candles.normal_front);
			break;
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}
	public int bougieWorld;
	public boolean mirrorWorld;

	/**
	 * Records the flag for reSetSprites and maps it to bougieWorld: 1 when mirrored, 0 otherwise.
	 */
	public void setMirrorWorld(boolean isMirror) {
		this.mirrorWorld = isMirror;
		this.reSetMirrorWorld = isMirror;
		if(isMirror){
			bougieWorld = 1;
		}else{
			bougieWorld = 0;
		}
	}

	public void render(PlatformGraphics g) {
		if(bougieWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return;
		}
		super.render(g);

		// While controlled, every render paints the unflagged star and sends an event.
		if (this.isControl()) {
			GameCommon.paintStar(g, false, this
					.getViewPortX(), this.getViewPortY(), this
					.getViewPortWidth(), this.getViewPortHeight());
			EventManager.sendEvent(1,
					805306411, 0, this.getContainer(), this,
					"");
		}
	}

}
