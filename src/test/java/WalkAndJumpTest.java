import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: walking scrolls the view, the wall stops Alice, she jumps onto a ledge and falls from its edge. */
public class WalkAndJumpTest {
	@Test
	public void walkScrollJumpLandAndFall() {
		Game.newGameToLevel1();
		Alice alice = Game.alice();
		int viewX = Game.map().mm1[0].getmapCPX();
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT"); // the first dialog
		Game.walk("RIGHT", 5000, () -> false);
		assertTrue("the view scrolled", Game.map().mm1[0].getmapCPX() > viewX);
		int x = alice.getWorldX();
		assertTrue("the wall (x 384) stops her at " + x, x > 340 && x < 384);
		assertEquals(256, alice.getWorldY());

		Game.hold("UP", 150);
		Game.waitFor("the take-off", 2000, () -> alice.getWorldY() < 250);
		Game.waitFor("the landing", 5000, () -> alice.getCurrectState() <= 1);
		assertEquals("she stands on the ledge before the wall", 240, alice.getWorldY());
		assertTrue(alice.getWorldX() > 320 && alice.getWorldX() < 384);

		Game.walk("LEFT", 3000, () -> alice.getWorldY() > 240);
		Game.waitFor("the fall", 3000, () -> alice.getWorldY() == 256 && alice.getCurrectState() <= 1);
		assertTrue("she fell from the ledge's edge", alice.getWorldX() < 320);
	}
}
