/**
 * A sprite that walks right toward nextpos, casts two kinds of spell, and spawns enemies by
 * sending events. handleEvent records the trigger id and, only when the step counter matches that
 * id, starts a cast: redqueenAction1 (cast1) or redqueenAction3 (cast2), each incrementing step.
 * Run triggers call goRun, at most once per id 1 to 9. Each autoUpdateState call first resolves
 * any finished cast. redqueenAction2 sends spawn events named from eventId and enemyId, and
 * redqueenBigMagic sends one main-game event chosen by step. Then walking stops at nextpos and
 * move applies this tick's horizontal motion.
 */
public class Queen extends Sprites {

	// System
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;

	// game-play
	char[] all = new char[] { '1', '2', '3', '4' };
	public int ed[] = new int[all.length];
	public int id;
	public int nextpos;

	/**
	 * One flag per run trigger id 1 to 9, so each id calls goRun at most once; this class never
	 * clears them.
	 */
	public byte[] ok = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final short normal_front = 0;
	public static final short normal_back = 1;
	public static final short move_front = 2;
	public static final short move_back = 3;
	public static final short cast1_front = 4;
	public static final short cast1_back = 5;
	public static final short cast2_front = 6;
	public static final short cast2_back = 7;
	/**
	 * Id of the trigger that redqueenAction2 spawns for when a cast1 animation ends.
	 */
	public int eventId;

	/**
	 * Orders the whole fight. Example: magic id 24 at step 0, magic 2 at 1, big magic 26 at 2
	 * (ends with offset 79), magic 3 at 3, magic 4 at 4, big 2 at 5 (84), magic 5 at 6, big 3 at 7
	 * (85), magic 6 at 8, big 4 at 9 (86).
	 */
	public int step = 0;
	/**
	 * Suffix for spawned target names; it grows by one per spawn batch.
	 */
	int enemyId = 0;

	// 速度计算器
	byte moveb = 2;

	/**
	 * Opens the update timer at once, fixes animation 84 and a 40x40 viewport, and shuffles ed.
	 */
	public Queen(Container container, String aniName, int reSetState, int reSetX,
			int reSetY, boolean visible) {
		initSpritesStateToAni(container, aniName, 84, reSetState, reSetX, reSetY, visible);
		registerTimerOpen(1);
		this.reSetState = reSetState;
		this.reSetX = reSetX;
		this.reSetY = reSetY;
		setViewPortWidthHeight(40, 40);
		setControlAni(true);
		getMinGameLevel();
	}

	/**
	 * Rejection sampling: draws a value from 0 to 3 and keeps it only if ed[0..i-1] does not hold
	 * it yet, so the loop ends only after all four values have been drawn. Math.abs followed by %
	 * 4 keeps each draw in range.
	 */
	public void getMinGameLevel() {
		// 一样的id不准
		int i = 0;
		int ran = 0;
		while(i < all.length) {
			boolean OK = true;
			// 随机取0到3之间的值
			ran = Math.abs(Utils.getRandomInt()) % 4;
			for (int j = 0; j < i; j++) {
				if (ed[j] == ran) {
					OK = false;
				}
			}
			if (OK)
				ed[i++] = ran;
		}
	}

	// 前面超级魔法
	public void set_cast1_front_state() {
		setState(cast1_front);
		setCurrentAniLoop(false);
	}
	
	// 超级魔法
	public void set_cast2_front_state() {
		setState(cast2_front);
		setCurrentAniLoop(false);
	}

	public void autoUpdateState() {
		redqueenAction2();
		redqueenBigMagic();
		switch (getCurrentState()) {
		case move_front:
			if (getWorldX() >= nextpos) {
				setState(normal_front);
			}
		}
		move();
		getLayer().updateCurrentViewPort = true;
	}

