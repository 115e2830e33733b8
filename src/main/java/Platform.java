import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The general definitions of classes and interfaces, as well as specific interfaces for certain mobile platforms
 * which are used directly in the entire game application. This class is intended mainly for providing
 * facilities to the game and therefore it is not designed to be overridden by developers.
 */
public class Platform {
	/** Constant used for enabling or disabling the general log of this class */
	public static final boolean LOG = false;
	
	/** Constant used for enabling or disabling debug-related code */
	public static final boolean DEBUG = false;
	
	/** Constant used for enabling or disabling assertion-related code */
	public static final boolean ASSERT = false;
	
	/** Image format constant indicating that the image is in the PNG format */
	public static final int IMAGE_FORMAT_PNG = 0;

	/** Image format constant indicating that the image is in the JPG format */
	public static final int IMAGE_FORMAT_JPG = 1;

	/** Transformation constant indicating that the image will not be transformed */
	public static final int TRANSFORM_NONE = 0;

	/** Transformation constant indicating that the image will be mirrored in the x axis */
	public static final int TRANS_FLIP_X = 2;

	/** Transformation constant indicating that the image will be mirrored in the y axis */
	public static final int TRANS_FLIP_Y = 1;
	
	/** Transformation constant indicating that the image will be rotated 90 degrees */
	public static final int TRANS_ROTATE_90 = 5;

	/** Transformation constant indicating that the image will be rotated 180 degrees */
	public static final int TRANS_ROTATE_180 = 3;
	
	/** Transformation constant indicating that the image will be rotated 270 degrees */
	public static final int TRANS_ROTATE_270 = 6;
	
	/** Sound format constant indicating that the sound is in MIDI format */
	public static final int SOUND_FORMAT_MIDI = 0;

	/** Sound format constant indicating that the sound is in WAV format */
	public static final int SOUND_FORMAT_WAV = 1;

	/** Sound format constant indicating that the sound is in AMR format */
	public static final int SOUND_FORMAT_AMR = 2;

	/** Sound format constant indicating that the sound is in OGG format */
	public static final int SOUND_FORMAT_OGG = 3;

	/** Sound format constant indicating that the sound is in MP3 format */
	public static final int SOUND_FORMAT_MP3 = 4;

	/** Sound format constant indicating that the sound is in AAC format */
	public static final int SOUND_FORMAT_AAC = 5;

	/** The note to be played with the beep sound */
	private static final int BEEP_NOTE = 69;  // A4, 440 Hz

	/** This constant represents the key 0 */
	public static final int KEY_NUM0 = 1;

	/** This constant represents the key 1 */
	public static final int KEY_NUM1 = 2;

	/** This constant represents the key 2 */
	public static final int KEY_NUM2 = 3;

	/** This constant represents the key 3 */
	public static final int KEY_NUM3 = 4;

	/** This constant represents the key 4 */
	public static final int KEY_NUM4 = 5;

	/** This constant represents the key 5 */
	public static final int KEY_NUM5 = 6;

	/** This constant represents the key 6 */
	public static final int KEY_NUM6 = 7;

	/** This constant represents the key 7 */
	public static final int KEY_NUM7 = 8;

	/** This constant represents the key 8 */
	public static final int KEY_NUM8 = 9;

	/** This constant represents the key 9 */
	public static final int KEY_NUM9 = 10;

	/** This constant represents the key star (*) */
	public static final int KEY_STAR = 11;

	/** This constant represents the key sharp (#) */
	public static final int KEY_POUND = 12;

	/** This constant represents the key clear */
	public static final int KEY_CLEAR = 13;

	/** This constant represents the key soft-left */
	public static final int KEY_LEFT_SOFT = 14;

	/** This constant represents the key soft-right */
	public static final int KEY_RIGHT_SOFT = 15;

	/** This constant represents the key soft-center or select */
	public static final int KEY_CENTER_SOFT = 16;

	/** This constant represents the arrow up */
	public static final int KEY_UP_ARROW = 17;

	/** This constant represents the arrow down */
	public static final int KEY_DOWN_ARROW = 18;

	/** This constant represents the arrow left */
	public static final int KEY_LEFT_ARROW = 19;

	/** This constant represents the arrow right */
	public static final int KEY_RIGHT_ARROW = 20;

	/** Constant the represents the small plain font */
	public static final int FONT_SMALL_PLAIN = 0;

	/** Constant the represents the small bold font */
	public static final int FONT_SMALL_BOLD = 1;

	/** Constant the represents the medium plain font */
	public static final int FONT_MEDIUM_PLAIN = 2;

	/** Constant the represents the medium bold font */
	public static final int FONT_MEDIUM_BOLD = 3;

