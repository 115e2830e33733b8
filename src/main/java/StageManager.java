/**
 * Drives the game through a set of integer states: logicUpdate advances the current state once per
 * call and stageRender draws what that state shows, both switching on the shared static
 * s_stageState. Up to four Container stages are held in a packed array. In the menu, game and
 * middle-menu states they are rendered and updated in array order, and key presses go only to
 * those reporting focus. Loading work is polled across calls, and each loader call is repeated
 * until it returns true before the state moves on. The saved level lives in a one-byte persistent
 * record that createRmsData sets up during ST_INIT, before readGameLevel or saveGameLevel is used.
 */
public class StageManager
{
	/**
	 * Set by the constructor, so it refers to the most recently created manager.
	 */
	static StageManager instance;

	public final static int ST_INIT = 999;
	public final static int ST_LANG_SELECT = 0;
	public final static int ST_SOUND = 1;
	public final static int ST_LOGO = 2;
	public final static int ST_INIT_MENU = 3;
	public final static int ST_INMENU = 4;
	public final static int ST_INIT_GAME = 5;
	public final static int ST_INGAME = 6;
	public final static int ST_BACKMENU = 7;
	public final static int ST_NEXTLEVEL = 8;
	public final static int ST_INIT_MIDDLEMENU = 9;
	public final static int ST_INMIDDLEMENU = 10;
	public final static int ST_BACKDEMOMENU=11;
	public final static int ST_INIT_DEMOSCREEN=12;
	public final static int ST_INDEMOSCREEN=13;
	public final static int ST_DEMO_WELCOME=14;
	public final static int ST_MAINMENU_PAUSE=15;
	public final static int ST_DEMOEXITTOMENU=16;
	public final static int ST_FULL_SPACE = 886;

	/**
	 * Starts in ST_INIT, whose logic branch loads the startup images and chooses the first visible
	 * state.
	 */
	public static int s_stageState = ST_INIT;
	/**
	 * Holds the state replaced by the latest setStageState call.
	 */
	public static int s_stageStateLast = 0;

	/**
	 * Slots 0 to stageNum-1 hold the stages in insertion order with no gaps; removal shifts later
	 * entries down.
	 */
	public Container[] stageAr;
	public final int stageMax = 4;
	public int stageNum;

	/**
	 * Selects which image ST_LOGO draws; logicUpdate derives it from logoStep.
	 */
	public int logoType = 0;
	public int logoStep = 0;

	public Main main;

	//init menu
	public boolean initMenuFirst = false;
	/**
	 * Wrapped lines for ST_DEMO_WELCOME and ST_FULL_SPACE, each filled just before entering its
	 * state because the renderer reads its length.
	 */
	String[] welcomeString;
	String[] fullSpaceString;
	public boolean showMovie;

	long start_time = 0;
	long used_time = 0;

	public static final int FRAME_INTERVAL = 50;

	protected int _fpsCntr;
	protected int _fps;
	protected long _lastFpsTime;
	public final static int FPS_CALC_COUNT = 1;
	protected static final boolean _SHOW_FPS = false;

	int gameOverTime = 0;
	/**
	 * Number of extra logic calls spent on the back-to-menu screen after all stages are released.
	 */
	final int MAXWAITTIME = 30;

	/**
	 * True once the staged release in ST_BACKMENU, ST_BACKDEMOMENU or ST_NEXTLEVEL has cleared
	 * every slot; ST_INIT_GAME resets it together with releaseStep and gameOverTime.
	 */
	boolean reSetStageManagerInit = false;
	int releaseStep = 0;
	int waitTime = 0;
	/**
	 * Last result of the menu loader, also read by the renderer to pick the prompt text.
	 */
	boolean loadMenu = false;
	PlatformImage Splash = null;
	/**
	 * While zero, KEY_CLEAR in ST_INIT_MENU exits the application; it grows each time the menu is
	 * entered from that state.
	 */
	int firstTime = 0;


	public StageManager(final Main main)
	{
		stageAr = new Container[stageMax];
		stageNum = 0;
		initMenuFirst = false;

		this.main = main;

		instance = this;
	}

	/**
	 * When all stageMax slots are taken, the container is not added and nothing reports it.
	 */
	public void addStage(final Container cont)
	{
		if (stageNum < stageMax)
		{
			stageAr[stageNum] = cont;
			stageNum++;
		}

	}

