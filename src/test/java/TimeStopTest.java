/*
 * Holds RIGHT for 80 samples of 50 ms, about 4 s, keeping Alice's furthest x, to show the wind
 * holds her back and moved the lily left. Time-stop then freezes the flower, SOFT1 returns control
 * to Alice, and she walks on to the next dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 2: the wind flower blows Alice back and pushes the lily; time-stop freezes it, with stars, and she passes. */
public class TimeStopTest {
	@Test
	public void frozenFlowerLetsAlicePass() {
		Game.cheatToLevel(2);
		Alice alice = Game.alice();
		WindFlower flower = (WindFlower) Game.sprite("Humanly_1");
		Sprites lily = Game.sprite("lily_1");
		int lilyX = lily.getWorldX();
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT");
		int furthest = 0;
		Game.down("RIGHT");
		for (int i = 0; i < 80; i++) {
			Game.sleep(50);
			furthest = Math.max(furthest, alice.getWorldX());
		}
		Game.up("RIGHT");
		assertTrue("the wind holds Alice back: " + furthest, furthest < flower.getWorldX() - 24);
		assertTrue("the wind pushed the lily", lily.getWorldX() < lilyX);
		Game.sleep(1500);

		Game.press("1"); // time-stop
		Game.waitFor("the flower under control", 2000, flower::isControl);
		assertEquals(0, GameCommon.aliceSkillType);
		Game.press("SELECT");
		assertTrue("frozen", flower.stopAI);
		// Counts pixels of the star colour over the whole 240 by 320 screen; more than 20 means
		// stars are drawn.
		Game.waitFor("stars around it", 3000, () -> Game.count(0xfff0a0, 0, 0, 240, 320) > 20);
		Game.press("SOFT1"); // control back to Alice
		Game.waitFor("Alice in control", 2000, alice::isControl);
		Game.walk("RIGHT", 4000, () -> GameCommon.isInDialog); // the dialog after the flower
		assertTrue("past the frozen flower", alice.getWorldX() > flower.getWorldX() + 40);
		// Dialog 7's trigger lies at x 600, past the flower at 520, so its first line is the
		// dialog reached.
		assertEquals(Main.strings[Constants.dialog_id[7][0]], DialogLayer.dialogWord);
		assertFalse(flower.isControl());
	}
}
