import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: a checkpoint trigger saves Alice's place, the pit's trigger sends her back there. */
public class CheckpointTest {
	@Test
	public void pitSendsAliceBackToTheCheckpoint() {
		Game.newGameToLevel1();
		Game.crossLevel1Wall();
		Game.learnTimeStop();
		Alice alice = Game.alice();
		int before = GameCommon.AliceTempSaveX;
		Game.walk("RIGHT", 5000, () -> GameCommon.AliceTempSaveX != before);
		Game.walk("RIGHT", 5000, () -> alice.getWorldY() > 256); // on over the checkpoint, into the pit
		int saved = GameCommon.AliceTempSaveX;
		assertTrue("saved at the checkpoint (x 600): " + saved, saved >= 580 && saved < 640);
		Game.waitFor("Alice back at the checkpoint", 5000, () -> alice.getWorldX() == saved && alice.getWorldY() == 256);
		Game.sleep(500);
		assertEquals(saved, alice.getWorldX());
		assertEquals(256, alice.getWorldY());
	}
}