	/**
	 * Skips the first startLine UTF entries of the resource, then returns the next countLine as an
	 * array; any exception, such as reading past the end, prints its trace and yields null.
	 */
	public String[] loadText(final String filename, final int startLine, final int countLine)
	{
		try
		{
			final PlatformResource res = Platform.getResource(filename);
			String[] resultText = null;
			resultText = new String[countLine];

			for (int i = 0; i < startLine; i++)
			{
				res.readUTF();
			}

			for (int i = 0; i < countLine; i++)
			{
				resultText[i] = res.readUTF();
			}

			res.close();

			return resultText;
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Only the first matching stage is removed: after the shift the inner loop leaves i at the old
	 * stageNum, so the outer loop ends too.
	 */
	public void removeStage(final String name)
	{
		for (int i = 0; i < stageNum; i++)
		{
			if (stageAr[i].name == name)
			{
				for (; i < stageNum; i++)
				{
					if ((i + 1) < stageNum)
					{
						stageAr[i] = stageAr[i + 1];
					}
					else
					{
						stageAr[i] = null;
					}
				}

				stageNum--;
			}
		}
	}

	/**
	 * Same shifting removal as the name-based version, matching by identity; the last occupied
	 * slot is nulled and stageNum drops by one.
	 */
	public void removeStage(final Container cont)
	{
		for (int i = 0; i < stageNum; i++)
		{
			if (stageAr[i] == cont)
			{
				for (; i < stageNum; i++)
				{
					if ((i + 1) < stageNum)
					{
						stageAr[i] = stageAr[i + 1];
					}
					else
					{
						stageAr[i] = null;
					}
				}

				stageNum--;
			}
		}
	}

	/**
	 * Returns the first stage with a matching name, or null when none matches; the stg_menu
	 * lookups in logicUpdate call setFocus on the result directly.
	 */
	public Container getStageByName(final String stageName)
	{
		for (int i = 0; i < stageNum; i++)
		{
			if (stageAr[i].name == stageName)
			{
				return stageAr[i];
			}
		}

		return null;
	}

	/**
	 * Records the indexes of focused stages first, then copies those stages into an array sized to
	 * the count, keeping array order; it returns null rather than an empty array when nothing has
	 * focus, which is why both key handlers test for null.
	 */
	public Container[] getContainerFromFocus()
	{
		final int[] focusAr = new int[stageMax];
		int count = 0;
		for (int i = 0; i < stageNum; i++)
		{
			if ((stageAr[i] != null) && stageAr[i].getFocus())
			{
				focusAr[count] = i;
				count++;
			}
		}

		if (count != 0)
		{
			final Container[] onscr = new Container[count];
			for (int i = 0; i < count; i++)
			{
				onscr[i] = stageAr[focusAr[i]];
			}

			return onscr;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Each focused stage receives the key, in array order.
	 */
	public void updateByKeyPress(final int keyState)
	{
		final Container[] contAr = getContainerFromFocus();
		if (contAr != null)
		{
			for (int i = 0; i < contAr.length; i++)
			{
				contAr[i].updateByKeyPress(keyState);
			}
		}
	}

	public void updateByKeyRelease(final int keyState)
	{
		final Container[] contAr = getContainerFromFocus();
		if (contAr != null)
		{
			for (int i = 0; i < contAr.length; i++)
			{
				contAr[i].updateByKeyRelease(keyState);
			}
		}
	}

	/**
	 * After the state-specific drawing, demo builds always get the Main.strings[47] label drawn at
	 * the top-right corner over everything else.
	 */
	public void stageRender(final PlatformGraphics g)
	{
		switch (s_stageState)
		{
		case ST_LANG_SELECT:
			g.setColor(0);
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.drawImage(GameCommon.IMG_LANG[Main.langIndex], Platform.getDisplayWidth()>>1, Platform.getDisplayHeight()>>1, 1 | 2);
			MenuGForm.drawButton(g);

			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			// upper and lower half of the arrow image around the language picture
			g.drawRegion(GameCommon.IMG_DIALOGARROW, 0,0,GameCommon.IMG_DIALOGARROW.getWidth(),GameCommon.IMG_DIALOGARROW.getHeight()>>1, 0, Platform.getDisplayWidth()>>1, (Platform.getDisplayHeight()>>1)-10, 1 | 0x20);
			// The lower half starts at the image's middle row and sits 10 pixels below the centre,
			// mirroring the upper half 10 pixels above.
			g.drawRegion(GameCommon.IMG_DIALOGARROW, 0,GameCommon.IMG_DIALOGARROW.getHeight()>>1,GameCommon.IMG_DIALOGARROW.getWidth(),GameCommon.IMG_DIALOGARROW.getHeight()>>1, 0, Platform.getDisplayWidth()>>1, (Platform.getDisplayHeight()>>1)+10, 1 | 0x10);
			break;

		case ST_SOUND:
			g.setColor(0);
			g.setClip(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			Fonts.drawGraphicString(1, Main.strings[16],  Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()/2, 3);

			MenuGForm.drawLabel();
			break;

		case ST_LOGO:
			g.setColor(0x00ffffff);
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			// Only values 0 and 1 draw a logo; any other value leaves just the white background.
			switch (logoType)
			{
			case 0:
				g.drawImage(GameCommon.logo0,Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2,3);

				break;

			case 1:
				g.drawImage(GameCommon.logo1,Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2,3);
			}

			break;

		case ST_INIT_MENU:
			g.setColor(0);
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			// On the first entry the splash, title and a prompt are shown: strings[24] once the
			// menu has loaded, strings[29] while it is still loading. Later entries show only
			// strings[29], and only once loading finishes.
			if (!initMenuFirst)
			{
				//drawSplash
				if(Splash !=null)
				{
					g.drawImage(Splash, Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2, 3);
				}

				if(GameCommon.AliceTitle !=null)
				{
					g.drawImage(GameCommon.AliceTitle, Platform.getDisplayWidth()/2, 10, 17);
				}

				if(loadMenu)
				{
					g.setColor(0x00ffffff);
					Fonts.drawGraphicString(1, Main.strings[24],  Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()-20, 3);
				}
				else
				{
					g.setColor(0x00ffffff);
					Fonts.drawGraphicString(1, Main.strings[29],  Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()-20, 3);
				}
			}
			else
			{
				if(loadMenu)
				{
					g.setColor(0x00ffffff);
					Fonts.drawGraphicString(1, Main.strings[29],  Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()/2, 3);
				}
			}
			break;

		case ST_INIT_GAME:
			main.load.render(g);
			break;

		case ST_DEMO_WELCOME:
            g.setColor(0);
            g.fillRect(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			// Lines are 15 pixels apart and the block is centred vertically: for 3 lines on a
			// 320-pixel display, 15*3/2 is 22 in integer division, so the lines sit at 138, 153
			// and 168.
			for(int i=0;i<welcomeString.length;i++)
			{
				Fonts.drawGraphicString(1, welcomeString[i], Platform.getDisplayWidth()/2, (Platform.getDisplayHeight()/2 - 15*welcomeString.length/2)+ 15*i, 3);
			}
			MenuGForm.drawLabel();
			break;

		// This case, ST_INGAME and ST_INMIDDLEMENU draw every stage in array order; an exception
		// from one stage stops the rest of that frame and is only printed.
		case ST_INMENU:
		case ST_INDEMOSCREEN:
			g.setClip(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			try
			{
				for (int i = 0; i < stageNum; i++)
				{
					stageAr[i].stageRender(g);
				}
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}

			break;

		case ST_INGAME:
			try
			{
				for (int i = 0; i < stageNum; i++)
				{
					stageAr[i].stageRender(g);
				}
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}

			break;
		case ST_INMIDDLEMENU:
			try
			{
				for (int i = 0; i < stageNum; i++)
				{
					stageAr[i].stageRender(g);
				}
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}
			break;

		case ST_BACKMENU:
			g.setClip(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setColor(0);
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setColor(0x00ffffff);

			if(MenuContainer.IS_FORM_MIDDLE_MENU)
			{
				Fonts.drawGraphicString(1, Main.strings[29], Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2, 17);
			}
			else
			{
					// Wraps the text to the display width and stacks the lines downward from the
					// centre, one font height apart.
					String[] tmp = GForm.processText(Main.strings[30], Platform.getDisplayWidth(), 1);

					for(int i=0; i<tmp.length; i++)
					{
						Fonts.drawGraphicString(1, tmp[i], Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2+i*Fonts.getFontHeight(1), 17);
					}
			}

			break;

		case ST_MAINMENU_PAUSE:
			// Sound is stopped on every frame drawn in this state.
			Sound.stopSound();

			g.setColor(0);
			g.setClip(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			g.fillRect(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			Fonts.drawGraphicString(1, Main.strings[26],  Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()/2, 3);
			MenuGForm.drawLabel();
			break;

		case ST_DEMOEXITTOMENU:

			g.setColor(0);
			g.fillRect(0, 0, Platform.getDisplayWidth(),  Platform.getDisplayHeight());

			Fonts.drawGraphicString(1, Main.strings[29], Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()/2, 3);
			break;

		case ST_INIT_DEMOSCREEN:

			g.setColor(0);
			g.fillRect(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
            g.setColor(0x00ffffff);

            Fonts.drawGraphicString(1, Main.strings[29], Platform.getDisplayWidth()/2,  Platform.getDisplayHeight()/2, 3);
			break;

		case ST_FULL_SPACE:

			g.setColor(0);
			g.fillRect(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			for(int i=0;i<fullSpaceString.length;i++)
			{
				Fonts.drawGraphicString(1, fullSpaceString[i], Platform.getDisplayWidth()/2, (Platform.getDisplayHeight()/2 - 15*fullSpaceString.length/2)+ 15*i, 3);
			}
			MenuGForm.drawLabel();
			break;

		case ST_INIT:

			g.setColor(0);
			g.fillRect(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			break;
		}

		if(GameCommon.isDemo)
		{
			g.setClip(0,0, Platform.getDisplayWidth(), Platform.getDisplayHeight());

			Fonts.drawGraphicString(0,  Main.strings[47], Platform.getDisplayWidth(), 0, 24);
		}
	}

	/**
	 * Advances the current state by one step; most key-driven states reset main.pressedKeySymbol
	 * to RELEASEKEY after handling it, so a single press is acted on only once.
	 */
	public void logicUpdate(final int timeDiffInMS)
	{
		switch (s_stageState)
		{
		case ST_LANG_SELECT:
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_NUM2:
			case Platform.KEY_UP_ARROW:
				// Up and down cycle through the languages with wrap-around: with 3 languages, up
				// from index 0 goes to 2 and down from 2 goes to 0.
				Main.langIndex--;
				if(Main.langIndex < 0)
				{
					Main.langIndex = Main.numbersLang-1;
				}
				break;
			case Platform.KEY_NUM5:
			case Platform.KEY_LEFT_SOFT:
			case Platform.KEY_CENTER_SOFT:
				// Confirming loads the fonts and the chosen language's texts before any localised
				// screen appears; demo builds see the welcome text first, others go straight to
				// the sound prompt.
				main.loadFonts();
				main.updateLanguage();
				main.processAbout();
				main.processOption();
				if (GameCommon.isDemo)
				{
					setStageState(ST_DEMO_WELCOME);

					welcomeString = GForm.processText(Main.strings[44], Platform.getDisplayWidth()-30, 1);
					MenuGForm.setLabel(3, 9);
				}
				else
				{
					setStageState(ST_SOUND);
					MenuGForm.setLabel(17, 18);
				}
			break;
			case Platform.KEY_NUM8:
			case Platform.KEY_DOWN_ARROW:
				Main.langIndex++;
				if(Main.langIndex > Main.numbersLang-1)
				{
					Main.langIndex = 0;
				}
			break;

			case Platform.KEY_CLEAR:
				Platform.exit();
			break;

			default:
			break;
			}
			main.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case ST_SOUND:
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_NUM5:
			case Platform.KEY_LEFT_SOFT:
			case Platform.KEY_CENTER_SOFT:
				// Both soft keys move on to the logos; only the left or centre choice turns sound
				// on and starts track 1.
				setStageState(ST_LOGO);
				Sound.setSoundOn(true);
				Sound.playSound(1, false);
			break;

			case Platform.KEY_RIGHT_SOFT:
				setStageState(ST_LOGO);
				Sound.setSoundOn(false);
			break;

			case Platform.KEY_CLEAR:
				Platform.exit();
			break;
			}
			// The cheat sequence can be entered only on this screen, and logo and title creation
			// runs on every call while it is showing.
			cheat();
			Load.createLogoandTitle();

			main.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case ST_LOGO:
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_CLEAR:
				Platform.exit();
				return;
				default:
				break;
			}
			// logoStep is incremented before the test, so logo 0 shows for steps 1 to 19, logo 1
			// for 20 to 39, and step 40 leaves the state.
			logoStep++;

			if (logoStep >= 0 && logoStep < 20)
			{
				logoType = 0;
			}
			else if (logoStep >= 20 && logoStep < 40)
			{
				logoType = 1;
			}
			else if (logoStep >= 40)
			{
				// When Platform.checkDiskSpace reports false, the strings[46] message is shown
				// instead of the menu, and exit is the only action offered.
				if(!Platform.checkDiskSpace())
				{
					fullSpaceString = GForm.processText(Main.strings[46], Platform.getDisplayWidth()-30, 1);
					MenuGForm.setLabel(-1, 9);
					setStageState(ST_FULL_SPACE);
				}
				else
				{
					setStageState(ST_INIT_MENU);
				}
			}

			break;

		case ST_INIT_MENU:

			switch (firstTime)
			{
				case 0:
				switch(main.pressedKeySymbol)
				{
				case Platform.KEY_CLEAR:
					Platform.exit();
					return;
				}
				break;
			}

			// A saved level above zero becomes the current level and marks the game as
			// continuable.
			if(readGameLevel() > 0)
			{
				GameCommon.GAMELEVEL =readGameLevel();
				GameCommon.isContinue = true;
			}

			// The loader is called again on each update until it returns true.
			loadMenu = main.load.loadMenu();

			if (loadMenu)
			{
				// On re-entry the menu opens as soon as loading is done; on the first entry it
				// waits for KEY_NUM5 or the centre soft key on the splash screen.
				if(initMenuFirst)
				{
					firstTime++;
					setStageState(ST_INMENU);
					Sound.playSound(2, true);
					main.pressedKeySymbol = Main.RELEASEKEY;
					getStageByName("stg_menu").setFocus(true);
				}
				else
				{
					if(main.pressedKeySymbol == Platform.KEY_NUM5 || main.pressedKeySymbol == Platform.KEY_CENTER_SOFT)
					{
						switch(main.pressedKeySymbol)
						{
							case Main.RELEASEKEY:
							break;
							default:
							firstTime++;
							main.pressedKeySymbol = Main.RELEASEKEY;
							setStageState(ST_INMENU);
							initMenuFirst = true;
							Sound.playSound(2, true);
							getStageByName("stg_menu").setFocus(true);
						}
					}
				}
			}
			break;

		case ST_INMENU:

			// Drops the splash reference once the menu is running, since no later state draws it.
			if(Splash != null)
			{
				Splash = null;
			}
			break;

		case ST_INIT_GAME:
			// Resets the staged-release counters that ST_BACKMENU and ST_NEXTLEVEL rely on.
			releaseStep = 0;
			gameOverTime= 0;
			reSetStageManagerInit = false;
			main.pressedKeySymbol = Main.RELEASEKEY;
			try
			{
				// loadAll is polled until it returns true; the music then follows the level: below
				// 4 plays track 3, 4 to 6 track 4, 7 to 9 track 5, and 10 or more track 6.
				if(main.load.loadAll())
				{
					setStageState(ST_INGAME);

					if (GameCommon.GAMELEVEL < 4)
					{
						Sound.playSound(3, true);
					}
					else if (GameCommon.GAMELEVEL >= 4 && GameCommon.GAMELEVEL < 7)
					{
						Sound.playSound(4, true);
					}
					else if (GameCommon.GAMELEVEL >= 7 && GameCommon.GAMELEVEL < 10)
					{
						Sound.playSound(5, true);
					}
					else if (GameCommon.GAMELEVEL >= 10)
					{
						Sound.playSound(6, true);
					}

					main.pressedKeySymbol = Main.RELEASEKEY;
				}
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}
			main.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case ST_INGAME:

			try
			{
				update();
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}

			// Right soft, clear, or main's pause flag sends an event to the stg_menu stage; the
			// flag is cleared first so it triggers only once.
			if(main.pressedKeySymbol == Platform.KEY_RIGHT_SOFT || main.pressedKeySymbol == Platform.KEY_CLEAR || main.pauseLoading)
			{
				if (main.pauseLoading)
				{
					main.pauseLoading = false;
				}
				EventManager.sendEvent(0, 1342177281, 0, getStageByName("stg_menu"), (Sprites)null, "");
			}
			break;

		case ST_BACKMENU:
		case ST_BACKDEMOMENU:

			// Releases one stage slot per call, so the four slots take four calls; once all are
			// cleared, stageNum becomes 0 and the state moves to its wait.
			try
			{
				if(!reSetStageManagerInit)
				{
					if(releaseStep < stageAr.length)
					{
						if(stageAr[releaseStep] != null)
						{
							stageAr[releaseStep].releaseContainer();
							stageAr[releaseStep] = null;
						}

						releaseStep++;
					}

					if(releaseStep == stageAr.length)
					{
						stageNum = 0;
						gameOverTime = 0;
						reSetStageManagerInit = true;
					}
				}
				else
				{
					switch (s_stageState)
					{
					case ST_BACKMENU:
						// With gameOverTime starting at 0, thirty calls raise it to 30 and the
						// next call acts, so the wait lasts 31 calls; the level is then reset to
						// Load.level11 and the menu is loaded again.
						if(gameOverTime == MAXWAITTIME)
						{
							main.load.level = Load.level11;
							GameCommon.GAMELEVEL = main.load.level;
							MenuContainer.IS_FORM_MIDDLE_MENU = false;

							setStageState(ST_INIT_MENU);
						}
						else
						{
							gameOverTime++;
						}

						break;

					case ST_BACKDEMOMENU:
						if(gameOverTime == MAXWAITTIME)
						{
							setStageState(ST_INIT_DEMOSCREEN);
						}
						else
						{
							gameOverTime++;
						}
						break;
					}
				}
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}
			break;
		case ST_NEXTLEVEL:
			try
			{
				// Same one-slot-per-call release as ST_BACKMENU.
				if(!reSetStageManagerInit)
				{
					if(releaseStep < stageAr.length)
					{
						if(stageAr[releaseStep] != null)
						{
							stageAr[releaseStep].releaseContainer();
							stageAr[releaseStep] = null;
						}

						releaseStep++;
					}

					if(releaseStep == stageAr.length)
					{
						stageNum = 0;
						reSetStageManagerInit = true;
					}
				}
				else
				{
					// Once all slots are released, the loader is reset, the level advances and the
					// save is updated before the next state is chosen.
					main.load.reSetLoad();
					main.load.level++;
					saveGameLevel();
					GameCommon.GAMELEVEL = main.load.level;

					// Full builds keep playing through level 11, and reaching 12 returns to the
					// menu; demo builds stop when the level reaches 4, so finishing level 3 leads
					// to ST_BACKDEMOMENU.
					if(!GameCommon.isDemo)
					{
						if(main.load.level < 12)
						{
							setStageState(ST_INIT_GAME);
						}
						else if(main.load.level >= 12)
						{
							setStageState(ST_BACKMENU);
						}
					}
					else
					{
						if(main.load.level == 4)
						{
							setStageState(ST_BACKDEMOMENU);
						}
						else
						{
							setStageState(ST_INIT_GAME);
						}
					}
				}
			}
			catch (final Exception ex)
			{
				ex.printStackTrace();
			}
			break;

		case ST_INIT_MIDDLEMENU:
			// Polled on each call until the middle-menu load reports done.
			if (main.load.loadMiddleMenu())
			{
				setStageState(ST_INMIDDLEMENU);
			}
			break;

		case ST_INIT_DEMOSCREEN:
			if (main.load.loadDemoScreen())
			{
				setStageState(ST_INDEMOSCREEN);
			}
			break;


		case ST_DEMO_WELCOME:
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_NUM5:
			case Platform.KEY_LEFT_SOFT:
			case Platform.KEY_CENTER_SOFT:
			// The welcome lines are dropped once the player continues.
			welcomeString = null;

			setStageState(ST_SOUND);
			MenuGForm.setLabel(17, 18);

			break;
			case Platform.KEY_CLEAR:
			case Platform.KEY_RIGHT_SOFT:
			Platform.exit();
			break;

			default:
			break;
			}
			main.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case ST_MAINMENU_PAUSE:
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_CLEAR:
			case Platform.KEY_RIGHT_SOFT:
			// Back or right soft returns to the menu, restarts the menu music and restores the
			// soft-key labels saved in main.
			getStageByName("stg_menu").setFocus(true);
			setStageState(ST_INMENU);
			Sound.playSound(2, true);
			MenuGForm.setLabel(main.lastLeftButton, main.lastRightButton);
			break;

			default:
			break;
			}
			main.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case ST_DEMOEXITTOMENU:
			// Polls the menu loader on each call; the menu gains focus only once loading is done.
			loadMenu = main.load.loadMenu();
			if (loadMenu)
			{
			getStageByName("stg_menu").setFocus(true);
			setStageState(ST_INMENU);
			Sound.playSound(2, true);
			MenuGForm.setLabel(main.lastLeftButton, main.lastRightButton);
			}
			break;

		case ST_FULL_SPACE:
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_CLEAR:
			case Platform.KEY_RIGHT_SOFT:
			Platform.exit();
			break;

			default:
			break;
			}
			main.pressedKeySymbol = Main.RELEASEKEY;
			break;

		case ST_INIT:
			// One language image per entry in Main.langCodes, loaded from a path built from that
			// code.
			GameCommon.IMG_LANG = new PlatformImage[Main.numbersLang];
			for (int i = 0; i<Main.numbersLang; i++)
			{
			GameCommon.IMG_LANG[i]=Platform.createImage(0, "/lp__"+Main.langCodes[i]);
			}

			MenuGForm.setLabel(40, -1);

			Splash = Platform.createImage(0, "/splash.png");

			Load.initImageCache(3);

			GameCommon.IMG_DIALOGARROW = Platform.createImage(0, "/dialogArrow.png");

			GameCommon.IMG_SELECTBUTTON = Platform.createImage(0, "/selectbutton.png");

			/* demo variables */
			if(Platform.getManifestProperty("DemoMode") != null && Platform.getManifestProperty("DemoMode").toUpperCase().equals("ON"))
			{
				GameCommon.isDemo = true;
			}
			else
			{
				GameCommon.isDemo = false;
			}

			GameCommon.isDemo = Main.demoMode;

			//RMS
			createRmsData();

			// With a single language the selection screen is skipped, and the same setup that
			// confirming a language performs runs here.
			if(Main.numbersLang == 1)
            {
				main.loadFonts();
                main.updateLanguage();
                main.processAbout();
                main.processOption();


				if (GameCommon.isDemo)
				{
					setStageState(ST_DEMO_WELCOME);

					welcomeString = GForm.processText(Main.strings[44], Platform.getDisplayWidth()-30, 1);
					MenuGForm.setLabel(3, 9);

				}
				else
				{
					setStageState(ST_SOUND);
					MenuGForm.setLabel(17, 18);

				}
            }
            else
            {
                setStageState(ST_LANG_SELECT);
            }

			/* cheat actions variable */
			cheatKey = new boolean[4];
			for(int i=0; i<cheatKey.length; i++)
			{
				cheatKey[i] = false;
			}

			break;
		}
	}

	/* cheat actions variable */
	public static boolean[] cheatKey;

	/**
	 * Each of up, down, left and right (or 2, 8, 4 and 6) toggles its own flag, and keys 0, 1, 3,
	 * 7, 9, star and pound clear all four. The cheat turns on once all four flags are set
	 * together, for example after up, down, left and right in any order, while pressing one of
	 * them twice cancels that flag.
	 */
	public void cheat()
	{
		if (!GameCommon.cheat)
		{
			switch(main.pressedKeySymbol)
			{
			case Platform.KEY_NUM0:
			case Platform.KEY_NUM1:
			case Platform.KEY_NUM3:
			case Platform.KEY_NUM7:
			case Platform.KEY_NUM9:
			case Platform.KEY_STAR:
			case Platform.KEY_POUND:
			cheatKey[0] = false;
			cheatKey[1] = false;
			cheatKey[2] = false;
			cheatKey[3] = false;
			break;

			case Platform.KEY_NUM2:
			case Platform.KEY_UP_ARROW:
			cheatKey[0] = !cheatKey[0];
			break;

			case Platform.KEY_NUM4:
			case Platform.KEY_LEFT_ARROW:
			cheatKey[2] = !cheatKey[2];
			break;

			case Platform.KEY_NUM6:
			case Platform.KEY_RIGHT_ARROW:
			cheatKey[3] = !cheatKey[3];
			break;

			case Platform.KEY_NUM8:
			case Platform.KEY_DOWN_ARROW:
			cheatKey[1] = !cheatKey[1];
			break;

			default:
			break;
			}

			if (cheatKey[0] && cheatKey[1] && cheatKey[2] && cheatKey[3])
			{
				GameCommon.cheat = true;
			}
		}
	}

	/**
	 * stageUpdate is called on each stage in array order.
	 */
	public void update()
	{
		for (int i = 0; i < stageNum; i++)
		{
			this.stageAr[i].stageUpdate();
		}
	}

	/**
	 * Every case below is empty, so the call only records the previous state and sets the new one;
	 * the change takes effect on the next logicUpdate and stageRender.
	 */
	public static void setStageState(final int stage)
	{
		s_stageStateLast = s_stageState;
		s_stageState = stage;
		switch (s_stageState)
		{
		case ST_FULL_SPACE:

			break;
		case ST_MAINMENU_PAUSE:

			break;

		case ST_DEMO_WELCOME:

			break;

		case ST_INDEMOSCREEN:

			break;
		case ST_INIT_DEMOSCREEN:

			break;
		case ST_BACKDEMOMENU:

			break;
		case ST_INMIDDLEMENU:

			break;

		case ST_INIT_MIDDLEMENU:

			break;

		case ST_NEXTLEVEL:

			break;

		case ST_INGAME:

			break;

		case ST_INIT_GAME:

			break;

		case ST_INMENU:

			break;

		case ST_INIT_MENU:

			break;

		case ST_LOGO:

			break;

		case ST_SOUND:
			break;

		case ST_LANG_SELECT:
			break;

		default:
			break;
		}
	}

	/**
	 * Treats the third and fourth values of each rectangle as width and height added to its left
	 * and top. It reports overlap only when the interiors intersect, so rectangles that merely
	 * share an edge return false: a box at x 0 with width 10 and one at x 10 do not collide.
	 */
	public boolean rectCollision1(final int cleftX, final int ctopY, final int crightX, final int cbottomY, final int vleftX, final int vtopY, final int vrightX, final int vbottomY)
	{
		if (((cleftX + crightX) > vleftX) && (cleftX < (vleftX + vrightX)) && ((ctopY + cbottomY) > vtopY) && (ctopY < (vtopY + vbottomY)))
		{
			return true;
		}

		return false;
	}

	/**
	 * Same test with inclusive comparisons and the rectangles' roles swapped, so touching edges
	 * count: a box at x 0 with width 10 and one at x 10 do collide here.
	 */
	public final static boolean rectCollision2(final int cleftX, final int ctopY, final int crightX, final int cbottomY, final int vleftX, final int vtopY, final int vrightX, final int vbottomY)
	{
		if (((vtopY + vbottomY) >= ctopY) && (vtopY <= (ctopY + cbottomY)) && ((vleftX + vrightX) >= cleftX) && (vleftX <= (cleftX + crightX)))
		{
			return true;
		}

		return false;
	}

	/**
	 * Resets the loader and starts the staged return to the menu handled in logicUpdate.
	 */
	public void releaseManager()
	{
		main.load.reSetLoad();
		setStageState(ST_BACKMENU);
	}

	/**
	 * The teardown and level advance happen over later logicUpdate calls in ST_NEXTLEVEL.
	 */
	public void nextLevel()
	{
		setStageState(ST_NEXTLEVEL);
	}


	/**************************************
	 * RMS save data
	 **************************************/
	private byte[][] rmsData;
	private final static int RECORD_SAVE_LEVEL = 0;
	private final static int RECORD_NUM = 1;

	private final static int SAVE_LEVEL_LEN = 1;

	/**
	 * If record 0 does not exist yet, a one-byte record of zeros is created and written for each
	 * record slot; otherwise every record is read back into rmsData.
	 */
	public void createRmsData()
	{
	rmsData = new byte[RECORD_NUM][];

	if (Platform.readRecord(RECORD_SAVE_LEVEL) == null)
	{
	rmsData[RECORD_SAVE_LEVEL] = new byte[SAVE_LEVEL_LEN];
	for	(int i = 0; i < rmsData.length; i++)
	{
	Platform.writeRecord(i, rmsData[i], rmsData[i].length);
	}
	}
	else
	{
	for	(int i = 0; i < rmsData.length; i++)
	{
	rmsData[i] = Platform.readRecord(i);
	}
	}
	}

	/**
	 * Keeps the highest level reached: a nonzero stored level greater than the current one is left
	 * alone, and only levels up to 10 are written. For example, with 5 stored, level 3 keeps 5,
	 * level 6 writes 6, and level 11 writes nothing.
	 */
	public void saveGameLevel()
	{
	if(readGameLevel() != 0)
	{
	if(readGameLevel() > main.load.level)
	{
	return;
	}
	}

	if(main.load.level <= 10)
	{
	rmsData[RECORD_SAVE_LEVEL][0] = main.load.level;
	Platform.writeRecord(RECORD_SAVE_LEVEL, rmsData[RECORD_SAVE_LEVEL], rmsData[RECORD_SAVE_LEVEL].length);
	}

	}

	/**
	 * Requires createRmsData to have run; 0 means no saved progress, since the menu treats only
	 * values above zero as continuable.
	 */
	public byte readGameLevel()
	{
	return rmsData[RECORD_SAVE_LEVEL][0];
	}

	/**
	 * Zeroes the saved level held in rmsData.
	 */
	public void clearRMS()
	{
	if (rmsData[RECORD_SAVE_LEVEL][0] != 0)
	{
	rmsData[RECORD_SAVE_LEVEL][0] = 0;
	}
	}
	/*****************************************
	 * END
	 *****************************************/

}
