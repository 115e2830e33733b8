/*
 * Plays level 6 until Alice learns the disappear skill, then hides the first stone with it and
 * walks her past. It next shows the big stone, which starts hidden, and checks that it blocks her.
 * A current state of 2 is read as hidden and 0 as shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 6: the disappear skill, learnt from its teacher, hides the stone in Alice's way and shows the hidden one. */
public class DisappearSkillTest {
	static Alice alice;

	/**
	 * Key 9 picks the skill, the wait lasts until the target is selected, and SELECT applies it.
	 * Control stays with the skill, so callers press SOFT1 afterwards to get Alice back.
	 */
	static void disappear(Sprites target) {
		Game.press("9");
		Game.waitFor(target.getSpritesName() + " under control", 3000, target::isControl);
		Game.press("SELECT");
	}

	@Test
	public void stonesHiddenAndShown() {
		Game.cheatToLevel(6);
		alice = Game.alice();
		Game.walk("RIGHT", 4000, () -> GameCommon.unlockskill4);
		Game.waitFor("the disappear skill", 4000, () -> GameCommon.unlockskill4);
		Game.sleep(500);
		Sprites stone = Game.sprite("stelae_1");
		// A condition that is never true makes the walk go on until the stone stops her.
		Game.walk("RIGHT", 4000, () -> false);
		assertTrue("the stone stops her: " + alice.getWorldX(), alice.getWorldX() < stone.getWorldX());
		disappear(stone);
		Game.waitFor("the stone hidden", 3000, () -> stone.getCurrentState() == 2);
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() > stone.getWorldX() + 30);
		assertTrue("through the hidden stone", alice.getWorldX() > stone.getWorldX() + 30);

		Sprites big = Game.sprite("stelae_big_1");
		assertEquals("the big stone starts hidden", 2, big.getCurrentState());
		// Key 9 may first select the hidden stelae_1, so RIGHT is pressed once only when the big
		// stone is not yet selected.
		Game.press("9");
		Game.waitFor("a stone under control", 3000, () -> stone.isControl() || big.isControl());
		if (!big.isControl()) {
			Game.press("RIGHT"); // the next target
		}
		Game.waitFor("the big stone under control", 3000, big::isControl);
		Game.press("SELECT");
		Game.waitFor("the big stone shown", 3000, () -> big.getCurrentState() == 0);
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
		// Her X staying below the big stone's X after the walk shows that the shown stone blocks
		// her again.
		Game.walk("RIGHT", 3000, () -> false);
		assertTrue("the shown stone stops her: " + alice.getWorldX(), alice.getWorldX() < big.getWorldX());
	}
}
