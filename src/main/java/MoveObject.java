/**
 * A sprite that the player can take over and steer up, down, left or right inside limits around
 * its reset position, and that can drift back to its reset Y after a delay. Each tick,
 * autoUpdateState clears updateGameCommon once alice leaves the collision span, then runs AI, then
 * autoReset, then drops moveControl if control was lost. updateState handles key input when given
 * a null sprite, and collisions otherwise. A collision sets a flag that makes the next go() skip
 * its move. setUpDownLeftRightLength reads reSetX and reSetY, so it is only meaningful after
 * construction. render draws the sprite plus bobbing arrow hints.
 */
public class MoveObject extends Sprites {
	/**
	 * Starting values that reSetinit restores; the constructor sets them after the sprite is
	 * initialised.
	 */
	public int reSetState;
	public int reSetX;
	public int reSetY;
	private boolean reSetMirrorWorld;
	/**
	 * While true, every step made by runMove is also sent as an event to alice.
	 */
	public boolean updateGameCommon;
	/**
	 * Movement bounds checked by runMove and render; set by setUpDownLeftRightLength and,
	 * horizontally, by mirrorChange.
	 */
	public int leftMoveTopLimitX;
	public int leftMoveTopLimitY;
	public int rightMoveButtomLimitX;
	public int rightMoveButtomLimitY;
	public int leftMoveLength;
	public int upMoveLength;
	public int downMoveLength;
	public int rightMoveLength;

	public byte speed = 0;

	/**
	 * Counts autoReset calls spent away from reSetY; at timeforReSetMAX the object starts moving
	 * back.
	 */
	private int timeforReSet = 0;
	private int timeforReSetMAX;

	boolean needAuto;

	public boolean reSetVisible;

	byte vb = 1;
	byte vb2 = 2;

	public static final short normal_front = 0;
	public static final short normal_back = 1;

	public boolean moveControl;

	/**
	 * Arrow hint drawn by render during auto-return: -1 none, 1 up, 4 down, matching the direction
	 * codes.
	 */
	public int arrowFunction = -1;

	/**
	 * Widens both AI distance bands by this amount.
	 */
	byte ab = 2;

	/**
	 * Set when updateState reports a touching sprite and cleared by go(), so one collision blocks
	 * one move step.
	 */
	private boolean collision;

	private int ul;
	private int dl;
	private int ll;
	private int rl;

	public MoveObject(Container container, String spritesName,
			int spritesType, int reSetState, int reSetX, int reSetY,
			boolean reSetVisible, int needAutoFlag, int timeforReSetMAX) {
		initSpritesStateToAni(container, spritesName, spritesType, reSetState,
				reSetX, reSetY, reSetVisible);

		// Types 22 to 24 get a 56 by 141 viewport, a collision offset of -130 and speed 4; other
		// types keep speed 0, so runMove leaves them in place.
		switch (spritesType) {
		case 22:
		case 23:
		case 24:
			setViewPortWidthHeight(56, 140 + vb);
			setCollisionDown(-128 - vb2);
			if (reSetState == normal_front || reSetState == normal_back) {
				setState(reSetState, 0);
				setCurrentAniLoop(false);
			}
			speed = 4;
			break;
		default:
			break;
		}

		// timeforReSetMAX is stored only here; without the flag it stays 0 and auto-return is off.
		if (needAutoFlag != 0) {
			needAuto = true;
			this.timeforReSetMAX = timeforReSetMAX;
		}

		registerTimerOpen(1);

		this.reSetState = reSetState;
		this.reSetX = reSetX;
		this.reSetY = reSetY;
		this.reSetVisible = reSetVisible;
	}

