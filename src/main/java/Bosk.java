/**
 * A platform sprite that rises when Alice comes within 80 units horizontally, holds at the top,
 * and sinks back once she moves away. Each tick autoUpdateState runs AI(), unless the player has
 * toggled stopAI with the skill key. updateState receives both key input (a null sprite) and
 * contact reports from the sprite named alice; the contact flag it sets is read and cleared by the
 * next AI pass. Start position, state, visibility and the mirror flag from setMirrorWorld are kept
 * so reSetSprites can restore them, except on level 10.
 */
public class Bosk extends Sprites {
	int initialY = 0;
	int needLength = 0;
	Sprites sprite;
	public static final short front_normal = 0;
	public static final short back_normal = 1;

	boolean updateGameCommon = false;
	public boolean mirrorWorld;

	/**
	 * Run phase: -1 means idle at the start height; the other phases are Boskincrease (rising),
	 * high (holding at the top) and Boskreduce (sinking), held in the three private bytes below.
	 */
	public byte boskRunState = -1;
	private byte Boskincrease = 1;
	private byte Boskreduce = 2;
	private byte high = 3;

	/**
	 * Toggled by the skill key in updateState. While true, autoUpdateState skips AI and applies
	 * only the stop rules, and render paints the flagged star.
	 */
	public boolean stopAI = false;
	private int reSetState;
	private int reSetX;
	private int reSetY;
	public boolean reSetVisible;
	private boolean reSetMirrorWorld;

	/**
	 * Set by a contact report from alice in updateState and cleared at the end of each AI pass
	 * that runs to completion, so a pass only sees contact reported since the previous one.
	 */
	public boolean canAliceGrowUP = false;
	int increaseHeight;

	public Bosk(Container container, String name, int currentState, int x,
			int y, boolean visible,int raiseHeight) {
		this.initSpritesStateToAni(container, name, 5, currentState, x, y,
				visible);
		this.setViewPortWidthHeight(66, 120);
		registerTimerOpen(1);
		
		// Zero selects the default lift of 98. Otherwise the expression equals raiseHeight itself;
		// for example, 10 gives 2*4 + 2 = 10.
		if(raiseHeight == 0)
			increaseHeight = 98;
		else
			increaseHeight = (raiseHeight/4)*4 + raiseHeight%4;
		// Snapshot read by reSetSprites; the mirror flag is captured separately in setMirrorWorld.
		reSetState = currentState;
		reSetX = x;
		reSetY = y;
		reSetVisible = visible;
		initialY = y;
		needLength =initialY-120;
	}

	public void reSetSprites() {
		if (GameCommon.GAMELEVEL != 10) {
			this.setState(reSetState);
			this.setWorldX(reSetX);
			this.setWorldY(reSetY);
			this.mirrorWorld = reSetMirrorWorld;
			this.setVisible(reSetVisible);
			updateGameCommon = false;
			stopAI = false;
			canAliceGrowUP = false;
		}
	}

	/**
	 * A null sprite means a key press, handled only while this sprite is under control and
	 * GameCommon.lockForChange is off; any other sprite is a contact report.
	 */
	public void updateState(int key, Sprites sprites) {
		if (sprites == null) {
			if (!this.isControl()) {
				return;
			}
			if (GameCommon.lockForChange) {
				return;
			}
			switch (key) {
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				// This early return also skips the updateStates call below.
				if (GameCommon.lockBoskGrowUP) {
					return;
				}
				if (this.isControl()) {
					switch (GameCommon.aliceSkillType) {
					case 0: {
						// Only skill type 0 toggles the stop; with other skill types this key
						// changes nothing here.
						stopAI = !stopAI;
						if (stopAI) {
							EventManager.sendEvent(0,
									805306413, 0, this
											.getContainer(), this, "");
						} else {
							EventManager.sendEvent(0,
									805306411, 0, this
											.getContainer(), this, "");
						}
						EventManager.sendEvent(0, 805306374, 0, this
								.getContainer(), (Sprites) null, "alice");
					}
						break;
					}
				}
				break;
			default:
				// Keys other than 5 and the centre soft key go to GameCommon.stopControl.
				GameCommon.stopControl(key, this);
				break;
			}
			updateStates();
		} else if (sprites.getSpritesName().equals("alice")) {
			// Alice counts as standing on top when her Y is less than 4 below the collision top
			// and her X is within half the collision width of this sprite's X; for example, a
			// width of 40 allows 20 either side.
			if (sprites.getWorldY() - this.getCollisionY() < 4) {
				if (Math.abs(sprites.getWorldX() - this.getWorldX()) <= this
						.getCollisionWidth() / 2) {
					canAliceGrowUP = true;
				}
			}

		}
	}

	public void autoUpdateState() {
		if (!stopAI) {
			AI();
		} else {
			// While stopped by the skill, the sprite keeps its height and uses wider bands than
			// AI: within 64 in the same world it calls getStop2, and from 64 up to 80 it zeroes
			// stopBoskSpeed whatever the world.
			int DeltaDistance = Math.abs(this.getWorldX()
					- GameCommon.aliceWorldX);
			if (DeltaDistance >= 0 && DeltaDistance < 64 && boskWorld == GameCommon.aliceInWorld) {
				GameCommon.getStop2(this,GameCommon.aliceCurrentState);
			} else if (DeltaDistance >= 64 && DeltaDistance < 80) {
				GameCommon.stopBoskSpeed = 0;
				// 解除长大情况
				GameCommon.lockBoskGrowUP = false;
			}
		}
	}

