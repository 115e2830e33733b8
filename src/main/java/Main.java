/*
 * Runs the game's main loop and routes its input and events. Each update() call first drains the
 * event queue, then advances logic for the current game state, asks the platform to redraw and
 * sleeps out the rest of a 50 ms frame; paint() then draws either the loading screen or the
 * stages. Key callbacks only record the key in pressedKeySymbol and queue a system event, and the
 * handlers read that field later when the event is processed. The first ST_INIT frame reads the
 * language table and URL settings, optionally checks a remote URL, then switches to ST_INGAME.
 * Dialog triggers, menu events and sprite collisions share static fields here and in GameCommon
 * with the stage manager and sprites.
 */
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

public class Main extends Application {

    static public StageManager staM;
    
    public EventManager eventMgr;

    public static Load load;
    /**
     * Sentinel held in pressedKeySymbol while no key is down; keyReleased and the middle-menu
     * events reset the field to it.
     */
    public static final int RELEASEKEY = -9999;
    

    /**
     * Most recent key code. The logic update and the key and collision handlers pass it on to
     * stages and sprites.
     */
    int pressedKeySymbol = RELEASEKEY;

    /**
     * s_gameState selects the branch taken by paint() and mainUpdate(). setGameState copies the
     * old value into s_gameStateLast before changing it.
     */
    public static int s_gameState,s_gameStateLast;
    public static final int ST_INIT = 0;
    public static final int ST_INGAME = 1;
    PlatformGraphics pg;
    long start_time = 0;
    long used_time = 0;
    /**
     * Target frame length in milliseconds for update(). At 50 ms the loop runs at most about 20
     * frames per second.
     */
    public static final int FRAME_INTERVAL = 50;

    protected int _fpsCntr;
    protected int _fps;
    protected long _lastFpsTime;
    public static final int FPS_CALC_COUNT = 1;
    protected static final boolean _SHOW_FPS = false ;

    /**
     * While true, keyPressed and keyReleased return at once, so neither the key field nor the
     * event queue changes.
     */
    private boolean movielock = false;

    /**
     * Cached "alice" sprite of stage "stg_map". It is looked up on first use and set back to null
     * when the stage manager is released, so the next use looks it up again.
     */
    public Sprites alice1 = null;
    public static boolean is_dialog_Mul = false;

    /**
     * Column index into a Constants.dialog_id row. That entry gives the string index of the dialog
     * text, and the next entry gives the picture id.
     */
    public static short dialog_length = 0;

    /**
     * Low 16 bits of the last trigger accepted by Trigger_DialogMul, with the auto-advance bits
     * already removed.
     */
    public static int dialog_triggerId = 0;

    public static short dialog_picture_id = -1;

    String[] messageTexts;

    public static Main instance = null;

    protected static final int					RUN_INITIAL				= 0;
    protected static final int					RUN_LOAD				= 1;
    protected static final int					RUN_MENU				= 2;
    protected static final int					RUN_GAME				= 3;
    protected static final int					RUN_QUIT				= 4;
    protected static final int					RUN_BLOCK 				= 5;

    static final int							SC_INITIAL				= 0;
    static final int							SC_LOAD					= 1;
    static final int							SC_MENU					= 2;
    static final int							SC_GAME					= 3;
    static final int							SC_BUSY					= 4;
    static final int 							SC_BLOCK                = 5;


    static final int							LOAD_OPTIONS			= 0;
    static final int							LOAD_LANG				= 1;
    static final int							LOAD_MRC				= 2;
    static final int							LOAD_TITLE				= 3;
    static final int							LOAD_SPRITES			= 4;
    static final int							LOAD_FONTS				= 5;
    static final int							LOAD_UPDATE_LANG		= 6;
    static final int							LOAD_COMMON				= 7;
    static final int							LOAD_CREATE_MAIN_MENU	= 8;
    static final int							LOAD_INIT_FIRST_MENU	= 9;
    static final int							LOAD_SAVE_OPTIONS		= 10;
    static final int							LOAD_UPDATE				= 11;
    static final int							LOAD_RELEASE			= 12;
    static final int							PROGRESS_MAX			= 9;
    public static final int						RESUME_SOUND_DELAY		= 1500;

    private static final int					CHEAT_BEGIN				= 12;
    private static final int					CHEAT_END				= 11;
    private static final int					USER_CHEAT_BEGIN		= 11;
    private static final int					USER_CHEAT_END			= 12;

    protected static int						runCmd					= RUN_INITIAL;
    protected static int						actScreen				= SC_INITIAL;
    public static final int                       MENU_FPS                =  14;
    public static GameCommon					game;
    public static int canvasWidth;
    public static int canvasHeight;
    public static int							pressedKeyCode;

