import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDP-based canvas which it is required for the execution in MIDP devices, as well for
 * capturing the input events needed in the game
 */
class PlatformCanvas extends Canvas implements Runnable {
	public static PlatformCanvas instance = null;
	/** Running application state */
	private static final int STATE_RUN = 0;
	
	/** Quitting application state */
	private static final int STATE_QUIT = 1;
	
	/** Time (in milliseconds) to fade-in the sound after a resume is called */
	public static final int RESUME_SOUND_DELAY = 1500;	// 1.5s
	
	/** The current game state, any of the STATE_ */
	private static volatile int state;
	
	/** The thread that manages the unique loop of the game */
	private static Thread thread;

	/** Current canvas width */
	public static int canvasWidth;

	/** Current canvas height */
	public static int canvasHeight;

	/** Flag indicating that the canvas is shown in the screen, it is set by the event method showNotify */
	private boolean isShown;
	
	/** Flags set by the showNotify and hideNotify events */
	volatile private boolean showNotifySeen;
	/**
	 * Volatile because the UI event thread writes these flags and the game loop thread reads them.
	 */
	volatile private boolean hideNotifySeen;

	/** Flag that indicates that repaint request has been done */
	static boolean repaintRequest = true;
	
	/** Application class instance */
	public static Main application;
	
	/** Flag that is set while a paint is pending */
	private static volatile boolean paintRequest;

	/**
	 * Constructs a MIDP-based game canvas and registers it as the current instance
	 */
	public PlatformCanvas() {
		PlatformCanvas.instance = this;
	}

	public void start() {
		// The state is set before the thread starts, so the loop begins in the running state.
		state = STATE_RUN;
		thread = new Thread(this);
		thread.start();
	}

	public void exit() {
		state = STATE_QUIT;
		PlatformSound.stopAllSounds();
	}

	/**
	 * Notifies the MIDP canvas that it is shown
	 */
	public void showNotify() {
		isShown = true;
		showNotifySeen = true;
	}
	
	/**
	  * Notifies the MIDP canvas that it is hidden
	  */
	 public void hideNotify() {
		 isShown = false;
		 hideNotifySeen = true;
		 // Clearing this makes checkPause wait for a fresh showNotify rather than an earlier one.
		 showNotifySeen = false;
		 PlatformSound.stopAllSounds();
	 } 
		
	/** Thread implementation, ignores exceptions so the MIDlet is always notified as destroyed */
	public void run() {
		// Runs the thread main method and securely detects exceptions
		try {
			// Exceptions are swallowed so that notifyDestroyed below still runs.
			runSafe();
		} catch (Exception e) {
		}
		// Notifies that the application has been destroyed
		((MIDlet)PlatformMIDlet.instance).notifyDestroyed();
	}	

	/**
	 * Main thread loop for the Canvas, it manages the independent execution of the game along with
	 * the additional capabilities needed by the application.
	 */
	private void runSafe() {

		// Initializes the context
		canvasWidth = this.getWidth();
		canvasHeight = this.getHeight();

		// Initializes Platform & Resources privates variables
		Platform.init();

		// Calls application start
		application = new Main();
		// Platform.init above must run first so the fonts exist before Main starts.
		application.start();

		// The main loop
		while(state != STATE_QUIT) {
			// Checks the pause state
			checkPause();

			// Updates the application first
			application.update();

			// Performs screen drawing
			if(PlatformCanvas.repaintRequest) {
				// The current repaint request must be reset before calling paint()
				PlatformCanvas.repaintRequest = false;
				// Blocks until paint has run on the event thread.
				PlatformCanvas.redraw();
			}
		}

		// Calls application destroy
		application.destroy();
	} 

	/**
	 * Checks the pause state
	 */
	private void checkPause() {
		if(hideNotifySeen) {
			// pause and resume are called once per hidden period. resume also runs when the wait
			// ends because the game is quitting.
			application.pause();
			while(hideNotifySeen) {
				// If a pause has been called, then it must be cancelled
				hideNotifySeen = false;
				// Waits until the canvas is shown again or the application quits; the outer loop repeats if another
				//   hide event arrived in the meantime
				do {
					Platform.sleep(100);
				} while(!showNotifySeen && state != STATE_QUIT);
			}
			application.resume();
		}
	}
	
