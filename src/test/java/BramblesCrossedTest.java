import org.junit.Test;

/**
 * Level 8 to its door: the lever lowers group_3 through its button; Alice waits before each bramble of group_1 and
 * group_2 until it has risen and sunk again, crosses it, and reaches the door.
 */
public class BramblesCrossedTest {
	/**
	 * Group_3 must be down at y 320 before SOFT1 hands control back to Alice.
	 */
	@Test
	public void waitingForEachBrambleAliceReachesTheDoor() {
		Game.cheatToLevel(8);
		Alice alice = Game.alice();
		Sprites lever = Game.sprite("lever_1"), pressed = Game.sprite("bramble_125");
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 200);
		Game.sleep(300);
		Game.press("9");
		Game.waitFor("the lever under control", 3000, lever::isControl);
		Game.press("SELECT");
		Game.waitFor("group_3 down", 8000, () -> pressed.getWorldY() == 320);
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
		// Listed in the order Alice meets them walking right. Each bramble is waited out on its
		// own.
		Game.crossBrambles(109, 110, 111, 112, 113, 114, 115, 116, 117);
		Game.walk("RIGHT", 12000, () -> GameCommon.passGame);
		Game.press("SELECT");
		Game.waitFor("level 9", 20000, () -> GameCommon.GAMELEVEL == 9);
	}
}