	public void handleEvent(Event event) {
		int eventId = event.getEventId();
		// While cast1 plays, the stored id stays frozen, so the finished cast spawns for the
		// trigger that began it.
		if (getCurrentState() != cast1_front) this.eventId = eventId;
		switch (event.getEventClass()) {
		case EvtName.CLASS_TRIGGER_QUEEN_RUN:
			switch (eventId) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				// ok is indexed from 0, so id 1 uses ok[0]; a repeated id is ignored.
				if (ok[eventId - 1] == 0) {
					ok[eventId - 1] = 1;
					goRun();
				}
				break;
			}
			break;

		case EvtName.CLASS_TRIGGER_QUEEN_BIGMAGIC:
		case EvtName.CLASS_TRIGGER_QUEEN_BIGMAGICNODIALOG:
			// Each big-magic id acts only at one step value; at any other step it is dropped.
			switch (eventId) {
			case 2:
				if (step == 5) {
					redqueenAction3();
				}
				break;
			case 3:
				if (step == 7) {
					redqueenAction3();
				}
				break;
			case 4:
				if (step == 9) {
					redqueenAction3();
				}
				break;
			case 26:
				if (step == 2) {
					redqueenAction3();
				}
				break;
			}
			break;

		case EvtName.CLASS_TRIGGER_QUEENDIALOGMUL_MAGIC:
		case EvtName.CLASS_TRIGGER_QUEENNODIALOG_MAGIC:
			// Each magic id acts only at one step value, so the steps must arrive in the order
			// traced at the step field.
			switch (eventId) {
			case 2:
				if (step == 1) {
					redqueenAction1();
				}
				break;
			case 3:
				if (step == 3) {
					redqueenAction1();
				}
				break;
			case 4:
				if (step == 4) {
					redqueenAction1();
				}
				break;
			case 5:
				if (step == 6) {
					redqueenAction1();
				}
				break;
			case 6:
				if (step == 8) {
					redqueenAction1();
				}
				break;
			case 24:
				if (step == 0) {
					redqueenAction1();
				}
				break;
			}
			break;
		}
	}

	public void reSetSprites() {
	}

	// 开始类别
	public void goRun() {
		// Starts walking only if it is not already walking and is still at or left of nextpos.
		if (getCurrentState() != move_front) {
			if (getWorldX() <= nextpos)
				setState(move_front);
		}
	}

	// 超级魔法
	public void redqueenAction3() {
		// Needs container focus. It sets GameCommon.lockForChange, which makes Lever.updateState
		// ignore keys, and no code in this class clears it.
		if (getCurrentState() != cast2_front) {
			if (getContainer().getFocus()) {
				GameCommon.lockForChange = true;
				set_cast2_front_state();
				step++;
			}
		}
	}
	
	/**
	 * After the cast2 animation ends, the sprite returns to normal and sends one event offset by
	 * step; a step other than 3, 6, 8 or 10 sends with offset 0.
	 */
	public void redqueenBigMagic() {
		if (getCurrentState() == cast2_front && getCurrentStateFrameEnd()) {
			int i = 0;
			setState(normal_front);
			switch (step) {
			case 3:
				i = 79;
				break;
			case 6:
				i = 84;
				break;
			case 8:
				i = 85;
				break;
			case 10:
				i = 86;
				break;
			}
			EventManager.sendEvent(1, EvtName.CLASS_MAIN_GAME + i, 0,
					getContainer(), this, "alice");
		}
	}

	public void redqueenAction2() {
		// Checked on every call: inside a dialog at step 1 with enemyId 1 the event is sent again
		// each call, and outside a dialog enemyId moves on to 2.
		if (GameCommon.isInDialog == false && enemyId == 1 && step == 1) {
			enemyId++;
		} else if (GameCommon.isInDialog == true && enemyId == 1
				&& step == 1) {
			EventManager.sendEvent(1, 1879048217, 0,
					getContainer(), this, "");
		}
		// When cast1 ends, walking resumes unless nextpos has been reached; then the spawn events
		// for the recorded trigger id are sent.
		if (getCurrentState() == cast1_front && getCurrentStateFrameEnd()) {
			if (getWorldX() >= nextpos) {
				setState(normal_front);
			} else
				setState(move_front);
			switch (eventId) {
			case 2:
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("Bosk_").append(
								enemyId).toString());
				enemyId = enemyId + 1;
				break;
			case 3:
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("Moshroom_").append(
								enemyId).toString());
				enemyId = enemyId + 1;
				break;
			case 4:
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("Rock_")
								.append(enemyId).toString());
				enemyId = enemyId + 1;
				break;
			case 5:
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("Rock_")
								.append(enemyId).toString());
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("stelae_big_").append(
								enemyId).toString());
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("Guarder_").append(
								enemyId).toString());
				enemyId = enemyId + 1;
				break;
			case 6:
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("bramble_").append(
								enemyId).append("_1").toString());
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("bramble_").append(
								enemyId).append("_2").toString());
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("bramble_").append(
								enemyId).append("_3").toString());
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("bramble_").append(
								enemyId).append("_4").toString());
				enemyId++;
				break;
			case 24:
				// Unlike the other cases, id 24 increments enemyId before building the name, so
				// the first cast at enemyId 0 targets "Humanly_1".
				enemyId = enemyId + 1;
				EventManager.sendEvent(0,
						805306446, 0, getContainer(), this,
						new StringBuffer().append("Humanly_").append(
								enemyId).toString());
				EventManager.sendEvent(0, 1879048217,
						0, getContainer(), this, "");
				break;
			}
		}
	}

	// 改魔法
	public void redqueenAction1() {
		// Needs container focus and does nothing while cast1 is already playing.
		if (getCurrentState() != cast1_front) {
			if (getContainer().getFocus()) {
				set_cast1_front_state();
				step++;
			}
		}
	}

	/**
	 * Walks right only in move_front, only while Alice's state is 8, 10 or 12, and only when every
	 * shared stop speed is zero and both stop flags are clear. Within 100 px of Alice the step is
	 * moveb + 9 = 11, otherwise 8.
	 */
	public void move() {
		switch (getCurrentState()) {
		case move_front:
			int speedX = 0;
			if (getWorldX() <= nextpos) {
				switch (GameCommon.aliceCurrentState) {
				case 8:
				case 10:
					if (GameCommon.stopFlowerSpeed == 0
							&& GameCommon.stopBoskSpeed == 0
							&& GameCommon.mushroomStopSpeedX == 0
							&& GameCommon.stumpStopSpeedX == 0
							&& GameCommon.stump2StopSpeedX == 0
							&& GameCommon.rockStopSpeedX == 0
							&& GameCommon.aliceRightStop == false
							&& GameCommon.aliceLeftStop == false) {
						if (getWorldX() - GameCommon.aliceWorldX <= 100) {
							speedX = moveb + 9;
						} else
							speedX = 8;
					}
					break;
				case 12:
					if (GameCommon.stopFlowerSpeed == 0
							&& GameCommon.stopBoskSpeed == 0
							&& GameCommon.mushroomStopSpeedX == 0
							&& GameCommon.stumpStopSpeedX == 0
							&& GameCommon.stump2StopSpeedX == 0
							&& GameCommon.rockStopSpeedX == 0
							&& GameCommon.aliceRightStop == false
							&& GameCommon.aliceLeftStop == false) {
						if (getWorldX() - GameCommon.aliceWorldX <= 100) {
							speedX = moveb + 9;
						} else
							speedX = 8;
					}
					break;
				}
				setWorldX(getWorldX() + speedX);
			}
			break;
		}
		// In any state, if the sprite is less than 48 px ahead of Alice or behind her, it is
		// pushed 5 px right on each call.
		if (getWorldX() - GameCommon.aliceWorldX < 48) {
			setWorldX(getWorldX() + 5);
		}
	}
}
