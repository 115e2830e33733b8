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
		Game.passLevel9Thunder();
		for (int i = 0; i < 3; i++) { // the key, the keyhole and the orb
			Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog || alice.getWorldX() >= 480);
			while (GameCommon.isInDialog) {
				Game.press("SELECT");
				Game.sleep(150);
			}
		}
		Game.waitFor("the guard walking away", 8000, () -> guard.getCurrectState() == 2 && guard.getWorldX() < 700);
		Game.walk("RIGHT", 2000, () -> alice.getWorldX() >= cask.getWorldX() - 4); // on the hidden cask's spot
		Game.skillOn("9", cask);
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
