/**
 * Holds the game's shared state as public static fields, plus static helpers that read and write
 * that state. The drawing helpers do three jobs: they tile the ground strip along the bottom of
 * the display, paint the toolbar of collected items and animate twinkling stars. paintHint,
 * paintStar and renderTools reset the clip to the full display. addUI and removeUI keep the object
 * and objectState arrays as a packed list of uiLength entries. stopControl, mirrorSkill and
 * disappearSkill turn key codes into EventManager events based on GAMELEVEL, aliceSkillType and
 * the unlockskill flags, and each hands keys 1, 3, 7 and 9 to numKeyskill. getStop2 compares
 * Alice's world position with a nearby sprite and sets or clears the stop speeds of that sprite's
 * type through the private helpers at the end.
 */
public class GameCommon {

	/**
	 * Integer percentages of the display size, computed once when the class loads, so Platform
	 * must already report the display size by then. On a 240-pixel-wide display this width is
	 * 30*240/100 = 72.
	 */
	public static  int SCREENVIEWWIDTH_1 = 30*Platform.getDisplayWidth() / 100;
	public static int SCREENVIEWHEIGHT_1 = 20 * Platform.getDisplayHeight() / 100;

	/**
	 * Second view-size preset at 20 percent of each display dimension; a 240-pixel-wide display
	 * gives 20*240/100 = 48.
	 */
	public static  int SCREENVIEWWIDTH_2 = 20*Platform.getDisplayWidth() / 100;
	public static int SCREENVIEWHEIGHT_2 = 20 * Platform.getDisplayHeight() / 100;

	/**
	 * Starts as a copy of the first preset; as a plain int it does not follow later changes to
	 * SCREENVIEWWIDTH_1 or SCREENVIEWHEIGHT_1.
	 */
	public static int SCREENVIEWWIDTH = SCREENVIEWWIDTH_1;
	public static int SCREENVIEWHEIGHT = SCREENVIEWHEIGHT_1;

	public static String lastGuarderName = "";
	public static boolean fitGuarder = false;
	public static int MAPHEIGHT;
	 
	public static PlatformImage levelTitle10;

	public static boolean ButtonLock = false;

	public static boolean DialogLocks = false;

	public static int triggerIDDialog = 0;

	public static boolean isDemo = false;

	public static boolean AutoDialog = false;

	/**
	 * 变大变小的原来的位置
	 * */
	public static int Alice_new_position;


	public static boolean noShowDifferentWorld = true;

	/**
	 * Read by the key handlers: levels 1 to 13 are acted on, several branches act only from level
	 * 4 up, and level 0 sends nothing for the up and down keys.
	 */
	public static byte GAMELEVEL = 0;
	public static boolean SELECT_LEVEL = false;
	public static boolean passGame = false;

    /**
     * is lock the game view port
     */
    public static boolean lockViewPort = false;

	/**
	 * 大图初始位置坐标
	 * 
	 */
    public static PlatformImage IMG_GAMEGROUND;
	/**
	 * Source rectangles in IMG_GAMEGROUND as {x, y, width, height}: row 0 is the left end piece,
	 * row 1 the repeating middle piece and row 2 the right end piece, all read by
	 * renderGameGround.
	 */
	public final static int[][] gameground = { { 0, 0, 60, 17 }, { 60, 0, 12, 17 }, { 73, 0, 60, 17 } };

	public static PlatformImage ui1;
	public static PlatformImage ui2;
	public static PlatformImage ui3;
	public static PlatformImage ui4;
	public static PlatformImage ui5;
	public static PlatformImage ui6;

	public static boolean showAlert = false;
	/**
	 * Count of filled toolbar slots in object and objectState; addUI never lets it pass
	 * object.length and removeUI never takes it below 0.
	 */
	public static byte uiLength = 0;

	/**
	 * 地图长度
	 */
	public static int MAPLENGTH;

	
	public final static int mapanchor = 4;
	
	public final static int multiple = 1;
	
	public final static byte titleWidth = 16;
	
	public final static byte titleHeight = 16;
	
	public static int tempHeight = 0;
		
	

	public static String middleviewlayer = "zhongjing";
	public static String nearviewlayer = "jinjing";
	public static String objectfrontlayer = "Objectfront";
	public static String tilebacklayer = "Tileback";
	public static String tilefrontlayer = "Tilefront";
	public static String alicelayer = "Alice";
	public static String gatelayer = "qianjing";
	public static String tileforegroundlayer = "Tileqianjin";
	public static String tilebackforegroundlayer = "Tilebackqianjing";

	public static int aliceInWorld = 0;

	/**
	 * 怪物向左走
	 */
	public final static byte DIRECTION_AI_LEFT = 0;
	/**
	 * 怪物向右走
	 */
	public final static byte DIRECTION_AI_RIGHT = 1;
	/** y轴方向向上移动 */
	public final static byte DIRECTION_AI_UP = 2;
	/** y轴方向向下移动 */
	public final static byte DIRECTION_AI_DOWN = 3;


	public static boolean aliceTouch = false;

	/** 自动移动的方向,-1为无方向 */
	public static int autoMovedirection = -1;
	/**
	 * The value -1 means the flower is not moving on its own; the stop-speed helpers test for it,
	 * and getStopSpeedByJump2 acts only on 0 and 1 besides.
	 */
	public static int autoFlowerdirection = -1;

	public static int boskStopWorldX = -1;
	public static int flowerWorldX = -1;
	/**
	 * Subtracted into mushroomStopSpeedX by getStop2 and the speed helpers while
	 * autoFlowerdirection is not -1.
	 */
	public static int stopFlowerSpeed = 0;
	/**
	 * Set to AliceSpeedX or AlicejumpSpeedX + 1 for sprite type 5 by the speed helpers, and zeroed
	 * only by cleanStopSpeedAll.
	 */
	public static byte stopBoskSpeed = 0;

	/**
	 * -1 means no skill. numKeyskill sets 0 for KEY_NUM1, 1 for KEY_NUM3, 2 for KEY_NUM7 and 3 for
	 * KEY_NUM9, and the key handlers check this value before sending left and right events.
	 */
	public static byte aliceSkillType = -1;

	public static boolean aliceDead = false;
	public static byte aliceLastSkillType = -1;

	public static int selectStopSprites = -1;
	public static int selectMoveSprites = -1;
	public static int selectMirrorSprites = -1;
	public static int selectDisappearSprites = -1;
	public static int aliceDropSpeed = 0;
	public static byte nearviewSpeedx = 2;
	public static byte middleviewSpeedx = 4;

	public static int aliceStandWorldX;
	public static int aliceWorldX;
	public static int aliceWorldY;
	public static int aliceHeight;


