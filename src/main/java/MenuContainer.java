/**
 * Drives a menu screen by holding one active MenuGForm and swapping it for a newly built form
 * whenever a choice leads to another screen. Key presses pass to the active form, and selectItem
 * reads that form's formId and selected item to pick the next form, change GameCommon level and
 * flag state, or send an event through EventManager. The render methods draw the active form, the
 * left and right arrows on the level-select form, and a tiled frame cut from one menu image.
 * IS_FORM_MIDDLE_MENU, set when the in-game menu opens, decides whether the exit question leaves
 * the game stage or the whole application.
 */
public class MenuContainer extends Container {
    /**
     * Points at the most recently constructed container, since the constructor assigns it each
     * time.
     */
    static MenuContainer instance;
    /**
     * Form ids stored in MenuGForm.formId; the literal numbers passed to createMenuForm below are
     * these same values.
     */
    public static final int FORM_MAIN_MENU = 1;
    public static final int FORM_HELP = 2;
    public static final int FORM_ABOUT = 3;
    public static final int FORM_OPTION = 4;
    public static final int FORM_EXIT_QUESTION = 5;
    public static final int FORM_MIDDLE_MENU = 6;
    public static final int FORM_SELECT_LEVEL = 7;
    public static final int FORM_GETMOREDISNEY = 8;
    public static final int FORM_VISITDISNEY = 9;
    public static final int FORM_DEMO_BUY = 10;
    public static final int FORM_CLEAR_RMS = 11;
    public static final int FORM_DEMO_EXIT = 12;
    /**
     * Once initMiddlemenu sets this, confirming the exit question saves the level and sends an
     * event instead of quitting the application.
     */
    public static boolean IS_FORM_MIDDLE_MENU = false;
    /**
     * The form that receives key presses, is painted by render and is read by selectItem; it is
     * null until one of the init methods or selectItem installs a form.
     */
    public MenuGForm actGForm;

    public MenuContainer( String menu ) {
        super( menu );
        instance = this;
    }

    public void initMainmenu() {
        setActGForm( this.createMenuForm( 1 ) );
    }

    public void initMiddlemenu() {
        IS_FORM_MIDDLE_MENU = true;
        // Music is stopped on pausing; returnGame restarts the track that matches the current
        // level.
        Sound.stopSound();
        setActGForm( this.createMenuForm( 6 ) );
    }

    public void initDemoScreen() {
        setActGForm( this.createMenuForm( 10 ) );
    }

    public MenuGForm createMenuForm( int formId ) {
        // formId is assigned before initMenuGForm runs, and contentHeight is copied from hgform
        // after init and before reset, so this order must be kept.
        MenuGForm gform = new MenuGForm();
        gform.formId = formId;
        gform.initMenuGForm();
        gform.contentHeight = gform.hgform;
        gform.reset();
        return gform;
    }

