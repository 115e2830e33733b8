/*
 * Runs one game through the main menu's items in name order, with each test starting and ending on
 * form 1, the main menu. Options toggles the music, Help shows and scrolls its text, About shows
 * the version, and Exit asks before quitting. The order matters because each test uses the menu
 * left by the one before, and the last one ends the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main menu's items, in one game: Options, Help, About, Exit (New game: PauseMenuTest, Select level: SelectLevelTest). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
	@BeforeClass
	public static void toMainMenu() {
		Game.toMainMenu(false);
		assertEquals(1, Game.form());
	}

	@Test
	public void a_optionsTurnTheMusicOnAndOff() {
		Game.choose(1); // New game, Options
		assertEquals(4, Game.form());
		assertFalse(Sound.isSoundOn);
		Game.press("SELECT");
		assertTrue(Sound.isSoundOn);
		assertEquals(Sound.SOUND_MENU, Sound.lastSoundId);
		assertNotNull("the menu music plays", Sound.soundPlayer);
		Game.press("SELECT");
		assertFalse(Sound.isSoundOn);
		assertNull("the music stopped", Sound.soundPlayer);
		Game.press("SOFT2");
		assertEquals(1, Game.form());
	}

	@Test
	public void b_helpShowsItsTextAndScrolls() {
		Game.choose(2); // the menu comes back on its first item: New game, Options, Help
		assertEquals(2, Game.form());
		TextItem help = MenuContainer.instance.actGForm.helpText;
		// The first help line is compared with string 15 split at the help width, so the form must
		// wrap the text exactly as processText does.
		assertEquals(GForm.processText(Main.strings[15], MenuGForm.Help_Text_Width, 1)[0], help.StrMulTxt[0]);
		Game.sleep(300);
		assertTrue("the text is drawn", Game.count(0xffffff, 0, 20, 240, 250) > 200);
		assertTrue("longer than the screen", help.isItemTextDown());
		Game.press("DOWN");
		// Each DOWN or UP moves helpLine by one; scrolling works here because isItemTextDown
		// reported text below the screen.
		assertEquals(1, help.helpLine);
		Game.press("UP");
		assertEquals(0, help.helpLine);
		Game.press("SOFT2");
		assertEquals(1, Game.form());
	}

	@Test
	public void c_aboutShowsTheVersionFromTheManifest() {
		Game.choose(3);
		assertEquals(3, Game.form());
		String text = String.join(" ", MenuContainer.instance.actGForm.aboutText.StrMulTxt);
		assertTrue(text, text.contains("Version 1.0.0"));
		Game.press("SOFT2");
		assertEquals(1, Game.form());
	}

	@Test
	public void d_exitAsksThenNoGoesBackYesQuits() {
		// Choice 4 opens form 5, the exit prompt; SOFT2 there returns to the menu with the game
		// still running, and only SELECT quits.
		Game.choose(4);
		assertEquals(5, Game.form());
		Game.press("SOFT2");
		assertEquals(1, Game.form());
		assertFalse(Game.ended());
		Game.choose(4);
		assertEquals(5, Game.form());
		Game.press("SELECT");
		Game.waitFor("the game quitting", 5000, Game::ended);
	}
}