	/** Constant the represents the large plain font */
	public static final int FONT_LARGE_PLAIN = 4;

	/** Constant the represents the large bold font */
	public static final int FONT_LARGE_BOLD = 5;

	/** The MIDP-based devices' internal graphical context which it is used by the game to perform the rendering */
	static Graphics g;

	/** The wrapper graphics class which expedites the access of the public MIDP-based graphics methods */
	static final PlatformGraphics displayGraphics = new PlatformGraphics();

	/** The system fonts used by the application */
	static Font[] systemFonts;

	/** The base name of the RMS record stores */
	static final String RMS_NAME = "RMS";

	/** Debug log counter */
	private static int debugLogCounter = 0;

	/**
	 * Method which initializes certain structures needed by the class and thus it should be called
	 * first from the game before calling any other methods defined by this class
	 */
	static void init() {
		// Initializes the system fonts by following this order: small plain, small bold, medium plain,
		//   medium bold, large plain, large bold
		systemFonts = new Font[6];
		// The array index must equal the FONT_ constant. getFontHeight and the other font getters
		// index systemFonts directly, so reordering these lines changes which font every caller
		// gets.
		systemFonts[0] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		systemFonts[1] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		systemFonts[2] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		systemFonts[3] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		systemFonts[4] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		systemFonts[5] = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	}
	
	/**
	 * Exits the game
	 */
	public static void exit() {
		// Only requests quitting. The game loop finishes its current iteration, calls destroy and
		// then notifyDestroyed.
		PlatformCanvas.instance.exit();
	}

	/**
	 * Requests a garbage collection to the JVM. The JVM can ignore and refuse this request
	 */
	public static void gc() {
		System.gc();
	}

	/**
	 * Returns the current free heap memory
	 * @return the free memory, in bytes
	 */
	public int freeMemory() {
		// Truncated to int, assumes less than 2GB of free heap
		return (int)Runtime.getRuntime().freeMemory();
	}

	/**
	 * Plays the device's default beep sound
	 */
	public static void beep() {
		try {
			// Plays note 69 for 500 ms at volume 100, the top of the 0-100 range. A failure is
			// ignored, so the beep is best-effort.
			Manager.playTone(Platform.BEEP_NOTE, 500, 100);
		} catch (Exception e) {}
	}
	
