/**
 * Shared numeric constants for a menu-and-dialog game: text ids for menu strings and story dialog,
 * a table that groups dialog lines with picture indexes, screen-relative menu layout values, menu
 * image paths and font selectors. Code reads a group index, looks up its row in dialog_id, and
 * walks that row two entries at a time, taking a text id and then a picture index. Every field in
 * an interface is implicitly public, static and final, so the layout values are computed once, in
 * textual order, when the interface is first initialized. Platform must therefore report its final
 * display size before that happens.
 */
public interface Constants {
	
	
		/**
		 * Menu and system text ids run 0 to 49 without gaps; any table that resolves ids to
		 * strings must keep the same order.
		 */
		public final int ID_MENU_TITLE = 0;
		public final int ID_BUTTON_OK = 1;
		public final int ID_BUTTON_CANCEL = 2;
		public final int ID_CONTINUE = 3;
		public final int ID_NEW_GAME = 4;
		public final int ID_GETMOREDISNEY = 5;
		public final int ID_VISITDISNEY = 6;
		public final int ID_HELP = 7;
		public final int ID_ABOUT = 8;
		public final int ID_EXIT = 9;
		public final int ID_EXIT_TITLE = 10;
		public final int ID_PLAY_TEXT = 11;
		public final int ID_TITLE_ABOUT = 12;
		public final int ID_ABOUT_TEXT = 13;
		public final int ID_TITLE_HELP = 14;
		public final int ID_HELP_TEXT = 15;
		public final int ID_ENABLE_SOUND_TEXT = 16;
		public final int ID_BUTTON_YES = 17;
		public final int ID_BUTTON_NO = 18;
		public final int ID_BUTTON_BACK = 19;
		public final int ID_LEAVE_GAME_TEXT = 20;
		public final int ID_SOUND_ON = 21;
		public final int ID_SOUND_OFF = 22;
		public final int ID_OPTION = 23;
		public final int ID_PRESS_ANY_KEY = 24;
		public final int ID_LOAD = 25;
		public final int ID_PAUSED = 26;
		public final int ID_SKILL = 27;
		public final int ID_CHANCE = 28;
		public final int ID_PLEASE_WAIT = 29;
		public final int ID_GAMEOVER = 30;
		public final int ID_WAP_MESSAGE = 31;
		public final int ID_EXPERT_MODE_ON = 32;
		public final int ID_EXPERT_MODE_OFF = 33;
		public final int ID_PAUSE = 34;
		public final int ID_GAMELEVEL1 = 35;
		public final int ID_GAMELEVEL2 = 36;
		public final int ID_GAMELEVEL3 = 37;
		public final int ID_GAMELEVEL4 = 38;
		public final int ID_CLEARRMS = 39;
		public final int ID_BUTTON_SELECT = 40;
		public final int ID_BUTTON_CHANGE = 41;
		public final int ID_BUTTON_BUY = 42;
		public final int ID_BUTTON_SKILL = 43;
		public final int ID_TEXT_DEMOWELCOME = 44;
		public final int ID_TEXT_DEMOEXIT = 45;
		public final int ID_TEXT_FULLEXIT = 46;
		public final int ID_TEXT_DEMO = 47;
		public final int ID_SELECT_LEVEL = 48;
		public final int ID_NULL5 = 49;
		
	
		/**
		 * Dialog text ids continue from 50 to 131, so the menu ids and dialog ids share one
		 * numbering and never overlap.
		 */
		public final int LEVEL1_SCREEN_1 = 50;
		public final int LEVEL1_DIALOG_1 = 51;
		public final int LEVEL1_DIALOG_2 = 52;
		public final int LEVEL1_DIALOG_3 = 53;
		public final int LEVEL1_DIALOG_4 = 54;
		public final int LEVEL1_DIALOG_5 = 55;
		public final int LEVEL1_DIALOG_6 = 56;
		public final int LEVEL2_DIALOG_1 =57;
		public final int LEVEL2_DIALOG_2 =58;
		public final int LEVEL3_DIALOG_1 = 59;
		public final int LEVEL4_DIALOG_1 = 60;
		public final int LEVEL4_DIALOG_2 = 61;
		public final int LEVEL4_DIALOG_3 = 62;
		public final int LEVEL4_DIALOG_4 = 63;
		public final int LEVEL4_DIALOG_5 = 64;
		public final int LEVEL4_DIALOG_6 = 65;
		public final int LEVEL4_DIALOG_7 = 66;
		public final int LEVEL4_DIALOG_8 = 67;
		public final int LEVEL5_DIALOG_1 = 68;
		public final int LEVEL5_DIALOG_2 = 69;
		public final int LEVEL5_DIALOG_3 = 70;
		public final int LEVEL5_DIALOG_4 = 71;
		public final int LEVEL5_DIALOG_5 = 72;
		public final int LEVEL5_DIALOG_6 = 73;
		public final int LEVEL5_DIALOG_7 = 74;
		public final int LEVEL5_DIALOG_8 = 75;
		public final int LEVEL5_DIALOG_9 = 76;
		public final int LEVEL6_DIALOG_1 = 77;
		public final int LEVEL6_DIALOG_2 = 78;
		public final int LEVEL6_DIALOG_3 = 79;
		public final int LEVEL6_DIALOG_4 = 80;
		public final int LEVEL6_DIALOG_5 = 81;
		public final int LEVEL7_DIALOG_1 = 82;
		public final int LEVEL7_DIALOG_2 = 83;
		public final int LEVEL7_DIALOG_3 = 84;
		public final int LEVEL7_DIALOG_4 = 85;
		public final int LEVEL8_DIALOG_1 = 86;
		public final int LEVEL8_DIALOG_2 = 87;
		public final int LEVEL8_DIALOG_3 = 88;
		public final int LEVEL9_DIALOG_1 = 89;
		public final int LEVEL10_DIALOG_1 = 90;
		public final int LEVEL10_DIALOG_2 = 91;
		public final int LEVEL10_DIALOG_3 = 92;
		public final int LEVEL10_DIALOG_4 = 93;
		public final int LEVEL10_DIALOG_5 = 94;
		public final int LEVEL10_DIALOG_6 = 95;
		public final int LEVEL10_DIALOG_7 = 96;
		public final int LEVEL10_DIALOG_8 = 97;
		public final int LEVEL10_DIALOG_9 = 98;
		public final int LEVEL10_DIALOG_10 = 99;
		public final int LEVEL10_DIALOG_11 = 100;
		public final int LEVEL10_DIALOG_12 = 101;
		public final int LEVEL10_DIALOG_13 = 102;
		public final int LEVEL10_DIALOG_14 = 103;
		public final int LEVEL10_DIALOG_15 = 104;
		public final int LEVEL10_DIALOG_16 = 105;
		public final int COMMON_DIALOG_1 = 106;
		public final int COMMON_DIALOG_2 = 107;
		public final int COMMON_DIALOG_3 = 108;
		public final int COMMON_DIALOG_4 = 109;
		public final int COMMON_DIALOG_5 = 110;
		public final int COMMON_DIALOG_6 = 111;
		public final int COMMON_DIALOG_7 = 112;
		public final int COMMON_DIALOG_8 = 113;
		public final int COMMON_DIALOG_9 = 114;
		public final int COMMON_DIALOG_10 = 115;
		public final int COMMON_DIALOG_11 = 116;
		public final int COMMON_DIALOG_12 = 117;
		public final int COMMON_DIALOG_13 = 118;
		/**
		 * Ids 119 to 131 come after the common dialogs, out of level order; their values, not
		 * their position here, fix their place in the text table.
		 */
		public final int LEVEL2_DIALOG_3 = 119;
		public final int LEVEL2_DIALOG_4 = 120;
		public final int LEVEL4_DIALOG_9 = 121;
		public final int LEVEL5_DIALOG_10 = 122;
		public final int LEVEL6_DIALOG_6 = 123;
		public final int LEVEL9_DIALOG_2 = 124;
		public final int LEVEL9_DIALOG_3 = 125;
		public final int LEVEL9_DIALOG_4 = 126;
		public final int LEVEL6_DIALOG_7 = 127;
		public final int LEVEL10_DIALOG_17 = 128;
		public final int LEVEL10_DIALOG_18 = 129;
		public final int LEVEL10_DIALOG_19 = 130;
		public final int LEVEL10_DIALOG_20 = 131;
		
		
		
		
			
