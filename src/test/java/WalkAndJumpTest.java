import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: walking scrolls the view, the wall stops Alice, she jumps onto a ledge and falls from its edge; falling beside the wall, it stops her. */
public class WalkAndJumpTest {
	@Test
	public void walkScrollJumpLandAndFall() {
		Game.newGameToLevel1();
		Alice alice = Game.alice();
		// The horizontal view position of map 0, before walking.
		int viewX = Game.map().maps[0].getmapCPX();
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT"); // the first dialog
		Game.walk("RIGHT", 5000, () -> false);
		assertTrue("the view scrolled", Game.map().maps[0].getmapCPX() > viewX);
		int x = alice.getWorldX();
		// The wall begins at column 24: 24 × 16 = 384.
		assertTrue("the wall (x 384) stops her at " + x, x > 340 && x < 384);
		assertEquals(256, alice.getWorldY());

		Game.hold("UP", 150);
		Game.waitFor("the take-off", 2000, () -> alice.getWorldY() < 250);
		Game.waitFor("the landing", 5000, () -> alice.getCurrentState() <= 1);
		// The ledge is row 15, so its top is 15 × 16 = 240.
		assertEquals("she stands on the ledge before the wall", 240, alice.getWorldY());
		assertTrue(alice.getWorldX() > 320 && alice.getWorldX() < 384);

		Game.walk("LEFT", 3000, () -> alice.getWorldY() > 240);
		Game.waitFor("the fall", 3000, () -> alice.getWorldY() == 256 && alice.getCurrentState() <= 1);
		// The ledge begins at column 20, x 320.
		assertTrue("she fell from the ledge's edge", alice.getWorldX() < 320);

		// a jump to the right that comes down beside the wall (its top at y 224): the wall stops her in the fall
		int half = alice.getViewPortWidth() / 2;
		// Up to six tries. Each one moves the run-up by 5 px so that the fall starts within 5 px
		// of the wall, in the range 379 to 383.
		for (int start = 320, tries = 0; ; tries++) {
			final int s = start;
			Game.walk("LEFT", 3000, () -> alice.getWorldX() < 290 && alice.getWorldY() == 256);
			Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= s - 5);
			int atTop = -1, right = 0;
			Game.down("RIGHT");
			Game.hold("UP", 150);
			for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
					&& (atTop < 0 || alice.getCurrentState() > 1); Game.sleep(2)) {
				// The first sample that is falling (state 10) at the wall's top height, 224 (row
				// 14 × 16).
				if (atTop < 0 && alice.getWorldY() >= 224 && alice.getCurrentState() == 10) {
					atTop = alice.getWorldX();
				}
				right = Math.max(right, alice.getWorldX());
			}
			Game.up("RIGHT");
			Game.sleep(200);
			if (atTop + half >= 379 && atTop + half < 384) {
				assertTrue("the wall (x 384) stops her falling beside it at " + right, right + half < 384);
				break;
			}
			assertTrue("a jump that comes down within a step of the wall", tries < 5);
			// Too short of the wall: start 5 px later. Otherwise start 5 px earlier.
			start += atTop + half < 379 ? 5 : -5;
		}
	}
}