	/** 
	 * Shows the license information
	 */
	public static void alert(String text) {
		// Blocks the caller until the alert is dismissed. With a listener set, dismissing no
		// longer returns to the previous screen by itself, so the listener must restore the
		// canvas. The listener runs on the UI event thread, so calling this from a key or paint
		// callback would block it.
		Alert a = new Alert("License: ");
		a.setString(text);
		a.setType(AlertType.INFO);
		a.setTimeout(Alert.FOREVER);
		a.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				PlatformMIDlet.display.setCurrent(PlatformMIDlet.canvas);
			}				
		});
		Display d = PlatformMIDlet.display;
		d.setCurrent(a);
		try {
		  do {
			// Sleeps before the first check, so the call always takes at least one second. An
			// interrupt ends the wait early.
			Thread.sleep(1000);
		  } while(d.getCurrent() != PlatformMIDlet.canvas);
		} catch (Exception e) {}
	}
	
	/**
	 *  Vibrate the phone
	 */	
	public static void vibrate(int duration) {
		PlatformMIDlet.display.vibrate(duration);
	}
	
	/**
	 * Sleeps the thread
	 * @param millis the delay time, 0 means to just release the control flow
	 */
	public static void sleep(int millis) {
		// Zero or a negative delay only yields the processor.
		if(millis <= 0) {
			Thread.yield();
		} else {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Returns the current system time in milliseconds
	 * @return the current clock
	 */
	public static long clock() {
		return System.currentTimeMillis();
	}

	/**
	 * Method used for copying and optimization purposes, equivalent to <code>System.arraycopy(...)</code>
	 * @param src source array
	 * @param srcPos starting index in the source array
	 * @param dest destination array
	 * @param destPos starting index in destination array
	 * @param length amount of data to be copied
	 */
	public static void arraycopy(Object src, int srcPos, Object dest, int destPos, int length) {
		System.arraycopy(src, srcPos, dest, destPos, length);
	}

	/**
	 * Returns the current locale, as per its MIDP locale
	 * @return the current locale if any or null if none reported
	 */
	public static String getLocale() {
		return System.getProperty("microedition.locale");
	}

	/**
	 * Returns the value of the indicated application property (from the JAD or the JAR manifest)
	 * @param name the property name
	 * @return the property value if found and null otherwise 
	 */
	public static String getManifestProperty(String name) {
		// instance is set in startApp, so this works only after the MIDlet has started.
		return ((MIDlet)PlatformMIDlet.instance).getAppProperty(name);
	}
	
	/**
	 * Returns the version stored in the manifest
	 */
	public static String getAppVersion() {
		return getManifestProperty("MIDlet-Version");
	}
		
	/**
	 * Returns true if demo version, default is to return false. i.e. full version
	 */
	public static boolean getAppDemoEnable() {
		return false;
	}
	
	/**
	 * Get special key action
	 */
	public static int getAction(int keyCode) {
		return keyCode;
	}
	
	/** 
	 * Set what (optional) buttons labels to use, use null to set default
	 */
	public static void setLabels(String left, String right) {
	}
	
	/**
	 * Opens a URL in the browser
	 * @param url the URL string to be opened
	 */
	public static void openURL(String url) {
		// Sounds are stopped before the platform request. The app is then destroyed whether or not
		// the request succeeded, after a 300 ms pause.
		PlatformSound.stopAllSounds();
		try {
			((MIDlet)PlatformMIDlet.instance).platformRequest(url);
		} catch (Exception e) {}
		Platform.sleep(300);
		PlatformMIDlet.instance.destroyApp(true);
	}

	/**
	 * Opens a Connection and returns PlatformResource
	 * @param URL
	 * @return PlatformResource from connection, null on exception
	 */
	public static PlatformResource openConnection(String URL) {
		try {
			// Any Throwable, including Errors, yields null, so callers must check for null.
			final DataInputStream din = Connector.openDataInputStream(URL);
			return new PlatformResource(din);
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Opens an application internal resource
	 * @param filename the resource file path
	 * @return the resource if found or null otherwise
	 */
	public static PlatformResource getResource(String filename) {
		final InputStream is = PlatformMIDlet.instance.getClass().getResourceAsStream(filename);
		return (is == null) ? null : new PlatformResource(new DataInputStream(is));
	}

	/**
	 * Opens a record stream and returns an array with the saved data
	 * @param recordStoreId record store identifier
	 * @return the saved data if any or null otherwise
	 */
	public static byte[] readRecord(int recordStoreId) {
		// Each store is named "RMS" plus the id, for example "RMS3". Index 0 reads RMS record id
		// 1, because RMS ids start at 1.
		return readRecordStore(Platform.RMS_NAME + recordStoreId, 0);
	}

	/**
	 * Opens a record stream and writes data to it
	 * @param recordStoreId record store identifier
	 * @param data the data to be written
	 * @param length length of data
	 */
	public static void writeRecord(int recordStoreId, byte[] data, int length) {
		// Every failure is swallowed, so the caller cannot tell whether the data was stored.
		try {
			writeRecordStore(Platform.RMS_NAME + recordStoreId, 0, data, length);
		} catch (Exception ignore) {}
	}

	/**
	 * Deletes a record store with an index
	 * @param recordStoreId record store identifier
	 */
	public static void deleteRecordStore(int recordStoreId) {
		deleteRecordStore(Platform.RMS_NAME + recordStoreId);
	}

	/**
	 * Deletes a record store
	 * @param recordStoreName store name
	 */
	private static void deleteRecordStore(String recordStoreName) {
		try {
			RecordStore.deleteRecordStore(recordStoreName);
		} catch (RecordStoreException e) {}
	}

	/**
	 * Opens a record stream and returns an array with the saved data
	 * @param recordStoreName stream name
	 * @param recordStoreId record index
	 * @return the saved data if any or null otherwise
	 */
	private static byte[] readRecordStore(String recordStoreName, int recordStoreId) {
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(recordStoreName, false);
			// The store is opened without create, so a missing store throws and the method returns
			// null. The count check only finds the record if ids 1..n were never deleted.
			if(recordStore.getNumRecords() >= recordStoreId + 1)
				return recordStore.getRecord(recordStoreId + 1);
		} catch (Exception e) {
		} finally {
			if(recordStore != null)
				try { recordStore.closeRecordStore(); } catch (RecordStoreException e) {}
		}
		return null;
	}

	/**
	 * Opens a record stream and writes data to it or creates a new record
	 * @param recordStoreName stream name
	 * @param recordStoreId record index
	 * @param data the data to be written
	 * @param length length of data
	 */
	private static void writeRecordStore(String recordStoreName, int recordStoreId, byte[] data, int length) {
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(recordStoreName, true);
			final int numRecords = recordStore.getNumRecords();
			// Record index 0 is RMS record id 1. Missing ids are filled with one-byte records
			// first. For example, index 2 in an empty store adds two padding records (ids 1 and 2)
			// and then the data as id 3. Padding copies data[0], so data needs at least one byte
			// whenever padding happens.
			if(numRecords < recordStoreId + 1) {
				// Create all the ids in between
				for(int i = 0; i < (recordStoreId + 1) - numRecords - 1; i++)
					recordStore.addRecord(data, 0, 1);
				recordStore.addRecord(data, 0, length);
			} else {
				// Overwrites the existing record with the first length bytes of data.
				recordStore.setRecord(recordStoreId + 1, data, 0, length);
			}
		} catch (Exception e) {
		} finally {
			try {
				if(recordStore != null)
					recordStore.closeRecordStore();
			} catch (RecordStoreException ignore) { }
		}
	}

	/**
	 * Creates a sound and returns it, the sound construction can fail leaving the sound
	 * object with an unspecified state, for example, the sound byte array available but not
	 * in a valid format
	 * @param format sound format
	 * @param data byte array containing the binary data for the sound
	 * @return the created sound
	 */
	public static PlatformSound createSound(int format, byte[] data) {
		// Checked only when ASSERT is on. Valid formats run from SOUND_FORMAT_MIDI (0) to
		// SOUND_FORMAT_AAC (5).
		Platform.assertTrue(format >= SOUND_FORMAT_MIDI && format <= SOUND_FORMAT_AAC);
		return new Sound_MM_API(format, data);
	}

	/**
	 * Creates a sound and returns it, the sound construction can fail leaving the sound
	 * object with an unspecified state, for example, the sound resource available but not
	 * in a valid format
	 * @param format sound format
	 * @param name sound resource filename
	 * @return the created sound
	 */
	public static PlatformSound createSound(int format, String name) {
		Platform.assertTrue(format >= SOUND_FORMAT_MIDI && format <= SOUND_FORMAT_AAC);
		return new Sound_MM_API(format, name);
	}

	/**
	 * Returns the display graphics
	 * @return the graphics for the display
	 */
	public static PlatformGraphics getDisplayGraphics() {
		return Platform.displayGraphics;
	}

	/**
	 * Returns the width of the display surface to draw on
	 * @return the width of the canvas in pixels
	 */
	public static int getDisplayWidth() {
		return PlatformCanvas.canvasWidth;
	}

	/**
	 * Returns the height of the display surface to draw on
	 * @return the height of the canvas in pixels
	 */
	public static int getDisplayHeight() {
		return PlatformCanvas.canvasHeight;
	}

	/**
	 * Creates an image from the given byte array, or else it throws an exception in case of error
	 * @param format image format
	 * @param data the byte array containing the image data
	 * @param offset byte array offset to start reading the image
	 * @param length image data length, starting from the given offset
	 * @return the created image
	 */
	public static PlatformImage createImage(int format, byte[] data, int offset, int length) {
		final Image image = Image.createImage(data, offset, length);
		return new PlatformImage(image);
	}

	/**
	 * Creates an image from the given resource filename, or else it returns null in case of error
	 * @param format image format
	 * @param filename the image filename
	 * @return the created image or null otherwise
	 */
	public static PlatformImage createImage(int format, String filename) {
		Image image = loadSingleImage(filename);
		return (image == null) ? null : new PlatformImage(image); 
	}

	/**
	 * Loads a single MIDP image of the given file
	 * @param filename the filename of the image
	 * @return the extracted image or null if not found or invalid
	 */
	private static Image loadSingleImage(String filename) {
		final InputStream is = PlatformMIDlet.instance.getClass().getResourceAsStream(filename);
		return (is == null) ? null : loadSingleImage(is);
	}

	/**
	 * Reads an image from the given stream and closes the stream
	 * @param is stream which is to be read
	 * @return the image or null in case of error
	 */
	private static Image loadSingleImage(InputStream is) {
		try {
			Image img = Image.createImage(is);
			// Each successful load sleeps 50 ms, so loading 20 images costs at least one second.
			Platform.sleep(50);
			return img;
		} catch (Exception e) {
			return null;
		} finally {
			// The stream is closed on both success and failure.
			try { is.close(); } catch (Exception e) {}
		}
	}

	/**
	 * Creates a copy of the given image mirrored in the x axis
	 * @param image the base image
	 * @param transform requested transformation (not used, the image is always mirrored)
	 * @return the transformed image
	 */
	public static PlatformImage createTransformImage(PlatformImage image, int transform) {
		final Image sourceImg = image.image;
		// The TRANS_ values equal the MIDP Sprite transform constants, so they pass straight to
		// createImage. TRANS_FLIP_X is 2, the Sprite mirror value.
		final Image img = Image.createImage(sourceImg, 0, 0, image.getWidth(), image.getHeight(), TRANS_FLIP_X);
		return new PlatformImage(img);
	}

	/**
	 * Creates an off-screen buffer image with the given dimensions, or else it throws an exception
	 * @param width buffer width
	 * @param height buffer height
	 * @return the created image
	 */
	public static PlatformImage createOffscreenImage(int width, int height) {
		PlatformImage image = new PlatformImage(Image.createImage(width, height));
		// Marks the buffer as drawable. MIDP creates mutable images with every pixel white.
		image.mutable = true;
		return image;
	}

	/**
	 * Creates a new PlatformImage with the specified ARGB data
	 * in each element, or else it throws an exception
	 * @param imageData the image data to be used to create the image
	 * @param width buffer width
	 * @param height buffer height
	 * @param processAlpha true if the alpha has to be processed, false otherwise
	 * @return the created image
	 */
	public static PlatformImage createRGBImage(int imageData[], int width, int height, boolean processAlpha) {
		// imageData must hold at least width*height values; for example, 16x8 needs 128 ints.
		return new PlatformImage(Image.createRGBImage(imageData, width, height, processAlpha));
	}

	/** 
	 * Requests the redraw of the display, which is performed by the main loop of the canvas
	 */
	public static void redraw() {
		// Only sets a flag that the game loop checks after the next update. Unlike
		// PlatformCanvas.redraw, this does not wait for painting.
		PlatformCanvas.repaintRequest = true;
	}

	/**
	 * Returns the font height
	 * @param fontType the font type of constants FONT_
	 * @return the font height in pixels
	 */ 
	public static int getFontHeight(int fontType) {
		// fontType must be 0..5 and init must have run, or this throws.
		return systemFonts[fontType].getHeight();
	}
	/**
	 * Returns the font ascent
	 * @param fontType the font type of constants FONT_
	 * @return the font ascent in pixels
	 */ 
	public static int getFontAscent(int fontType) {
		return systemFonts[fontType].getBaselinePosition();
	}
	/**
	 * Returns the font descent
	 * @param fontType the font type of constants FONT_
	 * @return the font descent in pixels
	 */ 
	public static int getFontDescent(int fontType) {
		Font font = systemFonts[fontType];
		// Descent is height minus baseline; for example, height 16 and baseline 13 give 3.
		return font.getHeight() - font.getBaselinePosition();
	}

	/**
	 * Returns the width of the given text
	 * @return the font text width in pixels
	 */ 
	public static int getFontTextWidth(int fontType, String text) {
		return systemFonts[fontType].stringWidth(text);
	}


	/**
	 * Returns the width of the given characters
	 * @return the font text width in pixels
	 */ 
	public static int getFontTextWidth(int fontType, char[] text, int offset, int length) {
		return systemFonts[fontType].charsWidth(text, offset, length);
	}

	/**
	 * Log a debug string
	 */
	public static void debuglog(String s) {
		// LOG is a compile-time false, so the compiler drops this body.
		if (Platform.LOG) {
			Platform.debuglog(s, null);
		}
	}
	static void debuglog(String s, Throwable t) {
		if (Platform.LOG) {
			Platform.assertTrue(s != null);
			System.err.println(s);
			if (t != null) {
				t.printStackTrace();
			}
		}
	}
	// -------------------------------------------------------------------------
	// Assert support
	// -------------------------------------------------------------------------
	/**
	 * Assert true
	 * @param a - value to assert, must be true or exception is thrown
	 * @param msg - msg to print if a == false
	 */
	public static void assertTrue(boolean a, String msg) {
		if(Platform.ASSERT) {
			if(!a) {
				// The message becomes "TRUE" or "TRUE," plus msg, for example "TRUE,bad index".
				String str = "TRUE";
				if(msg != null) {
					str += "," + msg;
				}
				throw new Error(str);
			}
		}
	}
	
	/**
	 * Assert true
	 * @param a - value to assert, must be true or exception is thrown
	 */
	public static void assertTrue(boolean a) {
		assertTrue(a, null);
	}

	/**
	 * Assert false
	 * @param a - value to assert, must be false or exception is thrown
	 */
	public static void assertFalse(boolean a) {
		assertTrue(!a, null);
	}
	
	/**
	 * Assert false
	 * @param a - value to assert, must be false or exception is thrown
	 * @param msg - msg to print if a == true
	 */
	public static void assertFalse(boolean a, String msg) {
		assertTrue(!a, msg);
	}
	
	/**
	 * Check if there is free space on disk, not needed on all platform
	 */	
	public static boolean checkDiskSpace() {
		return true;
	}
}
