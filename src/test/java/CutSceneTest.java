/*
 * Plays level 5 from the move skill to the keyhole. Two walks end when the first step sprite of
 * each scene appears, and the test waits for the other steps and for showMovie to clear. Next,
 * Alice reads the key's dialog and reaches the keyhole. While that cut-scene runs, the test checks
 * the key lock and a black band at the top of the screen. Once it ends, it checks how far each
 * mushroom's Y has moved and that Alice can walk again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 5: events 58 and 74 show their steps; the keyhole's cut-scene locks the keys, raises the two mushrooms, ends. */
public class CutSceneTest {
	@Test
	public void cutScenesShowTheirStepsAndRaiseTheMushrooms() {
		Game.cheatToLevel(5);
		Alice alice = Game.alice();
		Game.walk("RIGHT", 4000, () -> GameCommon.unlockskill3);
		Game.waitFor("the move skill", 4000, () -> GameCommon.unlockskill3);
		Game.sleep(500);
		// With a condition that is never true, walk runs until Alice stops for six polls or four
		// seconds pass.
		Game.walk("RIGHT", 4000, () -> false); // the mushroom
		Game.jump();
		Game.walk("RIGHT", 4000, () -> Game.sprite("step_23").isVisible());
		Game.waitFor("step_24", 3000, () -> Game.sprite("step_24").isVisible());
		Game.waitFor("the end of the first scene", 5000, () -> !GameCommon.showMovie && alice.isControl());
		Game.walk("RIGHT", 4000, () -> Game.sprite("stepwater_104").isVisible());
		Game.waitFor("stepwater_103 and 102", 5000,
				() -> Game.sprite("stepwater_103").isVisible() && Game.sprite("stepwater_102").isVisible());
		Game.waitFor("the end of the second scene", 5000, () -> !GameCommon.showMovie);

		Sprites m9 = Game.sprite("Moshroom_1_9"), m10 = Game.sprite("Moshroom_1_10");
		int y9 = m9.getWorldY(), y10 = m10.getWorldY();
		// The walk stops when the key's dialog opens, and the SELECT that follows closes it.
		Game.walk("RIGHT", 4000, () -> GameCommon.isInDialog); // the key
		Game.press("SELECT");
		Game.walk("RIGHT", 4000, () -> GameCommon.showMovie); // the keyhole: its cut-scene
		assertTrue("keys locked", alice.lockKeyPress);
		Game.sleep(300);
		// The top band of 240 by 20 pixels holds 4800 pixels, so more than 4000 black ones means a
		// bar across almost all of it.
		assertTrue("the letterbox", Game.count(0x000000, 0, 0, 240, 20) > 4000);
		Game.waitFor("the end of the cut-scene", 15000, () -> !GameCommon.showMovie);
		// Screen Y grows downward, so mushroom 9 ends 60 pixels higher and mushroom 10 ends 100
		// pixels higher.
		assertEquals(y9 - 60, m9.getWorldY());
		assertEquals(y10 - 100, m10.getWorldY());
		Game.waitFor("play resuming", 3000, () -> !alice.lockKeyPress);
		int x = alice.getWorldX();
		Game.hold("RIGHT", 400);
		assertTrue(alice.getWorldX() > x);
		// Walking on must not reopen a dialog.
		assertFalse(GameCommon.isInDialog);
	}
}
