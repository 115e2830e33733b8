import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Level 4: the mirror teacher, a mirror into the other world (tiles and background swap, the first entry's dialog),
 * past a wall only the normal world has, the piece found there fills the empty mirror, the mirror skill sends the
 * mirror object to the other world; past it the low platform, the key, Gate2_8 and the door.
 */
public class MirrorWorldTest {
	/**
	 * Set by the test, read by throughTheMirror.
	 */
	static Alice alice;

	/**
	 * Walks until a mirror can be used, then goes through; world is the one expected after it, 1
	 * the other, 0 the normal.
	 */
	static void throughTheMirror(int world) {
		Game.walk("RIGHT", 4000, () -> alice.canMirrorWorld);
		Game.sleep(200);
		Game.press("SELECT");
		Game.waitFor("the other world", 3000, () -> GameCommon.aliceInWorld == world);
	}

	@Test
	public void intoTheOtherWorldAndBack() {
		Game.cheatToLevel(4);
		alice = Game.alice();
		Game.walk("RIGHT", 4000, () -> GameCommon.unlockskill2);
		// The walk may end on its timeout, so waitFor then checks that the skill is unlocked.
		Game.waitFor("the mirror skill", 4000, () -> GameCommon.unlockskill2);
		Game.sleep(300);

		throughTheMirror(1);
		// In the other world Tileback is active and Tilefront is not.
		assertTrue(Game.map().getLayerByName("Tileback").active);
		assertFalse(Game.map().getLayerByName("Tilefront").active);
		Game.waitFor("the first entry's dialog", 3000, () -> GameCommon.isInDialog);
		assertEquals(Main.strings[Constants.dialog_id[11][0]], DialogLayer.dialogWord);
		// Two SELECTs close the first entry's dialog.
		Game.press("SELECT");
		Game.press("SELECT");
		Game.sleep(300);
		assertTrue("the other world's background", Game.count(0x503070, 0, 0, 240, 200) > 5000);

		Game.walk("RIGHT", 5000, () -> GameCommon.aliceMirrorpiece1 == 1); // no wall here: on to the piece
		// The normal world's wall is not in this world, so she gets past it.
		assertTrue("past the normal world's wall (x 480-512)", alice.getWorldX() > 560);
		Game.waitFor("the piece's dialog", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT");
		// Back left to this world's mirror, taken to the normal world.
		Game.walk("LEFT", 4000, () -> alice.canMirrorWorld); // the mirror of this world
		Game.sleep(200);
		Game.press("SELECT");
		Game.waitFor("the normal world", 3000, () -> GameCommon.aliceInWorld == 0);
		assertTrue(Game.map().getLayerByName("Tilefront").active);

		Sprites empty = Game.sprite("mirror_3");
		// State 4 is the empty mirror; 2 is full.
		assertEquals(4, empty.getCurrentState());
		Game.walk("RIGHT", 5000, () -> GameCommon.isInDialog); // the empty mirror takes the piece
		Game.press("SELECT");
		Game.waitFor("the mirror full", 3000, () -> empty.getCurrentState() == 2);

		Sprites object = Game.sprite("mirrorobject_1");
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() > 800);
		Game.sleep(300);
		// Key 3 is the mirror skill; Alice takes state 28 while using it.
		Game.press("3"); // the mirror skill
		Game.waitFor("the object under control", 3000, object::isControl);
		Game.waitFor("Alice's mirror pose", 3000, () -> alice.getCurrentState() == 28);
		Game.sleep(200);
		Game.press("SELECT");
		Game.waitFor("the object sent to the other world", 3000, () -> ((MirrorObject) object).mirrorObjectWorld == 1);
		// State 1 is its other-world look.
		assertEquals("its other-world look", 1, object.getCurrentState());

		Game.press("SOFT1"); // on over the low platform, with the key through Gate2_8 to the door
		Game.waitFor("Alice in control", 3000, alice::isControl);
		// Up to six tries: dialogs are closed, and a jump is made when she is held up.
		for (int i = 0; i < 6 && !GameCommon.passGame; i++) {
			Game.walk("RIGHT", 5000, () -> GameCommon.isInDialog || GameCommon.passGame);
			if (GameCommon.isInDialog) {
				Game.press("SELECT");
			} else if (!GameCommon.passGame) {
				Game.jumpRight();
			}
		}
		// Gate2_8 must be open (state 4) by the time the door is reached.
		assertEquals(4, Game.sprite("Gate2_8").getCurrentState());
		Game.press("SELECT");
		Game.waitFor("level 5", 20000, () -> GameCommon.GAMELEVEL == 5);
	}
}
