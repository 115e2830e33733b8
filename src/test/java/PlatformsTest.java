import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Level 3, past its orb: the growing tree, frozen low with time-stop, is climbed and, let go, lifts Alice; the static
 * vine holds her.
 */
public class PlatformsTest {
	static Alice alice;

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
		for (int i = 0; i < 6 && !GameCommon.renwuitem123; i++) { // the dialogs on the way to the orb
			Game.walk("RIGHT", 6000, () -> GameCommon.isInDialog);
			if (GameCommon.isInDialog) {
				Game.press("SELECT");
			}
		}
		Bosk tree = (Bosk) Game.sprite("Bosk_1");
		int treeY = tree.getWorldY();
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 1180);
		timeStop(tree);
		assertTrue("frozen low", tree.stopAI);
		Game.walk("RIGHT", 3000, () -> false);
		Game.jump();
		assertEquals("on the frozen tree", treeY, tree.getWorldY());
		assertTrue("on its top: " + alice.getWorldY(), Math.abs(alice.getWorldY() - (treeY - 120)) <= 2);
		Game.press("1"); // time-stop again lets it grow
		Game.waitFor("the tree under control", 2000, tree::isControl);
		Game.press("SELECT");
		Game.waitFor("the tree lifting Alice", 5000, () -> alice.getWorldY() <= treeY - 120 - 90);
		Game.waitFor("the tree grown", 5000, () -> !GameCommon.lockBoskGrowUP);
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 2000, alice::isControl);

		Game.walk("RIGHT", 3000, () -> alice.getWorldY() == 256);
		Game.waitFor("down", 3000, () -> alice.getWorldY() == 256 && alice.getCurrectState() <= 1);
		Game.walk("RIGHT", 4000, () -> false); // the static vine stops her
		Game.jump();
		int vineTop = Game.sprite("vine_static").getWorldY() - 20;
		assertTrue("on the static vine: " + alice.getWorldY(), Math.abs(alice.getWorldY() - vineTop) <= 4);
		int y = alice.getWorldY();
		Game.sleep(500);
		assertEquals("it holds her", y, alice.getWorldY());

	}
}
