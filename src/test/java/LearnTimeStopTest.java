import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1: the skill teacher (code 93), reached through its trigger, teaches time-stop; its icon and menu entry show. */
public class LearnTimeStopTest {
	@Test
	public void teacherUnlocksTimeStop() {
		Game.newGameToLevel1();
		Game.crossLevel1Wall();
		assertFalse(GameCommon.unlockskill1);
		// Counted before learning, so a rise of more than 500 pixels comes from the icon.
		int iconBefore = Game.count(0x4080ff, 0, 0, 80, 120);
		Game.learnTimeStop();
		assertTrue("the skill's icon shows", Game.count(0x4080ff, 0, 0, 80, 120) > iconBefore + 500);

		Game.press("SOFT1"); // the skill menu
		UiLayer ui = (UiLayer) Main.staM.getStageByName("stg_ui").getLayerByName("ui1");
		// SOFT1 has opened the skill menu; UP there picks skill type 0.
		assertTrue(ui.autoRun);
		Game.press("UP");
		Game.sleep(300);
		assertEquals(0, GameCommon.aliceSkillType);
	}
}
