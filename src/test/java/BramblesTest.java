/*
 * Plays level 8 and then level 9 through the Game harness, which presses emulator buttons and
 * polls the game's statics. It samples three bramble heights for about six seconds to tell the
 * self-moving groups from the button-driven one. The lever then brings group_3 down, and Alice
 * walks into the brambles until she is sent back to x 100. After that, key 0 passes the level, and
 * level 9's bramble is sampled the same way.
 */
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Level 8: group_1 and group_2 move by themselves, group_3 waits for its button, which the lever presses; touching a
 * bramble kills Alice.
 * Level 9: group_93 moves by itself.
 */
public class BramblesTest {
	@Test
	public void autoGroupsMoveButtonGroupWaitsBramblesKill() {
		Game.cheatToLevel(8);
		Alice alice = Game.alice();
		Sprites auto1 = Game.sprite("bramble_109"), auto2 = Game.sprite("bramble_114"), manual = Game.sprite("bramble_125");
		Set<Integer> heights1 = new HashSet<>(), heights2 = new HashSet<>(), heights3 = new HashSet<>();
		// 120 samples taken 50 ms apart cover about six seconds. A set with more than one height
		// means the bramble moved; exactly one height means it stayed put.
		for (int i = 0; i < 120; i++) {
			heights1.add(auto1.getWorldY());
			heights2.add(auto2.getWorldY());
			heights3.add(manual.getWorldY());
			Game.sleep(50);
		}
		assertTrue("group_1 moves: " + heights1, heights1.size() > 1);
		assertTrue("group_2 moves: " + heights2, heights2.size() > 1);
		assertTrue("group_3 waits for its button: " + heights3, heights3.size() == 1);
		Sprites lever = Game.sprite("lever_1");
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 200);
		Game.sleep(300);
		Game.press("9"); // the lever pulled with the disappear skill presses group_3's button
		Game.waitFor("the lever under control", 3000, lever::isControl);
		Game.press("SELECT");
		// heights3 holds group_3's only resting height, so any other Y shows the button has acted
		// before the stricter wait for 320.
		Game.waitFor("group_3 moved by its button", 5000, () -> manual.getWorldY() != heights3.iterator().next());
		Game.waitFor("group_3 down", 5000, () -> manual.getWorldY() == 320);
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);

		// A one-element array lets the lambda keep the furthest X reached, because captured locals
		// must be effectively final.
		int[] furthest = {0};
		Game.walk("RIGHT", 8000, () -> {
			furthest[0] = Math.max(furthest[0], alice.getWorldX());
			// The walk ends only after she has got beyond x 300 and then reads x 100 again, which
			// is the reset this test expects after a bramble touch.
			return furthest[0] > 300 && alice.getWorldX() == 100;
		});
		// Being within 40 pixels short of bramble_109 counts as having reached the brambles.
		assertTrue("she reached the brambles: " + furthest[0], furthest[0] > auto1.getWorldX() - 40);
		// A current state of 1 or less is read as standing, so key 0 is only pressed once she
		// stands at her restart point.
		Game.waitFor("Alice starting again", 6000, () -> alice.getWorldX() == 100 && alice.getCurrentState() <= 1);

		Game.press("0"); // level 9: group_93 moves by itself
		Game.waitFor("level 9", 20000, () -> GameCommon.GAMELEVEL == 9 && StageManager.s_stageState == StageManager.ST_INGAME);
		Sprites auto93 = Game.sprite("bramble_89");
		Set<Integer> heights93 = new HashSet<>();
		for (int i = 0; i < 120; i++) {
			heights93.add(auto93.getWorldY());
			Game.sleep(50);
		}
		assertTrue("group_93 moves: " + heights93, heights93.size() > 1);
	}
}