    public static boolean						bLoadState				= false;
    public static int                       lastPointerX            =  -1;
    public static int                       lastPointerY            =  -1;
    public static boolean						firstStart;
    private boolean                             changeLang;
    /**
     * Localized text table filled by updateLanguage. Code here reads it at fixed positions 13, 21,
     * 22 and 25 and through the dialog table.
     */
    public static String[] strings;
    public static String SoundTitle;
    public static String portalURL;
    public static String starwaveURL;
    public static boolean demoMode;
    public static String[] demoMessage;
    public static String[] demoURL;
    public static boolean MRCEnabled = false;
    public static String mrcURL;
    public static String disneyURL;
    private int cheatCode;
    private int cheatCodeSize;
    boolean cheatEnable = false;
    boolean cheatWriting;
    private boolean                            cheatProcess;
    private boolean                             cheatsOn = false;
    private int									 cheatOnPointer = 0;
    private boolean			userCheatWriting;
    private byte			userCheatCodeSize;
    private int			userCheatCode;

    protected GForm									activeForm;
    protected GForm								mainMenu;
    protected GForm gameMenu;

    private boolean								isShown;
    private boolean								showNotifySeen;
    private boolean								hideNotifySeen;

    static int									loadProgress;
    static int				 					levelLoadProgress;
    static boolean								guidDirty;
    static long									guidFirstLaunch;
    static int									guidFirstPressedKey;
    static int									guidRandomValue;

    public static PlatformImage[]				imageCache;
    public static byte[]						imageColorVariantsCnt;
    public static PlatformImage[]				imageCacheL18N;
    public static byte[]						imageColorVariantsCntL18N;

    public boolean                            pauseLoading            =  false;

    public int lastLeftButton = -1;
    public int lastRightButton = -1;
    /**
     * Language codes from "/lang", compacted by loadLang so that the first numbersLang entries are
     * the usable ones.
     */
    public static String[]					langCodes;
    public static int						numbersLang	= -1;
    public static int						langIndex		= -1;

    public static final int GMAIN_LOAD_GAME                    = 0x0;
    public static final int MAIN_END_GAME_START_MENU           = 0x1;

    private static int						busyCalledFrom = -1;

    private static final int BLOCK_HEIGHT 						= 0;
    private static final int BLOCK_FONT   						= 2;
    public static final int OPT_VIBRATION						= 0;
    public static final int OPT_VOLUME							= 1;
    public static final int OPT_SOUND							= 2;
    public static final int OPT_DIFFICULTY_HARD					= 3;
    public static final int OPT_SHOW_GUNSIGHT					= 4;
    public static final int OPT_SHOW_HINTS						= 5;
    public static final int OPT_DEMO_EXPIRED					= 6;

    /**
     * Option values read through getOption and indexed by the OPT_ constants above, from vibration
     * at index 0 up to demo-expired at index 6.
     */
    protected static byte[] options               = {
            1,
            0,
            0,
            0,
            0,
            1,
            0
    };

    /**
     * Each construction replaces the static staM and load, and every manager receives this
     * instance for callbacks.
     */
    public Main() {

        staM = new StageManager(this);
        eventMgr = new EventManager(this);
        load = new Load(this);
    }

    public void characterTyped(char ch){

    }

    public void destroy(){

    }

    public void keyPressed(int keyCode) {
        if (movielock) {
            return;
        }
        // The event does not carry the key. Handlers read pressedKeySymbol when the event is
        // processed, so they see whatever value the field holds at that moment.
        pressedKeySymbol = keyCode;
        EventManager.sendEvent(1, 268435461, 0,
                null, (Sprites) null, "");

    }

    public void keyReleased(int keyCode) {
        if (movielock) {
            return;
        }
        // The field is cleared before the release event is queued, so release handlers receive
        // RELEASEKEY.
        pressedKeySymbol = RELEASEKEY;

        EventManager.sendEvent(1, 268435462, 0,
                null, (Sprites) null, "");
    }

    /**
     * Draws according to s_gameState. ST_INIT shows the loader, ST_INGAME has the stage manager
     * render every stage, and any other state clears the display to black.
     */
    public void paint() {

        pg = Platform.getDisplayGraphics();
        switch (this.s_gameState) {
            case ST_INIT:

                if(load != null){
                // Without a loader, strings[25] is drawn centred on the display in black, using
                // font 1 and anchor 3.
                load.render(pg);}else{
                    pg.setColor(0x0);
                    Fonts.drawGraphicString(1, strings[25],
                            Platform.getDisplayWidth() / 2, Platform.getDisplayHeight() / 2,
                            3);
                }
                break;
            case ST_INGAME:
                staM.stageRender(pg);
                break;

            default:
                pg.setColor(0);
                pg.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
                pg.setColor(0xff0000);
                break;
        }
    }

