import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 6: past the falling rock, the static rock blocks Alice's way on the ground. */
public class StaticRockTest {
	@Test
	public void staticRockBlocksAlice() {
		Game.cheatToLevel(6);
		Alice alice = Game.alice();
		Sprites falling = Game.sprite("Rock_2"), rock = Game.sprite("Rock_1");
		Game.passLevel6Stone();
		Game.walk("RIGHT", 4000, () -> alice.getWorldX() >= 700);
		// Wait until the falling rock is broken before passing under it.
		Game.waitFor("the falling rock broken", 10000, () -> falling.getCurrentState() == 1);
		Game.walk("RIGHT", 9000, () -> false); // under it while it comes back, under the balance and the high floor
		// Past 1200 but kept short of Rock_1, placed at 1300.
		assertTrue("it blocks her: " + alice.getWorldX(), alice.getWorldX() > 1200 && alice.getWorldX() < rock.getWorldX() - 12);
		// Still on the ground, not on the high floor.
		assertEquals(256, alice.getWorldY());
	}
}