	public void autoUpdateState() {
		switch (getSpritesType()) {
		case 22:
		case 23:
		case 24:
			if (updateGameCommon) {
				// With collision X 100 and width 56, alice at X 160 is past 156, so the flag is
				// cleared.
				if (getCollisionX() > GameCommon.aliceWorldX)
					updateGameCommon = false;
				else if (getCollisionX() + getCollisionWidth() < GameCommon.aliceWorldX) {
					updateGameCommon = false;
				}
			}
			AI();

			autoReset();

			if (moveControl) {
				if (isControl() == false) {
					moveControl = false;
				}
			}
			break;
		default:
			break;
		}

	}

	public void autoReset() {
		if (needAuto) {
			if (isControl() == false) {
				// Each call away from reSetY either counts toward the delay and shows the matching
				// arrow, or, once the count reaches the maximum, steps by speed toward reSetY
				// through move().
				if (getWorldY() != reSetY) {
					if (timeforReSet == timeforReSetMAX) {
						if (getWorldY() < reSetY) {
							direction = 4;
							move();
						}
						if (getWorldY() > reSetY) {
							direction = 1;
							move();
						}
					} else {
						timeforReSet++;
						if (getWorldY() < reSetY) {
							arrowFunction = 4;
						}
						if (getWorldY() > reSetY) {
							arrowFunction = 1;
						}
					}
				}
			}

		}
		// Runs even without needAuto, so arriving at reSetY always clears the arrow and restarts
		// the delay.
		if (getWorldY() == reSetY) {
			arrowFunction = -1;
			timeforReSet = 0;
		}
	}

	public void AI() {
		if (moveObjectWorld != GameCommon.aliceInWorld) {
			return;
		}

		// With ab at 2: a distance under 38 stops alice and sends an event; 38 to 41 only zeroes
		// the stop speed; 42 or more does nothing.
		int abs = Math.abs(getWorldX() - GameCommon.aliceWorldX);

		if (abs >= 0 && abs < 36 + ab) {
			GameCommon.getStop2(this, GameCommon.aliceCurrentState);
			EventManager.sendEvent(0, 805306429, 0,
					getContainer(), (Sprites) null,
					"alice");
		} else if (abs >= 36 + ab && abs < 40 + ab) {
			GameCommon.mushroomStopSpeedX = 0;
		}

	}

