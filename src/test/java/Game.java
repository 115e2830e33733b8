import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode (240x320 screen, the shipped resources on the classpath)
 * and plays it as a player does: device buttons pressed and held, the screen read back.
 * Every test class runs in a JVM of its own (see the pom), so one game is started per class.
 */
public class Game {

	/** Starts PlatformMIDlet in the headless emulator and waits for the game loop */
	public static void start() {
		new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
				"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "PlatformMIDlet"})).start();
		waitFor("the game loop", 20000, () -> Main.staM != null);
	}

	/** Starts the game and takes it from the sound prompt (sound on or off) to the main menu */
	public static void toMainMenu(boolean sound) {
		start();
		waitState(StageManager.ST_SOUND, 20000);
		press(sound ? "SELECT" : "SOFT2");
		waitState(StageManager.ST_INIT_MENU, 10000);
		waitFor("the title", 10000, () -> Main.staM.loadMenu);
		press("SELECT");
		waitState(StageManager.ST_INMENU, 5000);
	}

	/** Presses a device button (LEFT, RIGHT, UP, DOWN, SELECT, SOFT1, SOFT2, 0-9...) and holds it for ms */
	public static void hold(String name, int ms) {
		Device device = DeviceFactory.getDevice();
		J2SEButton button = null;
		for (Object b : device.getButtons()) {
			if (((J2SEButton) b).getName().equals(name)) {
				button = (J2SEButton) b;
			}
		}
		for (Object b : device.getSoftButtons()) {
			if (((J2SEButton) b).getName().equals(name)) {
				button = (J2SEButton) b;
			}
		}
		if (button == null) {
			throw new IllegalArgumentException(name);
		}
		J2SEInputMethod input = (J2SEInputMethod) device.getInputMethod();
		input.buttonPressed(button, '\0');
		sleep(ms);
		input.buttonReleased(button, '\0');
		sleep(150);
	}

	/** A press as a player makes it on a polling screen: long enough for a frame to see it */
	public static void press(String name) {
		hold(name, 250);
	}

	public static void waitState(int state, long ms) {
		waitFor("stage state " + state + " (now " + StageManager.s_stageState + ")", ms,
				() -> StageManager.s_stageState == state);
	}

	public static void waitFor(String what, long ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	/** The last frame the emulator painted */
	public static BufferedImage screen() {
		J2SEMutableImage image = (J2SEMutableImage) DeviceImpl.getEmulatorContext().getDisplayComponent().getDisplayImage();
		return (BufferedImage) image.getImage();
	}

	/** Number of pixels of the given colour (0xRRGGBB) in a rectangle of the screen */
	public static int count(int rgb, int x, int y, int w, int h) {
		BufferedImage s = screen();
		int n = 0;
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				if ((s.getRGB(i, j) & 0xffffff) == rgb) {
					n++;
				}
			}
		}
		return n;
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