	public static int aliceCurrentState;
	public static int aliceDefaultState;
    /**
     * Added into the flower stop speed by getStopSpeedByJump2 while the flower moves on its own.
     */
    public static int aliceXOffset;

	public static byte aliceKey1 = 0;

	/** 电影 */
	public static boolean showMovie = false;
	/** 第一关任务道具 */
	public static boolean questItem123 = false;

	/** 第一关任务过程道具 */
	public static byte aliceHaveObject1 = 0;
	/** 解锁状态 */
	public static boolean unlockskill1 = false;
	public static boolean unlockskill2 = false;
	public static boolean unlockskill3 = false;
	public static boolean unlockskill4 = false;

		/** 第三关-1-1 */
	public static byte alicehole1 = 0;
	/** 第三关-1 */
	public static byte aliceMirrorpiece1 = 0;
	/** 第三关-2 */
	public static byte aliceMirrorpiece2 = 0;

	public static int AliceTempSaveX = 0;
	public static int AliceTempSaveY = 0;
	public static int AliceTempSaveDefault = 0;
	public static int AliceTempSaveWorld = 0;
	/**
	 * 左右行走速度 .
	 */
		public final static byte AliceSpeedX = 5;
	/**
	 * 跳起的速度
	 */
		public final static byte AliceSpeedY = 8;
		public final static byte AlicejumpSpeedX = 5;
	public static byte AliceNowjumpSpeedX;

	public static int mapViewPortX = 0;
	public static int mapViewPortY = 0;

	/**
	 * 电影1的阶段
	 */
		public static byte movie1_step1 = 0;
		public static byte movie1_step2 = 0;
		
	/**
	 * 电影2的阶段
	 */
		public static byte movie2_step1 = 0;
		public static byte movie2_step2 = 0;
	
	/**
	 * 电影3的阶段
	 */
		public static byte movie3_step1 = 0;
		public static byte movie3_step2 = 0;
		public static byte movie3_step3 = 0;
		public static boolean movie_Button_lock = false;

	public final static int positionUPMAX = 240;
	public final static int positionDOWNMAX = 320;

		/** Alice 触碰后的动画名称 */
	public static String aliceTouchTraySpritesName = "";

		/**
	 * 电影5的速度
	 */
	public static byte movie5_Y_SPEED = 8;
		public static byte movie5_Y_SPEED2 = 8;
		public static byte movie5_Y_SPEED3 = 8;
		public static byte movie5_X_SPEED = 2;
		public static byte movie5_X_SPEED2 = 2;
		public static byte movie5_X_SPEED3 = 2;



		public static byte AliceTrigger1_1 = 0;
		public static byte AliceTrigger1_2 = 0;
		public static byte AliceTrigger3 = 0;
		public static byte AliceTrigger5_1 = 0;
		public static byte AliceTrigger5_2 = 0;
		public static byte AliceTrigger5_3 = 0;
		public static byte AliceTrigger5_4 = 0;
		public static byte dialog_by_redqueen_1 = 0;


		/**
		 * Fixed Alice positions that getAliceX and getAliceY return for indexes 0 to 3.
		 */
		public final static int alice_in_boss_x_1 = 144;
		public final static int alice_in_boss_x_2 = 1328;
		public final static int alice_in_boss_x_3 = 2656;
		public final static int alice_in_boss_x_4 = 3808;
		
		public final static int alice_in_boss_y_1 = 128;
		public final static int alice_in_boss_y_2 = 240;
		public final static int alice_in_boss_y_3 = 240;
		public final static int alice_in_boss_y_4 = 240;
		
		public static int Boss_alice_temp_x = 0;
	public static int Boss_alice_temp_y = 0;
	public static boolean isGuarderAttack = false;

		/**
		 * Stop speed for sprite types 22, 23 and 24. It can go negative while the flower moves on
		 * its own, for example -stopFlowerSpeed.
		 */
		public static int mushroomStopSpeedX;

		public static boolean lockForChange = false;

		/** stump 可能有多个，只需要用一个来判断就好了 */
		public static int stumpStopSpeedX;
		public static int stump2StopSpeedX;
		/**
		 * Stop speed for sprite type 41, set and cleared the same way as stumpStopSpeedX is for
		 * types 3, 39 and 80.
		 */
		public static int rockStopSpeedX;

		public static boolean isContinue = false;
		
		/** 角色是否不会被发现 */
		public static boolean aliceCanNotBeFind = false;
		
	/**
	 * Frame counters for paintStar. starTime1_1 counts up from 0 and starTime1_2 counts down from
	 * 5, while starTime2_1 and starTime2_2 cover 0 to 3. A counter that reaches its end value is
	 * drawn once and then reset on the next call.
	 */
	public static byte starTime1_1 = 0;
		public static byte starTime1_2 = 5;
		public static byte starTime2_1 = 0;
		public static byte starTime2_2 = 3;
		
		/**
		 * Waits for the counters above; a counter gets a chance to step only when its wait reaches
		 * 5, 3, 4 or 2 respectively.
		 */
		public static byte starTime1_1_waitTime = 0;
		public static byte starTime1_2_waitTime = 0;
		public static byte starTime2_1_waitTime = 0;
		public static byte starTime2_2_waitTime = 0;
		public static boolean branch_drop = false;

	public static boolean aliceLeftStop = false;
	public static boolean aliceRightStop = false;
	public static boolean stelaeNotHide = false;
	
	

	static int num = 0;





	public static PlatformImage logo0;
	public static PlatformImage logo1;
	
	public static boolean cheat = false;
	
	/**
	 * While true, stopControl and numKeyskill return without acting on any key.
	 */
	public static boolean lockBoskGrowUP = false;

	public static PlatformImage back;
	public static boolean GameOpenEndStep=false;
	public static int GameEndStep_1=0;
	public static PlatformImage door;
	public static PlatformImage star1;
	public static PlatformImage star2;
	public static PlatformImage star3;
	public static PlatformImage star4;
	public static PlatformImage menuSelect;
	public static PlatformImage IMG_DIALOG;
	public static PlatformImage IMG_DIALOG_B;
	public static PlatformImage IMG_DIALOGARROW;
	public static PlatformImage IMG_SELECTBUTTON;
	public static PlatformImage [] IMG_LANG;
	public static PlatformImage IMG_DIALOG_OK;
	public static PlatformImage hint;
	public static PlatformImage movestar;
	public static PlatformImage movestar2;
	public static PlatformImage movies;
	
	/**
	 * Parallel to objectState: slot i holds the toolbar image, and objectState[i] holds its item
	 * code as written by addUI (0 for lightOrb, 1 for mirrorPiece, 2 for key). objectState must be
	 * at least as long as object before addUI is called.
	 */
	public static PlatformImage object[];
	public static byte objectState[];
	public static PlatformImage lightOrb ;
	public static PlatformImage mirrorPiece ;
	public static  PlatformImage AliceTitle;
	public static PlatformImage resultTitle;
	public static PlatformImage key;
	public static boolean isInDialog=false;
		
