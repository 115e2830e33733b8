import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

	/** Starts PlatformMIDlet in the headless emulator (more emulator options may come first) and waits for the game loop */
	public static void start(String... options) {
		// The caller's options come first, then the fixed ones, which end with the MIDlet class
		// name.
		List<String> args = new ArrayList<>(Arrays.asList(options));
		args.addAll(Arrays.asList("--usesystemclassloader", "--resizableDevice", "240", "320",
				"--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "PlatformMIDlet"));
		// The emulator runs on its own thread so this one can poll the game's state.
		new Thread(() -> Headless.main(args.toArray(new String[0]))).start();
		// Also stops waiting if the MIDlet has already quit, instead of running into the 20 s
		// timeout.
		waitFor("the game loop", 20000, () -> Main.staM != null || ended());
	}

	/** Whether the game's thread has ended (the MIDlet quit) */
	public static boolean ended() {
		try {
			// Read by reflection. A null thread means the loop has not started, which does not
			// count as ended.
			Field thread = PlatformCanvas.class.getDeclaredField("thread");
			thread.setAccessible(true);
			Thread t = (Thread) thread.get(null);
			return t != null && !t.isAlive();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the main method of a test class in a JVM of its own whose classpath starts with a folder of resources
	 * that take the place of the shipped ones (a /lang of its own); returns its exit code
	 */
	public static int isolated(Class<?> main, String resource, byte[] data, String... jvmOptions) throws Exception {
		Path dir = Files.createTempDirectory("alice");
		// The file is named after the resource, e.g. "lang", at the root of the folder.
		Files.write(dir.resolve(resource), data);
		List<String> command = new ArrayList<>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Djava.awt.headless=true"));
		command.addAll(Arrays.asList(jvmOptions));
		// dir comes first on the classpath, so its resource is found before the shipped one.
		command.addAll(Arrays.asList("-cp", dir + File.pathSeparator + System.getProperty("java.class.path"), main.getName()));
		// inheritIO sends the child's output and stack traces to this run's output. waitFor blocks
		// until the child exits.
		return new ProcessBuilder(command).inheritIO().start().waitFor();
	}

	/** A /lang file: English only, then keys ("demo" alone, the others "key=value") */
	public static byte[] lang(String... keys) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// 1 then "en": one language, English.
		out.writeShort(1);
		out.writeUTF("en");
		for (String key : keys) {
			int eq = key.indexOf('=');
			// A key without '=' is written alone with no value, e.g. "demo". "cheatURL=on" writes
			// "cheatURL" then "on".
			out.writeUTF(eq < 0 ? key : key.substring(0, eq));
			if (eq >= 0) {
				out.writeUTF(key.substring(eq + 1));
			}
		}
		return bytes.toByteArray();
	}

	/** Ends a main run by isolated(): exit code 0 when the body passed */
	public static void exit(Runnable body) {
		// Starts at 1, so any Throwable, assertion errors included, exits with 1.
		int code = 1;
		try {
			body.run();
			code = 0;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Exits the whole JVM, so isolated() gets the code whatever threads still run.
		System.exit(code);
	}

	/** Starts the game and picks the first language (English) on the choice screen */
	public static void startInEnglish(String... options) {
		start(options);
		waitState(StageManager.ST_LANG_SELECT, 20000);
		sleep(500);
		press("SELECT");
		waitState(StageManager.ST_SOUND, 5000);
	}

	/** Starts the game and takes it from the sound prompt (sound on or off) to the main menu */
	public static void toMainMenu(boolean sound) {
		startInEnglish();
		fromSoundPromptToMainMenu(sound);
	}

	public static void fromSoundPromptToMainMenu(boolean sound) {
		sleep(500);
		// SELECT turns sound on, SOFT2 leaves it off.
		press(sound ? "SELECT" : "SOFT2");
		waitState(StageManager.ST_INIT_MENU, 10000);
		// Waits for loadMenu as well as the state before pressing SELECT.
		waitFor("the title", 10000, () -> Main.staM.loadMenu);
		press("SELECT");
		waitState(StageManager.ST_INMENU, 5000);
		sleep(300);
	}

	/** New game from the main menu: the intro (level 0) with its dialog closed, then level 1 played from its start */
	public static void newGameToLevel1() {
		toMainMenu(false);
		throughTheIntro();
		sleep(200);
	}

	/** New game chosen on the main menu: the intro's dialog closed, until level 1 is played */
	public static void throughTheIntro() {
		press("SELECT");
		waitFor("the intro's dialog", 20000, () -> GameCommon.isInDialog);
		sleep(300);
		press("SELECT");
		waitFor("level 1", 20000, () -> GameCommon.GAMELEVEL == 1 && StageManager.s_stageState == StageManager.ST_INGAME);
		sleep(300);
	}

	/** The cheat code on the sound prompt, New game, the intro, then level after level passed with key 0 up to level n */
	public static void cheatToLevel(int n) {
		startInEnglish();
		sleep(500);
		// The cheat code is entered in this order while the sound prompt is still up.
		for (String key : new String[] {"UP", "DOWN", "LEFT", "RIGHT"}) {
			press(key);
		}
		fromSoundPromptToMainMenu(false);
		throughTheIntro();
		for (int level = 1; level <= n; level++) {
			final int l = level;
			// alice() must be found too, since sprite() gives null while a level is still loading.
			waitFor("level " + l, 20000, () -> GameCommon.GAMELEVEL == l && StageManager.s_stageState == StageManager.ST_INGAME
					&& alice() != null);
			sleep(300);
			// No key 0 on the last level: the loop ends with level n being played.
			if (level < n) {
				press("0");
			}
		}
	}

	/** Holds a direction until Alice stops moving or the condition holds; presses again when a landing took the key */
	public static void walk(String direction, long ms, BooleanSupplier until) {
		down(direction);
		try {
			long end = System.currentTimeMillis() + ms;
			int last = Integer.MIN_VALUE, still = 0;
			int pressedAgain = 0;
			// Ends on the condition, the time limit, or 6 samples (about 300 ms) with x unchanged.
			while (!until.getAsBoolean() && System.currentTimeMillis() < end && still < 6) {
				sleep(50);
				int x = alice().getWorldX();
				still = x == last ? still + 1 : 0;
				last = x;
				// After 3 still samples, the key is released and pressed again, at most 3 times.
				// This happens only when pressedKeySymbol is -9999 and no dialog is open.
				if (still == 3 && PlatformCanvas.application.pressedKeySymbol == -9999 && !GameCommon.isInDialog && pressedAgain < 3) {
					up(direction);
					sleep(100);
					down(direction);
					pressedAgain++;
					// The still count restarts, so the new press gets its own 6 samples.
					still = 0;
				}
			}
		} finally {
			// Releases the key even when the condition throws.
			up(direction);
			sleep(200);
		}
	}

	/** Jumps (up) and waits until Alice stands again */
	public static void jump() {
		hold("UP", 150);
		// State 1 or below counts as standing.
		waitFor("the landing", 5000, () -> alice().getCurrentState() <= 1);
		sleep(100);
	}

	/** Jumps up and forward to the right and waits until Alice stands again */
	public static void jumpRight() {
		// RIGHT stays down through the jump's start and is let go before the landing is waited
		// for.
		down("RIGHT");
		hold("UP", 150);
		sleep(150);
		up("RIGHT");
		waitFor("the landing", 5000, () -> alice().getCurrentState() <= 1);
		sleep(100);
	}

	/** Level 1 from its start: past the first dialog, onto the ledge, over the wall, through the teacher's talk */
	public static void crossLevel1Wall() {
		walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		press("SELECT");
		walk("RIGHT", 3000, () -> false);
		jump();
		walk("RIGHT", 3000, () -> false);
		hold("UP", 150);
		waitFor("the teacher's dialog", 5000, () -> GameCommon.isInDialog);
		waitFor("the dialog closing", 10000, () -> !GameCommon.isInDialog);
		sleep(200);
	}

	/** Level 1 past the wall: on to the teacher, who teaches time-stop and leaves */
	public static void learnTimeStop() {
		walk("RIGHT", 3000, () -> GameCommon.unlockskill1);
		waitFor("the skill", 3000, () -> GameCommon.unlockskill1);
		// sprite() gives null once the teacher is gone from the map.
		waitFor("the teacher leaving", 3000, () -> sprite("NPC_timestop") == null);
		sleep(200);
	}

	/** Level 2 from its start: past its first dialog, the wind flower frozen with time-stop, past its second dialog */
	public static void passLevel2Flower() {
		walk("RIGHT", 3000, () -> GameCommon.isInDialog);
		press("SELECT");
		walk("RIGHT", 5000, () -> false);
		sleep(1500);
		press("1");
		waitFor("the flower under control", 2000, () -> sprite("Humanly_1").isControl());
		press("SELECT");
		press("SOFT1");
		walk("RIGHT", 4000, () -> GameCommon.isInDialog);
		press("SELECT");
	}

	/** Level 6 from its start: the disappear skill from its teacher, the first stone hidden with it, Alice in control */
	public static void passLevel6Stone() {
		walk("RIGHT", 4000, () -> GameCommon.unlockskill4);
		waitFor("the disappear skill", 4000, () -> GameCommon.unlockskill4);
		sleep(500);
		Sprites stone = sprite("stelae_1");
		walk("RIGHT", 4000, () -> false);
		press("9");
		waitFor("the stone under control", 3000, stone::isControl);
		press("SELECT");
		press("SOFT1");
		waitFor("Alice in control", 3000, () -> alice().isControl());
	}

	/** Level 9 from its start: past the thunder (a strike sends Alice back to try again) to the key's dialog */
	public static void passLevel9Thunder() {
		// Up to 4 tries. After a strike she walks again until the key's dialog opens.
		for (int i = 0; i < 4 && !GameCommon.isInDialog; i++) {
			walk("RIGHT", 3000, () -> GameCommon.isInDialog); // the key
			waitFor("Alice standing", 5000, () -> alice().getCurrentState() <= 1 || GameCommon.isInDialog);
		}
	}

	/** From beyond a door: back to it, out to its left and in again (the door is entered from its left), through it */
	public static void backThroughTheDoor(int leftOfDoor, int nextLevel) {
		walk("LEFT", 5000, () -> GameCommon.passGame);
		// Out past leftOfDoor, so the door is entered again from its left.
		walk("LEFT", 1000, () -> alice().getWorldX() < leftOfDoor);
		walk("RIGHT", 3000, () -> GameCommon.passGame);
		press("SELECT");
		waitFor("level " + nextLevel, 20000, () -> GameCommon.GAMELEVEL == nextLevel);
	}

	/** Before each bramble in turn Alice waits until it has risen and sunk again, then walks over it */
	public static void crossBrambles(int... numbers) {
		for (int n : numbers) {
			Sprites bramble = sprite("bramble_" + n);
			// Stops 36 px short of the bramble's x.
			walk("RIGHT", 4000, () -> alice().getWorldX() >= bramble.getWorldX() - 36);
			boolean[] risen = {false};
			waitFor("bramble_" + n + " risen and sunk", 10000, () -> {
				// risen latches once y goes above 316. A bramble resting at 320 must first go
				// below 316 and then come back to 316 or lower.
				risen[0] |= bramble.getWorldY() < 316;
				return risen[0] && bramble.getWorldY() >= 316;
			});
			// 24 px past the bramble's x counts as over it.
			walk("RIGHT", 3000, () -> alice().getWorldX() >= bramble.getWorldX() + 24);
		}
	}

	/** Picks a skill with its key and moves on to the next target until the given one is under control */
	public static void skillOn(String skillKey, Sprites target) {
		press(skillKey);
		// Stops after 4 RIGHT presses, even if the target is never reached. The caller's wait then
		// fails.
		for (int i = 0; i < 4 && !target.isControl(); i++) {
			press("RIGHT"); // the next target
		}
	}

	public static Alice alice() {
		return (Alice) sprite("alice");
	}

	/** Moves the menu's selection down n items and chooses the item */
	public static void choose(int down) {
		for (int i = 0; i < down; i++) {
			press("DOWN");
		}
		press("SELECT");
		sleep(200);
	}

	/** The form the menu shows */
	public static int form() {
		return MenuContainer.instance.actGForm.formId;
	}

	/** Opens the pause menu from a level: the right soft key, held */
	public static void pause() {
		hold("SOFT2", 300);
		waitState(StageManager.ST_INMIDDLEMENU, 5000);
		sleep(300);
	}

	/** The level's map stage */
	public static Container map() {
		return Main.staM.getStageByName("stg_map");
	}

	/** A sprite of the loaded level by name, or null */
	public static Sprites sprite(String name) {
		try {
			return Main.staM.getStageByName("stg_map").getSprite(name);
		} catch (NullPointerException e) { // no level, or one still loading
			return null;
		}
	}

	/** Presses a device button (LEFT, RIGHT, UP, DOWN, SELECT, SOFT1, SOFT2, 0-9...) and holds it for ms */
	public static void hold(String name, int ms) {
		down(name);
		sleep(ms);
		up(name);
		sleep(150);
	}

	/** Presses a device button and keeps it down */
	public static void down(String name) {
		input().buttonPressed(button(name), '\0');
	}

	/** Lets a device button go */
	public static void up(String name) {
		input().buttonReleased(button(name), '\0');
	}

	/** Holds a button until the condition holds, at most ms */
	public static void holdUntil(String name, long ms, BooleanSupplier condition) {
		down(name);
		try {
			waitFor(name + " held to its goal", ms, condition);
		} finally {
			up(name);
			sleep(150);
		}
	}

	static J2SEInputMethod input() {
		return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
	}

	static J2SEButton button(String name) {
		Device device = DeviceFactory.getDevice();
		// Ordinary buttons are searched first, then soft keys. An unknown name throws.
		for (Object b : device.getButtons()) {
			if (((J2SEButton) b).getName().equals(name)) {
				return (J2SEButton) b;
			}
		}
		for (Object b : device.getSoftButtons()) {
			if (((J2SEButton) b).getName().equals(name)) {
				return (J2SEButton) b;
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** A press as a player makes it on a polling screen: long enough for a frame to see it */
	public static void press(String name) {
		// 250 ms held plus hold's 150 ms pause: about 400 ms per press.
		hold(name, 250);
	}

	public static void waitState(int state, long ms) {
		waitFor("stage state " + state + " (now " + StageManager.s_stageState + ")", ms,
				() -> StageManager.s_stageState == state);
	}

	public static void waitFor(String what, long ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before the deadline, so one already true returns at once, even
		// with ms 0.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				Alice alice = alice();
				// When Alice exists, her place and state are added to the failure message.
				fail("timed out waiting for " + what + (alice == null ? "" : " (Alice at " + alice.getWorldX() + ","
						+ alice.getWorldY() + " in state " + alice.getCurrentState() + ")"));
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
		// The rectangle must lie inside the 240x320 screen, or getRGB throws.
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				// Alpha is masked off, so only 0xRRGGBB is compared.
				if ((s.getRGB(i, j) & 0xffffff) == rgb) {
					n++;
				}
			}
		}
		return n;
	}

	public static void sleep(long ms) {
		try {
			// An interrupt only ends the sleep early. The caller keeps going.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
