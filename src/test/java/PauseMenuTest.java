import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The pause menu in a level, then New game asking to erase the progress that leaving the level saved; destroyed while hidden, the game ends. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseMenuTest {
	/**
	 * All tests share one game and run in name order, so each one starts where the one before left
	 * off.
	 */
	@BeforeClass
	public static void toLevel1() {
		Game.newGameToLevel1();
		// Walk on to the first dialog, close it, and step a little so there is a position to come
		// back to.
		Game.walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		Game.press("SELECT");
		Game.hold("RIGHT", 300);
	}

	@Test
	public void a_rightSoftPausesContinueReturnsWhereAliceWas() {
		int x = Game.alice().getWorldX();
		Game.pause();
		// Form 6 is the pause menu.
		assertEquals(6, Game.form());
		assertTrue(GameCommon.inGamePause);
		Game.choose(0); // Continue
		Game.waitState(StageManager.ST_INGAME, 3000);
		assertFalse(GameCommon.inGamePause);
		assertEquals(x, Game.alice().getWorldX());
		Game.hold("RIGHT", 300);
		assertTrue("play goes on", Game.alice().getWorldX() > x);
	}

	@Test
	public void b_optionsAndHelpInThePauseMenu() {
		Game.pause();
		Game.choose(1); // Options
		assertEquals(4, Game.form());
		Game.press("SELECT");
		assertTrue(Sound.isSoundOn);
		assertEquals("the pause menu's sound", Sound.SOUND_OPENSOUND, Sound.lastSoundId);
		Game.press("SELECT");
		assertFalse(Sound.isSoundOn);
		Game.press("SOFT2");
		assertEquals(6, Game.form());
		Game.choose(2); // the menu comes back on its first item: Continue, Options, Help
		assertEquals(2, Game.form());
		Game.press("SOFT2");
		assertEquals(6, Game.form());
		Game.press("SOFT2"); // back to the game
		Game.waitState(StageManager.ST_INGAME, 3000);
	}

	@Test
	public void c_hidingTheMidletPauses() {
		// Hiding the MIDlet while in a level must bring it back in the middle menu, not straight
		// into play.
		MIDletBridge.getMIDletAccess(PlatformMIDlet.instance).pauseApp();
		Game.sleep(300);
		// the device shows the canvas again when the MIDlet comes back
		PlatformMIDlet.canvas.showNotify();
		Game.waitState(StageManager.ST_INMIDDLEMENU, 3000);
		assertEquals(6, Game.form());
	}

	@Test
	public void d_quitToTheMainMenuSavesTheLevel() {
		// This relies on c_ leaving the pause menu open.
		Game.choose(3); // Quit to the main menu
		assertEquals(5, Game.form());
		Game.press("SELECT");
		Game.waitState(StageManager.ST_INMENU, 10000);
		Game.sleep(300);
		// Leaving level 1 stores 1 in the record store and turns on isContinue.
		assertEquals(1, StageManager.instance.readGameLevel());
		assertTrue(GameCommon.isContinue);
		// With a saved level, the main menu's first item becomes strings[48].
		assertEquals(Main.strings[48], ((MenuItem) MenuContainer.instance.actGForm.items.elementAt(0)).StrTxt);
	}

	@Test
	public void e_newGameAsksToEraseTheProgress() {
		// Index 1 because item 0 is now Select level; form 11 asks whether to erase the progress.
		Game.choose(1); // New game, after Select level
		assertEquals(11, Game.form());
		Game.press("SOFT2");
		assertEquals("no goes back", 1, Game.form());
		Game.choose(1);
		assertEquals(11, Game.form());
		Game.press("SELECT");
		// Yes starts again from the intro, level 0, and the stored level goes back to 0.
		Game.waitFor("the intro", 20000, () -> GameCommon.GAMELEVEL == 0 && StageManager.s_stageState == StageManager.ST_INGAME);
		assertFalse(GameCommon.isContinue);
		assertEquals(0, StageManager.instance.readGameLevel());
	}

	@Test
	public void f_destroyedWhileHiddenTheGameEnds() {
		// Destroyed while paused, the game's thread must end on its own, with nothing shown in
		// between.
		MIDletBridge.getMIDletAccess(PlatformMIDlet.instance).pauseApp();
		Game.sleep(300);
		PlatformMIDlet.instance.destroyApp(true); // the device destroys the hidden MIDlet
		Game.waitFor("the game's thread ending", 3000, Game::ended);
	}
}
