/*
 * Samples the trap's state every 50 ms until two distinct states show. It then walks Alice right
 * while the walk's condition records her furthest x, and waits for the strike to put her back at
 * the level's start.
 */
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Level 9: the thunder trap changes its pattern; standing in it when it strikes, Alice dies and starts again. */
public class ThunderTest {
	@Test
	public void thunderChangesPatternAndStrikes() {
		Game.cheatToLevel(9);
		Alice alice = Game.alice();
		Sprites thunder = Game.sprite("thunder_1");
		Set<Integer> patterns = new HashSet<>();
		// Ends early once a second state appears; at most 400 × 50 ms, about 20 s.
		for (int i = 0; i < 400 && patterns.size() < 2; i++) {
			patterns.add(thunder.getCurrentState());
			Game.sleep(50);
		}
		assertTrue("patterns: " + patterns, patterns.size() >= 2);
		int[] furthest = {0};
		Game.walk("RIGHT", 3000, () -> {
			furthest[0] = Math.max(furthest[0], alice.getWorldX());
			return alice.getWorldX() >= thunder.getWorldX() - 4;
		});
		assertTrue("she reached the trap: " + furthest[0], furthest[0] > thunder.getWorldX() - 30);
		Game.waitFor("the strike: Alice starting again", 10000, () -> alice.getWorldX() == 100 && alice.getCurrentState() <= 1);
	}
}