		/*
		 * dialog_id 的分组下标
		 */
		public short ID_DIALOGGROUP_0=0;
		/**
		 * Each group constant equals the position of its row in dialog_id, so group 0 selects the
		 * LEVEL1_SCREEN_1 row and group 30 selects COMMON_DIALOG_1.
		 */
		public short ID_DIALOGGROUP_1=1;
		public short ID_DIALOGGROUP_2=2;
		public short ID_DIALOGGROUP_3=3;
		public short ID_DIALOGGROUP_4=4;
		public short ID_DIALOGGROUP_5=5;
		public short ID_DIALOGGROUP_6=6;
		public short ID_DIALOGGROUP_7=7;
		public short ID_DIALOGGROUP_8=8;
		public short ID_DIALOGGROUP_9=9;
		public short ID_DIALOGGROUP_10=10;
		public short ID_DIALOGGROUP_11=11;
		public short ID_DIALOGGROUP_12=12;
		public short ID_DIALOGGROUP_13=13;
		public short ID_DIALOGGROUP_14=14;
		public short ID_DIALOGGROUP_15=15;
		public short ID_DIALOGGROUP_16=16;
		public short ID_DIALOGGROUP_17=17;
		public short ID_DIALOGGROUP_18=18;
		public short ID_DIALOGGROUP_19=19;
		public short ID_DIALOGGROUP_20=20;
		public short ID_DIALOGGROUP_21=21;
		public short ID_DIALOGGROUP_22=22;
		public short ID_DIALOGGROUP_23=23;
		public short ID_DIALOGGROUP_24=24;
		public short ID_DIALOGGROUP_25=25;
		public short ID_DIALOGGROUP_26=26;
		public short ID_DIALOGGROUP_27=27;
		public short ID_DIALOGGROUP_28=28;
		public short ID_DIALOGGROUP_29=29;
		public short ID_DIALOGGROUP_30=30;
		public short ID_DIALOGGROUP_31=31;
		public short ID_DIALOGGROUP_32=32;
		public short ID_DIALOGGROUP_33=33;
		public short ID_DIALOGGROUP_34=34;
		public short ID_DIALOGGROUP_35=35;
		public short ID_DIALOGGROUP_36=36;
		public short ID_DIALOGGROUP_37=37;
		public short ID_DIALOGGROUP_38=38;
		public short ID_DIALOGGROUP_39=39;
		public short ID_DIALOGGROUP_40=40;
		public short ID_DIALOGGROUP_41=41;
		public short ID_DIALOGGROUP_42=42;
		public short ID_DIALOGGROUP_43=43;
		public short ID_DIALOGGROUP_44=44;
		public short ID_DIALOGGROUP_45=45;
		public short ID_DIALOGGROUP_46=46;
		public short ID_DIALOGGROUP_47=47;
		public short ID_DIALOGGROUP_48=48;
		public short ID_DIALOGGROUP_49=49;
		public short ID_DIALOGGROUP_50=50;
		/**
		 * The table has 52 rows, numbered 0 to 51, so every group constant is a valid row index.
		 * Each row has an even length, from one pair up to five, and its picture indexes range
		 * from -1 to 5. The dialog_id reference is final, but its elements can still be written.
		 */
		public short ID_DIALOGGROUP_51=51;

		
		