		 public static int[][] diastatemul  ;  //对话框属性  
		 
		 public static PlatformImage mirrorworld;
		 public static boolean inGamePause;
		 	
			  public static boolean ismirrorDialog = false;	
			  /** 第一关pic角色触碰渲染设定 */
			  public static boolean questItem_3_dialog = false;

			  /**
			   * Rows of four values in the same {x, y, width, height} layout as gameground.
			   */
			  public static int[][] dialog_ok = { { 0, 0, 27, 20 }, { 37, 0, 29, 20 }, { 73, 0, 29, 20 } };
		
			public static int uiPosition[][];
			/** 左右工具栏的宽度 */
			public static int uiWidth  = 37;
			/**左右工具栏的长度*/
			public static int uiHeight = 37;

	
	/**
	 * Tiles the ground strip along the bottom edge of the display in three parts: the left end
	 * piece at x 0, repeated middle pieces after it, and the right end piece flush with the right
	 * edge. IMG_GAMEGROUND must be loaded first. The clip is left set to the last piece, so later
	 * drawing needs its own clip.
	 */
	public static void renderGameGround(PlatformGraphics g) {
		int gradValue_X = 0;
		// Aligns the image bottom with the display bottom; every piece uses this same row because
		// all y entries in gameground are 0.
		int gradValue_Y = Platform.getDisplayHeight() - IMG_GAMEGROUND.getHeight();
		g.setClip(gradValue_X, gradValue_Y, gameground[0][2], gameground[0][3]);
		// Drawing the whole image shifted left by the piece's source x lets the clip window show
		// only that piece.
		g.drawImage(IMG_GAMEGROUND, gradValue_X - gameground[0][0], gradValue_Y - gameground[0][1], 0);
		// The count is (displayWidth - 60) / 12 in integer division. On a 240-pixel display that
		// is 180 / 12 = 15 middle pieces, starting at x 60 and stepping 12.
		for (int i = 0; i < (Platform.getDisplayWidth() - gameground[2][2]) / gameground[1][2]; i++) {
			// The clip is 60 pixels wide although a middle piece is 12, so each pass overdraws its
			// neighbours. The image origin lands at i*12, which puts source x 60 at the clip's
			// left edge.
			g.setClip(gradValue_X + gameground[0][2] + i * gameground[1][2], gradValue_Y - gameground[1][1], gameground[0][2], gameground[0][3]);
			g.drawImage(IMG_GAMEGROUND, gradValue_X + gameground[0][2] + i * gameground[1][2] - gameground[1][0], gradValue_Y - gameground[1][1], 0);
		}
		// The right piece is drawn last so it covers whatever the loop drew there. On a 240-pixel
		// display its clip starts at 240 - 0 - 60 = 180 and the image is drawn at 240 - 73 - 60 =
		// 107, so source x 73 falls at the clip edge.
		g.setClip(gradValue_X + Platform.getDisplayWidth() - gameground[0][0] - gameground[2][2], gradValue_Y - gameground[2][1], gameground[0][2], gameground[0][3]);
		g.drawImage(IMG_GAMEGROUND, gradValue_X + Platform.getDisplayWidth() - gameground[0][0] - gameground[2][0] - gameground[2][2], gradValue_Y - gameground[2][1], 0);
	}
	/**
	 * 把广球，碎片，钥匙的精灵插入到工具栏。
	 */
	public static void addUI(int type){
		// A full toolbar ignores the call; otherwise the item goes into the next free slot,
		// uiLength.
		if(uiLength<object.length){
			// A type other than 0, 1 or 2 writes nothing but still advances uiLength, leaving that
			// slot's earlier contents in place.
			switch(type){
			case 0:
				object[uiLength] = lightOrb;
				objectState[uiLength] = 0;
				break;
			case 1:
				object[uiLength] = mirrorPiece;
				objectState[uiLength] = 1;
				break;
			case 2:
				object[uiLength] = key;
				objectState[uiLength] = 2;
				break;
			}
			uiLength++;
		}
	}
	
	/**
	 * 移除工具栏
	 */
	public static void removeUI(int type){
		// Removes the first slot whose item code equals type and keeps the list packed. For codes
		// [0, 1, 2], removing 1 leaves [0, 2] with uiLength 2. A code that is not present, or an
		// empty toolbar, changes nothing.
		int i=-1;
		if(uiLength == 0){
			return;
		}
		for(int j = 0; j < uiLength; j++){
			if(objectState[j] == type){
				i = j;
				break;
			}
		}
		if(i != -1){
			// When the match is not the last slot, each later slot moves down one place before the
			// freed last slot is cleared.
			if(i != uiLength-1){
				for(int j = i; j < uiLength-1; j++){
					object[j] = object[j+1];
					objectState[j] = objectState[j+1];
				}
				// The search is bounded by uiLength, so the 0 written into a cleared objectState
				// slot is never matched as a lightOrb.
				object[uiLength-1] = null;
				objectState[uiLength-1] = 0;
				uiLength--;
			}else{
				object[uiLength-1] = null;
				objectState[uiLength-1] = 0;
				uiLength--;
				
			}
		}
	}
	
	/**
	 * 渲染工具栏
	 */
	public static void renderTools(PlatformGraphics g){
		// Resets the clip so a clip left by earlier drawing does not cut off the toolbar.
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		for(int i = 0; i < uiLength; i++){
			if(object[i] != null){
				// Slot 0 is placed at the right edge of the display, and each later slot one image
				// width further left, at y 5. Null slots are skipped but still keep their place.
				g.drawImage(object[i], Platform.getDisplayWidth()-i*object[i].getWidth(), 5, 24);
			}
		}
	}
	
	/**
	 * 地图走到各关卡alice的X坐标在地图的位置。
	 */
	public static int getAliceX(int type){
		// Maps index 0 to 3 to alice_in_boss_x_1 through alice_in_boss_x_4; index 2 gives 2656,
		// and any other index returns 0.
		int x = 0;
		
		switch(type){
		case 0:
			x = alice_in_boss_x_1;
			break;
		case 1:
			x = alice_in_boss_x_2;
			break;
		case 2:
			x = alice_in_boss_x_3;
			break;
		case 3:
			x = alice_in_boss_x_4;
			break;
		}
		return x;
	}
	