	public void updateState(int key, Sprites sprites) {
		// A null sprite means key input, which only counts while this object is controlled and no
		// change is locked.
		if (sprites == null) {
			if (isControl() == false)
				return;
			if (GameCommon.lockForChange == true)
				return;
			GameCommon.rebackAnyKey();
			switch (key) {
			case Main.RELEASEKEY:
				// Direction 10 matches no runMove case, so releasing a key stops movement.
				direction = 10;
				break;
			case Platform.KEY_NUM1:
			case Platform.KEY_NUM3:
			case Platform.KEY_NUM7:
			case Platform.KEY_NUM9:
				GameCommon.numKeyskill(key, this);
				break;
			case Platform.KEY_NUM2:
			case Platform.KEY_UP_ARROW:
				// With moveControl on, arrow keys set a direction for runMove; without it they
				// send skill events chosen by level or aliceSkillType.
				if (isControl()) {
					if (moveControl) {
						direction = 1;
					} else {
						switch (GameCommon.GAMELEVEL) {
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
							GameCommon.aliceSkillType = 1;
							EventManager.sendEvent(1,
									805306435, 0,
									getContainer(), this,
									"alice");
							break;
						default:
							break;
						}
					}
				}
				break;
			case Platform.KEY_NUM4:
			case Platform.KEY_LEFT_ARROW:
				if (isControl()) {
					if (moveControl) {
						direction = 2;
					} else {
						switch (GameCommon.aliceSkillType) {
						case 2:
							EventManager.sendEvent(
									0,
									805306470, 0,
									getContainer(), this, "");
							break;
						default:
							break;
						}

					}
				}
				break;
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				if (isControl()) {
					switch (GameCommon.aliceSkillType) {
					case 2:
						// Centre key with skill type 2 enters steering mode.
						moveControl = true;
						EventManager.sendEvent(0,
								805306411, 0,
								getContainer(), this, "");
						EventManager.sendEvent(1,
								805306428, 0, null,
								(Sprites) null, "");
						break;
					default:
						break;
					}
				}
				break;
			case Platform.KEY_NUM6:
			case Platform.KEY_RIGHT_ARROW:
				if (isControl()) {
					if (moveControl) {
						direction = 3;
					} else {
						switch (GameCommon.aliceSkillType) {
						case 2:
							EventManager.sendEvent(
									0,
									805306471, 0,
									getContainer(), this, "");
							break;
						default:
							break;
						}

					}
				}
				break;
			case Platform.KEY_NUM8:
			case Platform.KEY_DOWN_ARROW:
				if (isControl()) {
					if (moveControl) {
						direction = 4;
					} else {
						switch (GameCommon.GAMELEVEL) {
						case 4:
						case 5:
						case 6:
							GameCommon.aliceSkillType = -1;
							EventManager.sendEvent(1,
									805306373, 0,
									getContainer(), this,
									"alice");
							EventManager.sendEvent(0,
									805306412, 0,
									getContainer(), this, "");
							break;
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
							EventManager.sendEvent(1,
									805306461, 0,
									getContainer(), this,
									"alice");
							break;
						default:
							break;
						}
					}
				}
				break;
			case Platform.KEY_LEFT_SOFT:
				// Left soft first leaves steering mode; a second press gives up control entirely.
				if (isControl()) {
					if (moveControl) {
						moveControl = false;
						EventManager.sendEvent(1,
								805306428, 0, null,
								(Sprites) null, "");
						break;
					} else {
						loseControl();
						EventManager.sendEvent(0,
								805306373, 0,
								getContainer(), (Sprites) null,
								"alice");
						EventManager.sendEvent(0,
								805306412, 0,
								getContainer(), this, "");
						break;
					}
				}
			default:
				break;
			}
			// Reached after every key accepted by the guards above, including keys that match no
			// case.
			updateStates();
		} else {
			collision = true;
			if (sprites.getSpritesName().equals("alice")) {
				if (moveObjectWorld == GameCommon.aliceInWorld) {
					switch (getSpritesType()) {
					case 22:
					case 23:
					case 24:
						// Alice counts as on top only if she is within 4 pixels of the collision
						// top and her X lies between collision X and collision X plus width.
						if (Math.abs(getCollisionY() - sprites.getWorldY()) < 4) {
							if (Math.abs(sprites.getWorldX() - getCollisionX()) <= getCollisionWidth()) {
								if (sprites.getWorldX() >= getCollisionX())
									updateGameCommon = true;
								else
									updateGameCommon = false;
							} else
								updateGameCommon = false;
						} else
							updateGameCommon = false;
						setCollisionDown(-128 - vb2);
						break;
					case 40:
						updateGameCommon = false;
						break;
					}
				}
			}
			if (sprites.getSpritesType() == 44) {
				Button b2 = (Button) sprites;
				if (moveObjectWorld == b2.buttonWorld) {
				}
			}
		}
	}

	/**
	 * Called per step; a collision reported since the last call cancels this move.
	 */
	public void go() {
		if (collision == false)
			move();
		collision = false;
	}

	/**
	 * A controlled object moves only in steering mode and marks the layer viewport for update; an
	 * uncontrolled one moves only while auto-returning.
	 */
	public void move() {
		if (isControl()) {
			if (moveControl) {
				runMove();
				getLayer().updateCurrentViewPort = true;
			}
		} else {
			if (needAuto && getWorldY() != reSetY)
				runMove();
		}
	}

