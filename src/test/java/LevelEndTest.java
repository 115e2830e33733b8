import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Level 1: FIRE left of the exit door passes the level, saves it and starts loading the next. */
public class LevelEndTest {
	@Test
	public void doorPassesTheLevelAndSavesIt() throws Exception {
		Game.newGameToLevel1();
		Game.crossLevel1Wall();
		Game.learnTimeStop();
		Alice alice = Game.alice();
		// Up to four tries; a fall puts her back at the checkpoint, so each try walks to the pit's
		// edge again.
		for (int i = 0; i < 4 && alice.getWorldX() <= 688; i++) { // a fall into the pit puts Alice back at the checkpoint
			Game.walk("RIGHT", 5000, () -> alice.getWorldX() >= 628); // the edge of the pit
			// She jumps only when standing on the ground at y 256; if she fell and came back short
			// of 628, the loop walks again.
			Game.waitFor("Alice standing", 5000, () -> alice.getCurrentState() <= 1 && alice.getWorldY() == 256);
			if (alice.getWorldX() >= 628) {
				Game.jump();
			}
		}
		assertTrue("over the pit", alice.getWorldX() > 688);
		Game.walk("RIGHT", 15000, () -> GameCommon.isInDialog); // "A door!"
		Game.press("SELECT");
		Game.walk("RIGHT", 5000, () -> GameCommon.passGame);
		assertTrue("Alice stands left of the door: " + alice.getWorldX(), GameCommon.passGame);
		Game.press("SELECT");
		// Either the next-level state or level 2 already, since that state may pass between polls.
		Game.waitFor("the next level", 5000, () -> StageManager.s_stageState == StageManager.ST_NEXTLEVEL
				|| GameCommon.GAMELEVEL == 2);
		Game.waitFor("level 2 loading", 5000, () -> Main.load.level == 2);
		// Record 1 of RMS0 must start with the new level, 2.
		assertEquals(2, RecordStore.openRecordStore("RMS0", false).getRecord(1)[0]);
	}
}