    /**
     * Keeps a steady frame rate by sleeping away whatever is left of FRAME_INTERVAL. If events and
     * logic take 20 ms, the thread sleeps 30 ms; if they take 60 ms, it does not sleep and that
     * frame runs long.
     */
    public void update(){
        start_time = System.currentTimeMillis();
        // Events are drained before the logic step, so state changes made by handlers are visible
        // to the same frame's logic.
        eventMgr.processEvent();

        mainUpdate();
        Platform.redraw();

        used_time = System.currentTimeMillis() - start_time;
        if (used_time < FRAME_INTERVAL) {
            try {
                Thread.sleep(FRAME_INTERVAL - used_time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void mainUpdate() {
        switch (s_gameState) {

            // Runs on the first frame only. Language data and URLs are read, then the optional
            // remote check decides between exiting and entering ST_INGAME.
            case ST_INIT:
                loadLang();
                if (!checkMRC()) {
                    Platform.exit();
                    break;
                }
                setGameState(ST_INGAME);
                break;
            case ST_INGAME:
                // The current key, or RELEASEKEY, is handed to the stage manager's logic for this
                // frame.
                staM.logicUpdate(pressedKeySymbol);

            default:
                break;
        }

    }

    /**
     * Replaces the first "$" in strings[13] with a space, the MIDlet-Version manifest value and a
     * "|". For example, "Version $" with version 1.2 becomes "Version  1.2|". Nothing changes if
     * the text has no "$".
     */
    public void processAbout() {
        int find = strings[13].indexOf("$");
        if (find != -1) {
            strings[13] = strings[13].substring(0, find)
                    + " "
                    + Platform.getManifestProperty("MIDlet-Version")
                    + "|"
                    + strings[13].substring(find + 1, strings[13].length());
        }
    }

    /**
     * Splits strings[21] at its first ':'. The part up to and including the colon becomes
     * SoundTitle, and strings[21] keeps the rest. strings[22] is cut at the same offset, so
     * "Sound:On" and "Sound:Off" give "Sound:", "On" and "Off". This works only if both strings
     * share a prefix of that length.
     */
    public void processOption() {
        int find = strings[21].indexOf(":");
        if (find != -1) {
            SoundTitle = strings[21].substring(0, find + 1);
            strings[21] = strings[21]
                    .substring(find + 1, strings[21]
                            .length());
            strings[22] = strings[22]
                    .substring(find + 1, strings[22]
                            .length());
        }
    }

    /**
     * Dispatches on event class and then on event id. Ids that are not matched inside a class are
     * ignored.
     */
    public void handleEvent(Event e) {
        switch(e.getEventClass()){
            case EvtName.CLASS_SYSTEM:
                switch(e.getEventId()){
                    case 3 :
                        goByKey(e.stg);
                        break;
                    case 5 :
                        goByKeyPress();
                        break;
                    case 6 :
                        goByKeyRelease();
                        break;
                }

                break;
            case EvtName.CLASS_COL:
                switch(e.getEventId()){
                    case 1 :
                        // these type pairings never collide with each other
                        if ((e.sprtA.getSpritesType() == 4 && e.sprtB.getSpritesType() == 6)
                                || (e.sprtB.getSpritesType() == 4 && e.sprtA.getSpritesType() == 6)
                                || (e.sprtB.getSpritesType() == 21 && e.sprtA.getSpritesType() == 6)
                                || (e.sprtA.getSpritesType() == 21 && e.sprtB.getSpritesType() == 6)) {
                            break;
                        }
                        // Each sprite's state is updated with the other as its partner, then both
                        // are moved. The order matters because go() acts on the new states.
                        setUpdate(e.sprtA, e.sprtB);
                        go(e.sprtA, e.sprtB);
                        break;
                }

                break;
            case EvtName.CLASS_MAIN_GAME:
                MainGameEvent.main_gameplay(e, staM, this);

                break;
            case EvtName.CLASS_PASS_GAME_TRIGGER:
                if(alice1 == null) alice1 = Main.staM.getStageByName("stg_map").getSprite("alice");
                // Acts only while aliceInWorld is 0 and sprite B is of type 104. States 0 and 4 of
                // that sprite send one event to Alice's container, state 2 sends another, and any
                // other state sends nothing.
                if(GameCommon.aliceInWorld == 0 && e.sprtB != null && e.sprtB.getSpritesType() == 104){
                    if(e.sprtB.getCurrentState() == 4 || e.sprtB.getCurrentState() == 0){
                        EventManager.sendEvent(1, 805306451, 0, alice1.getContainer(),  alice1, "");
                    } else if (e.sprtB.getCurrentState() == 2){
                        EventManager.sendEvent(1, 1879048226, 0, alice1.getContainer(),  alice1, "");
                    }

                }
                break;
            case EvtName.CLASS_MAIN_MENU:

                switch(e.getEventId()){
                    case 1 :
                        Platform.exit();
                        Trigger_DialogMul(e.getEventId());
                        break;
                    default :
                        Trigger_DialogMul(e.getEventId());
                        break;
                }

                break;
            case EvtName.CLASS_MIDDLE_MENU:
                switch(e.getEventId()){
                    case 1 :

                        // Opens the in-game menu: menu loading restarts at 0, the stage manager
                        // switches state, gameplay is paused and the key is cleared so a held key
                        // does not act on return.
                        load.loadmenu = 0;

                        Main.staM.setStageState(StageManager.ST_INIT_MIDDLEMENU);
                        GameCommon.inGamePause = true;
                        pressedKeySymbol = RELEASEKEY;
                        break;
                    case 2 :

                        // Closes the in-game menu and gives focus back to the dialog stage if a
                        // dialog is active, otherwise to the map stage.
                        load.releaseMiddleMenuContainer();

                        Main.staM.setStageState(StageManager.ST_INGAME);

                        if (!GameCommon.isInDialog) {
                            Main.staM.getStageByName("stg_map").setFocus(true);
                        } else
                            Main.staM.getStageByName("stg_dig").setFocus(true);

                        GameCommon.inGamePause = false;
                        MenuContainer.IS_FORM_MIDDLE_MENU = false;

                        pressedKeySymbol = RELEASEKEY;
                        break;
                    case 3 :

                        // Alice is reset while the stages still exist. The cache is then cleared
                        // because releaseManager drops the stages that held her.
                        if(alice1 == null){
                            alice1 = Main.staM.getStageByName("stg_map").getSprite("alice");}
                        if (alice1 != null)
                            ((Alice) alice1).resetAlice();

                        load.releaseMiddleMenuContainer();
                        Main.staM.releaseManager();
                        alice1 = null;
                        GameCommon.inGamePause = false;
                        pressedKeySymbol = RELEASEKEY;
                        break;
                }

                break;
            case EvtName.CLASS_TRIGGER_DIALOGMUL:
                Trigger_DialogMul(e.getEventId());
                break;
            case EvtName.CLASS_TRIGGER_PRIVATE:

                // Private triggers reach their sprites only while aliceInWorld is 0 and no dialog
                // is open.
                if(GameCommon.aliceInWorld == 0 && !GameCommon.isInDialog){
                    if (e.sprtA != null) {
                        e.sprtA.handleEvent(e);
                    }
                    if (e.sprtB != null) {
                        e.sprtB.handleEvent(e);
                    }
                }

                break;
            case EvtName.CLASS_TRIGGER_QUEENDIALOGMUL_MAGIC:
                Trigger_DialogMul(e.getEventId());
                if(e.sprtB != null){
                    e.sprtB.handleEvent(e);}
                break;
            case EvtName.CLASS_TRIGGER_QUEEN_RUN:
                if(e.sprtB != null){
                    e.sprtB.handleEvent(e);}
                break;
            case EvtName.CLASS_TRIGGER_QUEEN_BIGMAGIC:
                if(GameCommon.aliceInWorld == 0){
                    // Copies Alice's world position and default state into the AliceTempSave
                    // fields, but only while she is in world 0.
                    GameCommon.AliceTempSaveX = GameCommon.aliceWorldX;
                    GameCommon.AliceTempSaveY = GameCommon.aliceWorldY;
                    GameCommon.AliceTempSaveDefault =GameCommon.aliceDefaultState;
                }

                Trigger_DialogMul(e.getEventId());

                if (e.sprtB != null) {
                    e.sprtB.handleEvent(e);
                }

                break;
            case EvtName.CLASS_TRIGGER_PASSGAME:

                // Forwards the trigger as a new queued event aimed at the event's stage, with no
                // sprite.
                EventManager.sendEvent(0, 805306409, 0, e.stg, (Sprites) null, "");
                break;
            case EvtName.CLASS_TRIGGER_QUEENNODIALOG_MAGIC:
                if(e.sprtB != null){
                    e.sprtB.handleEvent(e);}

                break;
            case EvtName.CLASS_TRIGGER_QUEEN_BIGMAGICNODIALOG:
                if(GameCommon.aliceInWorld == 0){
                    GameCommon.AliceTempSaveX = GameCommon.aliceWorldX;
                    GameCommon.AliceTempSaveY = GameCommon.aliceWorldY;
                    GameCommon.AliceTempSaveDefault =GameCommon.aliceDefaultState;
                }

                if (e.sprtB != null) {
                    e.sprtB.handleEvent(e);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Starts a dialog for a trigger id. It does nothing while DialogLocks is set, while
     * aliceInWorld is 1 outside a mirror dialog, or when aliceInWorld is any value other than 0 or
     * 1. For trigger 0xff0003, AutoDialog becomes true, row 3 of Constants.dialog_id and
     * GameCommon.diastatemul is used, and triggerIDDialog is stored as 0xff0003 again.
     */
    public void Trigger_DialogMul(int trigger) {
        if (GameCommon.DialogLocks) {
            return;
        } else if (GameCommon.aliceInWorld == 1 && !GameCommon.ismirrorDialog) {
            return;
        } else if (GameCommon.aliceInWorld == 0
                || (GameCommon.ismirrorDialog && GameCommon.aliceInWorld == 1) ) {
            // the 0xff0000 bits mark a dialog that advances by itself
            if ((trigger & 0xff0000) == 0xff0000) {
                GameCommon.AutoDialog = true;
            } else
                GameCommon.AutoDialog = false;

            trigger &= 0xffff;
            dialog_triggerId = trigger;

            // Position length-2 of the row's diastatemul entry marks the dialog as finished. Once
            // it is 1, the trigger is ignored.
            if (GameCommon.diastatemul[trigger][Constants.dialog_id[trigger].length - 2] == 1) {
                return;
            }

            // Focus moves from the map stage to the dialog stage. A walking Alice is first
            // returned to her default state so that she is not left walking while the dialog has
            // focus.
            Main.staM.getStageByName("stg_map").setFocus(false);
            if(alice1 == null) alice1 = Main.staM.getStageByName("stg_map").getSprite("alice");
            if (alice1 != null && (alice1.getCurrentState() == Alice.walk_left || alice1.getCurrentState() == Alice.walk_right)) {
                alice1.reSetDefaultState();
            }
            Main.staM.getStageByName("stg_dig").setFocus(true);
            Main.staM.getStageByName("stg_dig").setShow(true);

            GameCommon.isInDialog = true;
            // While this lock is set, every further call returns at the first check.
            GameCommon.DialogLocks = true;
            GameCommon.triggerIDDialog = GameCommon.AutoDialog ? dialog_triggerId | 0xff0000 : dialog_triggerId;


            // With dialog_length 0, entry 0 of the row picks the text from strings and entry 1
            // picks the picture.
            dialog_picture_id = Constants.dialog_id[trigger][dialog_length + 1];
            DialogLayer dialog = (DialogLayer)Main.staM.getStageByName("stg_dig").getLayerByName("dc1");
            dialog.dialogWord = Main.strings[Constants.dialog_id[trigger][dialog_length]];

            Main.is_dialog_Mul = true;

            // When the current column reaches the row's last text position (length-2), the row is
            // marked finished, which blocks later triggers at the check above.
            if (dialog_length == Constants.dialog_id[trigger].length - 2) {
                GameCommon.diastatemul[trigger][dialog_length] = 1;
            }

        }
    }

    public void goByKey(Container con) {

        con.updateStateByKey(pressedKeySymbol);
    }

    public void goByKeyPress() {

        staM.updateByKeyPress(pressedKeySymbol);

    }

    public void goByKeyRelease() {

        staM.updateByKeyRelease(pressedKeySymbol);
    }

    /**
     * A lone sprite, or the same sprite given twice, is updated with a null partner. Two distinct
     * sprites are each updated with the other as partner.
     */
    public void setUpdate(Sprites spA, Sprites spB) {
        if ((spA != null && spB == null) || spA == spB)
            spA.updateState(pressedKeySymbol, null);
        if (spB != null && spA == null)
            spB.updateState(pressedKeySymbol, null);
        if (spB != null && spA != null && spA != spB) {
            spA.updateState(pressedKeySymbol, spB);
            spB.updateState(pressedKeySymbol, spA);
        }

    }

    public void go(Sprites spA, Sprites spB) {
        if (spA != null)
            spA.go();
        if (spB != null)
            spB.go();
    }

    public static void setGameState(int state) {
        s_gameStateLast = s_gameState;
        s_gameState = state;
        switch (s_gameState) {

            case ST_INIT:

                break;

            default:
                break;
        }

    }


    /**
     * Fills messageTexts from the resource. On later calls the existing array is overwritten in
     * place, so its length must match.
     */
    protected void readMessages(PlatformResource resource){

        this.messageTexts = updateLanguage(this.messageTexts, resource);
    }

    /**
     * The effect depends on the stage state. When loading the game, only pauseLoading is set and
     * the final else stops the sound. In game, sound stops and an event is queued to the
     * "stg_menu" stage. In the main menu or demo screen, the current soft-button ids are saved
     * before setLabel changes them, and the stage manager enters ST_MAINMENU_PAUSE.
     */
    public void pause() {
        if(staM != null){
            if(staM.s_stageState == StageManager.ST_INIT_GAME){
                pauseLoading = true;
            }if (staM.s_stageState == StageManager.ST_INGAME) {
                Sound.stopSound();
                EventManager.sendEvent(0,1342177281,0,staM.getStageByName("stg_menu"),(Sprites) null,"");

            }else if(staM.s_stageState == StageManager.ST_INMENU || staM.s_stageState == StageManager.ST_INDEMOSCREEN){
                lastLeftButton = MenuGForm.leftButtonId;
                lastRightButton = MenuGForm.rightButtonId;
                Sound.stopSound();
                staM.getStageByName("stg_menu").setFocus(false);
                MenuGForm.setLabel(-1,19);
                staM.setStageState(StageManager.ST_MAINMENU_PAUSE);
            }else{
                Sound.stopSound();
            }
        }
    }

    public void resume() {
    }
    /**
     * The bounds are exclusive on all sides. With x=10 and width=20, px values 11 to 29 pass,
     * while 10 and 30 do not.
     */
    public static boolean inRect(int px, int py, int x, int y, int width,
                                 int height) {
        if (px > x && px < x + width && py > y && py < y + height) {
            return true;
        }
        return false;
    }
    public void pointerPressed(int x, int y) {
    }
    public void pointerReleased(int x, int y) {
    }
    public void pointerDragged(int x, int y) {
    }
    public static int mapLogicalKey(int key) {
        return key;
    }

    /**
     * Maps CLEAR and the right soft key to -1 (no), the left soft key to 1 (yes), and any other
     * key to 0.
     */
    public static int mapYesNoKey(int key) {
        switch (key) {
            case Platform.KEY_CLEAR:
            case Platform.KEY_RIGHT_SOFT:
                return -1;

            case Platform.KEY_LEFT_SOFT:
                return 1;

        }

        return 0;
    }

    public void showGameMenu() {

    }

    protected void initMenu()
    {
    }
    protected void setDemoForm()
    {
    }

    public void start() {
    }
    /**
     * Redraws, then sleeps for the rest of a 71 ms budget, but only if more than 10 ms remain. A
     * 30 ms redraw sleeps 41 ms; a 65 ms redraw leaves 6 ms and does not sleep.
     */
    protected void updateMenu()
    {
        int startClock = (int)Platform.clock();

        Platform.redraw();

        int sleepTime = 71 - ((int)Platform.clock() - startClock);

        if(sleepTime > 10)
            Platform.sleep(Math.min(100, sleepTime));
    }

    protected void updateForm()
    {
    }


    protected void drawLoad()
    {
    }

    protected void releaseLoad()
    {
    }

    protected boolean updateLoad()
    {
        loadProgress++;
        return true;
    }

    public void updateProgress()
    {
        // Advances the load counter only while an instance exists and the run command is RUN_LOAD.
        if((Main.instance != null) && (runCmd == Main.RUN_LOAD))
        {
            Main.instance.updateLoad();
        }
    }

    public void sizeChanged(int w, int h)
    {
    }

    /**
     * Reads "/lang". It holds a list of language codes followed by key/value string pairs. Codes
     * without a matching "/l18n__" resource are dropped by moving the kept codes to the front. For
     * [en, fr, de] with fr missing, the array ends as [en, de, de] and numbersLang is 2, so
     * entries from numbersLang onward are stale.
     */
    private boolean loadLang()
    {
        PlatformResource s為国际化资源 = Platform.getResource("/lang");

        if(s為国际化资源 == null)
        {
            numbersLang = 0;
            langCodes = null;
            return false;
        }

        langCodes = Utils.readStrings(s為国际化资源);
        numbersLang = 0;
        for (int i = 0; i < langCodes.length; i++) {
            Platform.assertTrue(langCodes[i] != null, "invalid langCodes");
            PlatformResource resource = Platform.getResource("/l18n__" + langCodes[i]);
            if(resource == null){
                langCodes[i] = null;
            }
            else{
                langCodes[numbersLang] = langCodes[i];
                resource.close();
                numbersLang++;
            }

        }

        // The demo arrays have one slot per kept language, indexed like langCodes.
        Main.demoURL    = new String[numbersLang];
        Main.demoMessage  = new String[numbersLang];

        while(!s為国际化资源.isEOF())
        {
            String value;

            value = s為国际化资源.readUTF();
            final int valueLen = value.length();

            // "demo" is a bare flag with no value. The continue skips the value read so that the
            // next key stays aligned.
            if("demo".equals(value))
            {
                demoMode = true;
                continue;
            }

            // Every other key is followed by exactly one value string, which is read even for keys
            // that are not recognised.
            String data = s為国际化资源.readUTF();

            if("disneyURL".equals(value))
            {
                disneyURL = getPropertyURL(data);
            }
            if("portalURL".equals(value))
            {
                portalURL = getPropertyURL(data);
            }
            if("mrcURL".equals(value))
            {
                mrcURL = getPropertyURL(data);
            }
            if("cheatURL".equals(value))
            {
                GameCommon.cheat = true;
            }
            // Matches keys of the form "demoURL__" plus two characters against each kept code at
            // that offset. "demoURL__fr" has length 11, so "fr" is compared at offset 9. Only
            // codes of two characters can match.
            if(value.startsWith("demoURL__") && (valueLen == "demoURL__".length() + 2))
            {
                for(int i = 0; i < numbersLang; i++)
                {
                    if(value.startsWith(langCodes[i], valueLen - 2))
                    {
                        demoURL[i] = getPropertyURL(data);
                    }
                }
            }
            if(value.startsWith("demoMsg__") && (valueLen == "demoMsg__".length() + 2))
            {
                for(int i = 0; i < numbersLang; i++)
                {
                    if(value.startsWith(langCodes[i], valueLen - 2))
                    {
                        demoMessage[i] = data;
                    }
                }
            }
        }

        if(s為国际化资源 != null){
            s為国际化资源.close();
            s為国际化资源 = null;
        }

        // An index outside the kept range is reset. With no language string to match against,
        // index 0 is chosen. The method returns true only in this case and only when more than one
        // language was kept.
        if((langIndex < 0) || (langIndex >= numbersLang))
        {
            String language = null;


            if(language == null)
            {
                langIndex = 0;
            }
            else
            {
                langIndex = 0;
                while((langIndex < numbersLang) && !language.startsWith(langCodes[langIndex]))
                {
                    langIndex++;
                }
                if(langIndex >= numbersLang)
                {
                    langIndex = 0;
                }
            }

            return numbersLang > 1;
        }

        return false;
    }

    protected void loadFonts()
    {
        if(!Fonts.initFont())
        {
            return;
        }

        // Reads the font graphics only when initFont succeeds.
        PlatformResource resource = Platform.getResource(Fonts.fontName);
        Fonts.readFontGraphics(resource);
        resource.close();
    }

    protected void loadTitle(PlatformResource resource)
    {
    }

    protected void loadCommon()
    {
    }

    protected GameCommon createGame()
    {
        return null;
    }

    protected void enterGame()
    {

    }

    protected void leaveGame()
    {
    }

    protected void resumeGame()
    {

    }

    /**
     * Loads "/l18n" when no language codes exist, otherwise the resource for the current
     * langIndex, which must then be within the kept codes.
     */
    protected void updateLanguage()
    {
        String name = "/l18n";
        if(langCodes != null)
        {
            name = "/l18n__" + langCodes[langIndex];
        }

        PlatformResource resource = Platform.getResource(name);
        if(resource != null)
        {
            updateLanguage(resource);

            if(resource != null){
                resource.close();
                resource = null;
            }
        }
    }

    /**
     * The reads must follow the resource's order: a skipped short, an image count and the images,
     * another short and the string table, then a short and the message table. The image caches are
     * allocated only on the first call, so later resources must not hold more images than the
     * first.
     */
    protected void updateLanguage(PlatformResource resource)
    {
        resource.readShort();
        final int resLen = resource.readUnsignedShort();
        if(imageCacheL18N == null)
        {
            imageCacheL18N = new PlatformImage[resLen];
            imageColorVariantsCntL18N = new byte[resLen];
        }

        for(int i = 0; i < resLen; i++)
        {
            imageCacheL18N[i] = null;
            imageColorVariantsCntL18N[i] = 0;
        }
        Utils.readImages(resource, imageCacheL18N, imageColorVariantsCntL18N, resLen);

        resource.readShort();
        strings = updateLanguage(strings, resource);

        resource.readShort();
        readMessages(resource);

    }

    /**
     * A null destination takes the new array as it is. Otherwise the strings are copied into the
     * existing array, so code holding that array sees the new text; both lengths must be equal.
     */
    public static String[] updateLanguage(String[] dstStrings, PlatformResource resource)
    {
        String[] srcStrings = Utils.readStrings(resource);
        if(dstStrings == null)
        {
            dstStrings = srcStrings;
        }
        else
        {
            Platform.assertTrue(dstStrings.length == srcStrings.length, "illegal messages: old=" + dstStrings.length + " new="+ srcStrings.length);
            for(int i = 0; i < srcStrings.length; i++)
            {
                dstStrings[i] = srcStrings[i];
            }
        }
        return dstStrings;
    }

    /**
     * Switches to the busy screen and redraws. If the busy screen is already shown, it returns
     * false and keeps the caller id from the first call.
     */
    protected static boolean showBusy(int calledFrom)
    {
        if(actScreen != SC_BUSY)
        {
            busyCalledFrom  = calledFrom;
            runCmd          = RUN_MENU;
            actScreen       = SC_BUSY;

            Platform.redraw();
            return true;
        }

        return false;
    }

    protected void showBusy()
    {
    }

    protected void drawBusy()
    {
    }

    protected void updateBusy()
    {
    }

    protected void endGameStartMenu()
    {
    }


    /**
     * Values without the "jad:" prefix are returned unchanged. "jad:Key", "jad:Key|" and "jad:Key|
     * " return the manifest value of Key. "jad:Shop|go?id=1", with Shop set to "a b", gives
     * "go?id=1&url=a+b". The split uses the last '|', so the key may itself contain '|'.
     */
    private static String getPropertyURL(String key)
    {
        if(!key.startsWith("jad:"))
        {
            return key;
        }

        key = key.substring("jad:".length());

        final int cutAt = key.lastIndexOf('|');
        if((cutAt == -1) || key.substring(cutAt + 1).trim().length() == 0)
        {
            return Platform.getManifestProperty(cutAt == -1 ? key : key.substring(0, cutAt));
        }

        final String keyPrefix = key.substring(0, cutAt);
        final String urlSuffix = key.substring(cutAt + 1);

        String keyURL = Platform.getManifestProperty(keyPrefix);
        // A missing manifest property yields null, not the suffix.
        if(keyURL == null)
        {
            return null;
        }

        final String finalURL = urlSuffix + "&url=" + encodeURL(keyURL);
        // If the combined URL would exceed 128 characters, the bare manifest value is returned
        // instead.
        if(finalURL.length() > 128)
        {
            return keyURL;
        }

        return finalURL;
    }

    /**
     * Form-style encoding: a space becomes '+', ASCII letters, digits and "-_." are kept, and any
     * other character becomes '%' followed by Utils.itoa of its code in base 16.
     */
    private static String encodeURL(String url)
    {
        final StringBuffer encodedURL = new StringBuffer();

        for(int i = 0; i < url.length(); i++)
        {
            char c = url.charAt(i);
            if(c == ' ')
            {
                encodedURL.append("+");
            }
            else if((c >= '0') && (c <= '9') || (c >= 'A') && (c <= 'Z') || (c >= 'a') && (c <= 'z'))
            {
                encodedURL.append(c);
            }
            else if((c == '-') || (c == '_') || (c == '.'))
            {
                encodedURL.append(c);
            }
            else
            {
                encodedURL.append("%");
                final String hex = Utils.itoa(c, 16);
                encodedURL.append(hex);
            }
        }

        return encodedURL.toString();
    }

    public final static byte getOption(int idx) {
        return options[idx];
    }

    /**
     * Without mrcURL, the check passes and no connection is made. Otherwise it passes only if the
     * reply, trimmed, is exactly "valid". Any exception leaves the result false, which makes
     * mainUpdate exit. Either way, the reply text or "connection failed" is shown as an alert.
     */
    private boolean checkMRC() {
        if (mrcURL != null)
            MRCEnabled = true;
        boolean result = true;

        if (MRCEnabled) {
            result = false;

            String text;
            try {
                HttpConnection con = (HttpConnection) Connector.open(mrcURL);
                InputStream is = ((InputConnection) con).openInputStream();

                // only the first few bytes of the answer matter
                byte[] data = new byte[10];
                int read = 0;
                int i = 0;
                while ((i = is.read()) != -1 && read < data.length)
                    data[read++] = (byte) i;

                // Converts the bytes read with the platform's default character encoding and trims
                // spaces, so a reply of "valid" followed by a line break still matches.
                text = new String(data, 0, read).trim();
                if (text.equals("valid")) {
                    result = true;
                }
                is.close();
                is = null;
                ((Connection) con).close();
                con = null;
            } catch (Exception ex) {
                text = "connection failed";
            }

            Platform.alert(text);
        }

        return result;
    }
}
