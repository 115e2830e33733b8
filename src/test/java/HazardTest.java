import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 2: time-stop freezes the moving spike; touching it kills Alice, who comes back at the checkpoint, the spike reset. */
public class HazardTest {
	@Test
	public void spikeFrozenThenDeadlyThenReset() {
		Game.cheatToLevel(2);
		Game.passLevel2Flower();
		Alice alice = Game.alice();
		Spike spike = (Spike) Game.sprite("Ci_1");
		// First the checkpoint is set (a saved x of 640 or more), then Alice goes past 700, so the
		// saved x lies in [640, 700).
		Game.walk("RIGHT", 3000, () -> GameCommon.AliceTempSaveX >= 640);
		Game.walk("RIGHT", 2000, () -> alice.getWorldX() > 700);
		int saved = GameCommon.AliceTempSaveX;
		assertTrue("the checkpoint: " + saved, saved >= 640 && saved < 700);

		Game.sleep(500);
		// Key 1 picks time-stop; SELECT then uses it on the spike.
		Game.press("1");
		Game.waitFor("the spike under control", 2000, spike::isControl);
		Game.press("SELECT");
		assertTrue("frozen", spike.stopAI);
		int y = spike.getWorldY();
		Game.sleep(300);
		assertEquals("it stands still", y, spike.getWorldY());
		// SOFT1 gives control back; the spike is then no longer frozen.
		Game.press("SOFT1");

		// Within 8 of reSetY counts as out of the ground.
		Game.waitFor("the spike out of the ground", 5000, () -> spike.getWorldY() <= spike.reSetY + 8);
		// into the spike: Alice tumbles (for a few frames) and is sent back; while it stands up it stops her: walk again
		boolean[] hit = {false};
		// At most three walks; a hit is state 18 or Alice already back at the saved x, in case the
		// tumble falls between two polls.
		for (int i = 0; i < 3 && !hit[0]; i++)
			Game.walk("RIGHT", 4000, () -> hit[0] = alice.getCurrentState() == 18 || alice.getWorldX() == saved);
		assertTrue("Alice hit by the spike", hit[0]);
		Game.waitFor("Alice back at the checkpoint", 5000, () -> alice.getWorldX() == saved && alice.getCurrentState() <= 1);
		// Reset means exactly back at reSetX and reSetY.
		assertEquals("the spike is reset", spike.reSetY, spike.getWorldY());
		assertEquals(spike.reSetX, spike.getWorldX());
	}
}
