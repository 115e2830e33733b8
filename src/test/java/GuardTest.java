import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Level 5: Guarder_13 patrols his trench and turns at its walls; Alice fallen in, it sees her and its attack kills
 * her. While Guarder_13 lives level 5's checkpoints do not count: Alice starts again where the level began.
 */
public class GuardTest {
	@Test
	public void guardPatrolsSeesAttacksAndKills() {
		Game.cheatToLevel(5);
		Alice alice = Game.alice();
		Guarder guard = (Guarder) Game.sprite("Guarder_13");
		// The level's start as saved on entry; passing the checkpoint later must leave it
		// unchanged.
		int start = GameCommon.AliceTempSaveX;
		Set<Integer> directions = new HashSet<>();
		int last = guard.getWorldX();
		// About 5 s of sampling (100 × 50 ms); only frames where x changes add a direction, so
		// standing still adds nothing.
		for (int i = 0; i < 100; i++) {
			Game.sleep(50);
			int x = guard.getWorldX();
			if (x != last) {
				directions.add(Integer.signum(x - last));
			}
			last = x;
			// Strictly between 1184 and 1232 on every sample.
			assertTrue("between its trench's walls: " + x, x > 1184 && x < 1232);
		}
		// Both signs, -1 and +1, must have been seen.
		assertEquals("it patrols both ways", 2, directions.size());

		// The walk may end on its timeout, so waitFor then makes the skill's unlock a checked
		// condition.
		Game.walk("RIGHT", 4000, () -> GameCommon.unlockskill3);
		Game.waitFor("the move skill", 4000, () -> GameCommon.unlockskill3);
		Game.sleep(500);
		Game.walk("RIGHT", 4000, () -> false);
		Game.jump();
		// Each walk stops as a scene starts; the wait that follows lets it end before walking on.
		Game.walk("RIGHT", 4000, () -> GameCommon.showMovie);
		Game.waitFor("the end of the first scene", 5000, () -> !GameCommon.showMovie);
		Game.walk("RIGHT", 4000, () -> GameCommon.showMovie);
		Game.waitFor("the end of the second scene", 5000, () -> !GameCommon.showMovie);
		Game.walk("RIGHT", 4000, () -> GameCommon.isInDialog);
		Game.press("SELECT");
		Game.walk("RIGHT", 4000, () -> GameCommon.showMovie);
		// lockKeyPress must be off as well, as the end of the cut-scene is not enough before the
		// next walk.
		Game.waitFor("the end of the cut-scene", 15000, () -> !GameCommon.showMovie && !alice.lockKeyPress);
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() > 1080); // over the checkpoint
		assertEquals("the checkpoint did not count", start, GameCommon.AliceTempSaveX);

		Game.walk("RIGHT", 3000, () -> false); // the low wall of the guard's ground
		Set<Integer> seen = new HashSet<>();
		Game.hold("UP", 150); // over it
		Game.walk("RIGHT", 3000, () -> { // into his trench
			seen.add(guard.getCurrentState());
			return alice.getWorldY() > 256;
		});
		// Up to 1000 × 5 ms, recording the guard's states until Alice's state is 18.
		for (int i = 0; i < 1000 && alice.getCurrentState() != 18; i++) {
			seen.add(guard.getCurrentState());
			Game.sleep(5);
		}
		// States 22 to 25 are the ones taken as its attack.
		assertTrue("it attacked her: " + seen, seen.stream().anyMatch(state -> state >= 22 && state <= 25));
		// Back at the level's start and not at the checkpoint; a state of 1 or less is taken as
		// standing again.
		Game.waitFor("Alice back at the level's start", 6000, () -> alice.getWorldX() == start && alice.getCurrentState() <= 1);
	}
}
