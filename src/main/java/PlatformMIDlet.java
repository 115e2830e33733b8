import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * This defines the MIDlet which is the starting point of the mobile game application. Besides the
 * signature method, it handles the starting and termination of the game, which is done through the
 * control of the main thread of the game. This program handles the lifecycle of the game and calls
 * the application methods to handle initialization and destruction of the game as well.
 */
public final class PlatformMIDlet extends MIDlet {
	/** The game instance, important for the field initialization order */
	public static PlatformMIDlet instance;
	/** MIDP display used to set the graphics on the application */
	public static Display display;
	/** Main canvas used by the application */
	public static PlatformCanvas canvas;

	/**
	 * MIDP definition method that signals the starting of the MIDlet functionality
	 */
	protected void startApp() throws MIDletStateChangeException {
		// Set on every start, since the Platform methods reach the MIDlet through this field.
		instance = this;
		
		// Only the first start creates the canvas and starts the cycle,
		//   later calls (resume) do nothing here
		if(display == null) {
			// Initializes the canvas
			canvas = new PlatformCanvas();
			// Starts the canvas loop but before that, it sets the content of the display
			display = Display.getDisplay(this);
			((Canvas)canvas).setFullScreenMode(true);
			// Full-screen mode is set before the canvas is shown. The canvas thread reads the size
			// on start.
			display.setCurrent(canvas);
			canvas.start();
		}
	}

	/**
	 * MIDP definition method that signals the pause of the MIDlet functionality
	 */
	protected void pauseApp() {
		// A system pause goes through the same hide path, so the game loop pauses and sounds stop.
		// canvas is null only before the first start.
		if(canvas != null)
			canvas.hideNotify();
			
	}
	
	/**
	 * MIDP definition method that signals the destruction of the MIDlet functionality
	 */
	protected void destroyApp(boolean unconditional) {
		// Only requests quitting. The canvas thread calls notifyDestroyed once its loop ends.
		canvas.exit();
	}
		
	/**
	 * Sleeps a specific amount of time, using Thread.sleep
	 */
	public static void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
		}
	}

	
}
