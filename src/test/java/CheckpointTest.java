/*
 * Plays level 1 past the wall and the time-stop teacher once for the whole class, then runs two
 * tests in name order against that same game. The first test checks that falling into the pit
 * returns Alice to GameCommon.AliceTempSaveX at height 256. The second test checks that a short
 * jump into the pit leaves her standing at the stored spot.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 1: a checkpoint trigger saves Alice's place, the pit's trigger sends her back there. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CheckpointTest {
	/**
	 * This runs once, so b_ starts wherever a_ left Alice, and NAME_ASCENDING keeps that order.
	 */
	@BeforeClass
	public static void toTheTeacher() {
		Game.newGameToLevel1();
		Game.crossLevel1Wall();
		Game.learnTimeStop();
	}

	@Test
	public void a_pitSendsAliceBackToTheCheckpoint() {
		Alice alice = Game.alice();
		int before = GameCommon.AliceTempSaveX;
		// The saved X changing from its earlier value marks the checkpoint trigger firing.
		Game.walk("RIGHT", 5000, () -> GameCommon.AliceTempSaveX != before);
		Game.walk("RIGHT", 5000, () -> alice.getWorldY() > 256); // on over the checkpoint, into the pit
		int saved = GameCommon.AliceTempSaveX;
		assertTrue("saved at the checkpoint (x 540): " + saved, saved >= 530 && saved <= 570);
		// The wait sees her arrive back at the saved spot; the sleep and asserts after it check
		// that she stays there.
		Game.waitFor("Alice back at the checkpoint", 5000, () -> alice.getWorldX() == saved && alice.getWorldY() == 256);
		Game.sleep(500);
		assertEquals(saved, alice.getWorldX());
		assertEquals(256, alice.getWorldY());
	}

	@Test
	public void b_shortJumpIntoThePitEndsStandingAtTheCheckpoint() {
		Alice alice = Game.alice();
		// Her X of 575 is past the saved range of 530 to 570 but short of the pit.
		Game.walk("RIGHT", 5000, () -> alice.getWorldX() >= 575); // beside the checkpoint, short of the pit
		Game.jump(); // falls short into the pit
		Game.waitFor("Alice standing at a stored spot", 5000, () -> alice.getCurrentState() <= 1 && alice.getWorldY() == 256
				&& alice.getWorldX() == GameCommon.AliceTempSaveX && GameCommon.AliceTempSaveY == 256);
		int x = alice.getWorldX();
		Game.sleep(1000);
		assertEquals("still standing there", x, alice.getWorldX());
		assertEquals(256, alice.getWorldY());
		// Any X below 640 means she stands on the left side of the pit.
		assertTrue("left of the pit: " + x, x < 640);
	}
}