	public void AI() {
		if(!isVisible()){
			return ;
		}
		// Nothing moves while the sprite is invisible, in the other world, or 480 or more away
		// from Alice; these returns also leave canAliceGrowUP set.
		if(GameCommon.aliceInWorld != boskWorld){
			return;
		}
		if(Math.abs(this.getWorldX()
				- GameCommon.aliceWorldX)>= 480){			
			return;
		}
		
		// Coming within 80 starts a rise. Moving 80 or more away turns a finished rise into a
		// descent, while an unfinished rise continues until it reaches high.
		if (Math.abs(this.getWorldX() - GameCommon.aliceWorldX) < 80) {
			if (this.getCurrentState() == front_normal
					&& this.boskRunState != Boskincrease) {
				this.boskRunState = Boskincrease;
			}
		}
		if (Math.abs(this.getWorldX() - GameCommon.aliceWorldX) >= 80) {
			if (this.getCurrentState() == front_normal
					&& this.boskRunState == high) {
				this.boskRunState = Boskreduce;
			}
		}

		if (this.getCurrentState() == front_normal
				&& this.boskRunState == Boskincrease) {// 上升

			// Rises 4 per tick while Y is below initialY - increaseHeight on screen. With the
			// default 98, initialY - 96 is still short of the limit, so it stops at initialY -
			// 100.
			if (this.getWorldY() > initialY - increaseHeight) {
				this.setWorldY(this.getWorldY() - 4);
				// The event sent while Alice is on top differs between a rising step and the step
				// that reaches the top.
				if (canAliceGrowUP) {
					EventManager.sendEvent(1,
							805306377, 0, this
									.getContainer(), this, "alice");
				}
			} else {
				this.boskRunState = high;
				if (canAliceGrowUP) {
					EventManager.sendEvent(1,
							805306376, 0,
							this.getContainer(), this, "alice");
				}
			}
		}

		if (this.getCurrentState() == front_normal
				&& (this.boskRunState == Boskincrease
						|| this.boskRunState == high || this.boskRunState == Boskreduce)) {
			 int DeltaDistance = Math.abs(this.getWorldX()
						- GameCommon.aliceWorldX);
				// While raised, Alice within 48 horizontally is handled by getStop2 with her
				// current state; from 48 up to 64, stopBoskSpeed is zeroed.
				if (DeltaDistance >= 0 && DeltaDistance < 48) {
					GameCommon.getStop2(this,GameCommon.aliceCurrentState);
				} else if (DeltaDistance >= 48 && DeltaDistance < 64) {
					GameCommon.stopBoskSpeed = 0;
					// 解除长大情况
					GameCommon.lockBoskGrowUP = false;
				}
		}
		if (this.getCurrentState() == front_normal
				&& this.boskRunState == Boskreduce) {// 下降
			// Descends 4 per tick back to exactly initialY, then returns to state 0 and the idle
			// phase -1.
			if (this.getWorldY() != initialY) {
				this.setWorldY(this.getWorldY() + 4);
			} else if (this.getWorldY() >= initialY) {
				this.setState(0);
				this.boskRunState = -1;
			}

		}
		// Also applied when idle, so passing through the 48 to 64 band releases the lock even with
		// no rise under way.
		if (this.getCurrentState() == front_normal
				&& (this.boskRunState == Boskreduce || this.boskRunState == -1)) {
			int DeltaDistance = Math.abs(this.getWorldX()
					- GameCommon.aliceWorldX);
			if (DeltaDistance >= 48 && DeltaDistance < 64) {
				GameCommon.stopBoskSpeed = 0;
				// 解除长大情况
				GameCommon.lockBoskGrowUP = false;
			}
		}
		

		// Requests a viewport refresh after every pass that gets this far, since Y may have
		// changed.
		this.getLayer().updateCurrentViewPort = true;
		canAliceGrowUP = false;
	}

	/**
	 * Except on level 10, flips mirrorWorld and swaps the front and back states. boskWorld is left
	 * as setMirrorWorld set it, so the world checks do not change.
	 */
	public void mirrorChange() {
		if (GameCommon.GAMELEVEL != 10) {
			mirrorWorld = !mirrorWorld;
			switch (this.getCurrentState()) {
			case Bosk.front_normal:
				this.setState(Bosk.back_normal);
				break;
			case Bosk.back_normal:
				this.setState(Bosk.front_normal);
				break;
			}
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	/**
	 * Sets both the live and the reset mirror flag, and derives boskWorld: 1 when mirrored, 0
	 * otherwise.
	 */
	public void setMirrorWorld(boolean isMirror) {
		mirrorWorld = isMirror;
		reSetMirrorWorld = isMirror;
		if(isMirror){
			boskWorld = 1;
		}else{
			boskWorld = 0;
		}
	}

	public void render(PlatformGraphics g) {
		// Drawing is skipped only when the sprite is in a different world from Alice and
		// GameCommon.noShowDifferentWorld is set.
		if(boskWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return;
		}
		super.render(g);
		// Under control, the star is painted once flagged (only when stopped) and once unflagged,
		// and on every render one of two events is sent according to stopAI.
		if (this.isControl()) {
			if (stopAI) {
				GameCommon.paintStar(g, stopAI, this.getViewPortX(), this
						.getViewPortY(), this.getViewPortWidth(), this
						.getViewPortHeight());
			}
			GameCommon.paintStar(g, false, this
					.getViewPortX(), this.getViewPortY(), this
					.getViewPortWidth(), this.getViewPortHeight());

			if (stopAI) {
				EventManager.sendEvent(0,
						805306413, 0, this.getContainer(), this,
						"");
			} else {
				EventManager.sendEvent(0,
						805306411, 0, this.getContainer(),
						this, "");
			}
		}else{
			if (stopAI) {
				GameCommon.paintStar(g, stopAI, this.getViewPortX(), this
						.getViewPortY(), this.getViewPortWidth(), this
						.getViewPortHeight());
			}
		}
	}
	public int boskWorld;
}