	/**
	 * 地图走到各关卡alice的Y坐标在地图的位置。
	 */
	public static int getAliceY(int type){
		// Same mapping for y; index 2 gives 240, and an index outside 0 to 3 gives 0.
		int y = 0;
		
		switch(type){
		case 0:
			y = alice_in_boss_y_1;
			break;
		case 1:
			y = alice_in_boss_y_2;
			break;
		case 2:
			y = alice_in_boss_y_3;
			break;
		case 3:
			y = alice_in_boss_y_4;
			break;
		}
		return y;
	}
	
	
	/**
	 * Draws the hint image at the horizontal centre of the rectangle (x, y, w, h), one rectangle
	 * height above y; x 100, w 40, y 80, h 30 gives (120, 50). The clip is opened to the full
	 * display before and after, so neither earlier nor later drawing is cut.
	 */
	public static void paintHint(PlatformGraphics g,int x,int y,int w,int h){
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		g.drawImage(hint,x+w/2, y - h, 17);
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
	}
	
	/**
	 * Advances the four shared frame counters by one step, then draws the stars. With buttonshow
	 * set it draws star3 and star4 around and inside the rectangle; otherwise it draws star1 and
	 * star2 near its left and right edges. The counters are static, so several calls per frame
	 * advance the same counters several times.
	 */
	public static void paintStar(PlatformGraphics g,boolean buttonshow,int x,int y,int w,int h){
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		if(buttonshow){
			// starTime1_1 wraps from 5 to 0. Below 5, its wait counts up to 5; at 5 the wait
			// resets, and the frame steps by one only when Utils.getRandomInt() is even, so steps
			// come at irregular times.
			if(starTime1_1 == 5){
				starTime1_1 = 0;
			}else if(starTime1_1_waitTime == 5){
				starTime1_1_waitTime = 0;
				if(Utils.getRandomInt() % 2 == 0){
					starTime1_1++;
				}
			}else{
				starTime1_1_waitTime++;
			}
			
			// starTime1_2 counts down from 5 with a wait of 3 and jumps back to 5 after showing 0.
			if(starTime1_2 == 0){
				starTime1_2 = 5;
			}else if(starTime1_2_waitTime == 3){
				starTime1_2_waitTime = 0;
				if(Utils.getRandomInt() % 2== 0){
					starTime1_2--;
				}
			}else{
				starTime1_2_waitTime++;
			}
			
			// starTime2_1 counts up over 0 to 3 with a wait of 4.
			if(starTime2_1 == 3){
				starTime2_1 = 0;
			}else if(starTime2_1_waitTime == 4){
				starTime2_1_waitTime = 0;
				if(Utils.getRandomInt() % 2== 0){
					starTime2_1++;
				}
			}else{
				starTime2_1_waitTime++;
			}
			
			// starTime2_2 counts down from 3 with a wait of 2.
			if(starTime2_2 == 0){
				starTime2_2 = 3;
			}else if(starTime2_2_waitTime == 2){
				starTime2_2_waitTime = 0;
				if(Utils.getRandomInt() % 2== 0){
					starTime2_2--;
				}
			}else{
				starTime2_2_waitTime++;
			}
			
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			// Each star is drawn through a square clip one star3 height wide, with the image strip
			// shifted by counter times that height, so the window shows one part of the strip.
			// With a 9-pixel star and starTime1_1 at 2, the strip is shifted 18 pixels. star4 is
			// stepped by star3's height as well.
			g.setClip(x + 15, y - 5 + 20, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + 15  + starTime1_1*star3.getHeight(), y - 5 + 20 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 25, y - 5  + 28, star3.getHeight(), star3.getHeight());
			// Some stars subtract the shift and others add it, and the stars read different
			// counters, so neighbouring stars change at different moments.
			g.drawImage(star4,x + 25 - starTime2_2* star3.getHeight(), y - 5  + 28,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 5, y - 5 + 25, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + 5  + (starTime1_2)*star3.getHeight(), y - 5 + 25 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 10, y - 5  + 18, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + 10 - (starTime2_1)*star3.getHeight(), y - 5  + 18,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2, y + h / 2, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + w / 2 - starTime1_1*star3.getHeight(), y + h / 2 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 - 10, y + h / 2 - 10, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + w / 2 - 10 - starTime1_1*star3.getHeight(), y + h / 2 - 10 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 + 10, y + h / 2 + 10, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + w / 2 + 10 - starTime1_1*star3.getHeight(), y + h / 2 + 10 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 + 30, y + h / 2 - 20, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + w / 2 + 30 - starTime1_1*star3.getHeight(), y + h / 2 - 20 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 - 20, y + h / 2 - 20, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + w / 2 - 20 - starTime1_1*star3.getHeight(), y + h / 2 - 20 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 - 30, y + h / 2 + 10, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + w / 2 - 30 - starTime1_1*star3.getHeight(), y + h / 2 + 10 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 + 20, y + h / 2 - 20, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + w / 2 + 20 - starTime1_1*star3.getHeight(), y + h / 2 - 20 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 - 30, y + h / 2 - 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + w / 2 - 30 - starTime1_1*star3.getHeight(), y + h / 2 - 15 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2 + 5, y + 5, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + w / 2 + 5 - starTime1_1*star3.getHeight(), y + 10 ,36);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w - 10, y + 5, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + w - 10 - starTime1_1*star3.getHeight(), y + 10 ,36);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 15, y - 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + 15  + starTime1_1*star3.getHeight(), y - 15 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 25, y - 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + 25 - starTime2_2* star3.getHeight(), y - 15,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 5, y - 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + 5  + (starTime1_2)*star3.getHeight(), y - 15 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 10, y - 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star4,x + 10 - (starTime2_1)*star3.getHeight(), y - 15,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + w / 2, y + h / 2 - 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star3,x + w / 2 - starTime1_1*star3.getHeight(), y + h / 2 - 15 ,20);
		}else{
			// The counter update repeats the branch above unchanged, so both modes advance the
			// same counters at the same rates.
			if(starTime1_1 == 5){
				starTime1_1 = 0;
			}else if(starTime1_1_waitTime == 5){
				starTime1_1_waitTime = 0;
				if(Utils.getRandomInt() % 2 == 0){
					starTime1_1++;
				}
			}else{
				starTime1_1_waitTime++;
			}
			
			if(starTime1_2 == 0){
				starTime1_2 = 5;
			}else if(starTime1_2_waitTime == 3){
				starTime1_2_waitTime = 0;
				if(Utils.getRandomInt() % 2== 0){
					starTime1_2--;
				}
			}else{
				starTime1_2_waitTime++;
			}
			
			if(starTime2_1 == 3){
				starTime2_1 = 0;
			}else if(starTime2_1_waitTime == 4){
				starTime2_1_waitTime = 0;
				if(Utils.getRandomInt() % 2== 0){
					starTime2_1++;
				}
			}else{
				starTime2_1_waitTime++;
			}
			
			if(starTime2_2 == 0){
				starTime2_2 = 3;
			}else if(starTime2_2_waitTime == 2){
				starTime2_2_waitTime = 0;
				if(Utils.getRandomInt() % 2== 0){
					starTime2_2--;
				}
			}else{
				starTime2_2_waitTime++;
			}
			
			
			
			// Stars here are mostly stepped by star3's height, but a few use a fixed 11 pixels as
			// the clip size or step.
			g.setClip(x - 8, y - 8, 11, 11);
			g.drawImage(star1,x  - 8  - (starTime1_1)*star3.getHeight(), y - 8 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			g.setClip(x  + 10 - 8, y - 8 + 12, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x  + 10- 8   + (starTime1_2)*star3.getHeight(), y - 8  + 12,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			g.setClip(x + 20 - 8, y - 8, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x + 20- 8  - (starTime2_1)*star3.getHeight(), y - 8 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			g.setClip(x  + w - 8, y - 8, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x  + w   - 8 + (starTime2_2)*11, y - 8 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			

			g.setClip(x - 5 + w, y - 5 + 10, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x - 5  - (starTime1_1)*11  + w , y - 5  + 10 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			

			g.setClip(x - 10 - 5 + w , y - 5 + 5, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x - 5  - (10)+(starTime1_2)*star3.getHeight()  + w , y - 5  + 5 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			
			g.setClip(x - 8  - 5  + w , y - 5 + 8 , star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x - 5  - (8)- (starTime2_1)*star3.getHeight()  + w , y - 5  + 8 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			
			g.setClip(x - 15 - 5 + w , y - 5 + 3, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x - 5  - (15)+(starTime2_2)*star3.getHeight()  + w , y - 5  + 3 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			
			g.setClip(x - 10 - 5 + w , y - 5 + 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x - 5  - (10)+(starTime1_2)*star3.getHeight()  + w , y - 5  + 15 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			g.setClip(x - 8 - 5 + w,  + y - 5 + 18, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x  - 5  - (8)- (starTime2_1)*star3.getHeight()  + w , y - 5  + 18 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			g.setClip(x  - 5  + w , y - 5 + 15, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x - 5 + (starTime1_2)*star3.getHeight()  + w , y - 5  + 15 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x - 8  + w , y - 5 + 18, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x - 5  - (starTime2_1)*star3.getHeight()  + w , y - 5  + 18 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			
			g.setClip(x + 15, y - 5 + 20, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x + 15  + starTime1_1*star3.getHeight(), y - 5 + 20 ,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setClip(x + 25, y - 5  + 28, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x + 25 - starTime2_2* star3.getHeight(), y - 5  + 28,20);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			g.setClip(x + 5, y - 5 + 25, star3.getHeight(), star3.getHeight());
			g.drawImage(star1,x + 5  + (starTime1_2)*star3.getHeight(), y - 5 + 25 ,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			
			
			
			g.setClip(x + 10, y - 5  + 18, star3.getHeight(), star3.getHeight());
			g.drawImage(star2,x + 10 - (starTime2_1)*star3.getHeight(), y - 5  + 18,24);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		}
		// Leaves the full-display clip in place for whatever is drawn next.
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
	} 

	public static void rebackAnyKey(){
		if(aliceCurrentState != Alice.normal_right&&aliceCurrentState !=Alice.normal_left&&
				aliceCurrentState!=Alice.tumble_right&&aliceCurrentState != Alice.tumble_left){
			return;
		}
		
	}
	
	
	/**
	 * Turns a key press into EventManager events for the controlled sprite. Left and right act
	 * only when aliceSkillType is 0, down and up depend on GAMELEVEL and unlockskill2, the left
	 * soft key gives up control, and keys 1, 3, 7 and 9 go to numKeyskill.
	 */
	public static void stopControl(int key,Sprites sprites){
		if(lockBoskGrowUP){
			return;
		}
		rebackAnyKey();
		
		switch (key) {
		case Platform.KEY_NUM4:
		case Platform.KEY_LEFT_ARROW:
			// Ignored unless the sprite currently has control and the skill type is 0; other skill
			// types send nothing from here.
			if(sprites.isControl()){
				switch (aliceSkillType)
                {
				case 0:
					EventManager.sendEvent(0, 805306468, 0, sprites.getContainer(),
                            sprites, "");
					break;
                }
			}
			break;
		case Platform.KEY_NUM6:
		case Platform.KEY_RIGHT_ARROW:
			if(sprites.isControl()){
				switch (aliceSkillType)
                {
				case 0:
					EventManager.sendEvent(0, 805306469, 0,sprites.getContainer(),
                            sprites, "");
					break;
                }
			}
			break;
		case Platform.KEY_NUM8:
		case Platform.KEY_DOWN_ARROW:
			if(sprites.isControl()){
                // Levels 1 to 3 always clear the skill and send the 805306373 and 805306412 pair.
                // Level 4 sends numKeyskill's KEY_NUM3 event when unlockskill2 is set and
                // otherwise behaves like levels 1 to 3. Levels 5 to 13 act only when unlockskill2
                // is set, and other levels do nothing.
                switch (GAMELEVEL)
                {

                	case 1:
                	case 2:
                	case 3:aliceSkillType = -1;
                	EventManager.sendEvent(1,805306373, 0,sprites.getContainer(), sprites,"alice");
    				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");
					break;
				case 4:
					// Unlike numKeyskill, this path sends the event without setting aliceSkillType
					// to 1.
					if(unlockskill2 == true)
					EventManager.sendEvent(1,805306435, 0,sprites.getContainer(), sprites,"alice");
					else{
					aliceSkillType = -1;
                	EventManager.sendEvent(1,805306373, 0,sprites.getContainer(), sprites,"alice");
    				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");
					}
                    break ;
				case 5:	
				case 6:
				case 7:	
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				if(unlockskill2 == true)
				EventManager.sendEvent(1,805306435, 0,sprites.getContainer(), sprites,"alice");
                    break ;
                }
			}
			break;
		case Platform.KEY_LEFT_SOFT:
			if(sprites.isControl()){
				// Control is dropped before the events go out, and the first event carries a null
				// sprite.
				sprites.loseControl();
				EventManager.sendEvent(0, 805306373, 0, sprites.getContainer(), (Sprites)null,"alice");
				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");	
			}
			break;
		case Main.RELEASEKEY:
			// A key release sets the sprite's direction to 10 regardless of its control state.
			sprites.direction = 10;
           break; 
		case Platform.KEY_NUM1:
		case Platform.KEY_NUM3:
		case Platform.KEY_NUM7:
		case Platform.KEY_NUM9:
			numKeyskill(key, sprites);
		break;
		case Platform.KEY_NUM2:
		case Platform.KEY_UP_ARROW:
			if(sprites.isControl()){
				// Every level from 1 to 13 sends the same 805306373 and 805306412 pair as the
				// level 1 to 3 down key, but without clearing aliceSkillType.
				switch (GAMELEVEL)
					{
				case 1:
					case 2:
					case 3:
					case 4:	
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
	                    EventManager.sendEvent(1,805306373, 0,sprites.getContainer(), sprites,"alice");
	    				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");
						break;
					}
				}
				break;
		}
	}

	/**
	 * Key handler whose direction keys and centre key act only while aliceSkillType is 1. Unlike
	 * stopControl it does not test lockBoskGrowUP, though numKeyskill still does for keys 1, 3, 7
	 * and 9.
	 */
	public static void mirrorSkill(int key, Sprites sprites)
	{
		rebackAnyKey();
		switch (key)
		{
		case Main.RELEASEKEY:
		sprites.direction = 10;
         break; 
		case Platform.KEY_NUM1:
		case Platform.KEY_NUM3:
		case Platform.KEY_NUM7:
		case Platform.KEY_NUM9:
			numKeyskill(key, sprites);
		break;
		case Platform.KEY_NUM2:
		case Platform.KEY_UP_ARROW:
			if (sprites.isControl())
			{
				switch (GAMELEVEL)
				{				
				case 4:	
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				// Sends the same event as numKeyskill's KEY_NUM1 branch but leaves aliceSkillType
				// unchanged; levels below 4 send nothing.
				EventManager.sendEvent(1,
				805306430, 0,
				sprites.getContainer(), sprites, "alice");
				break;
				}
			}
			break;
		case Platform.KEY_NUM4:
		case Platform.KEY_LEFT_ARROW:
			if(sprites.isControl()){
				switch (aliceSkillType)
                {
				case 1:
					EventManager.sendEvent(0, 805306472, 0, sprites.getContainer(),
                            sprites, "");
					break;
                }
			}
			break;
		case Platform.KEY_NUM6:
		case Platform.KEY_RIGHT_ARROW:
			if(sprites.isControl()){
				switch (aliceSkillType)
                {
				case 1:
					EventManager.sendEvent(0, 805306473, 0,
                            sprites.getContainer(), sprites, "");
					break;
                }
			}
			break;
		case Platform.KEY_NUM8:
		case Platform.KEY_DOWN_ARROW:
			if(sprites.isControl()){
                // On levels 4 and 5, a locked unlockskill3 clears the skill and sends the
                // 805306373 and 805306412 pair, while an unlocked one sends numKeyskill's KEY_NUM7
                // event. Levels 6 to 13 send that event only when unlocked and otherwise do
                // nothing.
                switch (GAMELEVEL)
                {
				case 4:	
				case 5:
					if(unlockskill3 == false){
					aliceSkillType = -1;
					EventManager.sendEvent(1,805306373, 0,sprites.getContainer(), sprites,"alice");
					EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");
					}else{
						EventManager.sendEvent(1,805306431, 0,sprites.getContainer(), sprites,"alice");
					}
					break;
				case 6:	
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				if(unlockskill3){
                    EventManager.sendEvent(1,805306431, 0,sprites.getContainer(), sprites,"alice");
				}
                    break ;
                }
			}
			break;
		case Platform.KEY_LEFT_SOFT:
			if(sprites.isControl()){
				sprites.loseControl();
				EventManager.sendEvent(0, 805306373, 0, sprites.getContainer(), (Sprites)null,"alice");
				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");	
			}
			break;
			
			
        case Platform.KEY_NUM5:
        case Platform.KEY_CENTER_SOFT:
        if(sprites.isControl()){
          switch (aliceSkillType)
            {
            case 1:
            // This break leaves only the skill switch, so outside the two mirrorwait states the
            // key sends nothing.
            if (aliceCurrentState != Alice.mirrorwait_left && aliceCurrentState != Alice.mirrorwait_right)
            {
                break;
            }
            EventManager.sendEvent(1, 805306465, 0, sprites.getContainer(), sprites,"");
			break;
            }    
        }
		break;
		}

	}

	/**
	 * Key handler whose left and right keys act only while aliceSkillType is 3. On levels 4 to 13,
	 * up sends the same event as numKeyskill's KEY_NUM7 branch, and down clears the skill and
	 * sends the 805306373 and 805306412 pair; levels below 4 ignore both. It does not test
	 * lockBoskGrowUP itself.
	 */
	public static void disappearSkill(int keyCode, Sprites sprites)
	{
		rebackAnyKey();
		switch (keyCode)
		{
		case Main.RELEASEKEY:
		sprites.direction = 10;
         break; 
		case Platform.KEY_NUM1:
		case Platform.KEY_NUM3:
		case Platform.KEY_NUM7:
		case Platform.KEY_NUM9:
			numKeyskill(keyCode, sprites);
		break;
		case Platform.KEY_NUM2:
		case Platform.KEY_UP_ARROW:
			if (sprites.isControl())
			{
				switch (GAMELEVEL)
				{				
				case 4:	
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				EventManager.sendEvent(1,
				805306431, 0,
				sprites.getContainer(), sprites, "alice");
				break;
				}
			}
			break;
		case Platform.KEY_NUM4:
		case Platform.KEY_LEFT_ARROW:
			if(sprites.isControl()){
				switch (aliceSkillType)
                {
				case 3:
					EventManager.sendEvent(0, 805306474, 0,sprites.getContainer(), sprites, "");
					break;
                }
			}
			break;
		case Platform.KEY_NUM6:
		case Platform.KEY_RIGHT_ARROW:
			if(sprites.isControl()){
				switch (aliceSkillType)
                {
				case 3:
					EventManager.sendEvent(0, 805306475, 0,sprites.getContainer(), sprites, "");
					break;
                }
			}
			break;
		case Platform.KEY_NUM8:
		case Platform.KEY_DOWN_ARROW:
			if(sprites.isControl()){
                switch (GAMELEVEL)
                {
				case 4:	
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				aliceSkillType = -1;
				EventManager.sendEvent(1,805306373, 0,sprites.getContainer(), sprites,"alice");
				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");
					break;
                }
			}
			break;
		case Platform.KEY_LEFT_SOFT:
			if(sprites.isControl()){
				sprites.loseControl();
				EventManager.sendEvent(0, 805306373, 0, sprites.getContainer(),(Sprites)null,"alice");
				EventManager.sendEvent(0,805306412, 0,sprites.getContainer(), sprites,"");	
			}
			break;
		}

	}
	
	/**
	 * Chooses a skill from keys 1, 3, 7 and 9, setting aliceSkillType before sending its event.
	 * KEY_NUM1 gives 0 with unlockskill1, KEY_NUM3 gives 1 with unlockskill2, KEY_NUM7 gives 2
	 * with unlockskill3, and KEY_NUM9 gives 3 with unlockskill4. A locked skill or any other key
	 * changes nothing.
	 */
	public static void numKeyskill(int key,Sprites sprites){
		// Keys are ignored while Alice is in any of these jump, transport, normal or tumble
		// states, so a skill can start only from some other state.
		if (aliceCurrentState == Alice.jumpingup_right
				|| aliceCurrentState == Alice.jumpingup_left
				|| aliceCurrentState == Alice.jumpingdown_right
				|| aliceCurrentState == Alice.jumpingdown_left
				|| aliceCurrentState == Alice.jumpup_right
				|| aliceCurrentState == Alice.jumpup_left
				|| aliceCurrentState == Alice.jumpdown_right
				|| aliceCurrentState == Alice.jumpdown_left
				|| aliceCurrentState == Alice.transportback_right
				|| aliceCurrentState == Alice.transportback_left
				|| aliceCurrentState == Alice.transportaway_right
				|| aliceCurrentState == Alice.transportaway_left
				|| aliceCurrentState ==Alice.normal_right
				|| aliceCurrentState ==Alice.normal_left
				|| aliceCurrentState == Alice.tumble_right
				|| aliceCurrentState ==Alice.tumble_left)
		{
			return;
		}
		// Checked after the state test; either check alone blocks the switch.
		if(lockBoskGrowUP){
			return;
		}
		switch (key)
		{
		case Platform.KEY_NUM7:
			if(unlockskill3){
				aliceSkillType = 2;
				EventManager.sendEvent(1,805306431, 0,sprites.getContainer(), sprites,"alice");
			}
	    	break;
		case Platform.KEY_NUM1:
			if(unlockskill1){
				aliceSkillType = 0;
				EventManager.sendEvent(1, 805306430, 0,sprites.getContainer(), sprites, "alice");
			}
			break;
	    case Platform.KEY_NUM3:
			 if(unlockskill2){
			 aliceSkillType = 1;
			 EventManager.sendEvent(1, 805306435,0,sprites.getContainer(), sprites,"alice");
			 }
		    break;
		case Platform.KEY_NUM9:
			 if(unlockskill4){
			 aliceSkillType = 3;
			 EventManager.sendEvent(1,805306461, 0,sprites.getContainer(), sprites,"alice");
			 }
			 break;
		}
	}
	
	/**
	 * Sets or clears the stop speeds for spritesA's sprite type, based on Alice's position
	 * relative to the sprite and on type, which selects walk or jump handling. The first block
	 * runs when the sprite lies right of aliceWorldX and the second when it lies left; an equal x
	 * leaves every speed as it was.
	 */
	public static void getStop2(Sprites spritesA, int type) {
		final int deltaX = 2;
		// If Alice's y exceeds the sprite's collision y by more than her height plus 16, the
		// per-type x speed is cleared after the other checks.
		int height =  aliceHeight + 16;
		// Horizontal reach within which a speed is set: 26 by default, 50 for sprite type 5 and 34
		// for types 22 to 24.
		int lengthX = 24 + deltaX;
		// An aliceWorldY less than this value clears the sprite's speeds. It sits 3 pixels under
		// the collision y, or 4 for a type 3 sprite whose lianaplaneType is 7.
		int jumpRiderArea = spritesA.getCollisionY() - 3;
		// The cast runs only after the type test succeeds, so only type 3 sprites need to be
		// Lianaplane instances.
		if(spritesA.getSpritesType() == 3 && ((Lianaplane)spritesA).lianaplaneType==7){
			jumpRiderArea = spritesA.getCollisionY() - 4;
		}
		if(spritesA.getSpritesType() == 5){
			lengthX = 48 + deltaX;
		}
		// flower
		if((spritesA.getSpritesType() == 22) || (spritesA.getSpritesType() == 23)  || (spritesA.getSpritesType() == 24) ){
	    	lengthX = 32 + deltaX;
        }
		// -------- right -------------
		if (spritesA.getWorldX() > aliceWorldX) {
			if ((type == 1 || type == 13)
					&& (spritesA.getSpritesType() == 22
					|| spritesA.getSpritesType() == 23
					|| spritesA.getSpritesType() == 24)) {
				if (aliceWorldY >= (spritesA.getCollisionY()) && Math.abs(spritesA.getCollisionY()- aliceWorldY)<=4+deltaX) {
					cleanStopSpeedAll(spritesA);
				} else if (aliceWorldY < jumpRiderArea) {
					cleanStopSpeedAll(spritesA);
				} else if (autoFlowerdirection != -1) {
					mushroomStopSpeedX = -stopFlowerSpeed;
				}
			}
			// Listed types get the full position test, type 18 leaves all speeds untouched, and
			// any other type clears them.
			switch (type) {
			case 0:
			case 6:
			case 7:
			case 8:
			case 10:
			case 12:
			case 16:
			case 17:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				 // A y at or past the collision y by at most 6 clears the speeds, as does a y
				 // under jumpRiderArea. With collisionY 210, that covers 210 to 216 and anything
				 // under 207.
				 if (aliceWorldY >= (spritesA.getCollisionY())&& Math.abs(spritesA.getCollisionY() - aliceWorldY)<=4+deltaX) {
					cleanStopSpeedAll(spritesA);
				} else if (aliceWorldY < jumpRiderArea) {
					cleanStopSpeedAll(spritesA);
				} else {
					// Otherwise a sprite within lengthX sets a speed and a farther one clears it.
					// Example: sprite type 5 at x 140, Alice at 100, aliceWorldY 230, collisionY
					// 210 and type 0 pass both tests above, and |140 - 100| = 40 is within 50, so
					// getStopSpeedByWalk2 sets stopBoskSpeed to 5.
					if (Math.abs(spritesA.getWorldX() - aliceWorldX) <= (lengthX)) {
						// Types 8 and 10 take jump speeds here; the left-hand block uses 9 and 11
						// instead.
						if (type == 8 || type == 10) {
							getStopSpeedByJump2(spritesA, type);	
						}
						if (type == 0
								|| type == 12
								|| type == 6
								|| type == 16
								|| type == 20
								|| type == 22
								|| type == 24
								|| type == 26
								|| type == 28
								|| type == 7
								|| type == 17 || type == 21
								|| type == 23 || type == 25
								|| type == 27 || type == 29) {
							getStopSpeedByWalk2(spritesA, type);
						}
					} else {
						cleanStopSpeedAll(spritesA);
					}
				}
				 // Uses cleanStopSpeed rather than cleanStopSpeedAll, so stopBoskSpeed survives
				 // this test.
				 if((aliceWorldY - (spritesA.getCollisionY())) > height){
			        	cleanStopSpeed(spritesA);
			        }
				break;
			case 18:
				break;
			default:
				cleanStopSpeedAll(spritesA);
				break;
			}
		}
		// -----------left---------------
		if (spritesA.getWorldX() < aliceWorldX) {
			if ((type == 0 || type == 12)
					&& ((spritesA.getSpritesType() == 22
					|| spritesA.getSpritesType() == 23
					|| spritesA.getSpritesType() == 24))) {
				if (aliceWorldY >= (spritesA.getCollisionY()) && Math.abs(spritesA.getCollisionY()- aliceWorldY)<=4+deltaX) {
					cleanStopSpeedAll(spritesA);
				} else if (aliceWorldY < jumpRiderArea) {
					cleanStopSpeedAll(spritesA);
				} else if (autoFlowerdirection != -1) {
						mushroomStopSpeedX = -stopFlowerSpeed;
				}
			}
			switch (type) {
			case 1:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 16:
			case 17:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				if (aliceWorldY >= (spritesA.getCollisionY())&& Math.abs(spritesA.getCollisionY() - aliceWorldY)<=4+deltaX) {
					cleanStopSpeedAll(spritesA);

				}else if(aliceWorldY<jumpRiderArea){ 
					cleanStopSpeedAll(spritesA);
				} else {
					if (Math.abs(spritesA.getWorldX() - aliceWorldX)<=(lengthX)) {
						if (type == 9 || type == 11) {
							getStopSpeedByJump2(spritesA, type);
						}
						if (type == 1
								|| type == 13
								|| type == 6
								|| type == 16
								|| type == 20
								|| type == 22
								|| type == 24
								|| type == 26
								|| type == 28
								|| type == 7
								|| type == 17 || type == 21
								|| type == 23 || type == 25
								|| type == 27
								|| type == 29) {
							getStopSpeedByWalk2(spritesA, type);
						}
					} else {
						cleanStopSpeedAll(spritesA);
					}
				}
				// Same height test as in the right-hand block, again leaving stopBoskSpeed alone.
				if((aliceWorldY - (spritesA.getCollisionY())) > height){
		        	cleanStopSpeed(spritesA);
		        }
				break;
			default:
			    	cleanStopSpeedAll(spritesA);
					break;
			}
		}
	}
	/** 各种类型NPC移动时清除移动速度*/
	private static void cleanStopSpeed(Sprites sprites){
		// Zeroes only the x stop speed of the sprite's family: stumpStopSpeedX for 3, 39 and 80,
		// mushroomStopSpeedX for 22 to 24, and rockStopSpeedX for 41. Other types, including 5,
		// are left alone.
		switch (sprites.getSpritesType()) {
		case 3:
		case 39:
		case 80:
			stumpStopSpeedX = 0;
			break;
		// flower
		case 22:
		case 23:
		case 24:
			mushroomStopSpeedX = 0;
			break;
		case 41:
			rockStopSpeedX = 0;
			break;
		}
	}
	/** 各种类型NPC停顿时清除移动速度*/
	private static void cleanStopSpeedAll(Sprites spritesA){
		// Adds stopBoskSpeed for type 5 to what cleanStopSpeed clears, so one call resets the
		// speed of whichever family the sprite belongs to.
		switch(spritesA.getSpritesType())
		{
        case 5:

                stopBoskSpeed = 0;

                break;

        default:

                break;

		}
		cleanStopSpeed(spritesA);
	}
	
	/** 各种类型NPC在行走时设置Alice移动速度*/
	private static void getStopSpeedByWalk2(Sprites spritesA, int type) {
		// Gives the sprite's family AliceSpeedX, which is 5. A self-moving flower instead gets
		// -stopFlowerSpeed, plus 5 for types 12 and 13; with stopFlowerSpeed 2 that is 3 for type
		// 12 and -2 otherwise.
		switch (spritesA.getSpritesType()) {
		case 3:
		case 39:
		case 80:
			stumpStopSpeedX = AliceSpeedX;
			break;
		case 5:
			stopBoskSpeed = AliceSpeedX;
			break;
		// flower
		case 22:
		case 23:
		case 24:
			if (autoFlowerdirection == -1) {
				mushroomStopSpeedX = AliceSpeedX;
			} else {
				if ((type == 12 || type == 13 )) {
					mushroomStopSpeedX = -stopFlowerSpeed + AliceSpeedX;
				} else {
					mushroomStopSpeedX = -stopFlowerSpeed;
				}
			}
			break;
		case 41:
			rockStopSpeedX = AliceSpeedX;
			break;
		}
	}
	/** 各种类型NPC在跳跃时设置Alice移动速度*/
	private static void getStopSpeedByJump2(Sprites spritesA, int type) {
		// Gives the sprite's family AlicejumpSpeedX + 1, which is 6, one more than the walk speed.
		switch (spritesA.getSpritesType()) {
		case 3:
		case 39:
		case 80:
				stumpStopSpeedX = AlicejumpSpeedX+1;
				break;
        case 5:
                stopBoskSpeed = AlicejumpSpeedX+1;
                break;
		// flower
		case 22:
		case 23:
		case 24:
		{
        if(autoFlowerdirection == -1){
        	mushroomStopSpeedX = AlicejumpSpeedX+1;
        }else{
               // For a self-moving flower the result depends on direction and type. Direction 0
               // with type 9 or 11, or direction 1 with 8 or 10, gives -stopFlowerSpeed +
               // aliceXOffset + 1; other types give -(stopFlowerSpeed + aliceXOffset + 1). With
               // stopFlowerSpeed 2 and aliceXOffset 3 these are 2 and -6. A direction other than 0
               // or 1 leaves the speed unchanged.
               switch(autoFlowerdirection)
                    
                    {
					case 0 :

                        switch (type)

                        {

							case 9:

							case 11:

								mushroomStopSpeedX = -stopFlowerSpeed+ aliceXOffset
								+1;

								break ;

							default:

								mushroomStopSpeedX = -(stopFlowerSpeed+ aliceXOffset
								+1);

								break ;

                        }

						break;

					case 1:

                        switch (type)

                        {

							case 8:

							case 10:

								mushroomStopSpeedX = -stopFlowerSpeed
								+ aliceXOffset + 1;

								break;

							default:

								mushroomStopSpeedX = -(stopFlowerSpeed
								+ aliceXOffset + 1);

								break;

                        }

						break;

                    }
        }

		}
			break;
		case 41:
			// Rock type 41 gets the same jump speed, 6.
			rockStopSpeedX = AlicejumpSpeedX+1;
			break;
		}
	}

}
