/*
 * Starts the game at the language choice and checks that DOWN and UP step Main.langIndex, wrapping
 * between its two values, and change the picture shown. It then picks the second language and
 * checks that the sound prompt, the main menu strings and the first menu item's label are in
 * French.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The language choice: up/down cycle the languages' pictures, OK picks one, the menus then speak it. */
public class LanguageTest {
	@Test
	public void frenchChosenOnTheChoiceScreen() {
		Game.start();
		Game.waitState(StageManager.ST_LANG_SELECT, 20000);
		Game.sleep(500);
		assertEquals(0, Main.langIndex);
		assertTrue("the English picture", Game.count(0x2040a0, 60, 120, 120, 80) > 5000);
		Game.press("DOWN");
		assertEquals(1, Main.langIndex);
		Game.press("DOWN");
		// From index 1, DOWN wraps to 0, so 0 and 1 are the only values this cycle reaches.
		assertEquals("down cycles back to the first", 0, Main.langIndex);
		Game.press("UP");
		assertEquals(1, Main.langIndex);
		Game.sleep(200);
		assertTrue("the French picture", Game.count(0xa02040, 60, 120, 120, 80) > 5000);
		Game.press("SELECT");
		Game.waitState(StageManager.ST_SOUND, 5000);
		assertEquals("Activer le son ?", Main.strings[16]);
		Game.fromSoundPromptToMainMenu(false);
		assertEquals("Nouvelle partie", Main.strings[4]);
		assertEquals(Main.strings[4], ((MenuItem) MenuContainer.instance.actGForm.items.elementAt(0)).StrTxt);
	}
}
