import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.sound.midi.MidiSystem;

import org.junit.Test;

/** The sound prompt: Yes turns sound on and starts the title music, a valid MIDI tune. */
public class SoundPromptTest {
	@Test
	public void yesTurnsSoundOnAndPlaysTheTitleMusic() throws Exception {
		Game.startInEnglish();
		Game.sleep(500);
		Game.press("SELECT");
		// Yes on the prompt leads to the logos.
		Game.waitState(StageManager.ST_LOGO, 5000);
		assertTrue(Sound.isSoundOn);
		assertEquals(Sound.SOUND_INIT, Sound.lastSoundId);
		assertNotNull(Sound.soundPlayer);
		// The /1.mid resource must parse as MIDI and hold at least one track.
		assertTrue(MidiSystem.getSequence(PlatformMIDlet.class.getResourceAsStream("/1.mid")).getTracks().length > 0);
	}
}