    public void selectItem() {
        switch ( this.actGForm.formId ) {
        case FORM_MAIN_MENU:
            // Items are compared against the form's own menu_* values, so the same comparisons
            // serve both the main and the middle menu.
            if ( this.actGForm.selectedItem == this.actGForm.menu_continue ) {
                this.setActGForm( this.createMenuForm( 7 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_startCmd ) {
                // With saved progress, starting a new game first goes to the clear-saved-data form
                // (11) instead of starting at once.
                if ( GameCommon.isContinue ) {
                    this.setActGForm( this.createMenuForm( 11 ) );
                } else {
                    GameCommon.GAMELEVEL = Load.level11;
                    GameCommon.SELECT_LEVEL = true;
                    EventManager.sendEvent( 0, 805306383, 0, this, ( Sprites ) null, "" );
                }
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_optionCmd ) {
                this.setActGForm( this.createMenuForm( 4 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_moreDisney ) {
                this.setActGForm( this.createMenuForm( 8 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_visitDisney ) {
                this.setActGForm( this.createMenuForm( 9 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_helpCmd ) {
                this.setActGForm( this.createMenuForm( 2 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_aboutCmd ) {
                this.setActGForm( this.createMenuForm( 3 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_exitCmd ) {
                this.setActGForm( this.createMenuForm( 5 ) );
            }
            break;
        case FORM_HELP:
            break;
        case FORM_ABOUT:
            break;
        case FORM_OPTION:
            this.actGForm.setOption();
            break;
        case FORM_EXIT_QUESTION:
            // Confirming exit from the in-game menu saves the level, clears movement direction and
            // sound, then leaves the stage by event; from the main menu a full build quits and a
            // demo shows form 12.
            if ( IS_FORM_MIDDLE_MENU ) {
                StageManager.instance.saveGameLevel();
                Alice.alicedirect = -1;
                Map.keydirection = 0;
                Sound.stopSound();
                EventManager.sendEvent( 0, 1342177283, 0, this, ( Sprites ) null, "" );
            } else if ( !GameCommon.isDemo ) {
                Platform.exit();
            } else {
                this.setActGForm( this.createMenuForm( 12 ) );
            }
            break;
        case FORM_MIDDLE_MENU:
            if ( this.actGForm.selectedItem == this.actGForm.menu_continue ) {
                this.returnGame();
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_optionCmd ) {
                this.setActGForm( this.createMenuForm( 4 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_helpCmd ) {
                this.setActGForm( this.createMenuForm( 2 ) );
            } else if ( this.actGForm.selectedItem == this.actGForm.menu_exitCmd ) {
                this.setActGForm( this.createMenuForm( 5 ) );
            }
            break;
        case FORM_SELECT_LEVEL:
            // Levels come three per group: selectLevelId 1 with selectIndex 2 gives 1*3+2+1 = 6.
            GameCommon.GAMELEVEL = ( byte ) ( this.actGForm.selectLevelId * 3 + this.actGForm.selectIndex + 1 );

            // A demo build stops at level 3 and shows the buy form (10); the break skips the start
            // event below.
            if ( GameCommon.isDemo && GameCommon.GAMELEVEL > 3 ) {
                this.setActGForm( this.createMenuForm( 10 ) );
                break;
            }

            GameCommon.SELECT_LEVEL = true;
            EventManager.sendEvent( 0, 805306383, 0, this, ( Sprites ) null, "" );
            break;
        case FORM_GETMOREDISNEY:
            // The main menu form is installed before the URL opens, so the user comes back to the
            // main menu.
            this.setActGForm( this.createMenuForm( 1 ) );
            Platform.openURL( Main.portalURL );
            break;
        case FORM_VISITDISNEY:
            this.setActGForm( this.createMenuForm( 1 ) );
            Platform.openURL( Main.disneyURL );
            break;
        case FORM_DEMO_BUY:
            break;
        case FORM_CLEAR_RMS:
            // Saved data is cleared and the continue flag dropped before starting from
            // Load.level11, the same start the main menu uses when nothing is saved.
            GameCommon.isContinue = false;
            StageManager.instance.clearRMS();
            GameCommon.GAMELEVEL = Load.level11;
            GameCommon.SELECT_LEVEL = true;
            EventManager.sendEvent( 0, 805306383, 0, this, ( Sprites ) null, "" );
            break;
        case FORM_DEMO_EXIT:
        }
    }

    public void returnGame() {
        // Picks the music by level group of three: levels 1 to 3 play track 3, 4 to 6 track 4, 7
        // to 9 track 5, and 10 or higher track 6.
        if ( GameCommon.GAMELEVEL < 4 ) {
            Sound.playSound( 3, true );
        } else if ( GameCommon.GAMELEVEL >= 4 && GameCommon.GAMELEVEL < 7 ) {
            Sound.playSound( 4, true );
        } else if ( GameCommon.GAMELEVEL >= 7 && GameCommon.GAMELEVEL < 10 ) {
            Sound.playSound( 5, true );
        } else if ( GameCommon.GAMELEVEL >= 10 ) {
            Sound.playSound( 6, true );
        }

        EventManager.sendEvent( 0, 1342177282, 0, this, ( Sprites ) null, "" );
    }

    public void setActGForm( MenuGForm gform ) {
        // A null form is ignored, so the current form stays active.
        if ( gform != null ) {
            this.actGForm = gform;
        }
    }

    public void stageRender( PlatformGraphics g ) {
        this.render( g );
    }

    public void render( PlatformGraphics g ) {
        this.actGForm.paint( g );
        // Arrows appear only on the level-select form and only when there is more than one level
        // group to move between.
        if ( this.actGForm.formId == 7 && this.actGForm.selectLevel.length > 1 ) {
            int y = 13;
            // left arrow: left half of the star sprite, just before the level name
            g.setClip( ( ( Platform.getDisplayWidth()
                    - Fonts.getStringWidth( 1, this.actGForm.levelString[this.actGForm.selectLevelId] )
                    - GameCommon.movestar.getWidth() ) >> 1 ) - 10, y, GameCommon.movestar.getWidth() >> 1,
                    GameCommon.movestar.getHeight() );
            // The left arrow is the star image clipped to its left half; with display width 240,
            // text width 100 and star width 20, x is ((240-100-20)>>1)-10 = 50 and the clip spans
            // 50 to 60.
            g.drawImage( GameCommon.movestar, ( ( Platform.getDisplayWidth()
                    - Fonts.getStringWidth( 1, this.actGForm.levelString[this.actGForm.selectLevelId] )
                    - GameCommon.movestar.getWidth() ) >> 1 ) - 10, y, 0 );

            // right arrow: right half of the star sprite, just after the level name
            g.setClip( ( ( Platform.getDisplayWidth()
                    + Fonts.getStringWidth( 1, this.actGForm.levelString[this.actGForm.selectLevelId] ) )
                    >> 1 ) + 10, y, GameCommon.movestar.getWidth() >> 1, GameCommon.movestar.getHeight() );
            // The image is drawn half its width left of the clip so only its right half shows;
            // with the same numbers the clip starts at ((240+100)>>1)+10 = 180 and the image at
            // 170.
            g.drawImage( GameCommon.movestar, ( ( Platform.getDisplayWidth()
                    + Fonts.getStringWidth( 1, this.actGForm.levelString[this.actGForm.selectLevelId] ) )
                    >> 1 ) + 10 - ( GameCommon.movestar.getWidth() >> 1 ), y, 0 );
        }
    }

    public void renderMiddleMenu( PlatformGraphics g, int x, int y ) {
        int numberValue = 50;
        // Each row is {sourceX, sourceY, width, height} of a piece of Load.imageMenu[1]; every
        // piece is drawn by clipping to the target rectangle and drawing the whole image shifted
        // by minus the source corner.
        int areaMidd[ ][ ] = {
                { 0, 0, 46, 70 }, //Area1
                { 0, numberValue + 22, 58, 33 }, //Area2
                { 0, numberValue + 60, 20, 20 }, //Area3
                { 0, numberValue + 84, 6, 12 }, //Area4
                { 0, numberValue + 99, 20, 20 }, //Area5
                { 26, numberValue + 60, 12, 6 }, //Area6
                { 26, numberValue + 114, 12, 5 }, //Area7
                { 44, numberValue + 60, 20, 20 }, //Area8
                { 57, numberValue + 84, 7, 12 }, //Area9
                { 44, 99 + numberValue, 20, 20 }, //Area10
                { 68, numberValue - 39, 3, 140 }, //Area11
        };

        int a = 0, b = 0, i = 0;
        // The frame background is filled with 3-pixel-wide vertical strips of Area11, one per 3
        // pixels of frame width, dropping any remainder.
        int h = Constants.MiddleMenu_Frame_Width / areaMidd[10][2];
        for ( i = 0; i < h; i++ ) {
            //Draw Rect
            g.setClip( x + i * areaMidd[10][2], y, areaMidd[10][2], Constants.MiddleMenu_Frame_Height - 5 );
            g.drawImage( Load.imageMenu[1], x - areaMidd[10][0] + i * areaMidd[10][2], y - areaMidd[10][1], 0 );

            // A second copy of the 140-pixel-tall strip is drawn below the first when the frame is
            // tall enough to need it.
            if ( Constants.MiddleMenu_Frame_Height >= areaMidd[10][3] - 5 )
                g.drawImage( Load.imageMenu[1], x - areaMidd[10][0] + i * areaMidd[10][2], y + areaMidd[10][3]
                        - areaMidd[10][1], 0 );
        }

        // a counts 12-pixel top and bottom edge pieces between the 20-pixel corners, and b counts
        // 12-pixel left and right pieces; for a frame width of 160, a is (160-20-20)/12+1 = 11,
        // the +1 covering the remainder.
        a = ( Constants.MiddleMenu_Frame_Width - areaMidd[2][2] - areaMidd[7][2] ) / areaMidd[5][2] + 1;
        b = ( Constants.MiddleMenu_Frame_Height - areaMidd[2][3] - areaMidd[4][3] ) / areaMidd[3][3] + 1;

        //Draw Area3
        g.setClip( x, y, areaMidd[2][2], areaMidd[2][3] );
        g.drawImage( Load.imageMenu[1], x - areaMidd[2][0], y - areaMidd[2][1], 0 );

        //Draw Area4
        for ( i = 0; i < b; i++ ) {
            g.setClip( x, y + areaMidd[2][3] + i * areaMidd[3][3], areaMidd[3][2], areaMidd[3][3] );
            g.drawImage( Load.imageMenu[1], x - areaMidd[2][0], y + areaMidd[2][3] + i * areaMidd[3][3]
                    - areaMidd[3][1], 0 );
        }

        //Draw Area5
        g.setClip( x, y + Constants.MiddleMenu_Frame_Height - areaMidd[4][3], areaMidd[4][2], areaMidd[4][3] );
        g.drawImage( Load.imageMenu[1], x - areaMidd[4][0], y + Constants.MiddleMenu_Frame_Height - areaMidd[4][3]
                - areaMidd[4][1], 0 );
        //Draw Area6
        for ( i = 0; i < a; i++ ) {
            g.setClip( x + areaMidd[2][2] + i * areaMidd[5][2], y, areaMidd[5][2], areaMidd[5][3] );
            g.drawImage( Load.imageMenu[1], x + areaMidd[2][2] + i * areaMidd[5][2] - areaMidd[5][0], y - areaMidd[5][1],
                    0 );
        }

        //Draw Area8
        g.setClip( x + Constants.MiddleMenu_Frame_Width - areaMidd[7][2], y, areaMidd[7][2], areaMidd[7][3] );
        g.drawImage( Load.imageMenu[1], x + Constants.MiddleMenu_Frame_Width - areaMidd[7][2] - areaMidd[7][0], y
                - areaMidd[7][1], 0 );
        //Draw Area9
        for ( i = 0; i < b; i++ ) {
            g.setClip( x + Constants.MiddleMenu_Frame_Width - areaMidd[8][2], y + areaMidd[7][3] + i * areaMidd[8][3], areaMidd[8][2], areaMidd[8][3] );
            g.drawImage( Load.imageMenu[1], x + Constants.MiddleMenu_Frame_Width - areaMidd[8][2] - areaMidd[8][0], y
                    + areaMidd[7][3] + i * areaMidd[8][3] - areaMidd[8][1], 0 );
        }

        //Draw Area10
        g.setClip( x + Constants.MiddleMenu_Frame_Width - areaMidd[9][2], y + Constants.MiddleMenu_Frame_Height
                - areaMidd[9][3], areaMidd[9][2], areaMidd[9][3] );
        g.drawImage( Load.imageMenu[1], x + Constants.MiddleMenu_Frame_Width - areaMidd[9][2] - areaMidd[9][0], y
                + Constants.MiddleMenu_Frame_Height - areaMidd[9][3] - areaMidd[9][1], 0 );

        //Draw Area7
        for ( i = 0; i < a; i++ ) {
            g.setClip( x + areaMidd[4][2] + i * areaMidd[6][2], y + Constants.MiddleMenu_Frame_Height
                    - areaMidd[6][3], areaMidd[6][2], areaMidd[6][3] );
            g.drawImage( Load.imageMenu[1], x + areaMidd[4][2] + i * areaMidd[6][2] - areaMidd[6][0], y
                    + Constants.MiddleMenu_Frame_Height - areaMidd[6][3] - areaMidd[6][1], 0 );
        }

        // a and b are reused here as a fixed offset of -15, so the Area1 decoration overhangs the
        // frame's top-left corner.
        a = -15;
        b = -15;

        //Draw Area1
        g.setClip( x + a, y + b, areaMidd[0][2], areaMidd[0][3] );
        g.drawImage( Load.imageMenu[1], x + a - areaMidd[0][0], y + b - areaMidd[0][1], 0 );

        //Draw Area2
        g.setClip( x + Constants.MiddleMenu_Frame_Width - 38, y + Constants.MiddleMenu_Frame_Height - 20,
                areaMidd[1][2], areaMidd[1][3] );
        g.drawImage( Load.imageMenu[1], -areaMidd[1][0] + x + Constants.MiddleMenu_Frame_Width - 38, -areaMidd[1][1]
                + y + Constants.MiddleMenu_Frame_Height - 20, 0 );

        // The clip is reset to the full screen so later drawing is not cut to the last frame
        // piece.
        g.setClip( 0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight() );
    }

    public void update() {
        if ( this.actGForm != null ) {
            switch ( this.actGForm.formId ) {
            case FORM_MIDDLE_MENU:
                // While the middle menu is active, the game pause flag follows this container's
                // focus, so losing focus clears the pause.
                if ( this.focus ) {
                    GameCommon.inGamePause = true;
                } else {
                    GameCommon.inGamePause = false;
                }
                break;
            }
        }
    }

    public void updateByKeyPress( int keyCode ) {
        // With no active form the key code is replaced by 0, and processMenuKeyPress ignores it
        // anyway.
        int key = 0;
        if ( this.actGForm != null ) {
            key = keyCode;
        }
        processMenuKeyPress( key );
    }

    /**
     * Synchronized on this container, so key handling that swaps or changes the active form does
     * not overlap with another synchronized call on it.
     */
    public synchronized void processMenuKeyPress( int keyCode ) {
        if ( this.actGForm != null ) {
            this.actGForm.keyPressed( keyCode );
        }
    }

}
