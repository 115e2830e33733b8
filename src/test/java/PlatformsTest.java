import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Level 3, past its orb: the growing tree, frozen low with time-stop, is climbed and, let go, lifts Alice; the static
 * vine holds her, the left-right vine carries her across, the up-down vine lifts her to the high ledge, and the falling
 * vine, frozen there with time-stop and let go, takes her down.
 */
public class PlatformsTest {
	/**
	 * Static so that timeStop can wait on it; it is set at the start of the test, before timeStop
	 * is first called.
	 */
	static Alice alice;

	/**
	 * Key 1 picks the target, SELECT freezes it, and SOFT1 hands control back to Alice.
	 */
	static void timeStop(Sprites target) {
		Game.press("1");
		Game.waitFor("the target under control", 2000, target::isControl);
		Game.press("SELECT");
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 2000, alice::isControl);
	}

	@Test
	public void treeLiftsAliceStaticVineHoldsHer() {
		Game.cheatToLevel(3);
		alice = Game.alice();
		// At most six dialogs; the loop ends as soon as the orb's quest item is set.
		for (int i = 0; i < 6 && !GameCommon.questItem123; i++) { // the dialogs on the way to the orb
			Game.walk("RIGHT", 6000, () -> GameCommon.isInDialog);
			if (GameCommon.isInDialog) {
				Game.press("SELECT");
			}
		}
		Bosk tree = (Bosk) Game.sprite("Bosk_1");
		int treeY = tree.getWorldY();
		// Stop at 1180, short of the tree at 1300, so that time-stop can reach it.
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 1180);
		timeStop(tree);
		assertTrue("frozen low", tree.stopAI);
		Game.walk("RIGHT", 3000, () -> false);
		Game.jump();
		assertEquals("on the frozen tree", treeY, tree.getWorldY());
		// She stands 120 px above the tree's position, give or take 2 px.
		assertTrue("on its top: " + alice.getWorldY(), Math.abs(alice.getWorldY() - (treeY - 120)) <= 2);
		Game.press("1"); // time-stop again lets it grow
		Game.waitFor("the tree under control", 2000, tree::isControl);
		Game.press("SELECT");
		// Growing must lift her at least 90 px more.
		Game.waitFor("the tree lifting Alice", 5000, () -> alice.getWorldY() <= treeY - 120 - 90);
		Game.waitFor("the tree grown", 5000, () -> !GameCommon.lockBoskGrowUP);
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 2000, alice::isControl);

		// First wait until she is down on the ground (y 256) and standing.
		Game.walk("RIGHT", 3000, () -> alice.getWorldY() == 256);
		Game.waitFor("down", 3000, () -> alice.getWorldY() == 256 && alice.getCurrentState() <= 1);
		Game.walk("RIGHT", 4000, () -> false); // up the step to the ledge the vines hang by
		Game.jump();
		Game.walk("RIGHT", 2000, () -> false);
		Game.jump();
		Sprites still = Game.sprite("vine_static"), across = Game.sprite("vine_leftright");
		Sprites lift = Game.sprite("vine_updown"), falling = Game.sprite("vine_falling");
		Game.walk("RIGHT", 2000, () -> alice.getWorldX() > still.getWorldX());
		Game.waitFor("Alice standing", 2000, () -> alice.getCurrentState() <= 1);
		Game.sleep(500);
		int y = alice.getWorldY();
		// The static vine holds her 20 px above its position, give or take 4 px.
		assertTrue("the static vine holds her: " + y, GameCommon.aliceTouch && Math.abs(y - (still.getWorldY() - 20)) <= 4);

		// She waits at the ledge's edge until the left-right vine comes within reach, steps on,
		// and then the vine must turn right.
		Game.walk("RIGHT", 1000, () -> alice.getWorldX() >= 1726);
		Game.waitFor("the left-right vine coming", 8000, () -> across.getWorldX() <= 1756);
		Game.walk("RIGHT", 1000, () -> alice.getWorldX() > 1742);
		Game.waitFor("the vine turning right", 4000, () -> GameCommon.autoMovedirection == 1);
		int x = alice.getWorldX();
		Game.waitFor("the vine at its right end", 8000, () -> across.getWorldX() >= 1816);
		assertTrue("it carried her right: " + x + " to " + alice.getWorldX(), alice.getWorldX() >= x + 30);
		Game.jumpRight(); // to the next ledge

		Game.waitFor("the up-down vine at its low end", 8000, () -> lift.getWorldY() >= 242);
		Game.walk("RIGHT", 1000, () -> alice.getWorldX() > 1912);
		y = alice.getWorldY();
		Game.waitFor("the vine at its top", 8000, () -> lift.getWorldY() <= 217);
		assertTrue("it lifted her: " + y + " to " + alice.getWorldY(), alice.getWorldY() <= y - 15);
		Game.jumpRight(); // to the high ledge
		assertEquals(192, alice.getWorldY());

		Game.waitFor("the falling vine in view", 8000, () -> falling.getWorldY() <= 220);
		Game.press("1");
		// Up to four RIGHT presses move the time-stop choice on until the falling vine is the one
		// under control.
		for (int i = 0; i < 4 && !falling.isControl(); i++) {
			Game.waitFor("the falling vine in view", 8000, () -> falling.getWorldY() <= 220);
			Game.press("RIGHT");
		}
		// Freeze it only once it is back up beside the high ledge, so that she can step onto it.
		Game.waitFor("the falling vine back up", 8000, () -> falling.getWorldY() <= 216);
		Game.press("SELECT"); // frozen by the ledge
		Game.press("SOFT1");
		Game.walk("RIGHT", 1500, () -> alice.getWorldX() > 2064);
		assertTrue("on the frozen vine", GameCommon.aliceTouch && alice.getWorldY() < 200);
		// Picking the frozen vine again and pressing SELECT releases it.
		Game.skillOn("1", falling);
		Game.press("SELECT"); // let go, it falls with her
		Game.waitFor("the vine taking her down", 3000, () -> alice.getWorldY() > 300);
		// She rides on its top, 20 px above its position, give or take 4 px.
		assertTrue("on it", Math.abs(falling.getWorldY() - 20 - alice.getWorldY()) <= 4);
	}
}
