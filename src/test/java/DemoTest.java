/*
 * The JUnit test runs main in a JVM of its own, whose classpath starts with a generated /lang file
 * holding the demo entries, and passes only on exit code 0. main plays from the welcome screen
 * through the sound prompt, the main menu and the intro. It then passes levels 1 to 3 with key 0
 * and checks the demo screen and its text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A /lang with the demo entry: the welcome screen, the DEMO label, the demo screen after level 3 instead of level 4. */
public class DemoTest {
	@Test
	public void demoVariant() throws Exception {
		assertEquals(0, Game.isolated(DemoTest.class, "lang",
				Game.lang("demo", "demoMsg__en=Get the whole game!", "demoURL__en=http://localhost/buy", "cheatURL=on")));
	}

	/**
	 * Game.exit turns any failed assertion into exit code 1, which the JUnit test then rejects.
	 */
	public static void main(String[] args) {
		Game.exit(() -> {
			Game.start();
			Game.waitState(StageManager.ST_DEMO_WELCOME, 20000);
			assertTrue(GameCommon.isDemo);
			Game.sleep(500);
			assertTrue("the welcome text", Game.count(0xffffff, 0, 100, 240, 120) > 100);
			Game.press("SELECT");
			Game.waitState(StageManager.ST_SOUND, 5000);
			Game.fromSoundPromptToMainMenu(false);
			assertTrue("the DEMO label", Game.count(0xffffcc, 160, 0, 80, 20) > 10);
			Game.throughTheIntro();
			for (int level = 1; level <= 3; level++) { // the cheat key passes them
				final int l = level;
				Game.waitFor("level " + l, 20000, () -> GameCommon.GAMELEVEL == l && StageManager.s_stageState == StageManager.ST_INGAME);
				Game.sleep(300);
				Game.press("0");
			}
			Game.waitState(StageManager.ST_INDEMOSCREEN, 20000);
			assertEquals(10, Game.form());
			// The buy form's text lines, joined with spaces, must give back the demoMsg__en value.
			assertEquals("Get the whole game!", String.join(" ", MenuContainer.instance.actGForm.buyText.StrMulTxt));
		});
	}
}