		// each group: pairs of text id and picture index (-1 for none)
		public short dialog_id[][] ={
				// 0-5
				{LEVEL1_SCREEN_1,-1},           {LEVEL1_DIALOG_1,-1}, 
				{LEVEL1_DIALOG_2,-1},           {LEVEL1_DIALOG_3,0},
				{LEVEL1_DIALOG_4,1,LEVEL1_DIALOG_5,0,LEVEL1_DIALOG_6,1},           {LEVEL2_DIALOG_3,-1,LEVEL2_DIALOG_4,-1},
				// 6-11
				{LEVEL2_DIALOG_1,1},        	   {LEVEL2_DIALOG_2,1}, 
				{LEVEL3_DIALOG_1,0} ,          {LEVEL4_DIALOG_1,1,LEVEL4_DIALOG_2,2,LEVEL4_DIALOG_3,0,LEVEL4_DIALOG_4,2},
				{LEVEL4_DIALOG_5,2},  {LEVEL4_DIALOG_6,0,LEVEL4_DIALOG_7,2},
				// 12-17
				{LEVEL4_DIALOG_8,-1,LEVEL4_DIALOG_9,2}, {LEVEL5_DIALOG_1,2,LEVEL5_DIALOG_2,3,LEVEL5_DIALOG_3,2,LEVEL5_DIALOG_4,0,LEVEL5_DIALOG_10,3},         
				{LEVEL5_DIALOG_5,1,LEVEL5_DIALOG_6,3},             {LEVEL5_DIALOG_7,2},
				 {LEVEL5_DIALOG_8,0,LEVEL5_DIALOG_9,2},             {LEVEL6_DIALOG_1,1,LEVEL6_DIALOG_2,4,LEVEL6_DIALOG_3,0,LEVEL6_DIALOG_4,2,LEVEL6_DIALOG_5,4},
				// 18-23
				{LEVEL7_DIALOG_1,4},           {LEVEL7_DIALOG_2,4},
				{LEVEL7_DIALOG_3,2,LEVEL7_DIALOG_4,1},     {LEVEL8_DIALOG_1,2,LEVEL8_DIALOG_2,1},
				{LEVEL8_DIALOG_3,4},    {LEVEL9_DIALOG_1,4},
				// 24-29
				{LEVEL10_DIALOG_1,5,LEVEL10_DIALOG_2,0,LEVEL10_DIALOG_3,5}, {LEVEL10_DIALOG_4,1,LEVEL10_DIALOG_5,5}, 
				{LEVEL10_DIALOG_6,5},       {LEVEL10_DIALOG_7,5,LEVEL10_DIALOG_8,1,LEVEL10_DIALOG_9,2},
				{LEVEL10_DIALOG_9,2},     {LEVEL10_DIALOG_10,0,LEVEL10_DIALOG_11,2,LEVEL10_DIALOG_12,0,LEVEL10_DIALOG_13,2,LEVEL10_DIALOG_14,0},
				// 30-43
				{COMMON_DIALOG_1,-1},			{COMMON_DIALOG_2,-1}, 
				{COMMON_DIALOG_3,-1},			{COMMON_DIALOG_4,-1},			
				{COMMON_DIALOG_5,-1},			{COMMON_DIALOG_6,2},						
				{COMMON_DIALOG_7,-1},			{COMMON_DIALOG_8,-1},
				{COMMON_DIALOG_9,-1},			{COMMON_DIALOG_10,-1},
				{COMMON_DIALOG_11,-1},			{COMMON_DIALOG_12,-1},
				{COMMON_DIALOG_13,-1},			{LEVEL10_DIALOG_15,-1},
				// 44-51
				{LEVEL6_DIALOG_6, 0},		{COMMON_DIALOG_3,-1,LEVEL9_DIALOG_2, 0,LEVEL9_DIALOG_3, 1,LEVEL9_DIALOG_4, 4},	 
				{LEVEL10_DIALOG_16,0},
				{LEVEL6_DIALOG_7, -1},		{LEVEL10_DIALOG_17,1},
				{LEVEL10_DIALOG_18,2},		{LEVEL10_DIALOG_19,3},
				{LEVEL10_DIALOG_20,4}
		};
		
