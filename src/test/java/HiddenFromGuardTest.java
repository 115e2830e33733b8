import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Level 9: in the guard's pen, hidden in the cask, Alice is passed by him and he does not find her; out of it behind
 * him she gets away over the pen's wall, crosses group_93, and the door wants the orb: the orb beyond the door shows
 * its extra dialog, and with it the door leads on.
 */
public class HiddenFromGuardTest {
	@Test
	public void guardDoesNotFindHiddenAlice() {
		Game.cheatToLevel(9);
		Alice alice = Game.alice();
		Guarder guard = (Guarder) Game.sprite("Guarder_1");
		Sprites cask = Game.sprite("cask_1");
		Game.passLevel9Thunder();
		// Each dialog is closed with SELECT until none is open, and only then does walking go on.
		for (int i = 0; i < 2; i++) { // the key and the keyhole
			Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog || alice.getWorldX() >= 480);
			while (GameCommon.isInDialog) {
				Game.press("SELECT");
				Game.sleep(150);
			}
		}
		// Started only once the guard is in state 2 left of x 650, so Alice can cross behind him
		// to the cask.
		Game.waitFor("the guard turning away at the pen's wall", 15000, () -> guard.getCurrentState() == 2 && guard.getWorldX() < 650);
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 560); // behind him over the wall, to the hidden cask's spot
		Game.jumpRight();
		// Stops within 4 of the cask's x before the skill is used on it.
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= cask.getWorldX() - 4);
		Game.skillOn("9", cask);
		Game.press("SELECT");
		Game.waitFor("Alice hidden in the cask", 3000, () -> GameCommon.aliceCanNotBeFind);

		Set<Integer> states = new HashSet<>();
		int nearest = Integer.MAX_VALUE;
		// Up to 200 × 50 ms, until he walks (state 0) more than 24 to her left, that is past her.
		for (int i = 0; i < 200 && !(guard.getCurrentState() == 0 && guard.getWorldX() < alice.getWorldX() - 24); i++) {
			states.add(guard.getCurrentState());
			// Only walking to her right while heading left counts for the nearest gap; under 128
			// is taken as within sight.
			if (guard.getCurrentState() == 0 && guard.getWorldX() > alice.getWorldX()) { // walking left, towards her
				nearest = Math.min(nearest, guard.getWorldX() - alice.getWorldX());
			}
			Game.sleep(50);
		}
		assertTrue("he came within sight of her: " + nearest, nearest < 128);
		assertTrue("he passed over her", guard.getWorldX() < alice.getWorldX());
		// No state of 22 or more, the range taken as the attack.
		assertTrue("and did not find her: " + states, states.stream().allMatch(s -> s < 22));

		Game.press("SELECT"); // out of the cask behind him, and away over the pen's other wall
		Game.waitFor("Alice out again", 3000, () -> !GameCommon.aliceCanNotBeFind && alice.isVisible());
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
		Game.walk("RIGHT", 4000, () -> alice.getWorldX() >= 960);
		Game.jumpRight();
		Game.walk("RIGHT", 4000, () -> alice.getWorldX() >= 1100);
		assertTrue("away from the guard: " + alice.getWorldX(), alice.getWorldX() >= 1100);
		Game.crossBrambles(89, 90, 91, 92, 97, 98, 99, 100, 101, 102);
		// Up to four tries: walk towards the door and jump when she is held up.
		for (int i = 0; i < 4 && !GameCommon.passGame; i++) { // over the low mushroom the keyhole showed, to the door
			Game.walk("RIGHT", 5000, () -> GameCommon.passGame);
			if (!GameCommon.passGame) {
				Game.jumpRight();
			}
		}
		Game.press("SELECT"); // the door without the orb
		Game.waitFor("the door's dialog", 3000, () -> GameCommon.isInDialog);
		assertEquals(Main.strings[Constants.dialog_id[33][0]], DialogLayer.dialogWord);
		Game.press("SELECT");
		Game.sleep(200);
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // the orb
		Set<String> said = new HashSet<>();
		// At least ten polls (1 s) even before a dialog opens, at most 40; every line shown is
		// recorded.
		for (int i = 0; i < 40 && (GameCommon.isInDialog || i < 10); i++) {
			if (GameCommon.isInDialog) {
				said.add(DialogLayer.dialogWord);
				Game.press("SELECT");
			}
			Game.sleep(100);
		}
		assertTrue(GameCommon.questItem123);
		assertTrue("the orb's extra dialog: " + said, said.contains(Main.strings[Constants.dialog_id[45][2]]));
		Game.backThroughTheDoor(1870, 10);
	}
}
