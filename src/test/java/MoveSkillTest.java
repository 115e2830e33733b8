import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 5: the teacher gives the move skill; a mushroom chosen with it moves with the arrows within its bounds, carrying Alice. */
public class MoveSkillTest {
	@Test
	public void mushroomMovesWithinBoundsCarryingAlice() {
		Game.cheatToLevel(5);
		Alice alice = Game.alice();
		Sprites mushroom = Game.sprite("Moshroom_1");
		// The walk stops as soon as the teacher grants the move skill; the wait covers a walk that
		// ran out of time first.
		Game.walk("RIGHT", 4000, () -> GameCommon.unlockskill3);
		Game.waitFor("the move skill", 4000, () -> GameCommon.unlockskill3);
		Game.sleep(500);
		Game.walk("RIGHT", 4000, () -> false); // the mushroom stops her
		Game.jump();
		// Moshroom_1 stands at y 380 (256 + 124) and its look is 140 px high, so its top, where
		// Alice stands, is y 240.
		assertEquals("on the mushroom", 240, alice.getWorldY());
		int x = mushroom.getWorldX(), y = mushroom.getWorldY();

		Game.press("7");
		Game.waitFor("the mushroom under control", 2000, mushroom::isControl);
		assertEquals(2, GameCommon.aliceSkillType);
		Game.press("SELECT");
		Game.hold("UP", 3000);
		// Raised 100 px, the mushroom carries Alice from 240 up to 140.
		assertEquals("raised to its upper bound (100)", y - 100, mushroom.getWorldY());
		assertEquals("carrying Alice", 140, alice.getWorldY());
		Game.hold("RIGHT", 2000);
		assertEquals("moved to its right bound (60)", x + 60, mushroom.getWorldX());
		assertTrue("Alice rode along", alice.getWorldX() > x + 40);
	}
}