		/**
		 * Arrow positions are fractions of the screen, in 24ths of its width and 32nds of its
		 * height, and use integer division. On a 240 by 320 display, MainMenu_LeftArrow_X is
		 * 7*240/24 = 70 and MainMenu_LeftArrow_Y is 23*320/32 - 4 = 226. On a 176-pixel-wide
		 * screen the left arrow x truncates from 51.33 to 51.
		 */
		public int MainMenu_Arrow_offsety = 4;
		public int MainMenu_Title_Y = 10;
		public int MainMenu_Title_offy = 40 ;
		public int MainMenu_Title_itemSpace = 8 ;
		public int MainMenu_Item_offY = 0 ;
		public int MainMenu_LeftArrow_X = 7*Platform.getDisplayWidth()/24 ;
		/**
		 * MainMenu_Arrow_offsety is declared above, so its value is already set when this
		 * initializer runs; it lifts both arrows by 4 pixels.
		 */
		public int MainMenu_LeftArrow_Y = 23*Platform.getDisplayHeight()/32-MainMenu_Arrow_offsety ;
		public int MainMenu_RightArrow_X = 16*Platform.getDisplayWidth()/24 ;
		public int MainMenu_RightArrow_Y = 23*Platform.getDisplayHeight()/32-MainMenu_Arrow_offsety ;
		/**
		 * The soft-key buttons are anchored at the bottom-left and bottom-right corners of the
		 * display, using the full height and width as coordinates.
		 */
		public int MainMenu_LeftButton_X = 0 ;
		public int MainMenu_LeftButton_Y = Platform.getDisplayHeight() ;
		public int MainMenu_RightButton_X = Platform.getDisplayWidth() ;
		public int MainMenu_RightButton_Y = Platform.getDisplayHeight() ;
		public int MainMenu_TitleHeight_offset = 3 ;
		/**
		 * Title offsets add 3 pixels on top of 2/32 of the height; with a 320-pixel display that
		 * is 20 + 3 = 23 for both sides, and the x offsets are 20 and 40 for a 240-pixel width.
		 */
		public int MainMenu_LeftTitle_offsetX = 2*Platform.getDisplayWidth()/24 ;
		public int MainMenu_LeftTitle_offsetY = 2*Platform.getDisplayHeight()/32+MainMenu_TitleHeight_offset ;
		public int MainMenu_RightTitle_offsetX = 4*Platform.getDisplayWidth()/24 ;
		public int MainMenu_RightTitle_offsetY = 2*Platform.getDisplayHeight()/32+MainMenu_TitleHeight_offset ;
		