	/**
	 * The event which is called when a key has been pushed down
	 * @param keyCode the code of the pushed key
	 */
	public void keyPressed(int keyCode) {
		int key = mapKeySymbol(keyCode);
		if(application != null) {
			application.keyPressed(key);
		}
	}


	/**
	 * The event which is called when a key has been released
	 * @param keyCode the code of the released key
	 */
	public void keyReleased(int keyCode) {
		int key = mapKeySymbol(keyCode);
		if(application != null) {
			application.keyReleased(key);
		}
	}

	/**
	 * Maps a MIDP key code to one of the Platform KEY_ constants
	 * to be used internally in the engine.
	 * @param keyCode the code of the key
	 * @return the mapped key constant, or -1 if the key is not mapped
	 */
	public static int mapKeySymbol(int keyCode) {
		// Unlisted key codes return -1 and are still passed to the application.
		int key = -1;
		switch(keyCode) {
			case Canvas.KEY_STAR:
				key = Platform.KEY_STAR;
				break;
				
			case Canvas.KEY_POUND:
				key = Platform.KEY_POUND;
				break;				

			case Canvas.KEY_NUM0:
			case Canvas.KEY_NUM1:
			case Canvas.KEY_NUM2:
			case Canvas.KEY_NUM3:
			case Canvas.KEY_NUM4:
			case Canvas.KEY_NUM5:
			case Canvas.KEY_NUM6:
			case Canvas.KEY_NUM7:
			case Canvas.KEY_NUM8:
			case Canvas.KEY_NUM9:
				// ASCII digit codes are consecutive, as are the KEY_NUM constants; for example,
				// KEY_NUM7 (55) gives 1 + 55 - 48 = 8.
				key = Platform.KEY_NUM0
						+ keyCode - Canvas.KEY_NUM0;
				break;

				//Clear or Back button
			case -16:
				key = Platform.KEY_CLEAR;
				break;  
				
			//Left Soft Button
			case -6:
				key = Platform.KEY_LEFT_SOFT; 
				break;

			//Right Soft Button	
			case -7:
				key = Platform.KEY_RIGHT_SOFT;
				break;
				
			//Center Soft Key	
			case -5:
				key = Platform.KEY_CENTER_SOFT;
				break;
			
			//Right Key	
			case -4:
				key = Platform.KEY_RIGHT_ARROW;
				break;
				
			//Left Key	
			case -3:
				key = Platform.KEY_LEFT_ARROW;
				break;	

			//Down Key		
			case -2:
				key = Platform.KEY_DOWN_ARROW;
				break;
				
			//Up Key	
			case -1:
				key = Platform.KEY_UP_ARROW;
				break;	


		}
		return key;
	}

	/** Renders the game */
	public synchronized void paint(Graphics g) {
		// System-initiated paints without a pending redraw leave the screen as it is.
		if(paintRequest == false) {
			return;
		}

		Platform.g = g;
		Platform.displayGraphics.g = g;

		canvasWidth = this.getWidth();
		canvasHeight = this.getHeight();

		try {
			final Graphics g2 = Platform.g;
			if(g2 == null)
				return;

			// Clears the origin
			g2.translate(-g2.getTranslateX(), -g2.getTranslateY());

			// Renders all the content
			application.paint();
		} catch (Exception e) {
		}
		// Cleared even when application.paint throws, which releases the wait loop in redraw.
		this.paintRequest = false;
	}

	/**
	 * Request all the content to be drawn and waits until it has been painted
	 */
	public static void redraw() {
		PlatformCanvas.paintRequest = true;
		PlatformCanvas.instance.repaint();
		PlatformCanvas.instance.serviceRepaints();
		while(PlatformCanvas.paintRequest)
			Platform.sleep(10);
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Called when the canvas is resized. The new canvasWidth and canvasHeight
	 * can be obtained by calling getWidth() and getHeight()
	 */
	protected void sizeChanged(int w, int h) {
		if(application != null) {
			application.sizeChanged(w, h);
		}

	}

}
