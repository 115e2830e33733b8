import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: trigger rects open dialogs from the string table; FIRE closes them; flagged ones page by themselves. */
public class DialogTest {
	@Test
	public void triggerOpensDialogFireClosesItFlaggedOnesPageByThemselves() {
		Game.newGameToLevel1();
		Alice alice = Game.alice();
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		// Trigger 1's dialog shows the string that dialog_id[1][0] points to.
		assertEquals(Main.strings[Constants.dialog_id[1][0]], DialogLayer.dialogWord);
		int x = alice.getWorldX();
		Game.hold("RIGHT", 400);
		// x is unchanged after RIGHT is held 400 ms: the open dialog blocks movement.
		assertEquals("Alice waits while the dialog is up", x, alice.getWorldX());
		Game.press("SELECT");
		assertFalse(GameCommon.isInDialog);
		Game.hold("RIGHT", 400);
		assertTrue("play goes on", alice.getWorldX() > x);

		Game.walk("RIGHT", 3000, () -> false); // to the step
		Game.jump();
		Game.walk("RIGHT", 3000, () -> false); // to the wall
		Game.hold("UP", 150); // over it, down to the flagged dialog
		Game.waitFor("the teacher's dialog", 5000, () -> GameCommon.isInDialog);
		assertEquals(Main.strings[Constants.dialog_id[4][0]], DialogLayer.dialogWord);
		// Pages advance without a key. Entries 0, 2 and 4 of dialog_id[4] are checked in turn.
		Game.waitFor("the second page", 5000, () -> Main.strings[Constants.dialog_id[4][2]].equals(DialogLayer.dialogWord));
		Game.waitFor("the third page", 5000, () -> Main.strings[Constants.dialog_id[4][4]].equals(DialogLayer.dialogWord));
		// The flagged dialog closes by itself too. No SELECT is pressed.
		Game.waitFor("the dialog closing", 5000, () -> !GameCommon.isInDialog);
	}
}
