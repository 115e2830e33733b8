import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** A /lang with portalURL and disneyURL: More games and Visit in the menu; choosing one hands the URL on and quits. */
public class LinksTest {
	@Test
	public void moreGamesHandsItsUrlToThePlatform() throws Exception {
		assertEquals(0, Game.isolated(LinksTest.class, "lang",
				Game.lang("portalURL=http://localhost/more", "disneyURL=http://localhost/visit")));
	}

	public static void main(String[] args) {
		// Everything printed goes both to this buffer and on to the real stdout, with autoflush
		// on.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() { // what the emulator prints, kept and shown
			public void write(int b) {
				printed.write(b);
				out.write(b);
			}
		}, true));
		Game.exit(() -> {
			Game.start();
			Game.waitState(StageManager.ST_SOUND, 20000); // one language: no choice screen
			Game.fromSoundPromptToMainMenu(false);
			MenuGForm menu = MenuContainer.instance.actGForm;
			// Items 2 and 3 come from portalURL and disneyURL being set.
			assertEquals(Main.strings[5], ((MenuItem) menu.items.elementAt(2)).StrTxt);
			assertEquals(Main.strings[6], ((MenuItem) menu.items.elementAt(3)).StrTxt);
			Game.choose(2); // More games
			// Choosing More games shows form 8; SELECT there quits.
			assertEquals(8, Game.form());
			Game.press("SELECT");
			Game.waitFor("the game quitting", 5000, Game::ended);
			// The URL is looked for in the printed output after the quit.
			Game.waitFor("the URL handed to the platform", 5000, () -> printed.toString().contains("http://localhost/more"));
		});
	}
}
