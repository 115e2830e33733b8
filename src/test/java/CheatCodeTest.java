import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The cheat code: all four directions on the sound prompt; then key 0 passes a level. */
public class CheatCodeTest {
	@Test
	public void fourDirectionsThenKey0PassesTheLevel() {
		Game.startInEnglish();
		Game.sleep(500);
		Game.press("UP");
		Game.press("DOWN");
		Game.press("LEFT");
		// The flag is set only by the fourth direction. The order UP, DOWN, LEFT, RIGHT is the one
		// cheatToLevel also uses.
		assertFalse("three directions are not enough", GameCommon.cheat);
		Game.press("RIGHT");
		assertTrue(GameCommon.cheat);
		Game.fromSoundPromptToMainMenu(false);
		Game.throughTheIntro();
		Game.press("0");
		Game.waitFor("level 2", 20000, () -> GameCommon.GAMELEVEL == 2 && StageManager.s_stageState == StageManager.ST_INGAME);
	}
}