	public void runMove() {
		// Direction codes: 1 up, 2 left, 3 right, 4 down. The limit is tested before stepping, so
		// at X 162 with left limit 160 and speed 4 the object moves to 158.
		switch (direction) {
		case 2:
			if (getWorldX() > leftMoveTopLimitX) {
				setWorldX(getWorldX() - speed);
				if (updateGameCommon) {
					EventManager.sendEvent(1,
							805306415, 0, getContainer(),
							this, "alice");
				}
			}
			break;
		case 3:
			if (getWorldX() < rightMoveButtomLimitX) {
				setWorldX(getWorldX() + speed);
				if (updateGameCommon) {
					EventManager.sendEvent(1,
							805306415, 0, getContainer(),
							this, "alice");
				}
			}

			break;
		case 1:
			if (getWorldY() > leftMoveTopLimitY) {
				setWorldY(getWorldY() - speed);
				if (updateGameCommon) {
					EventManager.sendEvent(1,
							805306415, 0, getContainer(),
							this, "alice");
				}
			}
			break;
		case 4:
			if (getWorldY() < rightMoveButtomLimitY) {
				setWorldY(getWorldY() + speed);
				if (updateGameCommon) {
					EventManager.sendEvent(1,
							805306415, 0, getContainer(),
							this, "alice");
				}
			}

			break;
		}

	}

	public void setUpDownLeftRightLength(int u, int d, int l, int r) {
		// (d / 4) * 4 + d % 4 equals d for every int, since Java division truncates toward zero:
		// 42 gives 40 + 2, -5 gives -4 + -1.
		dl = (d / 4) * 4 + d % 4;
		ul = (u / 4) * 4 + u % 4;
		ll = (l / 4) * 4 + l % 4;
		rl = (r / 4) * 4 + r % 4;

		leftMoveLength = ll;
		upMoveLength = ul;
		downMoveLength = dl;
		rightMoveLength = rl;

		// Limits are relative to the reset position: reSetX 200 with left length 40 gives a left
		// limit of 160.
		leftMoveTopLimitX = reSetX - ll;
		leftMoveTopLimitY = reSetY - ul;
		rightMoveButtomLimitX = reSetX + rl;
		rightMoveButtomLimitY = reSetY + dl;
	}

	public void mirrorChange() {
		// Level 10 never mirrors.
		if (GameCommon.GAMELEVEL == 10)
			return;

		mirrorWorld = !mirrorWorld;

		// Horizontal limits are recentred on the current X, not reSetX; vertical limits keep their
		// values, and moveObjectWorld is not changed here.
		leftMoveTopLimitX = getWorldX() - ll;
		rightMoveButtomLimitX = getWorldX() + rl;

		// Swaps front and back, also as default state, with looping off so the animation stops at
		// its end.
		switch (getCurrentState()) {
		case normal_front:
			setState(normal_back, 0);
			setCurrentAniLoop(false);
			setDefaultState(normal_back);
			break;
		case normal_back:
			setState(normal_front, 0);
			setCurrentAniLoop(false);
			setDefaultState(normal_front);
			break;
		}

	}

	public boolean mirrorWorld;
	public int moveObjectWorld;

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	/**
	 * Also records the value for reSetinit and picks world 1 or 0, which is compared with alice's
	 * world in AI, updateState and render.
	 */
	public void setMirrorWorld(boolean is) {
		this.mirrorWorld = is;
		reSetMirrorWorld = mirrorWorld;
		if (mirrorWorld) {
			moveObjectWorld = 1;
		} else {
			moveObjectWorld = 0;
		}

	}

	/**
	 * Restores position, state, visibility and mirror flag and leaves steering mode;
	 * moveObjectWorld, timeforReSet and arrowFunction are left as they are.
	 */
	private void reSetinit() {
		if (reSetState == normal_front || reSetState == normal_back) {
			setState(reSetState, 0);
			setCurrentAniLoop(false);
		}
		setWorldX(reSetX);
		setWorldY(reSetY);
		updateGameCommon = false;
		setVisible(reSetVisible);
		mirrorWorld = reSetMirrorWorld;
		moveControl = false;

	}

	public void reSetSprites() {
		if (GameCommon.GAMELEVEL == 10) {
			if (needAuto) {
				reSetinit();
			}
		}
	}

