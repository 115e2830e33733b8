/*
 * Starts a new game from the main menu and follows level 0 to its end: the intro must move
 * NPC_alice down, open its dialog on string 50, and after one SELECT reach level 1 with no further
 * input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 0: New game plays the opening script, its dialog, and passes to level 1 by itself. */
public class IntroLevelTest {
	@Test
	public void newGamePlaysTheIntroThenLevel1() {
		Game.toMainMenu(false);
		Game.press("SELECT");
		Game.waitFor("level 0", 20000, () -> GameCommon.GAMELEVEL == 0 && StageManager.s_stageState == StageManager.ST_INGAME);
		Sprites npc = Game.sprite("NPC_alice");
		// Taken before the dialog opens, so a larger Y afterwards shows that NPC_alice fell during
		// the script.
		int startY = npc.getWorldY();
		Game.waitFor("the intro's dialog", 10000, () -> GameCommon.isInDialog);
		assertTrue("NPC_alice falls", npc.getWorldY() > startY);
		assertEquals(Main.strings[50], DialogLayer.dialogWord);
		Game.sleep(300);
		assertTrue("the dialog box is drawn", Game.count(0x202840, 0, 200, 240, 120) > 1000);
		Game.press("SELECT");
		Game.waitFor("level 1", 20000, () -> GameCommon.GAMELEVEL == 1 && StageManager.s_stageState == StageManager.ST_INGAME);
	}
}
