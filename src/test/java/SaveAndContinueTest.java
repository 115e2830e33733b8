import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** Leaving a level saves it in the record store; the MIDlet started again offers it through Select level. */
public class SaveAndContinueTest {
	@Test
	public void savedLevelIsOfferedAfterARestart() throws Exception {
		// A fresh home directory gives the file record store no earlier saves.
		Path home = Files.createTempDirectory("alice-home");
		// the first run, in a JVM of its own: to level 1, then out through the pause menu
		assertEquals(0, Game.isolated(SaveAndContinueTest.class, "unused", new byte[0], "-Duser.home=" + home));
		// The same home directory, so this run reads the store the first run wrote.
		System.setProperty("user.home", home.toString());
		Game.startInEnglish("--rms", "file");
		Game.fromSoundPromptToMainMenu(false);
		assertEquals(1, StageManager.instance.readGameLevel());
		assertTrue(GameCommon.isContinue);
		assertEquals(Main.strings[48], ((MenuItem) MenuContainer.instance.actGForm.items.elementAt(0)).StrTxt);
		Game.choose(0);
		// Form 7 is Select level.
		assertEquals(7, Game.form());
	}

	/**
	 * Runs in the child JVM: into level 1, then Quit to the main menu, which saves the level.
	 */
	public static void main(String[] args) {
		Game.exit(() -> {
			Game.startInEnglish("--rms", "file");
			Game.fromSoundPromptToMainMenu(false);
			Game.throughTheIntro();
			Game.pause();
			Game.choose(3);
			Game.press("SELECT");
			Game.waitState(StageManager.ST_INMENU, 10000);
		});
	}
}
