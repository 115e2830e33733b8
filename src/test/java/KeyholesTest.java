/*
 * Checks two keyholes in one run. On level 7 the key's dialog is closed and the keyhole must turn
 * Gate4_8 from state 2 to 4. The 0 key then steps through level 8 to level 9, where the keyhole
 * must make the hidden Moshroom_1_9 visible.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 7's keyhole opens Gate4_8; level 9's shows Moshroom_1_9. */
public class KeyholesTest {
	/**
	 * Waits for a dialog, checks that its text is the group's first string, then closes it; the
	 * sleeps on both sides of SELECT space the press from the dialog's opening and from the next
	 * walk.
	 */
	static void dialog(int group) {
		Game.waitFor("dialog " + group, 4000, () -> GameCommon.isInDialog);
		assertEquals(Main.strings[Constants.dialog_id[group][0]], DialogLayer.dialogWord);
		Game.sleep(200);
		Game.press("SELECT");
		Game.sleep(200);
	}

	@Test
	public void gateOpensMushroomShowsOrbTalks() {
		Game.cheatToLevel(7);
		Sprites gate = Game.sprite("Gate4_8");
		assertEquals(2, gate.getCurrentState());
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // the key
		dialog(42);
		Game.walk("RIGHT", 3000, () -> gate.getCurrentState() == 4); // the keyhole
		Game.waitFor("Gate4_8 open", 3000, () -> gate.getCurrentState() == 4);

		Game.press("0");
		Game.waitFor("level 8", 20000, () -> GameCommon.GAMELEVEL == 8 && StageManager.s_stageState == StageManager.ST_INGAME);
		Game.sleep(300);
		Game.press("0");
		Game.waitFor("level 9", 20000, () -> GameCommon.GAMELEVEL == 9 && StageManager.s_stageState == StageManager.ST_INGAME);
		Game.sleep(300);
		Sprites mushroom = Game.sprite("Moshroom_1_9");
		// Hidden at the start, so its visibility later can only come from reaching the keyhole.
		assertTrue(!mushroom.isVisible());
		Game.passLevel9Thunder();
		dialog(42);
		Game.walk("RIGHT", 3000, () -> mushroom.isVisible()); // the keyhole shows the mushroom
		Game.waitFor("Moshroom_1_9 shown", 3000, mushroom::isVisible);
	}
}
