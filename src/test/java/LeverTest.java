import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 7: the lever pulled with the disappear skill presses its button, which lowers its bramble group; over it Alice reaches the door. */
public class LeverTest {
	@Test
	public void leverButtonBrambles() {
		Game.cheatToLevel(7);
		Alice alice = Game.alice();
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // the key
		Game.press("SELECT");
		Sprites lever = Game.sprite("lever_1"), button = Game.sprite("button_1"), bramble = Game.sprite("bramble_83");
		Game.walk("RIGHT", 4000, () -> alice.getWorldX() >= 340);
		// Taken before the skill, so any change at all counts, whatever the starting values.
		int leverState = lever.getCurrentState(), buttonState = button.getCurrentState();
		int brambleY = bramble.getWorldY();
		Game.sleep(300);
		// Key 9 is the disappear skill, used on the lever.
		Game.press("9");
		Game.waitFor("the lever under control", 3000, lever::isControl);
		Game.press("SELECT");
		Game.waitFor("the lever pulled", 3000, () -> lever.getCurrentState() != leverState);
		Game.waitFor("the button pressed", 3000, () -> button.getCurrentState() != buttonState);
		// The button must set the brambles moving before they settle.
		Game.waitFor("the brambles moving", 5000, () -> bramble.getWorldY() != brambleY);
		assertTrue(bramble.getWorldY() != brambleY);
		// At y 320 the brambles are down and can be crossed.
		Game.waitFor("the brambles down", 5000, () -> bramble.getWorldY() == 320);
		// Control back to Alice before she walks on.
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
		Game.walk("RIGHT", 12000, () -> GameCommon.passGame); // over them to the door
		Game.press("SELECT");
		Game.waitFor("level 8", 20000, () -> GameCommon.GAMELEVEL == 8);
	}
}
