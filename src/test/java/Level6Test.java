import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Level 6 in one game, past its stones and its guard: a candle put out tilts the balance, Alice boards the lowered
 * tray, and when the candle lights again the tray carries her up to the high floor; there a shown stone holds a
 * falling rock up, the keyhole opens Gate4_8, and the door lets her out only with the light orb.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Level6Test {
	/**
	 * Shared by the methods, which run in name order on one game; set by a_.
	 */
	static Alice alice;

	/** The disappear skill on a target, then back to Alice once the balance is still */
	static void disappear(Sprites target) {
		Game.skillOn("9", target);
		Game.waitFor(target.getSpritesName() + " under control", 3000, target::isControl);
		Game.press("SELECT");
		Game.sleep(200);
		// Only a candle tilts the balance; for any other target this wait passes at once.
		Game.waitFor("the balance still", 5000, () -> !(target instanceof Candles) || !((Candles) target).lockKeyPress);
		// SOFT1 gives control back to Alice.
		Game.press("SOFT1");
		Game.waitFor("Alice in control", 3000, alice::isControl);
	}

	@Test
	public void a_candlesTiltTheBalanceAndATrayCarriesAliceUp() {
		Game.cheatToLevel(6);
		alice = Game.alice();
		Sprites falling = Game.sprite("Rock_2"), candle = Game.sprite("candles_1"), tray = Game.sprite("tuopan_2");
		Balance balance = (Balance) Game.sprite("balance_1");
		Game.passLevel6Stone();
		Game.walk("RIGHT", 4000, () -> alice.getWorldX() >= 700);
		Game.waitFor("the falling rock broken", 10000, () -> falling.getCurrentState() == 1);
		Game.walk("RIGHT", 5000, () -> alice.getWorldX() >= 980);
		// 144 is the high floor's y.
		assertEquals("the trays level with the high floor", 144, tray.getWorldY());

		disappear(candle); // the left candle out: the left side rises, the right tray comes down
		assertEquals(2, candle.getCurrentState());
		assertEquals(0, balance.leftWeight_now);
		// Down by 13 × 8 = 104, to y 248.
		assertEquals("the right tray down", 144 + 13 * 8, tray.getWorldY());
		Game.jumpRight();
		// With Alice on it the right side weighs 2.
		assertEquals("on the tray", 2, balance.rightWeight_now);
		disappear(Game.sprite("candles_2")); // her weight for the candle's
		// With candles_2 gone the right side weighs 1, so the left can lift her once its candle is
		// lit again.
		assertEquals(1, balance.rightWeight_now);
		// The tray back at 144 and the balance in state 0, taken as still.
		Game.waitFor("the left candle alight again, the tray up", 10000, () -> tray.getWorldY() == 144 && balance.getCurrentState() == 0);
		assertEquals(0, candle.getCurrentState());
		assertTrue("Alice carried up: " + alice.getWorldY(), alice.getWorldY() < 144);
		Game.waitFor("Alice free to walk", 3000, () -> !alice.lockKeyPress);
		Game.walk("RIGHT", 3000, () -> alice.getWorldX() >= 1100);
		Game.waitFor("Alice on the high floor", 3000, () -> alice.getWorldY() == 144 && alice.getCurrentState() <= 1);
	}

	@Test
	public void b_aShownStoneHoldsTheFallingRock() {
		// Goes on from a_, with Alice on the high floor.
		Sprites rock = Game.sprite("Rock_3"), stone = Game.sprite("stelae_2");
		Game.walk("RIGHT", 3000, () -> false);
		// She is stopped more than 20 short of the stone's x.
		assertTrue("the stone stops her: " + alice.getWorldX(), alice.getWorldX() < stone.getWorldX() - 20);
		int y = rock.getWorldY();
		Game.sleep(1000);
		assertEquals("the rock rests on the stone", y, rock.getWorldY());
		// Back to x 1120 or less, out from under the rock before it drops.
		Game.walk("LEFT", 2000, () -> alice.getWorldX() <= 1120); // out from under it
		disappear(stone);
		Game.waitFor("the rock falling and broken", 5000, () -> rock.getCurrentState() == 1 && rock.getWorldY() > y + 20);
	}

	@Test
	public void c_theKeyholeOpensGate4_8() {
		Sprites gate = Game.sprite("Gate4_8");
		// State 2 shut, 4 open.
		assertEquals(2, gate.getCurrentState());
		Game.walk("RIGHT", 4000, () -> GameCommon.isInDialog); // the key
		// The key's dialog opens as it is taken.
		assertEquals(1, GameCommon.aliceKey1);
		Game.sleep(200);
		Game.press("SELECT");
		Game.sleep(200);
		Game.walk("RIGHT", 4000, () -> gate.getCurrentState() == 4);
		Game.waitFor("Gate4_8 open", 3000, () -> gate.getCurrentState() == 4);
	}

	@Test
	public void d_theDoorWantsTheOrb() {
		Game.walk("RIGHT", 8000, () -> GameCommon.passGame);
		Game.press("SELECT"); // the door without the orb
		Game.waitFor("the door's dialog", 3000, () -> GameCommon.isInDialog);
		assertEquals(Main.strings[Constants.dialog_id[33][0]], DialogLayer.dialogWord);
		Game.press("SELECT");
		Game.sleep(200);
		// No orb yet, so the door keeps her on level 6.
		assertFalse(GameCommon.questItem123);
		assertEquals(6, GameCommon.GAMELEVEL);
		Game.walk("RIGHT", 5000, () -> GameCommon.isInDialog); // the orb
		assertTrue(GameCommon.questItem123);
		Game.press("SELECT");
		Game.sleep(200);
		Game.backThroughTheDoor(1670, 7);
	}
}
