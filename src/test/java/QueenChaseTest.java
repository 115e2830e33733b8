import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Level 10: the Red Queen runs ahead at her triggers, casts and reveals her obstacles, and her big magic sends Alice
 * to one of the boss places, whose door brings her back to the return point; group_1's brambles move, the keyhole
 * opens Gate2_8, and the pass trigger leads to the ending.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QueenChaseTest {
	/**
	 * The x of each boss place, the same as bossPlaces in Levels.
	 */
	static final int[] BOSS_X = {144, 1328, 2656, 3808};
	/**
	 * The boss places already returned from. It is static because it is shared across the ordered
	 * tests and compared with bigMagics().
	 */
	static int returns;

	static Queen queen() {
		return (Queen) Game.sprite("Queen");
	}

	static void closeDialogs() {
		Game.waitFor("a dialog", 4000, () -> GameCommon.isInDialog);
		// Dialogs can follow one another, so SELECT is pressed until none is showing.
		while (GameCommon.isInDialog) {
			Game.press("SELECT");
			Game.sleep(150);
		}
		Game.sleep(200);
	}

	/** After a big magic: Alice arrives at a boss place, and its door takes her back to the return point */
	static void sentAwayAndBack() {
		Alice alice = Game.alice();
		// The arrival only counts once she stands exactly at one of the four boss x values.
		Game.waitFor("Alice at a boss place", 8000,
				() -> Arrays.stream(BOSS_X).anyMatch(x -> x == alice.getWorldX()) && alice.getCurrentState() <= 1);
		assertTrue("the door beside it", GameCommon.passGame);
		Game.press("SELECT");
		Game.waitFor("the return point", 5000, () -> alice.getWorldX() == GameCommon.Boss_alice_temp_x);
		Game.waitFor("Alice standing", 5000, () -> alice.getCurrentState() <= 1);
		assertEquals("the Queen runs on", 2, queen().getCurrentState());
		returns++;
	}

	/** The big magics cast so far: at steps 3, 6, 8 and 10 */
	static int bigMagics() {
		int step = queen().step;
		// For example, step 7 gives 2: the magics at steps 3 and 6.
		return step >= 10 ? 4 : step >= 8 ? 3 : step >= 6 ? 2 : step >= 3 ? 1 : 0;
	}

	/** Runs right through the chase: dialogs closed, low obstacles jumped, every big magic answered by its door */
	static void chase(long ms, BooleanSupplier until) {
		Alice alice = Game.alice();
		long end = System.currentTimeMillis() + ms;
		// The loop stops when the condition holds or when ms runs out, whichever comes first.
		while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
			// The step is noted first so that a stop caused by a Queen trigger can be told apart
			// from a stop caused by an obstacle.
			int step = queen().step;
			Game.walk("RIGHT", 3000, () -> until.getAsBoolean() || GameCommon.isInDialog || bigMagics() > returns);
			if (GameCommon.isInDialog) {
				closeDialogs();
			}
			// More magics than returns means an unanswered magic. Otherwise, a stop with the same
			// step while she is standing means a low obstacle, so she jumps.
			if (bigMagics() > returns) {
				sentAwayAndBack();
			} else if (!until.getAsBoolean() && queen().step == step && alice.getCurrentState() <= 1) {
				Game.jump();
			}
		}
	}

	@Test
	public void a_theQueenRevealsRunsAndSendsAliceToABossPlace() {
		Game.cheatToLevel(10);
		Queen queen = queen();
		Sprites flower = Game.sprite("Humanly_1");
		// Humanly_1 starts hidden, and the Queen's first trigger shows it.
		assertFalse(flower.isVisible());
		Game.walk("RIGHT", 5000, () -> GameCommon.isInDialog); // her first trigger: she talks and casts
		closeDialogs();
		assertTrue("the flower revealed", flower.isVisible());
		assertEquals(1, queen.step);
		int x = queen.getWorldX();
		Game.walk("RIGHT", 4000, () -> queen.getCurrentState() == 2);
		Game.sleep(500);
		assertTrue("she runs ahead", queen.getWorldX() > x + 20);

		Game.walk("RIGHT", 4000, () -> false); // the flower blows Alice back: time-stop
		Game.sleep(1500);
		Game.press("1");
		Game.waitFor("the flower under control", 2000, flower::isControl);
		Game.press("SELECT");
		Game.press("SOFT1");
		Sprites tree = Game.sprite("Bosk_2");
		assertFalse(tree.isVisible());
		Game.walk("RIGHT", 5000, () -> GameCommon.isInDialog);
		closeDialogs();
		assertTrue("the tree revealed", tree.isVisible());
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // her big magic
		closeDialogs();
		sentAwayAndBack();
		// One big magic answered so far: step 3, returns 1.
		assertEquals(3, queen.step);
	}

	@Test
	public void b_bramblesMoveAndTheKeyholeOpensTheGate() {
		Sprites bramble = Game.sprite("bramble_6_1");
		Sprites gate = Game.sprite("Gate2_8");
		int y = bramble.getWorldY();
		// group_1 starts moving on its own before the chase goes on.
		Game.waitFor("group_1 moving", 6000, () -> bramble.getWorldY() != y);
		assertEquals(2, gate.getCurrentState());
		// State 2 is the closed gate and state 4 the open one, opened once the keyhole is used.
		chase(120000, () -> gate.getCurrentState() == 4);
		assertTrue("the brambles revealed", bramble.isVisible());
		assertEquals("every step of the chase", 10, queen().step);
	}

	@Test
	public void c_thePassTriggerLeadsToTheEnding() {
		// Precondition: the ending must not have started before the pass trigger.
		assertNotEquals(11, GameCommon.GAMELEVEL);
		Game.holdUntil("RIGHT", 20000, () -> GameCommon.GAMELEVEL == 11);
		Game.waitFor("level 11", 20000, () -> GameCommon.GAMELEVEL == 11 && StageManager.s_stageState == StageManager.ST_INGAME);
	}
}
