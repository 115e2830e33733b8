/**
 * A rock sprite that either hangs in place and blocks Alice (reSetStop 0) or drops. Each
 * autoUpdateState call, made only while Alice is in its world, runs four steps in order.
 * stopAlice, then getDropSpeed accelerates the fall, autoDown probes the tile below in map 0 or 1
 * and moves, and checkBreakOver hides a broken rock and can bring it back. updateState reacts to
 * collisions with sprite types 45 and 90 by releasing, holding or breaking the rock. mirrorChange
 * and reSetSprites restore the start values except on GAMELEVEL 10.
 */
public class Rock extends Sprites {

	// System
	private int reSetState;
	private int reSetX;
	private int reSetY;
	public boolean reSetMirrorWorld;
	private int reSetStop;
	private boolean stop;
	public boolean reSetVisible;
	/**
	 * Padding added to the 44x48 viewport that animation 41 uses.
	 */
	byte widthPad = 1;
	byte heightPad = 2;

	// Rock状态
	public static final short	front_normal	= 0;
	public static final short	front_broken	= 1;
	public static final short	back_normal	= 2;
	public static final short	back_broken	= 3;
	boolean touchStumps = false;

	// 延时等待后消失
	public int delayWaitTime = 0;
	/**
	 * Widens the stopAlice distance bands by 2 px each.
	 */
	byte stopRange = 2;
	// 消失一段时间满足延时条件
	public boolean reBack = false;
	public int reBackTime = 0;
	// Rock再次出来
	public int delayWaitTimeMax = 20;
	public int reBackTimeMax = 20;

	// 游戏开始Rock在空中static,除非被踩了或者发生mirror
	public boolean lockAutoDown = false;
	/**
	 * Landing sequence: autodown is set while falling through an open tile, autoland and needLand
	 * once a solid tile is reached, and landOver once the break starts; all are cleared together
	 * when the landing completes.
	 */
	private boolean autodown = false;
	private boolean autoland = false;
	private boolean needLand = false;
	private boolean landOver = false;
	// 下落速度
	int DropSpeedY = 0;
	private boolean collision;

	// camera
	public int rockWorld;
	public boolean mirrorWorld;

	/**
	 * reSetStop 0 makes a rock that starts locked and blocks Alice; any other value lets it drop.
	 * Only aniId 41 sets a viewport size.
	 */
	public Rock(Container container, int aniId, String aniName, int reSetState, int reSetX, int reSetY, boolean reSetVisible, int reSetStop) {
		initSpritesStateToAni(container, aniName, aniId, reSetState, reSetX, reSetY, reSetVisible);
		this.reSetState = reSetState;
		this.reSetX = reSetX;
		this.reSetY = reSetY;
		this.reSetStop = reSetStop;
		if( reSetStop == 0)
		{
			lockAutoDown = true;
		}
		else {
			lockAutoDown = false;
		}
		
		registerTimerOpen(1);
		this.reSetVisible = reSetVisible;

		switch (aniId) {
		case 41:
			setViewPortWidthHeight(44 + widthPad, 48 + heightPad);
			break;
		}
	}

	// ------------------state
	public void set_front_broken_state() {
		setState(front_broken);
		setCurrentAniLoop(false);
		DropSpeedY = 0;
		GameCommon.rockStopSpeedX = 0;
	}

	public void updateState(int key, Sprites collisionSprites) {
		if (collisionSprites == null) {
			if (_isControl == false) {
				return;
			}
			updateStates();
		} else {
			collision = true;
			// If the collider is in state 2, the rock is released. Otherwise, a rock whose world Y
			// exceeds the collider's collision Y by more than 16 breaks and falls, and a closer
			// one is held still with its speed cleared.
			switch (collisionSprites.getSpritesType()) {

			case 45:
			case 90:
				if (collisionSprites.getCurrentState() == 2) {
					lockAutoDown = false;
				} else {
					if (getWorldY() - collisionSprites.getCollisionY() > 16) {
						if (getCurrentState() != front_broken) {
							set_front_broken_state();
						}
						lockAutoDown = false;
					} else {
						lockAutoDown = true;
						DropSpeedY = 0;
					}
				}
				break;
			}
		}
	}

	/**
	 * Speed is updated before autoDown, so the new speed is used for the move in the same call.
	 */
	public void autoUpdateState() {
		if (rockWorld == GameCommon.aliceInWorld) {
			stopAlice();
			getDropSpeed();
			autoDown();
			checkBreakOver();
			updateFrameUnDraw();
			getLayer().updateCurrentViewPort = true;
		}
	}

	// 为停下ALICE做准备
	public void stopAlice() {
		// Only rocks with reSetStop 0 affect Alice. Example: at distance 30 getStop2 runs and the
		// event is sent on every call; at 39 rockStopSpeedX is zeroed; at 42 or more nothing
		// happens.
		if( reSetStop == 0)
		{
		int value = Math.abs(getWorldX() - GameCommon.aliceWorldX);
		if (value >= 0 && value < 36 + stopRange) {
			GameCommon.getStop2(this, GameCommon.aliceCurrentState);
			EventManager.sendEvent(0,
					805306439, 0, getContainer(), (Sprites) null,
					"alice");
		} else if (value >= 36 + stopRange && value < 40 + stopRange) {
			GameCommon.rockStopSpeedX = 0;
			}
		}
	}

