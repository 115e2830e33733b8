import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Level 9: hidden in the cask, Alice is passed by the guard, who does not find her; out of it, he finds her. */
public class HiddenFromGuardTest {
	@Test
	public void guardDoesNotFindHiddenAlice() {
		Game.cheatToLevel(9);
		Alice alice = Game.alice();
		Guarder guard = (Guarder) Game.sprite("Guarder_1");
		Sprites cask = Game.sprite("cask_1");
		for (int i = 0; i < 4 && !GameCommon.isInDialog; i++) { // past the thunder; a strike sends her back to try again
			Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // the key
			Game.waitFor("Alice standing", 5000, () -> alice.getCurrectState() <= 1 || GameCommon.isInDialog);
		}
		for (int i = 0; i < 3; i++) { // the key, the keyhole and the orb
			Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog || alice.getWorldX() >= 480);
			while (GameCommon.isInDialog) {
				Game.press("SELECT");
				Game.sleep(150);
			}
		}
		Game.waitFor("the guard walking away", 8000, () -> guard.getCurrectState() == 2 && guard.getWorldX() < 700);
		Game.walk("RIGHT", 2000, () -> alice.getWorldX() >= cask.getWorldX() - 4); // on the hidden cask's spot
		Game.press("9");
		for (int i = 0; i < 4 && !cask.isControl(); i++) {
			Game.press("RIGHT"); // the next target, up to the cask
		}
		Game.press("SELECT");
		Game.waitFor("Alice hidden in the cask", 3000, () -> GameCommon.aliceCanNotBeFind);

		Set<Integer> states = new HashSet<>();
		int nearest = Integer.MAX_VALUE;
		for (int i = 0; i < 120; i++) {
			states.add(guard.getCurrectState());
			if (guard.getCurrectState() == 0) { // walking left, towards her
				nearest = Math.min(nearest, guard.getWorldX() - alice.getWorldX());
			}
			Game.sleep(50);
		}
		assertTrue("he came within sight of her: " + nearest, nearest < 128);
		assertTrue("and did not find her: " + states, states.stream().allMatch(s -> s < 22));

		Game.waitFor("the guard walking away", 8000, () -> guard.getCurrectState() == 2 && guard.getWorldX() > 720);
		Game.press("SELECT"); // out of the cask
		Game.waitFor("the guard finding her", 8000, () -> guard.getCurrectState() == 26 || guard.getCurrectState() == 27);
	}
}
