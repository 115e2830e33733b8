import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

/** The licence check in force: with mrcURL at a port of this machine where nothing answers, an alert, then the game quits. */
public class LicenceTest {
	@Test
	public void noLicenceServerMeansNoGame() throws Exception {
		int port;
		// A free port, taken and released at once, so nothing listens on it when the game
		// connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Runs main in its own process with this /lang; 0 means its checks passed.
		assertEquals(0, Game.isolated(LicenceTest.class, "lang", Game.lang("mrcURL=http://127.0.0.1:" + port + "/licence")));
	}

	public static void main(String[] args) {
		Game.exit(() -> {
			Game.start();
			Game.waitFor("the licence alert", 20000, () -> PlatformMIDlet.display.getCurrent() instanceof Alert);
			assertEquals("connection failed", ((Alert) PlatformMIDlet.display.getCurrent()).getString());
			Game.sleep(300);
			Game.press("SOFT2");
			// SOFT2 on the alert must quit before any menu is shown.
			Game.waitFor("the game quitting", 5000, Game::ended);
			assertEquals("no menu was reached", StageManager.ST_INIT, StageManager.s_stageState);
			// MRCEnabled stays true, so the check was in force.
			assertTrue(Main.MRCEnabled);
		});
	}
}
