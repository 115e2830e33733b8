import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Level 6: the falling rock falls, breaks, comes back and falls again; under it Alice tumbles and starts again. */
public class RockTest {
	@Test
	public void fallingRockCyclesAndHurtsAlice() {
		Game.cheatToLevel(6);
		Alice alice = Game.alice();
		Sprites rock = Game.sprite("Rock_2");
		// 160 is Rock_2's starting y in level 6.
		int top = 160;
		Set<Integer> states = new HashSet<>();
		int lowest = 0, returns = 0;
		boolean wasLow = false;
		// About 3 s of samples, 120 at 25 ms each.
		for (int i = 0; i < 120; i++) {
			states.add(rock.getCurrentState());
			lowest = Math.max(lowest, rock.getWorldY());
			// Below 240 counts as low. A return counts when, after being low, it comes back within
			// 4 px of its top.
			if (rock.getWorldY() > 240) {
				wasLow = true;
			} else if (wasLow && rock.getWorldY() <= top + 4) {
				returns++;
				wasLow = false;
			}
			Game.sleep(25);
		}
		assertTrue("it falls: " + lowest, lowest > 240);
		// State 1 is the broken look of row 41.
		assertTrue("it breaks: " + states, states.contains(1));
		assertTrue("it comes back to fall again", returns >= 1);

		Game.passLevel6Stone();
		int[] furthest = {0};
		Game.walk("RIGHT", 6000, () -> {
			furthest[0] = Math.max(furthest[0], alice.getWorldX());
			// The walk also stops when she is back at x 100, the start of the level, in case the
			// rock hits her first.
			return alice.getWorldX() >= rock.getWorldX() - 6 || alice.getWorldX() == 100;
		});
		assertTrue("she reached the rock: " + furthest[0], furthest[0] > rock.getWorldX() - 60);
		// she stands under it: it falls on her, she tumbles and starts again where the level began
		Game.waitFor("Alice starting again", 8000, () -> alice.getWorldX() == 100 && alice.getCurrentState() <= 1);
	}
}
