import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * The whole game with the cheat code: the intro, levels 1 to 10 passed with key 0, the ending script with its dialogs
 * and results screen, back to the main menu with level 10 saved.
 */
public class WholeGameTest {
	@Test
	public void everyLevelLoadsFromTheIntroToTheEnding() throws Exception {
		Game.cheatToLevel(10);
		assertEquals(true, GameCommon.cheat);
		Game.press("0");
		Game.waitFor("the ending", 20000, () -> GameCommon.GAMELEVEL == 11 && StageManager.s_stageState == StageManager.ST_INGAME);
		// the ending script: its dialogs 27, 29 and 46, the results screen, then the main menu
		java.util.Set<String> said = new java.util.HashSet<>();
		boolean results = false;
		// At most 30 s (120 × 250 ms), while still in the game.
		for (int i = 0; i < 120 && StageManager.s_stageState == StageManager.ST_INGAME; i++) {
			if (GameCommon.isInDialog) {
				said.add(DialogLayer.dialogWord);
				Game.press("SELECT");
			}
			// GameEndStep_1 reaching 2 is the results screen; it may show between two samples, so
			// it is kept once seen.
			results |= GameCommon.GameEndStep_1 == 2;
			Game.sleep(250);
		}
		for (int group : new int[] {27, 29, 46}) {
			assertTrue("dialog " + group, said.contains(Main.strings[Constants.dialog_id[group][0]]));
		}
		assertTrue("the results screen", results);
		Game.waitState(StageManager.ST_INMENU, 30000);
		// The first byte of record 1 in RMS0 is the saved level.
		assertEquals(10, RecordStore.openRecordStore("RMS0", false).getRecord(1)[0]);
	}
}
