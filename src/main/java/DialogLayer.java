/**
 * Draws the dialog panel at the bottom of the screen above an 18 px button strip. The panel has a
 * frame tiled from IMG_DIALOG, the current text clipped to Font_Count lines and scrolled by
 * DialogLineCount, a blinking OK marker while more lines remain, and a portrait chosen by
 * Main.dialog_picture_id. The text state is static and shared with DialogContainer, which resets
 * it and advances DialogLineCount. drawText wraps the string once after each reset of
 * processTextFirst and reuses the result.
 */
public class DialogLayer extends Layer {
	public int dialogX;
	public int dialogY;
	/**
	 * Text wraps 45 px narrower than the screen.
	 */
	public int show_word_width = Platform.getDisplayWidth() - 45;
	public static int Font_Count = 3;

	public static int Font_Height = Fonts.getFontHeight(0);

	/**
	 * The text window is exactly Font_Count lines tall.
	 */
	public int show_word_height = Font_Height * Font_Count;
	public static String dialogWord = "";
	public static int lineCount;
	public static int DialogLineCount = 0;
	/**
	 * Visible line count, set by drawText to show_word_height / Font_Height, which equals
	 * Font_Count.
	 */
	public static int DialogLineHeight;
	public int count_ok = 0;
	public int index = 0;
	/**
	 * Wrapped lines of dialogWord, reused every frame until processTextFirst is cleared.
	 */
	String[] lines;
	public static boolean processTextFirst = false;//处理字符串
	public DialogLayer(Container container, int type, String name, int layerLevel) {
		super(container, type, name, 0, 0, layerLevel);
	}

	public static int buttonHeight = 18;
	public static int dialogHeight = 50;

	public void setDialogPosition(int x, int y) {
		dialogX = x;
		dialogY = y;
	}

	public void update() {
		
	}
	
	/**
	 * Animates the OK marker anchored at (ax, by). count_ok wraps to 0 after 10000. One frame in
	 * eight draws region 0 and shifts the lower part down 2 px through index; the other frames
	 * draw region 1 unshifted.
	 */
	public void renderok(PlatformGraphics g, int ax,int by){
		/*进行ok键变化*/
		if(count_ok < 10000){
			count_ok++;
		}else {
			count_ok = 0;
		}
		if (count_ok % 8 == 0) {
			index = 2;
			g.setClip(ax - GameCommon.dialog_ok[0][2], by - GameCommon.dialog_ok[0][3],
					GameCommon.dialog_ok[0][2], GameCommon.dialog_ok[0][3]);
			g.drawImage(GameCommon.IMG_DIALOG_OK, ax - GameCommon.dialog_ok[0][2], by
					- GameCommon.dialog_ok[0][3], 0);
		} else {
			index = 0;
			g.setClip(ax - GameCommon.dialog_ok[1][2], by - GameCommon.dialog_ok[1][3],
					GameCommon.dialog_ok[1][2], GameCommon.dialog_ok[1][3]);
			g.drawImage(GameCommon.IMG_DIALOG_OK, ax - GameCommon.dialog_ok[1][0] - GameCommon.dialog_ok[1][2],
					by - GameCommon.dialog_ok[1][3], 0);
		}
		g.setClip(ax - GameCommon.dialog_ok[2][2],by - GameCommon.dialog_ok[2][3] + index
				- GameCommon.dialog_ok[2][3], GameCommon.dialog_ok[2][2], GameCommon.dialog_ok[2][3]);
		g.drawImage(GameCommon.IMG_DIALOG_OK,ax - GameCommon.dialog_ok[2][0]
				- GameCommon.dialog_ok[2][2],by - GameCommon.dialog_ok[2][3] + index - GameCommon.dialog_ok[2][3],
				0);
	}

