/**
 * Sprite that drifts sideways after meeting a type-6 sprite and can pass its drift direction to
 * GameCommon.autoMovedirection. updateState picks a direction and sets speed 1; autoUpdateState,
 * unless stopAI is set, runs AI, which moves it each tick until it has travelled MAXTIME from its
 * anchor, then calls clean to stop it. updateGameCommon, set by meeting alice or a Guarder in the
 * same world, decides whether direction changes reach GameCommon, and AI clears it each tick.
 * mirrorChange and setMirrorWorld swap between front states 0-4 and back states 5-9.
 */
public class Aquaticflower extends Sprites {
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;

	byte b1 = 2;
	byte b2 = 2;

	public static final short front_normal = 0;
	public static final short front_waiting = 1;
	public static final short front_rightmove = 2;
	public static final short front_leftmove = 3;
	public static final short front_stop = 4;

	public static final short back_normal = 5;
	public static final short back_waiting = 6;
	public static final short back_rightmove = 7;
	public static final short back_leftmove = 8;
	public static final short back_stop = 9;

	Sprites b;
	/** 当前是否处于镜像世界 */
	public boolean mirrorWorld;
	public int aquaticflowerWorld;

	public int initialX;

	public int MAXTIME;

	public boolean stopAI = false;

	public Aquaticflower(Container container, String aniName, int state, int x,
			int y, boolean loop, int maxTime) {
		initSpritesStateToAni(container, aniName, 4, state, x, y, loop);
		setViewPortWidthHeight(68 + b1, 4 + b2);

		reSetState = state;
		reSetX = x;
		reSetY = y;
		initialX = x;
		direction_AI = -1;
		// A maxTime of 0 falls back to 60 units of travel.
		if (maxTime == 0)
			MAXTIME = 60;
		else
			MAXTIME = maxTime;
		registerTimerOpen(1);
		// State 1 plays once under direction control instead of looping.
		if (state == 1) {
			setControlAni(true);
			setState(state, 4);
			setCurrentAniLoop(false);
		}
	}

	public void reSetSprites() {
		stopAI = false;
		if (reSetState == 1) {
			setControlAni(true);
			setState(reSetState, 4);
			setCurrentAniLoop(false);
		}
		setWorldX(reSetX);
		setWorldY(reSetY);

		updateGameCommon = false;
		flowerToAquaticflowerSpeed = 0;
		mirrorWorld = reSetMirrorWorld;
		moveTime = 0;
		direction_AI = -1;
		initialX = reSetX;
		now_direction_AI = -1;
		lock = false;
	}

	boolean updateGameCommon = false;

	int flowerToAquaticflowerSpeed = 0;

	public void updateState(int key, Sprites _meetSprites) {
		if (_meetSprites == null) {
			updateStates();
		} else {
			// 捕捉鲜花
			if (_meetSprites.getSpritesType() == 6) {
				b = _meetSprites;
				flowerToAquaticflowerSpeed = 1;
				// Moves away from the met sprite: left (3) when that sprite is to the right, right
				// (2) otherwise.
				if (getWorldX() < _meetSprites.getWorldX()) {
					direction_AI = 3;
					setState(3);
					now_direction_AI = 0;
				} else {
					direction_AI = 2;
					setState(2);
					now_direction_AI = 1;
				}

				// The new direction reaches GameCommon only if updateGameCommon is already set;
				// now_direction_AI then holds the value passed on.
				switch (direction_AI) {
				case 2:// 此时水母向右移动
					if (updateGameCommon) {
						GameCommon.autoMovedirection = 0;
						now_direction_AI = 0;
					}
					break;
				case 3:// 此时水母向左移动
					if (updateGameCommon) {
						GameCommon.autoMovedirection = 1;
						now_direction_AI = 1;
					}
					break;
				}
			}

			// 捕捉alice
			if (_meetSprites.getSpritesName().equals("alice")
					&& aquaticflowerWorld == GameCommon.aliceInWorld) {
				// Links this sprite to GameCommon only while alice is in the same world.
				updateGameCommon = true;
				GameCommon.autoMovedirection = now_direction_AI;
			}

			// 捕捉守护者
			if (_meetSprites.getSpritesType() == 21) {
				if (((Guarder) _meetSprites).guarderWorld == aquaticflowerWorld) {
					updateGameCommon = true;
				}
			}

		}

	}

	public void autoUpdateState() {
		if (!stopAI) {
			AI();
		} else {
			// With AI stopped, a link still set is released by resetting
			// GameCommon.autoMovedirection to -1.
			if (updateGameCommon) {
				updateGameCommon = false;
				GameCommon.autoMovedirection = -1;
			}
		}
	}

	public void updateStates() {

	}

	public void go() {

	}

	boolean lock = false;
	int moveTime = 0;
	int direction_AI = -1;
	int now_direction_AI = -1;// 和direction_AI不一样

	public void AI() {
		if (getCurrentState() == 4 || getCurrentState() == 9)
			return;

		switch (direction_AI) {
		case 2:// 此时水母向右移动
			setWorldX(getWorldX() + flowerToAquaticflowerSpeed);
			break;
		case 3:// 此时水母向左移动
			setWorldX(getWorldX() - flowerToAquaticflowerSpeed);
			break;
		}
		// After MAXTIME units of travel the drift ends and the current position becomes the new
		// anchor; e.g. anchor 100, MAXTIME 60: moving left stops at 40.
		if (Math.abs(getWorldX() - initialX) >= MAXTIME) {
			clean();
			initialX = getWorldX();
		}
		// Reached whenever the sprite has not moved since the anchor was set, so clean also runs
		// for a sprite at rest.
		if (getWorldX() == initialX) {
			clean();
		}

		getLayer().updateCurrentViewPort = true;
		// Cleared each tick, so the link needs a fresh meeting in updateState every frame.
		updateGameCommon = false;
	}

	public void clean() {
		direction_AI = -1;
		// Rests in front state 1 when in alice's world, otherwise in back state 6.
		if (getCurrentState() != 1 && aquaticflowerWorld == GameCommon.aliceInWorld) {
			setState(1);
			setCurrentAniLoop(false);
		}
		if (getCurrentState() != 6 && aquaticflowerWorld != GameCommon.aliceInWorld) {
			setState(6);
		}
		flowerToAquaticflowerSpeed = 0;
		if (updateGameCommon)
			GameCommon.autoMovedirection = -1;
		now_direction_AI = -1;
	}

	public void mirrorChange() {
		if (GameCommon.GAMELEVEL != 10) {
			mirrorWorld = !mirrorWorld;
			// 正面状态与背面状态互相切换
			switch (getCurrentState()) {
			case 1:
				setState(back_waiting);
				setDefaultState(6);
				break;
			case 2:
				setState(back_rightmove);
				break;
			case 3:
				setState(back_leftmove);
				break;
			case 6:
				setControlAni(true);
				setState(1, 4);
				setCurrentAniLoop(false);
				setDefaultState(1);
				break;
			case 7:
				setState(2);
				break;
			case 8:
				setState(3);
				break;
			}
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld = mirrorWorld;
		if (mirrorWorld) {
			aquaticflowerWorld = 1;
		} else {
			aquaticflowerWorld = 0;
		}
	}

	public void render(PlatformGraphics canvas) {
		// Sprites outside alice's world are hidden only when GameCommon.noShowDifferentWorld is
		// set.
		if (aquaticflowerWorld != GameCommon.aliceInWorld
				&& GameCommon.noShowDifferentWorld)
			return;
		if (aquaticflowerWorld == 1) {
			super.render(canvas);
		} else {
			super.render(canvas);
		}

	}

}