	public void checkBreakOver() {
		// Also called from autoDown when a landing completes, so on those calls the counters
		// advance twice. With reSetStop 1, reSetUnLockRock puts the hidden rock back at its start,
		// unlocked, so it falls again after it reappears.
		if (getCurrentState() == front_broken && getCurrentStateFrameEnd()) {
			if (delayWaitTime == delayWaitTimeMax) {
				setVisible(false);
				DropSpeedY = 0;
				if( reSetStop == 1){
					reBack = true;
					reSetUnLockRock();
				}
				reBackTime = 0;
				GameCommon.rockStopSpeedX = 0;
			} else {
				delayWaitTime++;
			}
		}
		if (reBack == true) {
			if (reBackTime == reBackTimeMax) {
				setVisible(true);
				reBack = false;
			} else {
				reBackTime++;
			}
		}
	}

	public void getDropSpeed() {
		if (lockAutoDown == false && isVisible() == true) {
			DropSpeedY++;
		}
	}

	/**
	 * Probes the tile at the next position (Y plus DropSpeedY) in the map for rockWorld. Tile
	 * values 0, 4 and 8 start a fall and set the downward collision offset to twice the speed, and
	 * values 1, 2 and 3 during a fall mark a landing. On the next call a front_normal rock breaks,
	 * and once the frame ends, or at once if touchStumps is set, the flags and speed reset.
	 */
	public void autoDown() {
		byte type = -1;
		if (lockAutoDown == false) {
			if (needLand == false) {
				if (getCurrentState() == front_normal
						|| getCurrentState() == front_broken) {
					if (rockWorld == 0)
						type = getContainer().maps[0].getTileProperty(
								getWorldX(), getWorldY() + DropSpeedY);
					else
						type = getContainer().maps[1].getTileProperty(
								getWorldX(), getWorldY() + DropSpeedY);

				} else {
					if (rockWorld == 0)
						type = getContainer().maps[0].getTileProperty(
								getWorldX(), getWorldY() + DropSpeedY);
					else
						type = getContainer().maps[1].getTileProperty(
								getWorldX(), getWorldY() + DropSpeedY);
				}
			} else {
				switch (getCurrentState()) {
				case front_normal:
					if (getCurrentState() != front_broken) {
						set_front_broken_state();
					}
					break;
				}
				landOver = true;
			}
			if (autodown == false && autoland == true && landOver == true) {
				if (getCurrentStateFrameEnd() && touchStumps == false) {
					autoland = false;
					needLand = false;
					landOver = false;
					DropSpeedY = 0;
					checkBreakOver();
				} else if (touchStumps) {
					autoland = false;
					needLand = false;
					landOver = false;
					DropSpeedY = 0;
					checkBreakOver();
				}
			} else if ((type == 0
					|| type == 4
					|| type == 8) && autodown == false) {
				autodown = true;
				setCollisionDown(DropSpeedY + DropSpeedY);
			} else if ((type == 1
					|| type == 3 || type == 2)
					&& autodown == true) {
				autodown = false;
				autoland = true;
				needLand = true;
			}
		}
		move();
	}

	/**
	 * Only the front states move; back states stay where they are.
	 */
	public void move() {
		switch (getCurrentState()) {
		case front_normal:
		case front_broken:
			setWorldY(getWorldY() + DropSpeedY);
			break;
		}
	}

	public void reSetSprites() {
		reSetCollisionOffset();
		// On GAMELEVEL 10 only the collision offset is reset; position, state and counters are
		// kept.
		if (GameCommon.GAMELEVEL != 10)
		{
			setState(reSetState);
			setWorldX(reSetX);
			setWorldY(reSetY);
			mirrorWorld = reSetMirrorWorld;
			delayWaitTime = 0;
			DropSpeedY = 0;
			reBackTime = 0;
			needLand = false;
			setVisible(reSetVisible);
			if( reSetStop == 0)
			{
				lockAutoDown = true;
			}
			else {
				lockAutoDown = false;
			}
		}
	}

	/*
	 * 锁住Sprites
	 */
	public void reSetLockRock() {
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		delayWaitTime = 0;
		DropSpeedY = 0;
		lockAutoDown = true;
		touchStumps = false;
	}

	/**
	 * 可以自动掉落
	 */
	public void reSetUnLockRock() {
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		delayWaitTime = 0;
		DropSpeedY = 0;
		lockAutoDown = false;
		touchStumps = false;
	}

	// ------------------system
	public void mirrorChange() {
		// On GAMELEVEL 10 nothing changes. Otherwise the rock returns to its reset Y, becomes
		// visible, and regains the lock implied by reSetStop; only the normal states swap front
		// and back.
		if (GameCommon.GAMELEVEL != 10)
		{
		mirrorWorld = !mirrorWorld;
		// 重置时间
		setWorldY(reSetY);
		delayWaitTime = 0;
		DropSpeedY = 0;
		setVisible(true);
		if( reSetStop == 0)
		{
			lockAutoDown = true;
		}
		else {
			lockAutoDown = false;
		}
		switch (getCurrentState()) {
		case front_normal:
			setState(back_normal);
			break;
		case back_normal:
			setState(front_normal);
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
			// rockWorld is set only here: 1 for the mirror world, 0 otherwise.
			rockWorld = 1;
		} else {
			rockWorld = 0;
		}
	}

	public void render(PlatformGraphics g) {
		if (rockWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld) {
			return;
		}
		// The render overload is chosen by mirrorWorld, which mirrorChange flips, not by
		// rockWorld.
		if (mirrorWorld) {
			super.render(g, 1);
		} else {
			super.render(g);
		}
	}
}