	/**
	 * Draws in order: frame, then the OK marker only when more lines remain, then the text, then
	 * the portrait, so later parts cover earlier ones where they overlap.
	 */
	public void render(PlatformGraphics g) {
		if (active) {
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.setColor(0);
			this.paintDialog(g, dialogY);
			
			if(isDialogDown()){
				this.renderok(g, Platform.getDisplayWidth() - 2, Platform.getDisplayHeight() - buttonHeight - 4);
			}
			
			/* 创建一个剪切区域，在里面画它的字符串，随时进行更换*/
			g.setClip(0,dialogY+7,Platform.getDisplayWidth(),show_word_height);
			g.setColor(0xffffff);
			this.drawText(0, dialogWord, show_word_width,dialogX + 5, dialogY + 7 - DialogLineCount*Font_Height ,20);
			// Picture ids 0 to 5 pick ui1 to ui6, drawn just above the panel and overlapping it by
			// 3 px; any other id draws no portrait.
			switch (Main.dialog_picture_id) {
			case 0:
				g.setClip(0, dialogY - GameCommon.ui1.getHeight() + 3, GameCommon.ui1.getWidth(), GameCommon.ui1.getHeight());
				g.drawImage(GameCommon.ui1, 0, dialogY- GameCommon.ui1.getHeight() + 3, 0);
				break;
			case 1:
				g.setClip(0, dialogY - GameCommon.ui2.getHeight() + 3, GameCommon.ui2.getWidth(), GameCommon.ui2.getHeight());
				g.drawImage(GameCommon.ui2, 0, dialogY- GameCommon.ui2.getHeight() + 3, 0);
				break;
			case 2:
				g.setClip(0, dialogY - GameCommon.ui3.getHeight() + 3, GameCommon.ui3.getWidth(), GameCommon.ui3.getHeight());
				g.drawImage(GameCommon.ui3, 0, dialogY- GameCommon.ui3.getHeight() + 3, 0);
				break;
			case 3:
				g.setClip(0, dialogY - GameCommon.ui4.getHeight() + 3, GameCommon.ui4.getWidth(), GameCommon.ui4.getHeight());
				g.drawImage(GameCommon.ui4, 0, dialogY- GameCommon.ui4.getHeight() + 3, 0);
				break;
			case 4:
				g.setClip(0, dialogY - GameCommon.ui5.getHeight() + 3, GameCommon.ui5.getWidth(), GameCommon.ui5.getHeight());
				g.drawImage(GameCommon.ui5, 0, dialogY- GameCommon.ui5.getHeight() + 3, 0);
				break;
			case 5:
				g.setClip(0, dialogY - GameCommon.ui6.getHeight() + 3, GameCommon.ui6.getWidth(), GameCommon.ui6.getHeight());
				g.drawImage(GameCommon.ui6, 0, dialogY- GameCommon.ui6.getHeight() + 3, 0);
				break;

			}
		}
	}
	
	
	public void drawText(int type,String str, int showWidth, int x, int y, int anchor) {
		//处理字符串
		if( ((!processTextFirst) && (str != null)) && (!str.equals(""))) {
				lines = GForm.processText(str, showWidth,type);
			lineCount = lines.length;
			processTextFirst = true;
		}
		//绘制字符串
		DialogLineHeight = show_word_height / Font_Height;

		int desLines = ((DialogLineCount + Font_Count) < lineCount) ? (DialogLineCount + Font_Count) : lineCount;
		for (int i = DialogLineCount; i < desLines; i++) {
			Fonts.drawGraphicString(type, lines[i], x, y + i * Font_Height, anchor);
		}
	}
	/*缓冲画四边图片，图片大小宽高为34*34*/
	public void paintDialog(PlatformGraphics g, int atY) {
			for (int i = 0; i < Platform.getDisplayWidth()/34; i++) {
				for (int j = 0; j < dialogHeight/34; j++) {
					g.setClip(0+i*34, atY+j*34, 34, 34);
					g.drawImage(GameCommon.IMG_DIALOG, i*34-8, atY+j*34-8, 20);
				}
			}
			// Width left over after the whole cells, for example 240 % 34 = 2, is covered by one
			// more column set 8 px in from the right edge.
			if (Platform.getDisplayWidth()%34!=0) {
				for (int j = 0; j < dialogHeight/34; j++) {
					g.setClip(Platform.getDisplayWidth()-34-8, atY+j*34, 34, 34);
					g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-34-16, atY+j*34-8, 20);
				}
				if (dialogHeight%34!=0) {
					g.setClip(Platform.getDisplayWidth()-34-8, Platform.getDisplayHeight() - buttonHeight-34, 34, 34);
					g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-34-16, Platform.getDisplayHeight() - buttonHeight-34-8, 20);
				}
			}
			// dialogHeight 50 gives one whole row (50 / 34 = 1) and a remainder of 16, so a second
			// row is aligned to the panel bottom.
			if (dialogHeight%34!=0) {
				for (int i = 0; i < Platform.getDisplayWidth()/34; i++) {
					g.setClip(0+i*34, Platform.getDisplayHeight() - buttonHeight-34, 34, 34);
					g.drawImage(GameCommon.IMG_DIALOG, i*34-8, Platform.getDisplayHeight() - buttonHeight-34-8, 20);
					
				}
			}
		//4条边四角的画法
			int a = dialogHeight/34;
			int b = Platform.getDisplayWidth()/34;
			for (int i = 0; i < b; i++) {
				g.setClip(0+i*34, atY, 34, 8);
				g.drawImage(GameCommon.IMG_DIALOG, i*34-8, atY, 20);
				g.setClip(0+i*34, Platform.getDisplayHeight() - buttonHeight-8, 34, 8);
				g.drawImage(GameCommon.IMG_DIALOG, i*34-8, Platform.getDisplayHeight() - buttonHeight-8 - (GameCommon.IMG_DIALOG.getHeight()-8), 20);
			}
			if (Platform.getDisplayWidth()%34!=0) {
				g.setClip(Platform.getDisplayWidth()-34-8, atY, 34, 8);
				g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-34-16, atY, 20);
				g.setClip(Platform.getDisplayWidth()-34-8, Platform.getDisplayHeight() - buttonHeight-8, 34, 8);
				g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-34-16, Platform.getDisplayHeight() - buttonHeight-8 - (GameCommon.IMG_DIALOG.getHeight()-8), 20);
			}
			for (int i = 0; i < a; i++) {
				g.setClip(0, atY+i*34, 8, 34);
				g.drawImage(GameCommon.IMG_DIALOG, 0, atY+i*34-8,20);
				g.setClip(Platform.getDisplayWidth()-8, atY+i*34, 8, 34);
				g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-8 - (GameCommon.IMG_DIALOG.getWidth()-8), atY+i*34-8, 20);
			}
			if (dialogHeight%34!=0) {
				g.setClip(0,Platform.getDisplayHeight() - buttonHeight-34, 8, 34);
				g.drawImage(GameCommon.IMG_DIALOG, 0, Platform.getDisplayHeight() - buttonHeight-34-8,20);
				g.setClip(Platform.getDisplayWidth()-8, Platform.getDisplayHeight() - buttonHeight-34, 8, 34);
				g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-8 - (GameCommon.IMG_DIALOG.getWidth()-8), Platform.getDisplayHeight() - buttonHeight-34-8, 20);
			}
		//四个角的画法
			g.setClip(0,atY,8,8);
			g.drawImage(GameCommon.IMG_DIALOG, 0, atY,20);
			g.setClip(Platform.getDisplayWidth()-8,atY,8,8);
			g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-8 - (GameCommon.IMG_DIALOG.getWidth()-8), atY,20);
			g.setClip(0,Platform.getDisplayHeight()-buttonHeight-8,8,8);
			g.drawImage(GameCommon.IMG_DIALOG, 0, Platform.getDisplayHeight()-buttonHeight-8-(GameCommon.IMG_DIALOG.getHeight()-8),20);
			g.setClip(Platform.getDisplayWidth()-8,Platform.getDisplayHeight()-buttonHeight-8,8,8);
			g.drawImage(GameCommon.IMG_DIALOG, Platform.getDisplayWidth()-8 - (GameCommon.IMG_DIALOG.getWidth()-8), Platform.getDisplayHeight()-buttonHeight-8-(GameCommon.IMG_DIALOG.getHeight()-8),20);
			
			g.setClip(0, 0,Platform.getDisplayWidth(),Platform.getDisplayHeight());
			g.drawImage(GameCommon.IMG_DIALOG_B, Platform.getDisplayWidth() - 2, atY + 2, 24);
	}

	/**
	 * True once the text has scrolled past its first line.
	 */
	public static boolean isDialogUp() {
		return DialogLineCount > 0;
	}

	/**
	 * True while lines remain below the window. With 7 lines and 3 visible it holds at
	 * DialogLineCount 0 and 3 but not at 6, and before any text is wrapped it is false.
	 */
	public static boolean isDialogDown() {
		if ((DialogLineCount + DialogLineHeight) == 0 && lineCount == 0) {
			return false;
		}
		return (DialogLineCount + DialogLineHeight) < lineCount;
	}
}
