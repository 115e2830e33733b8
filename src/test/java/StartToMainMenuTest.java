import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Build and start to the main menu: Sound prompt, logos, title and the main menu, as a player goes. */
public class StartToMainMenuTest {
	@Test
	public void soundPromptLogosTitleThenMainMenu() {
		Game.startInEnglish();
		Game.sleep(500);
		// the prompt's question is drawn in white on black
		assertTrue(Game.count(0xffffff, 0, 140, 240, 40) > 20);
		Game.press("SELECT");
		Game.waitState(StageManager.ST_LOGO, 5000);
		Game.waitState(StageManager.ST_INIT_MENU, 10000);
		Game.waitFor("the title", 10000, () -> Main.staM.loadMenu);
		Game.press("SELECT");
		Game.waitState(StageManager.ST_INMENU, 5000);
		Game.sleep(500);
		MenuGForm menu = MenuContainer.instance.actGForm;
		// formId 1 is the main menu.
		assertEquals(1, menu.formId);
		// the items' text is drawn over the menu background
		assertTrue(Game.count(0xffffff, 0, 60, 240, 200) > 100);
	}
}
