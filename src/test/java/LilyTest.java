import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 2: Alice jumps onto the water lily; the wind flower pushes the lily away and it carries her with it. */
public class LilyTest {
	@Test
	public void lilyCarriesAlice() {
		Game.cheatToLevel(2);
		Alice alice = Game.alice();
		Sprites lily = Game.sprite("lily_1");
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT");
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 380);
		// RIGHT held across a short UP makes a jump to the right.
		Game.down("RIGHT"); // a jump onto the lily
		Game.hold("UP", 150);
		Game.sleep(150);
		Game.up("RIGHT");
		Game.waitFor("Alice on the lily", 3000, () -> GameCommon.aliceTouch && alice.getCurrentState() <= 1);
		// Above y 256, the ground's level.
		assertTrue("on it, above the ground: " + alice.getWorldY(), alice.getWorldY() < 256);
		int x = alice.getWorldX();
		Game.waitFor("the lily pushed to its end", 5000, () -> lily.getCurrentState() == 1);
		// Carried at least 40 to the left.
		assertTrue("it carried her: " + x + " to " + alice.getWorldX(), alice.getWorldX() <= x - 40);
		// Still above the ground and within 35 of the lily's x.
		assertTrue("still on it", alice.getWorldY() < 256 && Math.abs(lily.getWorldX() - alice.getWorldX()) < 35);
	}
}