		/**
		 * The middle menu frame starts 4/24 of the width in and 9/32 of the height down; on 240 by
		 * 320 that is (40, 90).
		 */
		public int MiddleMenu_Frame_X = 4*Platform.getDisplayWidth()/24 ;
		public int MiddleMenu_Frame_Y = 9*Platform.getDisplayHeight()/32 ;
		/**
		 * This reads MiddleMenu_Frame_X, which must be declared before this line so that it is
		 * initialized first. The frame then leaves equal margins on both sides: 240 - 2*40 = 160
		 * wide on a 240-pixel screen.
		 */
		public int MiddleMenu_Frame_Width = Platform.getDisplayWidth()-2*Constants.MiddleMenu_Frame_X ;
		/**
		 * Height is 17/32 of the display, 170 on a 320-pixel screen, so the frame ends at 26/32 of
		 * the height.
		 */
		public int MiddleMenu_Frame_Height = 17*Platform.getDisplayHeight()/32 ;
		/**
		 * Horizontal and vertical steps for placing items inside the middle menu; on 240 by 320
		 * they are 80, 60 and 20 pixels.
		 */
		public int MiddleMenu_offsetWidth_start = 8*Platform.getDisplayWidth()/24 ;
		public int MiddleMenu_offsetWidth = 6*Platform.getDisplayWidth()/24 ;
		public int MiddleMenu_offsetHeight = 2*Platform.getDisplayHeight()/32 ;
		
		/**
		 * Resource paths, indexed by the IMG_ constants below.
		 */
		public String[] imgMenuName = {
				"/title.png",
				"/middlemenu.png",
				"/titlebg.png"
		};
		
		/**
		 * Positions in imgMenuName; the order of the paths above must match these values.
		 */
		public int IMG_MENU_TITLE = 0;
		public int IMG_MIDDLE_MENU = 1;
		public int IMG_TITLE_BG = 2;
		/**
		 * Equals the length of imgMenuName; the two must change together.
		 */
		public int img_cnt = 3;
		
		/**
		 * Font selectors that tell menu text apart from dialog text.
		 */
		public byte FONT_MENU = 1;
		public byte FONT_DIALOG = 0;
}
