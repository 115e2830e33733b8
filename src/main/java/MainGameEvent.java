/**
 * Carries out game events by id in one static method: each case reads the event's two sprites
 * (sprtA, sprtB) and changes those sprites, the shared static fields of GameCommon, the "ui1"
 * layer of the "stg_ui" stage, and Main's pressed key. Many cases post follow-up events through
 * EventManager.sendEvent rather than acting directly, so one handled event often sets off further
 * ones. The skill cases (62, 63, 67, 93) start a skill and send the first candidate name. Cases 97
 * and 100–107 then step a GameCommon selection index through the matching name array on the object
 * front layer. Case 1 saves Alice's position, world and facing, and case 42 reads them back to
 * restore her. Most cases end by setting m.pressedKeySymbol to Main.RELEASEKEY so the key that
 * caused the event does not act again.
 */
public class MainGameEvent {

	static int triggerTime = 0;
	static int movieTime = 0;
	/**
	 * Holds the "ui1" layer of the last case that looked it up; each case that changes the UI
	 * fetches it again first, so the stored value matters only within that case.
	 */
	static UiLayer ul;
	static String dialog = "";

	/**
	 * The event id picks the case; sprtA and sprtB are cast to the class that case expects, stm
	 * finds stages by name and m takes key releases and update requests. Casts and dereferences
	 * outside the try blocks throw straight out of this method when a sender passes null or a
	 * sprite of another class.
	 */
	public static void main_gameplay(Event event, StageManager stm, Main m) {
		switch (event.getEventId()) {

		// Saves the point Alice returns to: nothing is saved on level 5 when sprtB's container
		// holds "Guarder_13", or while Alice is in world 1; otherwise sprtB's X, Y and default
		// state go into the AliceTempSave fields that case 42 reads back.
		case 1:
			if(event.sprtB != null){
				if(event.sprtB.getContainer().getSprite("Guarder_13") != null){
					if(GameCommon.GAMELEVEL == 5){
						return;
					}
				}
			}
			if(GameCommon.aliceInWorld == 1){
				return;
			}
			if(GameCommon.aliceInWorld == 0){
				if(event.sprtB != null){
					GameCommon.AliceTempSaveX = event.sprtB.getWorldX();
					// On level 10, once aliceWorldX is past 4640 the saved Y is fixed at 224
					// instead of the sprite's Y; case 42 applies the same rule when restoring, so
					// the two must change together.
					if(GameCommon.GAMELEVEL == 10){
						if(GameCommon.aliceWorldX > 4640){
							GameCommon.AliceTempSaveY = 224;
						}else{
							GameCommon.AliceTempSaveY = event.sprtB.getWorldY();
						}
					}else{
						GameCommon.AliceTempSaveY = event.sprtB.getWorldY();
					}
					GameCommon.AliceTempSaveDefault = event.sprtB.getDefaultState();
				}
			}
			break;

		// needBack is always the opposite of isGoDownCollision: a sprite with no ground below gets
		// needBack true. Both branches then pass the same pair to m.setUpdate.
		case 2:
			if(event.sprtB != null){
				if(((Alice)event.sprtB).isGoDownCollision == false){
					((Alice)event.sprtB).needBack = true;
					m.setUpdate(event.sprtA, event.sprtB);
				}else{
					((Alice)event.sprtB).needBack = false;
					m.setUpdate(event.sprtA, event.sprtB);
				}
			}
			break;
			
		// Scans every sprite in sprtA's layer below allLayerSpritesLength and pairs sprtA with
		// each type 4 sprite it faces. State 2 needs the target to its left and state 4 to its
		// right. The target must also be within 80 units across and less than 8 + detail units up
		// or down. Example: sprtA at (500, 200) in state 2 and a target at (430, 205) give a
		// distance of 70 ≤ 80 and a height gap of 5 < 10, so m.setUpdate(sprtA, target) is called.
		case 3:
			// Widens the vertical tolerance from 8 to 10; the test is strict, so a gap of exactly
			// 10 does not count.
			int detail = 2;
			for (int i = 0; i < ((AliceLayer) event.sprtA.getLayer()).allLayerSpritesLength; i++) {
				if (event.sprtA.getLayer().allLayerSprites[i].getSpritesType() == 4) {
					if (event.sprtA.getCurrentState() == 2
							|| event.sprtA.getCurrentState() == 4) {
						int myDistance = Math.abs(event.sprtA.getWorldX()- event.sprtA.getLayer().allLayerSprites[i].getWorldX());
						if (event.sprtA.getCurrentState() == 2) {
							if (event.sprtA.getLayer().allLayerSprites[i].getWorldX()< event.sprtA.getWorldX()
									&& myDistance <= 80
									&& Math.abs(event.sprtA.getLayer().allLayerSprites[i].getWorldY()- event.sprtA.getWorldY())< (8 + detail)) {
								m.setUpdate(event.sprtA,event.sprtA.getLayer().allLayerSprites[i]);
							}
						}
						if (event.sprtA.getCurrentState() == 4) {
							if (event.sprtA.getLayer().allLayerSprites[i].getWorldX()> event.sprtA.getWorldX()
									&& myDistance <= 80
									&& Math.abs(event.sprtA.getLayer().allLayerSprites[i].getWorldY()- event.sprtA.getWorldY())< (8 + detail)) {
								m.setUpdate(event.sprtA,event.sprtA.getLayer().allLayerSprites[i]);
							}
						}
					}
				}
			}
			break;
			
		// Ids 4, 38, 68 and 94 share one handler: sprtB takes control, becomes its layer's focus
		// sprite, and the UI's cancel-skill control is turned on. An exception, for example from a
		// null sprtB, is printed, and the key release below still runs.
		case 4:
		case 38:
		case 68:
		case 94:
			try {
				event.sprtB.getControl();
				((AliceLayer) event.sprtB.getLayer()).focusSprites = event.sprtB;
				((UiContainer) stm.getStageByName("stg_ui")).changeCancelSkill(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case 5://alice在藤蔓上
			// The autoMove rules apply only when sprtA is type 3 and is the sprite Alice touches.
			// autoMove is switched off if that Lianaplane has stopAI. It is switched on with
			// direction 3 if the Lianaplane is of type 5 and still running. Both rules need Alice
			// to have ground below her.
			if (event.sprtA != null) {
				if (event.sprtA.getSpritesType() == 3
						&& event.sprtB.getSpritesType() == 0
						&& ((Alice) event.sprtB).touchSprites == event.sprtA) {
					if (((Alice) event.sprtB).isGoDownCollision
							&& ((Alice) event.sprtB).autoMove
							&& ((Lianaplane) event.sprtA).stopAI) {
						((Alice) event.sprtB).autoMove = false;
					}
					if (((Alice) event.sprtB).isGoDownCollision
							&& ((Lianaplane) event.sprtA).lianaplaneType == 5
							&& !((Lianaplane) event.sprtA).stopAI
							&& !((Alice) event.sprtB).autoMove) {
						((Alice) event.sprtB).autoMove = true;
						GameCommon.autoMovedirection = 3;
					}
				}
				event.sprtA.loseControl();// 让工作精灵失去动作控制权
			}
			// From here on sprtB is cast to Alice without a null check, so this case needs sprtB
			// even when sprtA is null.
			m.pressedKeySymbol = Main.RELEASEKEY;
			((Alice) event.sprtB).lockKeyPress = false;
			event.sprtB.getControl();// 让alice控制精灵重新获得动作控制权
			((AliceLayer) event.sprtB.getLayer()).focusSprites = event.sprtB;// 更新图层焦点精灵
			// States 0, 1 and 14 are left as they are; any other state becomes the normal right
			// state. A timer is opened when Alice has no ground below her, or when she stands on a
			// type 6 sprite.
			if (((Alice) event.sprtB).getCurrentState() != 0
					&& event.sprtB.getCurrentState() != 1
					&& event.sprtB.getCurrentState() != 14) {
				((Alice) event.sprtB).set_normal_right_state();
				if (((Alice) event.sprtB).isGoDownCollision == false) {
					((Alice) event.sprtB).registerTimerOpen(1);
				}
				if (((Alice) event.sprtB).isGoDownCollision
						&& ((Alice) event.sprtB).touchSprites != null
						&& ((Alice) event.sprtB).touchSprites.getSpritesType() == 6) {
					((Alice) event.sprtB).registerTimerOpen(1);
				}
			}
			// Clears the current and last skill type to -1 so that no skill counts as chosen; the
			// UI block below puts the selector back at uiPosition row 0 and hides the selection.
			// Case 12 (types 39 and 45) and case 42 do the same.
			GameCommon.aliceLastSkillType = -1;
			GameCommon.aliceSkillType = -1;
			((Alice) event.sprtB).skillBegin = false;
			// 复活后恢复选择默认
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			// getLayerByName may give null, so every UI change in this class is guarded the same
			// way.
			if (ul != null) {
				ul.autoRun = false;
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[0][0],
						GameCommon.uiPosition[0][1]);
				ul.needShowSelect = false;
				((UiContainer) stm.getStageByName("stg_ui"))
						.changeCancelSkill(false);

			}
			break;

		// Runs the same Lianaplane autoMove rules as case 5, but without checking that sprtB is
		// type 0. It then turns Alice's state 16 into 6 and 17 into 7; other states are left as
		// they are.
		case 6://alice在藤蔓上
			if (event.sprtA != null
					&& event.sprtA.getSpritesType() == 3
					&& ((Alice) event.sprtB).touchSprites == event.sprtA) {
				if (((Alice) event.sprtB).isGoDownCollision
						&& ((Alice) event.sprtB).autoMove
						&& ((Lianaplane) event.sprtA).stopAI) {
					((Alice) event.sprtB).autoMove = false;
				}
				if (((Alice) event.sprtB).isGoDownCollision
						&& ((Lianaplane) event.sprtA).lianaplaneType == 5
						&& !((Lianaplane) event.sprtA).stopAI
						&& !((Alice) event.sprtB).autoMove) {
					((Alice) event.sprtB).autoMove = true;
					GameCommon.autoMovedirection = 3;
				}
			}

			switch (event.sprtB.getCurrentState()) {
			case 16:
				event.sprtB.setState(6);
				// Read together, the four branches open the timer exactly when isTimerUpdate() is
				// false, whatever isGoDownCollision is. The two empty branches are the cases where
				// a timer is already running. The same pattern appears in cases 110 and 111.
				if (((Alice) event.sprtB).isGoDownCollision
						&& !event.sprtB.isTimerUpdate()) {
					event.sprtB.registerTimerOpen(1);
				} else if (((Alice) event.sprtB).isGoDownCollision
						&& event.sprtB.isTimerUpdate()) {
				} else if (((Alice) event.sprtB).isGoDownCollision
						|| event.sprtB.isTimerUpdate()) {

				} else {
					event.sprtB.registerTimerOpen(1);
				}

				break;

			case 17:
				event.sprtB.setState(7);

				if (((Alice) event.sprtB).isGoDownCollision
						&& !event.sprtB.isTimerUpdate()) {
					event.sprtB.registerTimerOpen(1);
				} else if (((Alice) event.sprtB).isGoDownCollision
						&& event.sprtB.isTimerUpdate()) {
				} else if (((Alice) event.sprtB).isGoDownCollision
						|| event.sprtB.isTimerUpdate()) {

				} else {
					event.sprtB.registerTimerOpen(1);
				}

				break;
			}

			((Alice) event.sprtB).lockKeyPress = true;
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Resets Alice and zeroes the four stop speeds before posting a follow-up event, so the
		// event's handler starts from zero speeds.
		case 7:
			if (event.sprtB != null) {
				((Alice) event.sprtB).resetAlice();
				GameCommon.mushroomStopSpeedX = 0;
				GameCommon.stumpStopSpeedX = 0;
				GameCommon.stump2StopSpeedX = 0;
				GameCommon.rockStopSpeedX = 0;
				EventManager.sendEvent(1,
						805306410, 0, event.sprtB
								.getContainer(), event.sprtB, "");
			}
			break;

		// Clears lockBoskGrowUP; case 9 sets it and case 12 (type 5) clears it again.
		case 8:
			try {
				GameCommon.lockBoskGrowUP = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 9:
			// The try turns a null sprtB into a printed stack trace, after lockBoskGrowUP has
			// already been set.
			try {
				GameCommon.lockBoskGrowUP = true;
				// Lifts sprtB by 4 units; world Y grows downward, as the other position changes in
				// this class show.
				event.sprtB.setWorldY(event.sprtB.getWorldY() - 4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// Toggles Alice's mirrorWorld and keeps GameCommon.aliceInWorld in step with it: true
		// gives 1, false gives 0. isGoDownCollision is cleared so that ground contact is checked
		// again after the switch.
		case 10:
			if (event.sprtA != null) {
				((Alice) event.sprtA).mirrorWorld = !((Alice) event.sprtA).mirrorWorld;
				if (((Alice) event.sprtA).mirrorWorld) {
					GameCommon.aliceInWorld = 1;
				} else {
					GameCommon.aliceInWorld = 0;
				}
				((Alice) event.sprtA).isGoDownCollision = false;
			}
			// When Alice was locked in an automatic descent and a sprite is given, she is placed 8
			// units above it. She then plays non-looping state 10 when facing default 0, or 11
			// when facing default 1.
			if (event.sprtB != null && ((Alice) event.sprtA).lockAutoDown) {
				event.sprtA.setWorldY(event.sprtB.getWorldY() - 8);
				switch (event.sprtA.getDefaultState()) {
				case 0:
					event.sprtA.setState(10);
					event.sprtA.setCurrentAniLoop(false);
					break;
				case 1:
					event.sprtA.setState(11);
					event.sprtA.setCurrentAniLoop(false);
					break;
				}
			}
			((Alice) event.sprtA).lockAutoDown = false;
			// The world sprites are flipped only when the container's flip flag is false.
			if (((MapContainer) event.stg).flip == false) {
				((MapContainer) event.stg).flipWorldSprites();
			}
			((Alice) event.sprtA).lockKeyPress = false;
			((Alice) event.sprtA).reSetDefaultState();
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Handles Alice leaving sprtB: its collision offset is reset first, then the work depends
		// on sprtB's type. Types not listed only get the offset reset.
		case 12:
			if (event.sprtB != null) {
				event.sprtB.reSetCollisionOffset();
				switch (event.sprtB.getSpritesType()) {
				// For type 5, Alice's Y is set to sprtB's Y minus its viewport height, which puts
				// her on top of it: Y 300 with height 48 gives 252. Bosk speed and growth locks
				// are then cleared.
				case 5:
					GameCommon.stopBoskSpeed = 0;
					((Alice) event.sprtA).setWorldY(event.sprtB.getWorldY()
							- event.sprtB.getViewPortHeight());
					((Bosk) event.sprtB).updateGameCommon = false;
					event.sprtB.reSetCollisionOffset();
					((Bosk) event.sprtB).canAliceGrowUP = false;
					GameCommon.lockBoskGrowUP = false;
					break;

				case 3:
					if (((Lianaplane) event.sprtB).lianaplaneType == 7) {
						event.sprtB.reSetCollisionOffset();
					}
					((Lianaplane) event.sprtB).updateGameCommon = false;
					if (event.sprtA != null) {
						// Alice counts as on the Lianaplane when she is less than 4 units from its
						// collision Y. Only then is autoMove direction cleared, and the
						// Lianaplane's non-looping state 0 plays only if it is in Alice's current
						// world.
						if (Math.abs(event.sprtA.getWorldY()
								- event.sprtB.getCollisionY()) < 4) {
							GameCommon.autoMovedirection = -1;
							if (((Lianaplane) event.sprtB).lianaplaneWorld == GameCommon.aliceInWorld) {
								event.sprtB
										.setState(0);
								event.sprtB.setCurrentAniLoop(false);
							}
						}
					}
					break;

				case 4:
					((Aquaticflower) event.sprtB).updateGameCommon = false;
					if (event.sprtA != null) {
						// Aquaticflower allows a gap of 6 instead of 4, and it also resets its
						// collision offset after switching to state 1.
						if (Math.abs(event.sprtA.getWorldY()
								- event.sprtB.getCollisionY()) < (4 + 2)) {
							if (((Aquaticflower) event.sprtB).aquaticflowerWorld == GameCommon.aliceInWorld) {
								event.sprtB
										.setState(1);
								event.sprtB.setCurrentAniLoop(false);
								event.sprtB.reSetCollisionOffset();
							}
						}
					}
					break;

				// Types 22–24 go back to non-looping state 0 under the same 4-unit rule, with no
				// world check; updateGameCommon is cleared either way.
				case 22:
				case 23:
				case 24:

					if (event.sprtA != null) {
						if (Math.abs(event.sprtA.getWorldY()
								- event.sprtB.getCollisionY()) < 4) {
							event.sprtB
									.setState(0);
							event.sprtB.setCurrentAniLoop(false);
						}
					}
					((MoveObject) event.sprtB).updateGameCommon = false;
					break;

				// For types 39 and 45, nothing happens while Alice is in state 4, 5, 8, 9, 10 or
				// 11. Otherwise control goes back to the map and Alice's locks and skill flag are
				// cleared. She then takes the falling pose for her facing, with a left-down
				// collision offset of (2, 4), and no touch, auto-move or ground contact. The UI
				// selection is reset as in case 5.
				case 39:
				case 45:
					if (event.sprtA.getCurrentState() != 5
							&& event.sprtA.getCurrentState() != 9
							&& event.sprtA.getCurrentState() != 4
							&& event.sprtA.getCurrentState() != 8
							&& event.sprtA.getCurrentState() != 11
							&& event.sprtA.getCurrentState() != 10) {
						((MapContainer) event.stg).rebackControl();
						((Alice) event.sprtA).lockAutoDown = false;
						((Alice) event.sprtA).collision = false;
						((Alice) event.sprtA).skillBegin = false;
						((Alice) event.sprtA).getControl();
						switch (event.sprtA.getDefaultState()) {
						case 0:
							((Alice) event.sprtA).set_jumpingdown_right_state();
							break;
						case 1:
							((Alice) event.sprtA).set_jumpingdown_left_state();
							break;
						}
						((Alice) event.sprtA).setCollisionLeftDown(2, 4);
						((Alice) event.sprtA).autoMove = false;
						((Alice) event.sprtA).isGoDownCollision = false;
						GameCommon.aliceTouch = false;
						((Alice) event.sprtA).touchSprites = null;
						// 复活后恢复选择默认
						ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
						if (ul != null) {
							ul.autoRun = false;
							ul.changeUIPosition(ul.imgLength - 1,
									GameCommon.uiPosition[0][0],
									GameCommon.uiPosition[0][1]);
							ul.needShowSelect = false;
							((UiContainer) stm.getStageByName("stg_ui"))
									.changeCancelSkill(false);

						}
					}
					break;

				// Clears Alice's balanceName and sets the screen view back to the _1 size. The
				// event posted to the gate's container carries the gate's own balanceName.
				case 50:
					((Alice) event.sprtA).balanceName = "";
					GameCommon.SCREENVIEWWIDTH = GameCommon.SCREENVIEWWIDTH_1;
					GameCommon.SCREENVIEWHEIGHT = GameCommon.SCREENVIEWHEIGHT_1;
					EventManager.sendEvent(1,
							805306523, 0, event.sprtB
									.getContainer(), event.sprtA,
							((GateHolekeyMP) event.sprtB).balanceName);
					break;

				}
			}
			break;

		// Moves the last UI image (index imgLength - 1) to uiPosition row 1. Cases 30, 46, 69 and
		// 95 do the same with rows 0, 3, 2 and 4.
		case 14:
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[1][0],
						GameCommon.uiPosition[1][1]);
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Hides the menu stage, takes focus from it, then sets the stage manager to its game-init
		// state.
		case 15:
			stm.getStageByName("stg_menu").setFocus(false);
			stm.getStageByName("stg_menu").setShow(false);
			StageManager.setStageState(StageManager.ST_INIT_GAME);
			break;

		// Ids 18, 19, 22 and 23 share one handler. It posts a follow-up event chosen by sprtA's
		// type (14, 15, 17, or 97–99), and sprtB leaves state 12 or 13 for its default state. A
		// type 97 sprite also sets questItem_3_dialog and opens its timer. Finally sprtA is
		// removed from its layer.
		case 18:
		case 19:
		case 22:
		case 23:

			if (event.sprtA != null) {
				switch (event.sprtA.getSpritesType()) {
				case 14:
					EventManager.sendEvent(0,
							1879048223, 0,
							event.sprtA.getContainer(), event.sprtA, "");
					break;
				case 15:
					EventManager.sendEvent(0,
							1879048222, 0,
							event.sprtA.getContainer(), event.sprtA, "");
					break;
				case 17:
					EventManager.sendEvent(0,
							1879048234, 0,
							event.sprtA.getContainer(), event.sprtA, "");
					break;
				case 97:
				case 98:
				case 99:
					EventManager.sendEvent(0,
							1879048224, 0,
							event.sprtA.getContainer(), event.sprtA, "");
					break;

				}
			}
			if (event.sprtB != null
					&& (event.sprtB.getCurrentState() == 13
					|| event.sprtB.getCurrentState() == 12)) {
				event.sprtB.reSetDefaultState();
			}
			if (event.sprtA != null
					&& event.sprtA.getSpritesType() == 97) {
				GameCommon.questItem_3_dialog = true;
				event.sprtA.registerTimerOpen(1);
			}
			if (event.sprtA != null) {
				// Removal comes after the events are posted, so they were created while sprtA was
				// still in its layer.
				event.sprtA.getLayer().removeSprites(event.sprtA.getSpritesName());
				// Clears the event's reference so the event no longer points at the removed
				// sprite.
				event.sprtA = null;

			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// For Mirror sprites of type 1 or 2, posts an event chosen by the type, then puts the
		// sprite in state 2. reSetState is also set to 2, so a later reset keeps the sprite in
		// that state.
		case 20:
			if (event.sprtA != null) {
				switch (event.sprtA.getSpritesType()) {
				case 1:
					EventManager.sendEvent(0,
							1879048228, 0, event.sprtA
									.getContainer(), event.sprtA, "");
					event.sprtA.setState(2);
					((Mirror) event.sprtA).reSetState = 2;
					break;
				case 2:
					EventManager.sendEvent(0,
							1879048227, 0, event.sprtA
									.getContainer(), event.sprtA, "");
					event.sprtA.setState(2);
					((Mirror) event.sprtA).reSetState = 2;
					break;
				}
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// A type 1 sprite posts its event only while aliceMirrorpiece2 is 0, and a type 2 sprite
		// only while aliceMirrorpiece1 is 0. Other types post nothing.
		case 21:// 镜子获取事件
			if (event.sprtA != null) {
				switch (event.sprtA.getSpritesType()) {
				case 1:
					if (GameCommon.aliceMirrorpiece2 == 0) {
						EventManager.sendEvent(0,
								1879048230, 0, event.sprtA
										.getContainer(), event.sprtA, "");
					}
					break;
				case 2:
					if (GameCommon.aliceMirrorpiece1 == 0) {
						EventManager.sendEvent(0,
								1879048229, 0, event.sprtA
										.getContainer(), event.sprtA, "");
					}
					break;
				}
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Three outcomes: without questItem123 one event is posted; with questItem123 but skill 4
		// still locked, another event is posted; with both, nothing is posted.
		case 24:
			if (GameCommon.questItem123) {
				if (!GameCommon.unlockskill4) {
					EventManager.sendEvent(0,
							1879048239, 0, event.sprtA
									.getContainer(), event.sprtA, "");
				}
			} else {
				EventManager.sendEvent(0,
						1879048225, 0, event.sprtA
								.getContainer(), event.sprtA, "");
			}
			break;

		case 25://获取key事件
			// Only a type 16 sprite counts. aliceKey1 1 becomes 2, then the level picks a
			// follow-up event naming its target. aliceKey1 0 posts a different event. aliceKey1 2
			// does nothing, so the key takes effect only once.
			if (event.sprtB != null) {
				switch (event.sprtB.getSpritesType()) {
				case 16:
					if (GameCommon.aliceKey1 == 1) {
						GameCommon.aliceKey1 = 2;
						// The level is read from Main.load.level here, not from
						// GameCommon.GAMELEVEL as elsewhere; levels not listed get only the
						// aliceKey1 change.
						switch (Main.load.level) {
						case 3:
							EventManager.sendEvent(0,
									1879048231, 0, event.sprtA
											.getContainer(), event.sprtA, "");
							// On level 3, the "Gate2_2" event is posted only while no dialog is
							// open; the first event is posted either way.
							if (GameCommon.isInDialog == false) {
								EventManager.sendEvent(0,
										805306405, 0, event.sprtB
												.getContainer(), (Sprites) null, "Gate2_2");
							}

							break;
						case 4:
						case 10:
							EventManager.sendEvent(0,
									805306405, 0, event.sprtB
											.getContainer(), (Sprites) null, "Gate2_8");
							break;
						case 5:
							EventManager.sendEvent(0,
									805306420, 0, event.sprtB
											.getContainer(), (Sprites) null, "alice");
							break;
						case 6:
						case 7:
							EventManager.sendEvent(0,
									805306405, 0, event.sprtB
											.getContainer(), (Sprites) null, "Gate4_8");
							break;
						case 9:
							EventManager.sendEvent(0,
									805306419, 0, event.sprtB
											.getContainer(), (Sprites) null,
									"Moshroom_1_9");
							break;
						}
					} else if (GameCommon.aliceKey1 == 0) {
						EventManager.sendEvent(0,
								1879048226, 0, event.sprtA
										.getContainer(), event.sprtA, "");
					}
					break;

				}
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Turns the cancel-skill control on and starts the UI's autoRun; case 29 or case 30 stops
		// it.
		case 28:
			((UiContainer) stm.getStageByName("stg_ui"))
					.changeCancelSkill(true);
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.autoRun = true;

			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Cancel-skill is turned on and then off in the same case, so it ends up off, with autoRun
		// stopped.
		case 29:
			((UiContainer) stm.getStageByName("stg_ui"))
					.changeCancelSkill(true);
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.autoRun = false;
			}
			((UiContainer) stm.getStageByName("stg_ui"))
					.changeCancelSkill(false);
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Stops autoRun, puts the selector back at uiPosition row 0, and turns cancel-skill off.
		case 30://取消自动运行
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.autoRun = false;
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[0][0],
						GameCommon.uiPosition[0][1]);
			}
			((UiContainer) stm.getStageByName("stg_ui"))
					.changeCancelSkill(false);
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Gives focus back to the map stage; the key is released both before and after.
		case 33:
			m.pressedKeySymbol = Main.RELEASEKEY;
			stm.getStageByName("stg_map").setFocus(true);
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Removes sprtA from its layer and drops the event's reference to it.
		case 34:
			if (event.sprtA != null) {
				event.sprtA.getLayer().removeSprites(event.sprtA.getSpritesName());
				event.sprtA = null;
			}
			break;

		// Ids 35, 36 and 49 put sprtB in non-looping state 0; the key is released only when sprtB
		// is present.
		case 35:
		case 36:
		case 49:
			if (event.sprtB != null) {
				event.sprtB.setState(0);
				event.sprtB.setCurrentAniLoop(false);
				m.pressedKeySymbol = Main.RELEASEKEY;

			}
			break;

		// Puts the gate sprite in state 4 and sets reSetState to 4, so a later reset keeps it
		// there.
		case 37:
			if (event.sprtB != null) {
				event.sprtB.setState(4);
				((GateHolekeyMP) event.sprtB).reSetState = 4;
			}
			break;
			
		// Leaves the game: clears the guarder-attack flag, then releases the middle menu container
		// and the stage manager.
		case 40:
			GameCommon.isGuarderAttack = false;
			Main.load.releaseMiddleMenuContainer();
			stm.releaseManager();
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Clears m.alice1 before stm.nextLevel() runs.
		case 41://下一关事件
			m.alice1 = null;
			stm.nextLevel();
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Restores Alice after a failure: the dialog stage is hidden and the map gets focus back.
		// Alice is put back at the point case 1 saved, in the saved world, facing, state and
		// control. The UI selection is reset, and every map camera is centred on her again.
		case 42:
			stm.getStageByName("stg_dig").setFocus(false);
			stm.getStageByName("stg_dig").setShow(false);
			stm.getStageByName("stg_map").setFocus(true);
			GameCommon.isInDialog = false;
			if (event.sprtA != null) {
				((Alice) event.sprtA).resetAlice();
				// The key direction comes from where Alice is now compared with the saved X. At X
				// 800 with a saved X of 640 it is 2; at an equal or smaller X it is 3.
				if ((event.sprtA.getWorldX() - GameCommon.AliceTempSaveX) > 0) {
					Map.keydirection = 2;
				} else {
					Map.keydirection = 3;
				}
				// 处理次元空间不一致
				if (GameCommon.AliceTempSaveWorld != GameCommon.aliceInWorld) {
					GameCommon.aliceInWorld = GameCommon.AliceTempSaveWorld;
					((MapContainer) event.stg).flipRetryWorldSprites();
					((Alice) event.sprtA).mirrorWorld = false;
					event.sprtA.setWorldX(GameCommon.AliceTempSaveX);
					if (GameCommon.GAMELEVEL == 10) {
						if (GameCommon.aliceWorldX > 4640) {
							event.sprtA.setWorldY(224);
						} else {
							event.sprtA.setWorldY(GameCommon.AliceTempSaveY);
						}
					} else {
						event.sprtA.setWorldY(GameCommon.AliceTempSaveY);
					}
				} else {
					((Alice) event.sprtA).mirrorWorld = false;
					((MapContainer) event.stg).reSetSprites();// 重新放置精灵位置
					event.sprtA.setWorldX(GameCommon.AliceTempSaveX);
					if (GameCommon.GAMELEVEL == 10) {
						if (GameCommon.aliceWorldX > 4640) {
							event.sprtA.setWorldY(224);
						} else {
							event.sprtA.setWorldY(GameCommon.AliceTempSaveY);
						}
					} else {
						event.sprtA.setWorldY(GameCommon.AliceTempSaveY);
					}
				}
				GameCommon.isGuarderAttack = false;
				((Alice) event.sprtA).reSetCollisionOffset();

			}
			// The remaining steps all use sprtA, so a null sprtA ends the case here, before the UI
			// reset and camera update.
			if (event.sprtA == null) break;
			event.sprtA.setState(GameCommon.AliceTempSaveDefault);
			event.sprtA.setDefaultState(GameCommon.AliceTempSaveDefault);
			((MapContainer) event.stg).rebackControl();
			((MapContainer) event.stg).resetMapFirst();
			((Alice) event.sprtA).lockKeyPress = false;
			((Alice) event.sprtA).lockAutoDown = false;
			event.sprtA.getControl();
			((AliceLayer) event.sprtA.getLayer()).focusSprites = event.sprtA;
			// --------选择默认-------
			GameCommon.aliceLastSkillType = -1;
			GameCommon.aliceSkillType = -1;
			((Alice) event.sprtA).skillBegin = false;
			// 复活后恢复选择默认
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.autoRun = false;
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[0][0],
						GameCommon.uiPosition[0][1]);
				ul.needShowSelect = false;
				((UiContainer) stm.getStageByName("stg_ui"))
						.changeCancelSkill(false);

			}
			m.pressedKeySymbol = Main.RELEASEKEY;

			// Each map drops its first-adjust flag and gets camera X = Alice X + (half display
			// width − SCREENVIEWWIDTH_1) and camera Y = Alice Y − (half display height −
			// SCREENVIEWHEIGHT_1). For example, a display 480 wide with SCREENVIEWWIDTH_1 of 40
			// puts camera X at Alice X + 200.
			for (int i = 0; i < event.stg.maps.length; i++) {
				event.stg.maps[i].isfirstAdjust = false;
				event.stg.maps[i].setmapCPX(
						event.sprtA.getWorldX()
								+ ((Platform.getDisplayWidth() >> 1) - GameCommon.SCREENVIEWWIDTH_1));
				event.stg.maps[i].setmapCPY(
						(event.sprtA.getWorldY())
								- ((Platform.getDisplayHeight() >> 1) - GameCommon.SCREENVIEWHEIGHT_1));
			}

			break;
			
		// Hides the selection box and clears its type and rectangle to zero, so nothing stays
		// drawn from the last selection.
		case 44:
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.needShowSelect = false;
				ul.autoRun = false;
				ul.selectType = -1;
				ul.SpritesViewPortX = 0;
				ul.SpritesViewPortY = 0;
				ul.SpritesViewPortWidth = 0;
				ul.SpritesViewPortHeight = 0;
			}
			break;
			
		// Shows selection type 0 around sprtA's viewport rectangle; sprtA must not be null once
		// the layer is found.
		case 45:
			ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
			if (ul != null) {
				ul.needShowSelect = true;
				ul.selectType = 0;
				ul.SpritesViewPortX = event.sprtA.getViewPortX();
				ul.SpritesViewPortY = event.sprtA.getViewPortY();
				ul.SpritesViewPortWidth = event.sprtA.getViewPortWidth();
				ul.SpritesViewPortHeight = event.sprtA.getViewPortHeight();
			}
			break;

		case 46:
			ul = (UiLayer) stm.getStageByName("stg_ui")
					.getLayerByName("ui1");
			if (ul != null) {
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[3][0],
						GameCommon.uiPosition[3][1]);
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Carries sprtB along with moving sprite sprtA by sprtA's speed. Direction 1 subtracts it
		// from Y, 2 subtracts it from X, 3 adds it to X and 4 adds it to Y. Any other direction
		// leaves sprtB in place.
		case 47:// 精灵身上挂着跟随精灵移动 event.sprtA 移动精灵 event.sprtB 待移动精灵
			if (event.sprtB != null && event.sprtA != null) {
				switch (event.sprtA.direction) {
				case 1:
					event.sprtB.setWorldY(event.sprtB.getWorldY()
							- ((MoveObject) event.sprtA).speed);
					break;
				case 2:
					event.sprtB.setWorldX(event.sprtB.getWorldX()
							- ((MoveObject) event.sprtA).speed);
					break;

				case 3:
					event.sprtB.setWorldX(event.sprtB.getWorldX()
							+ ((MoveObject) event.sprtA).speed);
					break;

				case 4:
					event.sprtB.setWorldY(event.sprtB.getWorldY()
							+ ((MoveObject) event.sprtA).speed);
					break;
				}
			}
			break;

		// Matches a WindFlower (sprtA) with a type 21 Guarder that touches an Aquaticflower, where
		// flower, guarder and Alice are all in the same world. Within 96 across and 8 up or down,
		// the flower plays state 2 when leftWait or 4 when rightWait, and it remembers that
		// guarder in GameCommon. Out of range, it goes back to state 0 only once its current frame
		// has finished.
		case 48:
			for (int i = 0; i < ((AliceLayer) event.sprtA.getLayer()).allLayerSpritesLength; i++) {
				if (((WindFlower) event.sprtA).windFlowerWorld == GameCommon.aliceInWorld
						&& event.sprtA.getLayer().allLayerSprites[i]
								.getSpritesType() == 21
						&& ((Guarder) event.sprtA.getLayer().allLayerSprites[i]).touchAquaticflower == true
						&& ((WindFlower) event.sprtA).windFlowerWorld == ((Guarder) event.sprtA
								.getLayer().allLayerSprites[i]).guarderWorld) {
					int myDistance = Math.abs(event.sprtA.getWorldX()
							- event.sprtA.getLayer().allLayerSprites[i]
									.getWorldX());
					int myDistance_Y = Math.abs(event.sprtA.getWorldY()
							- event.sprtA.getLayer().allLayerSprites[i]
									.getWorldY());
					if (myDistance < 96 && myDistance_Y < 8) {
						if (((WindFlower) event.sprtA).leftWait
								&& event.sprtA.getCurrentState() != 2)
							event.sprtA.setState(2);
						if (((WindFlower) event.sprtA).rightWait
								&& event.sprtA.getCurrentState() != 4)
							event.sprtA.setState(4);

						GameCommon.fitGuarder = true;
						GameCommon.lastGuarderName = event.sprtA.getLayer().allLayerSprites[i]
								.getSpritesName();
					} else {
						if (event.sprtA.getCurrentState() != 0
								&& event.sprtA.getCurrentStateFrameEnd() == true) {
							event.sprtA.setState(0);
						}
					}
				}
			}
			// If the remembered guarder is gone from the layer, the flower goes back to state 0
			// and the memory is cleared. This happens only while the flower is not already in
			// state 0.
			if (GameCommon.fitGuarder == true
					&& !GameCommon.lastGuarderName.equals("")) {
				if (event.sprtA.getLayer().getSpritesInLayerByName(
						GameCommon.lastGuarderName) == null) {
					if (event.sprtA.getCurrentState() != 0) {
						event.sprtA.setState(0);
						GameCommon.fitGuarder = false;
						GameCommon.lastGuarderName = "";
					}
				}
			}
			break;
			
		// Makes sprtB visible, and sets reSetVisible so a reset keeps it visible.
		case 51://剧情
			if (event.sprtB != null) {
				((MoveObject) event.sprtB).reSetVisible = true;
				event.sprtB.setVisible(true);
			}
			break;

		// Starts the first scene: showMovie is set, the menu label changes and Alice's keys are
		// locked. Then an event naming "Moshroom_1_9" is posted.
		case 52://剧情1
			GameCommon.showMovie = true;
			MenuGForm.setLabel(-1, 0);
			if (event.sprtB != null) {
				((Alice) event.sprtB).lockKeyPress = true;
				EventManager.sendEvent(0,
						805306421, 0, event.sprtB
								.getContainer(), (Sprites) null, "Moshroom_1_9");
			}
			break;

		// Runs the first scene in two stages, kept in movie1_step1 and movie1_step2. Each handled
		// event raises sprtB by 4 until it is dis units from reSetY. Example: starting at reSetY
		// 400, fifteen moves take Y to 340, where the gap of 60 is no longer less than 60 and the
		// stage ends.
		case 53://剧情
			if (GameCommon.movie1_step1 == 0) {
				if (event.sprtB != null) {
					int dis = 60;
					if (Math.abs(event.sprtB.getWorldY()
							- ((MoveObject) event.sprtB).reSetY) < dis) {
						event.sprtB.setWorldY(event.sprtB.getWorldY() - 4);
						((MoveObject) event.sprtB).leftMoveTopLimitY -= 4;
						((MoveObject) event.sprtB).rightMoveButtomLimitY -= 4;
						// Each rise posts an event whose payload is sprtB itself; the rising goes
						// on only as long as such events keep reaching this case.
						EventManager.sendEvent(0,
								805306421, 0, event.sprtB
										.getContainer(), (Sprites) null, event.sprtB);
					} else {
						((MoveObject) event.sprtB).reSetVisible = true;
						((MoveObject) event.sprtB).reSetState = event.sprtB
								.getCurrentState();
						((MoveObject) event.sprtB).reSetX = event.sprtB
								.getWorldX();
						((MoveObject) event.sprtB).reSetY = event.sprtB
								.getWorldY();
						// reSetY was just set to the resting point, so stage 2 measures its 100
						// units from here, not from the first start.
						GameCommon.movie1_step1 = 1;
						EventManager.sendEvent(0,
								805306421, 0, event.sprtB
										.getContainer(), (Sprites) null,
								"Moshroom_1_10");
					}
				}
			} else if (GameCommon.movie1_step1 == 1 && GameCommon.movie1_step2 == 0) {
				if (event.sprtB != null) {
					int dis = 100;
					if (Math.abs(event.sprtB.getWorldY()
							- ((MoveObject) event.sprtB).reSetY) < dis) {
						event.sprtB.setWorldY(event.sprtB.getWorldY() - 4);
						((MoveObject) event.sprtB).leftMoveTopLimitY -= 4;
						((MoveObject) event.sprtB).rightMoveButtomLimitY -= 4;
						EventManager.sendEvent(0,
								805306421, 0, event.sprtB
										.getContainer(), (Sprites) null, event.sprtB);
					} else {
						((MoveObject) event.sprtB).reSetVisible = true;
						((MoveObject) event.sprtB).reSetState = event.sprtB
								.getCurrentState();
						((MoveObject) event.sprtB).reSetX = event.sprtB
								.getWorldX();
						((MoveObject) event.sprtB).reSetY = event.sprtB
								.getWorldY();
						GameCommon.movie1_step2 = 1;
						EventManager.sendEvent(0,
								805306422, 0, event.sprtB
										.getContainer(), (Sprites) null, "alice");
					}
				}
			}
			break;

		// Ends the scene and unlocks Alice's keys; the scene's step flags are left as they are.
		case 54://剧情
			GameCommon.showMovie = false;
			if (event.sprtB != null) {
				((Alice) event.sprtB).lockKeyPress = false;
			}
			break;

		// Ids 55 and 92 share the death handler; while aliceDead is true a repeated event stops
		// here. Control goes back to the map, Alice regains input, and every stop speed and side
		// stop is cleared.
		case 55:
		case 92:
			if (GameCommon.aliceDead == false) {
				GameCommon.aliceDead = true;
			} else {
				break;
			}
			((MapContainer) event.stg).rebackControl();
			((Alice) event.sprtB).lockKeyPress = false;
			event.sprtB.getControl();
			GameCommon.stopFlowerSpeed = 0;
			GameCommon.stopBoskSpeed = 0;
			GameCommon.mushroomStopSpeedX = 0;
			GameCommon.stumpStopSpeedX = 0;
			GameCommon.stump2StopSpeedX = 0;
			GameCommon.rockStopSpeedX = 0;
			GameCommon.aliceLeftStop = false;
			GameCommon.aliceRightStop = false;
			// Only killers of type 47, 42, 21 or 81 play the death animation. Facing default 1
			// gives state 19, key direction 2 and left collision 20. Facing default 0 gives state
			// 18, key direction 3 and right collision -20. Each is non-looping and opens a timer.
			if (event.sprtA.getSpritesType() == 47
					|| event.sprtA.getSpritesType() == 42
					|| event.sprtA.getSpritesType() == 21
					|| event.sprtA.getSpritesType() == 81) {
				if (GameCommon.aliceDefaultState == 1) {
					Map.keydirection = 2;
					event.sprtB.setState(19);
					event.sprtB.setCurrentAniLoop(false);
					event.sprtB.setCollisionLeft(20);
					event.sprtB.registerTimerOpen(1);
					event.sprtB.setDefaultState(1);
				} else if (GameCommon.aliceDefaultState == 0) {
					Map.keydirection = 3;
					event.sprtB.setState(18);
					event.sprtB.setCurrentAniLoop(false);
					event.sprtB.setCollisionRight(-20);
					event.sprtB.registerTimerOpen(1);
					event.sprtB.setDefaultState(0);
				}
			}
			break;

		// For a type 4 sprite, clears the Aquaticflower's updateGameCommon flag.
		case 57:
			if (event.sprtB != null) {
				switch (event.sprtB.getSpritesType()) {
				case 4:
					((Aquaticflower) event.sprtB).updateGameCommon = false;
					if (((Aquaticflower) event.sprtB).aquaticflowerWorld == GameCommon.aliceInWorld) {
						if (((Aquaticflower) event.sprtB).updateGameCommon) {
							((Aquaticflower) event.sprtB).updateGameCommon = false;
						}
					}
					break;
				}
			}
			break;

		case 58://剧情
			// Locks Alice's keys and posts the event naming "step_23", which begins the second
			// scene.
			if (GameCommon.movie2_step1 != 0) break; // the trigger repeats while Alice is inside: start the scene once
			GameCommon.showMovie = true;
			if (event.sprtB != null) {
				((Alice) event.sprtB).lockKeyPress = true;
				EventManager.sendEvent(0,
						805306427, 0, event.sprtB
								.getContainer(), (Sprites) null, "step_23");
			}
			break;

		case 59://剧情
			// Steps the second scene through movie2_step1 and movie2_step2. Each step makes sprtB
			// visible, sets its flag, and posts the next event: "step_24" first, then the "alice"
			// event.
			if (GameCommon.movie2_step1 == 0) {
				if (event.sprtB != null) {
					event.sprtB.setVisible(true);
					if (event.sprtB.isVisible() == true) {
						GameCommon.movie2_step1 = 1;
						EventManager.sendEvent(0,
								805306427, 0, event.sprtB
										.getContainer(), (Sprites) null, "step_24");
					}
				}
			} else if (GameCommon.movie2_step1 == 1 && GameCommon.movie2_step2 == 0) {
				if (event.sprtB != null) {
					event.sprtB.setVisible(true);
					if (event.sprtB.isVisible() == true) {
						GameCommon.movie2_step2 = 1;
						EventManager.sendEvent(0,
								805306422, 0, event.sprtB
										.getContainer(), (Sprites) null, "alice");
					}
				}
			}
			break;

		// Only releases the pressed key.
		case 60:
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Ids 61, 71 and 72 request an update of sprtB alone, and only when it is the sprite named
		// "alice" and holds control.
		case 61:
		case 71:
		case 72:
			if (event.sprtB.isControl()
					&& event.sprtB.getSpritesName().equals("alice")) {
				m.setUpdate(event.sprtB, null);
			}
			break;

		// Starts skill 0. Unless Alice is already in state 14, 16 or 17, her keys are locked and
		// she takes the normal right state, with the same timer rule as case 5. The skill-begin
		// event is posted only once, while skillBegin is false.
		case 62:
			if (event.sprtB.getSpritesType() == 0) {
				if (((Alice) event.sprtB).getCurrentState() != 16
						&& ((Alice) event.sprtB).getCurrentState() != 17
						&& ((Alice) event.sprtB).getCurrentState() != 14) {
					((Alice) event.sprtB).lockKeyPress = true;
					((Alice) event.sprtB).set_normal_right_state();
					if (((Alice) event.sprtB).isGoDownCollision == false) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
					if (((Alice) event.sprtB).isGoDownCollision
							&& ((Alice) event.sprtB).touchSprites != null
							&& ((Alice) event.sprtB).touchSprites
									.getSpritesType() == 6) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
				}
				if (!((Alice) event.sprtB).skillBegin) {
					((Alice) event.sprtB).skillBegin = true;
					EventManager.sendEvent(0,
							805306396, 0, null, (Sprites) null, "");
				}
			}

			try {
				AliceLayer al = (AliceLayer) event.sprtB
						.getContainer().getLayerByName(
								GameCommon.objectfrontlayer);
				// When the front layer has a list of stoppable sprites with a first entry, both
				// sprites lose control and the selection starts at index 0. Events are then posted
				// for that first name. A list whose first entry is null does nothing more.
				if (al.stopSpritesInViewPortName != null) {
					if (al.stopSpritesInViewPortName[0] != null) {
						if (event.sprtA != null) {
							if (event.sprtA.isControl()) {
								event.sprtA.loseControl();
							}
						}
						if (event.sprtB.isControl()) {
							event.sprtB.loseControl();
						}
						// Index 0 matches the name just posted, so cases 100 and 101 step left and
						// right from the first entry.
						GameCommon.selectStopSprites = 0;
						GameCommon.aliceSkillType = 0;

						EventManager.sendEvent(0,
								805306372, 0, event.sprtB
										.getContainer(), (Sprites) null,
								al.stopSpritesInViewPortName[0]);

						EventManager.sendEvent(1,
								805306382, 0, event.sprtB
										.getContainer(), (Sprites) null, "");

					}
				} else {
					if (event.sprtB.isControl()) {
						event.sprtB.loseControl();
					}
					if (event.sprtA != null) {
						if (event.sprtA.isControl()) {
							event.sprtA.loseControl();
						}
					}
					GameCommon.aliceSkillType = 0;
					ul = (UiLayer) stm.getStageByName("stg_ui").getLayerByName("ui1");
					if (ul != null) {
						ul.needShowSelect = false;
					}
					EventManager.sendEvent(0,
							805306432, 0, event.sprtB
									.getContainer(), (Sprites) null, "alice");

					EventManager.sendEvent(1,
							805306382, 0, event.sprtB
									.getContainer(), (Sprites) null, "");
				}
			} catch (Exception e) {
				// A missing or differently typed front layer is printed here instead of ending the
				// handler.
				e.printStackTrace();
			}

			break;

		// Starts skill 2 the same way as case 62, except that states 20, 21 and 14 are kept. It
		// uses the list of movable sprites, and the front layer is found through sprtA's
		// container.
		case 63:
			if (event.sprtB != null
					&& event.sprtB.getSpritesType() == 0) {
				GameCommon.aliceSkillType = 2;
				if (((Alice) event.sprtB).getCurrentState() != 21
						&& ((Alice) event.sprtB).getCurrentState() != 20
						&& ((Alice) event.sprtB).getCurrentState() != 14) {
					((Alice) event.sprtB).lockKeyPress = true;
					((Alice) event.sprtB).set_normal_right_state();
					if (((Alice) event.sprtB).isGoDownCollision == false) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
					if (((Alice) event.sprtB).isGoDownCollision
							&& ((Alice) event.sprtB).touchSprites != null
							&& ((Alice) event.sprtB).touchSprites
									.getSpritesType() == 6) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
				}
				if (!((Alice) event.sprtB).skillBegin) {
					((Alice) event.sprtB).skillBegin = true;

					EventManager.sendEvent(0,
							805306396, 0, null, (Sprites) null, "");

				}

			}

			try {
				AliceLayer al = (AliceLayer) event.sprtA
						.getContainer().getLayerByName(
								GameCommon.objectfrontlayer);
				// Only sprtA loses control here, not Alice in sprtB as in case 62, and
				// selectMoveSprites starts at 0.
				if (al.moveControlSpritesInViewPortName != null) {
					if (al.moveControlSpritesInViewPortName[0] != null) {
						GameCommon.aliceSkillType = 2;
						event.sprtA.loseControl();
						GameCommon.selectMoveSprites = 0;

						EventManager.sendEvent(0,
								805306406, 0,
								event.sprtA.getContainer(), (Sprites) null,
								al.moveControlSpritesInViewPortName[0]);

						EventManager.sendEvent(0,
								805306414, 0,
								event.sprtA.getContainer(), (Sprites) null, "");
					}
				} else {
					event.sprtA.loseControl();
					ul = (UiLayer) stm.getStageByName("stg_ui")
							.getLayerByName("ui1");
					if (ul != null) {
						ul.needShowSelect = false;
					}
					EventManager.sendEvent(0,
							805306414, 0, event.sprtA
									.getContainer(), (Sprites) null, "");
					GameCommon.aliceSkillType = 2;
					EventManager.sendEvent(0,
							805306432, 0, event.sprtA
									.getContainer(), (Sprites) null, "alice");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		// Gives control back to sprtB.
		case 64:
			if (event.sprtB != null) {
				event.sprtB.getControl();
			}
			break;

		// Moves sprtB 4 units up; case 66 moves it 4 units down.
		case 65:
			if (event.sprtB != null) {
				event.sprtB.setWorldY(event.sprtB.getWorldY() - 4);
			}
			break;

		case 66:
			if (event.sprtB != null) {
				event.sprtB.setWorldY(event.sprtB.getWorldY() + 4);
			}
			break;


		// Starts skill 1 the same way, except that states 28, 29 and 14 are kept. It uses the list
		// of mirror sprites with selectMirrorSprites.
		case 67:
			if (event.sprtB != null
					&& event.sprtB.getSpritesType() == 0) {
				GameCommon.aliceSkillType = 1;
				if (((Alice) event.sprtB).getCurrentState() != 28
						&& ((Alice) event.sprtB).getCurrentState() != 29
						&& ((Alice) event.sprtB).getCurrentState() != 14) {
					((Alice) event.sprtB).lockKeyPress = true;
					((Alice) event.sprtB).set_normal_right_state();
					if (((Alice) event.sprtB).isGoDownCollision == false) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
					if (((Alice) event.sprtB).isGoDownCollision
							&& ((Alice) event.sprtB).touchSprites != null
							&& ((Alice) event.sprtB).touchSprites
									.getSpritesType() == 6) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
				}

				if (!((Alice) event.sprtB).skillBegin) {
					((Alice) event.sprtB).skillBegin = true;

					EventManager.sendEvent(0,
							805306396, 0, null, (Sprites) null, "");
				}

			}

			try {

				AliceLayer al = (AliceLayer) event.sprtA
						.getContainer().getLayerByName(
								GameCommon.objectfrontlayer);
				if (al.mirrorSpritesInViewPortName != null) {
					if (al.mirrorSpritesInViewPortName[0] != null) {
						GameCommon.aliceSkillType = 1;
						event.sprtA.loseControl();
						GameCommon.selectMirrorSprites = 0;
						EventManager.sendEvent(0,
								805306436, 0,
								event.sprtA.getContainer(), (Sprites) null,
								al.mirrorSpritesInViewPortName[0]);
						EventManager.sendEvent(0,
								805306437, 0, event.sprtA
										.getContainer(), (Sprites) null, "");
					}
				} else {
					event.sprtA.loseControl();
					ul = (UiLayer) stm.getStageByName("stg_ui")
							.getLayerByName("ui1");
					if (ul != null) {
						ul.needShowSelect = false;
					}
					EventManager.sendEvent(0,
							805306437, 0, event.sprtA
									.getContainer(), (Sprites) null, "");
					GameCommon.aliceSkillType = 1;
					EventManager.sendEvent(0,
							805306432, 0, event.sprtA
									.getContainer(), (Sprites) null, "alice");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 69:
			ul = (UiLayer) stm.getStageByName("stg_ui")
					.getLayerByName("ui1");
			if (ul != null) {
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[2][0],
						GameCommon.uiPosition[2][1]);
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Unlocks the Rock and sets reBack.
		case 70:
			if (event.sprtB != null) {
				((Rock) event.sprtB).reSetLockRock();
				((Rock) event.sprtB).reBack = true;
			}
			break;

		case 74:
			// Locks Alice's keys and posts the event naming "stepwater_104", which begins the
			// third scene.
			if (GameCommon.movie3_step1 != 0) break; // the trigger repeats while Alice is inside: start the scene once
			GameCommon.showMovie = true;
			if (event.sprtB != null) {
				((Alice) event.sprtB).lockKeyPress = true;
				EventManager.sendEvent(0,
						805306443, 0, event.sprtB
								.getContainer(), (Sprites) null, "stepwater_104");
			}
			break;

		case 75://剧情
			// Steps the third scene through three flags, one per handled event. The first posts
			// "stepwater_103", the second "stepwater_102", and the third the "alice" event.
			if (GameCommon.movie3_step1 == 0) {
				if (event.sprtB != null) {
					event.sprtB.setVisible(true);
					if (event.sprtB.isVisible() == true) {
						GameCommon.movie3_step1 = 1;
						EventManager.sendEvent(0,
								805306443, 0, event.sprtB
										.getContainer(), (Sprites) null, "stepwater_103");
					}
				}
			} else if (GameCommon.movie3_step1 == 1 && GameCommon.movie3_step2 == 0) {
				if (GameCommon.movie3_step2 == 0) {
					if (event.sprtB != null) {
						event.sprtB.setVisible(true);
						if (event.sprtB.isVisible() == true) {
							GameCommon.movie3_step2 = 1;
							EventManager.sendEvent(0,
									805306443, 0, event.sprtB
											.getContainer(), (Sprites) null,
									"stepwater_102");
						}
					}
				}
			} else if (GameCommon.movie3_step1 == 1 && GameCommon.movie3_step2 == 1
					&& GameCommon.movie3_step3 == 0) {
				if (GameCommon.movie3_step3 == 0) {
					if (event.sprtB != null) {
						event.sprtB.setVisible(true);
						if (event.sprtB.isVisible() == true) {
							GameCommon.movie3_step3 = 1;
							EventManager.sendEvent(0,
									805306422, 0, event.sprtB
											.getContainer(), (Sprites) null, "alice");
						}
					}
				}
			}
			break;

		// Makes sprtB visible. If sprtA is given and sprtB is not type 21, the Queen's next
		// position and the point Alice returns to are set from sprtB. Example: X 1000 and
		// collision width 64 give nextpos 1192 and Boss_alice_temp_x 1000 + 32 + 112 = 1144, with
		// Y fixed at 240. Halving uses integer division, so a width of 65 also adds 32.
		case 78:
			if (event.sprtB != null) {
				event.sprtB.setVisible(true);
				if (event.sprtA != null) {
					if (event.sprtB.getSpritesType() != 21) {
						((Queen) event.sprtA).nextpos = event.sprtB
								.getWorldX() + 192;
						GameCommon.Boss_alice_temp_x = event.sprtB
								.getWorldX()
								+ (event.sprtB.getCollisionWidth() / 2 + 112);
						GameCommon.Boss_alice_temp_y = 240;
					}
				}
			}
			break;

		// Ids 79, 84, 85 and 86 choose ed[0] to ed[3] of the Queen in sprtA as Alice's new
		// position, and set lockForChange.
		case 79:
		case 84:
		case 85:
		case 86:
			m.pressedKeySymbol = Main.RELEASEKEY;
			GameCommon.Alice_new_position = 0;
			GameCommon.lockForChange = true;
			switch (event.getEventId()) {
			case 79:
				GameCommon.Alice_new_position = ((Queen) event.sprtA).ed[0];
				break;
			case 84:
				GameCommon.Alice_new_position = ((Queen) event.sprtA).ed[1];
				break;
			case 85:
				GameCommon.Alice_new_position = ((Queen) event.sprtA).ed[2];
				break;
			case 86:
				GameCommon.Alice_new_position = ((Queen) event.sprtA).ed[3];
				break;
			}
			// Alice's keys are locked and she plays non-looping state 32 (facing 0) or 33 (facing
			// 1). The current animation is checked first, so a repeated event does not restart it.
			if (event.sprtB != null) {
				((Alice) event.sprtB).lockKeyPress = true;
				switch (event.sprtB.getDefaultState()) {
				case 0:
					if (event.sprtB.getCurrentAniState() != 32) {
						GameCommon.aliceCurrentState = 32;
						event.sprtB
								.setState(32);
						event.sprtB.setCurrentAniLoop(false);//设置帧循环
					}
					break;
				case 1:
					if (event.sprtB.getCurrentAniState() != 33) {
						GameCommon.aliceCurrentState = 33;
						event.sprtB.setState(33);
						event.sprtB.setCurrentAniLoop(false);
					}
					break;
				}
			}
			break;

		// Closes sprtB's timer.
		case 81:
			if (event.sprtB != null) {
				event.sprtB.registerTimerClose();
			}
			break;

		// Chooses by GameCommon.GAMELEVEL; levels not listed do nothing. Levels 0–2, 4, 5, 7, 8
		// and 11 always post the first event. Levels 3 and 9 post it only with questItem123, and
		// level 6 only with questItem123 and skill 4 both. Otherwise these levels post a second
		// event carrying sprtA.
		case 83:
			switch (GameCommon.GAMELEVEL) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
			case 7:
			case 8:
			case 11:
				EventManager.sendEvent(0,
						805306409, 0, event.stg, (Sprites) null, "");
				break;
			case 3:
			case 9:
				if (GameCommon.questItem123) {
					EventManager.sendEvent(0,
							805306409, 0, event.stg, (Sprites) null, "");
				} else {
					EventManager.sendEvent(0,
							805306392, 0, event.stg, event.sprtA, "");
				}
				break;
			case 6:
				if (GameCommon.questItem123 && GameCommon.unlockskill4) {
					EventManager.sendEvent(0,
							805306409, 0, event.stg, (Sprites) null, "");
				} else if (!GameCommon.questItem123) {
					EventManager.sendEvent(0,
							805306392, 0, event.stg, event.sprtA, "");
				} else if (!GameCommon.unlockskill4) {
					EventManager.sendEvent(0,
							805306392, 0, event.stg, event.sprtA, "");
				}
				break;
			// Level 10: passGame is cleared, the Queen is aimed 192 past the return X, and Alice
			// is locked in pose 30 or 31 for her facing. She is then moved to the return point
			// saved by case 78, and the cameras are centred on her by case 42's formula.
			case 10:
				GameCommon.passGame = false;
				if (event.sprtB != null) {
					((Queen) event.sprtB).nextpos = GameCommon.Boss_alice_temp_x + 192;
					if (event.sprtB.getCurrentState() != 2) {
						event.sprtB.setState(2);
					}
				}
				((Alice) event.sprtA).lockKeyPress = true;
				switch (event.sprtA.getDefaultState()) {
				case 0:
					if (event.sprtA.getCurrentAniState() != 30) {
						event.sprtA.setState(30);
						event.sprtA.setCurrentAniLoop(false);
					}
					break;
				case 1:
					if (event.sprtA.getCurrentAniState() != 31) {
						event.sprtA.setState(31);
						event.sprtA.setCurrentAniLoop(false);
					}
					break;
				}
				event.sprtA.setWorldX(GameCommon.Boss_alice_temp_x);
				event.sprtA.setWorldY(GameCommon.Boss_alice_temp_y);
				for (int i = 0; i < event.stg.maps.length; i++) {
					event.stg.maps[i].isfirstAdjust = false;
					event.stg.maps[i].setmapCPX(
							event.sprtA.getWorldX()
									+ ((Platform.getDisplayWidth() >> 1) - GameCommon.SCREENVIEWWIDTH_1));
					event.stg.maps[i].setmapCPY(
							(event.sprtA.getWorldY())
									- ((Platform.getDisplayHeight() >> 1) - GameCommon.SCREENVIEWHEIGHT_1));
				}
				break;
			}
			break;

		// Removes sprtB from its layer and drops the event's reference to it.
		case 91:
			if (event.sprtB != null) {
				event.sprtB.getLayer().removeSprites(event.sprtB.getSpritesName());
				event.sprtB = null;
			}
			break;

		// Starts skill 3 the same way, except that states 22, 23 and 14 are kept. It uses the list
		// of disappearing sprites with selectDisappearSprites.
		case 93:
			if (event.sprtB != null
					&& event.sprtB.getSpritesType() == 0) {
				GameCommon.aliceSkillType = 3;
				if (((Alice) event.sprtB).getCurrentState() != 22
						&& ((Alice) event.sprtB).getCurrentState() != 23
						&& ((Alice) event.sprtB).getCurrentState() != 14) {
					((Alice) event.sprtB).lockKeyPress = true;
					((Alice) event.sprtB).set_normal_right_state();
					if (((Alice) event.sprtB).isGoDownCollision == false) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
					if (((Alice) event.sprtB).isGoDownCollision
							&& ((Alice) event.sprtB).touchSprites != null
							&& ((Alice) event.sprtB).touchSprites
									.getSpritesType() == 6) {
						((Alice) event.sprtB).registerTimerOpen(1);
					}
				}
				if (!((Alice) event.sprtB).skillBegin) {
					((Alice) event.sprtB).skillBegin = true;
					EventManager.sendEvent(0,
							805306396, 0, null, (Sprites) null, "");
				}
			}

			try {
				AliceLayer al = (AliceLayer) event.sprtA
						.getContainer().getLayerByName(
								GameCommon.objectfrontlayer);
				if (al.disappearSpritesInViewPortName != null) {
					if (al.disappearSpritesInViewPortName[0] != null) {
						GameCommon.aliceSkillType = 3;
						event.sprtA.loseControl();
						GameCommon.selectDisappearSprites = 0;
						EventManager.sendEvent(0,
								805306462, 0,
								event.sprtA.getContainer(), (Sprites) null,
								al.disappearSpritesInViewPortName[0]);
						EventManager.sendEvent(0,
								805306463, 0, event.sprtA
										.getContainer(), (Sprites) null, "");
					}
				} else {
					event.sprtA.loseControl();
					ul = (UiLayer) stm.getStageByName("stg_ui")
							.getLayerByName("ui1");
					if (ul != null) {
						ul.needShowSelect = false;
					}
					EventManager.sendEvent(0,
							805306463, 0, event.sprtA
									.getContainer(), (Sprites) null, "");
					GameCommon.aliceSkillType = 3;
					EventManager.sendEvent(0,
							805306432, 0, event.sprtA
									.getContainer(), (Sprites) null, "alice");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 95:
			ul = (UiLayer) stm.getStageByName("stg_ui")
					.getLayerByName("ui1");
			if (ul != null) {
				ul.changeUIPosition(ul.imgLength - 1, GameCommon.uiPosition[4][0],
						GameCommon.uiPosition[4][1]);
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Steps the mirror selection one to the left. At index 0 it wraps to the last entry, but
		// only if that entry is not null and is not sprtA's own name. Elsewhere it moves down one
		// if the previous entry is not null. With one entry or none, it acts at once without
		// moving. Each change switches a type 39 MirrorObject's skill, takes sprtA's control and
		// posts an event to "alice".
		case 97://搜索到镜子
			if (event.sprtA != null) {
				if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName != null) {
					if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName.length > 1) {
						if (GameCommon.selectMirrorSprites == 0) {
							if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[((AliceLayer) event.sprtA
									.getLayer()).mirrorSpritesInViewPortName.length - 1] != null
									&& !((AliceLayer) event.sprtA
											.getLayer()).mirrorSpritesInViewPortName[((AliceLayer) event.sprtA
											.getLayer()).mirrorSpritesInViewPortName.length - 1].equals(event.sprtA
											.getSpritesName())) {
								GameCommon.selectMirrorSprites = ((AliceLayer) event.sprtA
										.getLayer()).mirrorSpritesInViewPortName.length - 1;
								switch (event.sprtA.getSpritesType()) {
								case 39:
									((MirrorObject) event.sprtA).mirrorSkillChange();
									break;
								}
								event.sprtA.loseControl();
								EventManager.sendEvent(0,
										805306478, 0, event.sprtA
												.getContainer(), (Sprites) null, "alice");
							}
						} else {
							if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[GameCommon.selectMirrorSprites - 1] != null) {
								GameCommon.selectMirrorSprites--;
								switch (event.sprtA.getSpritesType()) {
								case 39:
									((MirrorObject) event.sprtA).mirrorSkillChange();
									break;
								}
								event.sprtA.loseControl();
								EventManager.sendEvent(0,
										805306478, 0, event.sprtA
												.getContainer(), (Sprites) null, "alice");
							}
						}

					} else {
						event.sprtA.loseControl();
						switch (event.sprtA.getSpritesType()) {
						case 39:
							((MirrorObject) event.sprtA).mirrorSkillChange();
							break;
						}
						EventManager.sendEvent(0,
								805306478, 0, event.sprtA
										.getContainer(), (Sprites) null, "alice");
					}
				}
				// The key is released only when sprtA was given.
				m.pressedKeySymbol = Main.RELEASEKEY;
			}
			break;

		// Steps the stoppable-sprite selection left, with wraparound, and needs at least two
		// names. Example with three names: index 0 becomes 2, and 2 becomes 1. The posted event
		// always names the newly selected entry, and sprtA then loses control.
		case 100://可停止精灵左搜索
			if (((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName.length > 1) {
				if (GameCommon.selectStopSprites == 0) {
					if (((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[((AliceLayer) event.sprtA
							.getLayer()).stopSpritesInViewPortName.length - 1] != null
							&& !((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[((AliceLayer) event.sprtA
									.getLayer()).stopSpritesInViewPortName.length - 1].equals(event.sprtA
									.getSpritesName())) {
						GameCommon.selectStopSprites = ((AliceLayer) event.sprtA
								.getLayer()).stopSpritesInViewPortName.length - 1;
						EventManager
								.sendEvent(
										0,
										805306372,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).stopSpritesInViewPortName[((AliceLayer) event.sprtA
												.getLayer()).stopSpritesInViewPortName.length - 1]);
						event.sprtA.loseControl();
					}
				} else {
					// A null entry to the left blocks the step, and the index stays where it was.
					if (((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[GameCommon.selectStopSprites - 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306372,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).stopSpritesInViewPortName[GameCommon.selectStopSprites - 1]);
						GameCommon.selectStopSprites--;
						event.sprtA.loseControl();
					}
				}

			}
			break;

		// Steps right: from the last index it wraps to 0, unless entry 0 is null or sprtA's own
		// name. Otherwise it moves up one when that entry is not null. With three names, 2 becomes
		// 0 and 0 becomes 1.
		case 101://可停止精灵右搜索
			if (((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName.length > 1) {
				if (GameCommon.selectStopSprites == ((AliceLayer) event.sprtA
						.getLayer()).stopSpritesInViewPortName.length - 1) {
					if (((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[0] != null
							&& !((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[0].equals(event.sprtA
									.getSpritesName())) {
						GameCommon.selectStopSprites = 0;
						EventManager.sendEvent(0,
								805306372, 0, event.sprtA
										.getContainer(), (Sprites) null,
								((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[0]);
						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).stopSpritesInViewPortName[GameCommon.selectStopSprites + 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306372,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).stopSpritesInViewPortName[GameCommon.selectStopSprites + 1]);
						GameCommon.selectStopSprites++;
						event.sprtA.loseControl();
					}
				}

			}
			break;

		// The same left step as case 100, over the movable-sprite names and selectMoveSprites.
		case 102://可移动精灵左搜索
			if (((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName.length > 1) {
				if (GameCommon.selectMoveSprites == 0) {
					if (((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName[((AliceLayer) event.sprtA
							.getLayer()).moveControlSpritesInViewPortName.length - 1] != null
							&& !((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName[((AliceLayer) event.sprtA
									.getLayer()).moveControlSpritesInViewPortName.length - 1].equals(event.sprtA
									.getSpritesName())) {
						GameCommon.selectMoveSprites = ((AliceLayer) event.sprtA
								.getLayer()).moveControlSpritesInViewPortName.length - 1;
						EventManager
								.sendEvent(
										0,
										805306406,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).moveControlSpritesInViewPortName[((AliceLayer) event.sprtA
												.getLayer()).moveControlSpritesInViewPortName.length - 1]);

						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName[GameCommon.selectMoveSprites - 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306406,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).moveControlSpritesInViewPortName[GameCommon.selectMoveSprites - 1]);

						GameCommon.selectMoveSprites--;
						event.sprtA.loseControl();
					}
				}

			}
			break;
		// The same right step as case 101, over the movable-sprite names.
		case 103://可移动精灵右搜索
			if (((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName.length > 1) {
				if (GameCommon.selectMoveSprites == ((AliceLayer) event.sprtA
						.getLayer()).moveControlSpritesInViewPortName.length - 1) {
					if (((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName[0] != null
							&& !((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName[0].equals(event.sprtA
									.getSpritesName())) {
						GameCommon.selectMoveSprites = 0;
						EventManager
								.sendEvent(
										0,
										805306406,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).moveControlSpritesInViewPortName[0]);
						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).moveControlSpritesInViewPortName[GameCommon.selectMoveSprites + 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306406,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).moveControlSpritesInViewPortName[GameCommon.selectMoveSprites + 1]);
						GameCommon.selectMoveSprites++;
						event.sprtA.loseControl();
					}
				}

			}
			break;

		// The same left step over the mirror-sprite names, without case 97's skill switch or
		// "alice" event.
		case 104://可复制精灵左搜索
			if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName.length > 1) {
				if (GameCommon.selectMirrorSprites == 0) {
					if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[((AliceLayer) event.sprtA
							.getLayer()).mirrorSpritesInViewPortName.length - 1] != null
							&& !((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[((AliceLayer) event.sprtA
									.getLayer()).mirrorSpritesInViewPortName.length - 1]
									.equals(event.sprtA.getSpritesName())) {
						GameCommon.selectMirrorSprites = ((AliceLayer) event.sprtA
								.getLayer()).mirrorSpritesInViewPortName.length - 1;
						EventManager
								.sendEvent(
										0,
										805306436,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).mirrorSpritesInViewPortName[((AliceLayer) event.sprtA
												.getLayer()).mirrorSpritesInViewPortName.length - 1]);

						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[GameCommon.selectMirrorSprites - 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306436,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).mirrorSpritesInViewPortName[GameCommon.selectMirrorSprites - 1]);

						GameCommon.selectMirrorSprites--;
						event.sprtA.loseControl();
					}
				}

			}
			break;
		// The same right step over the mirror-sprite names.
		case 105://可复制精灵右搜索
			if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName.length > 1) {
				if (GameCommon.selectMirrorSprites == ((AliceLayer) event.sprtA
						.getLayer()).mirrorSpritesInViewPortName.length - 1) {
					if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[0] != null
							&& !((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[0]
									.equals(event.sprtA.getSpritesName())) {
						GameCommon.selectMirrorSprites = 0;
						EventManager
								.sendEvent(
										0,
										805306436,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).mirrorSpritesInViewPortName[0]);
						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).mirrorSpritesInViewPortName[GameCommon.selectMirrorSprites + 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306436,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).mirrorSpritesInViewPortName[GameCommon.selectMirrorSprites + 1]);

						GameCommon.selectMirrorSprites++;
						event.sprtA.loseControl();
					}
				}
			}
			break;

		// The same left step over the disappearing-sprite names and selectDisappearSprites.
		case 106://可消失精灵左搜索
			if (((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName.length > 1) {
				if (GameCommon.selectDisappearSprites == 0) {
					if (((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName[((AliceLayer) event.sprtA
							.getLayer()).disappearSpritesInViewPortName.length - 1] != null
							&& !((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName[((AliceLayer) event.sprtA
									.getLayer()).disappearSpritesInViewPortName.length - 1]
									.equals(event.sprtA.getSpritesName())) {
						GameCommon.selectDisappearSprites = ((AliceLayer) event.sprtA
								.getLayer()).disappearSpritesInViewPortName.length - 1;
						EventManager
								.sendEvent(
										0,
										805306462,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).disappearSpritesInViewPortName[((AliceLayer) event.sprtA
												.getLayer()).disappearSpritesInViewPortName.length - 1]);

						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName[GameCommon.selectDisappearSprites - 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306462,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).disappearSpritesInViewPortName[GameCommon.selectDisappearSprites - 1]);

						GameCommon.selectDisappearSprites--;
						event.sprtA.loseControl();
					}
				}

			}
			break;
		// The same right step over the disappearing-sprite names.
		case 107://可消失精灵右搜索
			if (((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName != null
					&& ((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName.length > 1) {
				if (GameCommon.selectDisappearSprites == ((AliceLayer) event.sprtA
						.getLayer()).disappearSpritesInViewPortName.length - 1) {
					if (((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName[0] != null
							&& !((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName[0]
									.equals(event.sprtA.getSpritesName())) {
						GameCommon.selectDisappearSprites = 0;
						EventManager
								.sendEvent(
										0,
										805306462,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).disappearSpritesInViewPortName[0]);
						event.sprtA.loseControl();
					}
				} else {
					if (((AliceLayer) event.sprtA.getLayer()).disappearSpritesInViewPortName[GameCommon.selectDisappearSprites + 1] != null) {
						EventManager
								.sendEvent(
										0,
										805306462,
										0,
										event.sprtA
												.getContainer(),
										(Sprites) null,
										((AliceLayer) event.sprtA
												.getLayer()).disappearSpritesInViewPortName[GameCommon.selectDisappearSprites + 1]);

						GameCommon.selectDisappearSprites++;
						event.sprtA.loseControl();
					}
				}

			}
			break;

		// Alice's state 28 becomes 26 and 29 becomes 27, with case 6's timer rule. She takes
		// control again, but her keys stay locked.
		case 110:
			switch (event.sprtB.getCurrentState()) {
			case 28:
				event.sprtB.setState(26);
				if (((Alice) event.sprtB).isGoDownCollision
						&& !event.sprtB.isTimerUpdate()) {
					event.sprtB.registerTimerOpen(1);
				} else if (((Alice) event.sprtB).isGoDownCollision
						&& event.sprtB.isTimerUpdate()) {
				} else if (((Alice) event.sprtB).isGoDownCollision
						|| event.sprtB.isTimerUpdate()) {

				} else {
					event.sprtB.registerTimerOpen(1);
				}
				break;

			case 29:
				event.sprtB.setState(27);
				if (((Alice) event.sprtB).isGoDownCollision
						&& !event.sprtB.isTimerUpdate()) {
					event.sprtB.registerTimerOpen(1);
				} else if (((Alice) event.sprtB).isGoDownCollision
						&& event.sprtB.isTimerUpdate()) {
				} else if (((Alice) event.sprtB).isGoDownCollision
						|| event.sprtB.isTimerUpdate()) {

				} else {
					event.sprtB.registerTimerOpen(1);
				}
				break;
			}
			((Alice) event.sprtB).getControl();
			((Alice) event.sprtB).lockKeyPress = true;
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// State 22 becomes 24 and 23 becomes 25, with the same timer rule; unlike case 110, this
		// case does not call getControl.
		case 111:
			switch (event.sprtB.getCurrentState()) {
			case 22:
				event.sprtB.setState(24);
				if (((Alice) event.sprtB).isGoDownCollision
						&& !event.sprtB.isTimerUpdate()) {
					event.sprtB.registerTimerOpen(1);
				} else if (((Alice) event.sprtB).isGoDownCollision
						&& event.sprtB.isTimerUpdate()) {
				} else if (((Alice) event.sprtB).isGoDownCollision
						|| event.sprtB.isTimerUpdate()) {

				} else {
					event.sprtB.registerTimerOpen(1);
				}
				break;

			case 23:
				event.sprtB.setState(25);
				if (((Alice) event.sprtB).isGoDownCollision
						&& !event.sprtB.isTimerUpdate()) {
					event.sprtB.registerTimerOpen(1);
				} else if (((Alice) event.sprtB).isGoDownCollision
						&& event.sprtB.isTimerUpdate()) {
				} else if (((Alice) event.sprtB).isGoDownCollision
						|| event.sprtB.isTimerUpdate()) {

				} else {
					event.sprtB.registerTimerOpen(1);
				}
				break;
			}
			((Alice) event.sprtB).lockKeyPress = true;
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Gives the Stelae sprtA's Y as its board position and starts its drop.
		case 120:
			((Stelae) event.sprtB).boardxy = event.sprtA.getWorldY();
			((Stelae) event.sprtB).stelae_drop = true;
			break;

		// Adds one unit of weight to the Balance side whose tray has Alice's trayName: tray 0 is
		// left, tray 1 is right. updateAlice is then set. Case 155 takes the weight away again.
		case 147:
			if (event.sprtB != null) {
				for (int i = 0; i < 2; i++) {
					if (((Balance) event.sprtB).trays[i].getSpritesName().equals(((Alice) event.sprtA).trayName)) {
						if (i == 0) {
							((Balance) event.sprtB).leftWeight_now++;
						}
						if (i == 1) {
							((Balance) event.sprtB).rightWeight_now++;
						}
					}
				}
			}
			if (event.sprtB != null) ((Balance) event.sprtB).updateAlice = true;
			break;

		// Hides sprtB; case 150 shows it again.
		case 149:
			if (event.sprtB != null) {
				event.sprtB.setVisible(false);
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case 150:
			if (event.sprtB != null) {
				event.sprtB.setVisible(true);
			}
			m.pressedKeySymbol = Main.RELEASEKEY;
			break;

		// Pushes sprtB 5 units the way sprtA moves, left for direction 2 and right for 3, and
		// stores that direction in Alice.alicedirect.
		case 151:
			if (event.sprtB != null) {
				switch (event.sprtA.direction) {
				case 2:
					Alice.alicedirect = 2;
					event.sprtB.setWorldX(event.sprtB.getWorldX() - 5);
					break;
				case 3:
					Alice.alicedirect = 3;
					event.sprtB.setWorldX(event.sprtB.getWorldX() + 5);
					break;
				}
			}
			break;

		// Adds one unit of weight to the side whose candle has sprtA's name; case 154 takes it
		// away again.
		case 153:
			if (event.sprtB != null) {
				for (int i = 0; i < 2; i++) {
					if (((Balance) event.sprtB).candles[i].getSpritesName().equals(event.sprtA.getSpritesName())) {
						if (i == 0) {
							((Balance) event.sprtB).leftWeight_now++;
						}
						if (i == 1) {
							((Balance) event.sprtB).rightWeight_now++;
						}
					}
				}
			}
			break;

		case 154:
			if (event.sprtB != null) {
				for (int i = 0; i < 2; i++) {
					if (((Balance) event.sprtB).candles[i].getSpritesName().equals(event.sprtA.getSpritesName())) {
						if (i == 0) {
							((Balance) event.sprtB).leftWeight_now--;
						}
						if (i == 1) {
							((Balance) event.sprtB).rightWeight_now--;
						}
					}
				}
			}
			break;

		// Takes Alice's unit of weight off the matching side, then clears trayName and
		// updateAlice.
		case 155:
			if (event.sprtB != null) {
				for (int i = 0; i < 2; i++) {
					if (((Balance) event.sprtB).trays[i].getSpritesName().equals(((Alice) event.sprtA).trayName)) {
						if (i == 0) {
							((Balance) event.sprtB).leftWeight_now--;
						}
						if (i == 1) {
							((Balance) event.sprtB).rightWeight_now--;
						}
					}
				}
			}
			((Alice) event.sprtA).trayName = "";
			((Balance) event.sprtB).updateAlice = false;
			break;
		}
	}

}
