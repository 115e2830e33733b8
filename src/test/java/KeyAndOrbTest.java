import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 3: the keyhole says it is locked until the key is found; with it Gate2_2 opens. The door wants the orb. */
public class KeyAndOrbTest {
	/**
	 * Waits for the dialog, checks that its first line is the group's first string, then closes
	 * it, with pauses before and after SELECT.
	 */
	static void closeDialog(int group) {
		Game.waitFor("dialog " + group, 3000, () -> GameCommon.isInDialog);
		assertEquals(Main.strings[Constants.dialog_id[group][0]], DialogLayer.dialogWord);
		Game.sleep(200);
		Game.press("SELECT");
		Game.sleep(200);
	}

	@Test
	public void keyOpensTheGateOrbOpensTheDoor() {
		Game.cheatToLevel(3);
		Alice alice = Game.alice();
		Sprites gate = Game.sprite("Gate2_2");
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT");
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // at the keyhole, no key
		closeDialog(34);
		// State 2 is the gate shut; below, 4 is the gate opening.
		assertEquals(2, gate.getCurrentState());
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog); // the key
		closeDialog(42);
		// aliceKey1 is 1 once the key is taken, and 2 once it is used.
		assertEquals(1, GameCommon.aliceKey1);
		assertNull("the key is taken", Game.sprite("key_1"));
		Game.walk("LEFT", 3000, () -> GameCommon.isInDialog); // back at the keyhole
		closeDialog(39);
		Game.waitFor("the gate opening", 3000, () -> gate.getCurrentState() == 4);
		assertEquals(2, GameCommon.aliceKey1);

		Game.walk("RIGHT", 8000, () -> GameCommon.passGame);
		Game.press("SELECT"); // the door without the orb
		closeDialog(33);
		// Without the orb the door keeps Alice on level 3.
		assertEquals(3, GameCommon.GAMELEVEL);
		Game.walk("RIGHT", 5000, () -> GameCommon.isInDialog); // the orb
		closeDialog(32);
		assertTrue(GameCommon.questItem123);
		Game.backThroughTheDoor(870, 4);
	}
}
