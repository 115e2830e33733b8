import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Select level once levels are saved: four chapters of three, left/right change chapter, OK starts the level. */
public class SelectLevelTest {
	@Test
	public void chaptersUpToTheSavedLevelStartTheChosenLevel() {
		// Each level passed with the cheat key is saved, so all ten levels can be chosen.
		Game.cheatToLevel(10); // levels passed with the cheat key: level 10 is saved
		Game.pause();
		Game.choose(3); // Quit to the main menu
		Game.press("SELECT");
		Game.waitState(StageManager.ST_INMENU, 10000);
		Game.sleep(300);

		Game.choose(0); // Select level
		assertEquals(7, Game.form());
		MenuGForm form = MenuContainer.instance.actGForm;
		// Ten levels in chapters of three: 1-3, 4-6, 7-9 and 10 alone.
		assertEquals(4, form.selectLevel.length);
		assertEquals(Main.strings[35] + " 1", ((MenuItem) form.items.elementAt(0)).StrTxt);
		Game.press("RIGHT");
		Game.press("RIGHT");
		Game.press("RIGHT");
		// Three RIGHT presses go from chapter 0 to the last, chapter 3.
		assertEquals(3, form.selectLevelId);
		assertEquals("the last chapter holds level 10 alone", Main.strings[38], ((MenuItem) form.items.elementAt(0)).StrTxt);
		Game.press("LEFT");
		assertEquals(2, form.selectLevelId);
		Game.press("DOWN");
		// Chapter index 2 holds levels 7 to 9, and DOWN moves to its second item, level 8.
		Game.press("SELECT"); // chapter 3, its second level: 8
		Game.waitFor("level 8", 20000, () -> GameCommon.GAMELEVEL == 8 && StageManager.s_stageState == StageManager.ST_INGAME);
		assertTrue(Game.alice() != null);
	}
}