	/**
	 * Frame counter for the arrow bob; up % 4 gives offsets +1, -1, 0, 0 and it wraps to 0 at
	 * 32767.
	 */
	short up = 0;

	public void render(PlatformGraphics graphics) {
		// Objects in the other world are drawn unless hiding them is switched on.
		if (moveObjectWorld != GameCommon.aliceInWorld) {
			if (GameCommon.noShowDifferentWorld)
				return;
		}
		if (isControl())
			EventManager.sendEvent(1,
					805306411, 0, getContainer(), this,
					"");
		if (moveObjectWorld == 1)
			super.render(graphics, 1);
		else
			super.render(graphics);
		// In steering mode the clip is widened to the whole display, an up arrow is drawn unless
		// at the top limit and a down arrow unless at the bottom limit, each on the left edge when
		// the object is at or right of alice and near the right edge otherwise.
		if (moveControl) {
			graphics.setClip(0, 0, Platform.getDisplayWidth(),
					Platform.getDisplayHeight());
			int i = 0;
			switch (up % 4) {
			case 0:
				i = 1;
				break;
			case 1:
				i = -1;
				break;
			}
			if (getWorldY() > leftMoveTopLimitY) {
				if (getWorldX() >= GameCommon.aliceWorldX)
					graphics.drawRegion(GameCommon.movestar2, 0, 0, 11, 16, 0,
							getCollisionX() - getMapViewPortX(),
							getCollisionY() - getMapViewPortY() + i,
							40);
				if (getWorldX() < GameCommon.aliceWorldX)
					graphics.drawRegion(GameCommon.movestar2, 0, 0, 11, 16, 0,
							getCollisionX() + getCollisionWidth()
									- getMapViewPortX() - 5,
							getCollisionY() - getMapViewPortY() + i,
							36);
			}
			if (getWorldY() < rightMoveButtomLimitY) {
				if (getWorldX() >= GameCommon.aliceWorldX)
					graphics.drawRegion(GameCommon.movestar2, 0, 16, 11, 16, 0,
							getCollisionX() - getMapViewPortX(),
							getCollisionY() + getCollisionHeight()
									- getMapViewPortY() + i,
							24);
				if (getWorldX() < GameCommon.aliceWorldX)
					graphics.drawRegion(GameCommon.movestar2, 0, 16, 11, 16, 0,
							getCollisionX() + getCollisionWidth()
									- getMapViewPortX() - 5,
							getCollisionY() + getCollisionHeight()
									- getMapViewPortY() + i,
							20);
			}
			if (up != 32767)
				up++;
			else
				up = 0;

		} else {
			// While auto-returning, a single arrow is drawn near the top of the collision box,
			// pointing the way set by autoReset.
			if (needAuto) {
				if (isControl() == false) {
					if (getWorldY() != reSetY) {
						int i = 0;
						switch (up % 4) {
						case 0:
							i = 1;
							break;
						case 1:
							i = -1;
							break;
						}
						switch (arrowFunction) {
						case 1:
							graphics.drawRegion(GameCommon.movestar2, 0, 0, 11,
									16, 0, getCollisionX()
											+ getCollisionWidth() / 2 + 4
											- getMapViewPortX(),
									getCollisionY() - 16 - getMapViewPortY()
											+ i, 40);
							break;
						case 4:
							graphics.drawRegion(GameCommon.movestar2, 0, 16, 11,
									16, 0, getCollisionX()
											+ getCollisionWidth() / 2 + 4
											- getMapViewPortX(),
									getCollisionY() - 16 - getMapViewPortY()
											+ i, 24);
							break;
						}

						if (up != 32767)
							up++;
						else
							up = 0;
					}
				}
			}
		}
		if (isControl()) {
			GameCommon.paintStar(graphics, false, getViewPortX(),
					getViewPortY(), getViewPortWidth(), getViewPortHeight());
		}
	}

}
