import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 6: the cask shown over Alice with the disappear skill hides her; hidden again, it lets her move on. */
public class CaskTest {
	@Test
	public void caskHidesAlice() {
		Game.cheatToLevel(6);
		Alice alice = Game.alice();
		Game.passLevel6Stone();
		Sprites cask = Game.sprite("cask_1");
		Game.walk("RIGHT", 4000, () -> alice.getWorldX() >= cask.getWorldX() - 4); // on the hidden cask's spot
		// Within 15 px either side counts as standing on the cask's spot.
		assertTrue(Math.abs(alice.getWorldX() - cask.getWorldX()) <= 15);

		// skillOn steps through the targets until the cask is the one under control.
		Game.skillOn("9", cask);
		Game.waitFor("the cask under control", 3000, cask::isControl);
		Game.press("SELECT");
		Game.waitFor("Alice hidden in the cask", 3000, () -> GameCommon.aliceCanNotBeFind);
		assertFalse(alice.isVisible());
		Game.press("SELECT");
		Game.waitFor("Alice out again", 3000, () -> !GameCommon.aliceCanNotBeFind && alice.isVisible());
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
		int x = alice.getWorldX();
		Game.walk("RIGHT", 2000, () -> alice.getWorldX() > x + 20);
		assertTrue("she moves on", alice.getWorldX() > x + 20);
		// The cask ends in state 2, the same state the stone tests read as hidden.
		assertEquals(2, cask.getCurrentState());
	}
}
