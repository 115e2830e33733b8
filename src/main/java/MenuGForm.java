/**
 * Builds and runs a family of menu screens chosen by formId: initMenuGForm fills the form with
 * items for that id, createMenuGForm stacks up to four of them centred on screen, paint draws
 * background, title, items and soft-key images, and keyPressed routes keys to scrolling, the sound
 * toggle or MenuContainer actions. Scrolling keeps three values in step: selectedItemIndex over
 * the whole usingItem list, selectIndex as the position inside the visible window, and menupage as
 * the window's first index. Soft-key label ids live in static fields set by setLabel and read by
 * drawLabel and drawButton. formId must be set before initMenuGForm runs.
 */
public class MenuGForm extends GForm{
	private final boolean cyclicMenu = true;
	/**
	 * At most this many items are on screen at once; scrollUp also uses the literals 3 and 4,
	 * which equal MAX_SHOW_ITEMS - 1 and MAX_SHOW_ITEMS, so they must change together.
	 */
	private final int MAX_SHOW_ITEMS = 4;
	private final int itemSpace = 8;
	private final int MainMenuOffsetY = 40;
	private final int MiddleMenuOffsetY = 15;
	private final int MenuOffsetY = 0;
	private final int OptionOffsetY = 15;
	/**
	 * Length of the full list last passed to createMenuGForm, not of the visible window; the
	 * scroll code compares against it.
	 */
	private int itemsNum = 0;
	/**
	 * Number of null entries initMainMenu dropped from the main menu list.
	 */
	int menuCount = 0;
	/**
	 * Index of the level group shown by form 7, shared by selectLevel, levelString and
	 * selectSectionCmd; left and right keys cycle it.
	 */
	public int selectLevelId = 0;
	/**
	 * Jagged array that splits the levels into groups of three; only the row count and row lengths
	 * are read.
	 */
	public int[][] selectLevel;
	
	public static final int helpOffsetX = 10;
	public static final int helpOffsetY = 30;
	/**
	 * Evaluated once when the class loads: a quarter of the display height, used as the top of the
	 * message text forms.
	 */
	public static final int wapMessageOffsetY = Platform.getDisplayHeight() >> 2;
	/**
	 * Display width minus three margins, e.g. a 240 pixel display gives 240 - 20 - 10 = 210 pixels
	 * of wrap width.
	 */
	public static final int Help_Text_Width = Platform.getDisplayWidth() - helpOffsetX * 2 - helpOffsetX;
	/**
	 * Index into Main.strings for the left soft-key label; -1 hides both the label and its button
	 * image.
	 */
	public static int leftButtonId = -1;//按钮1
	public static int rightButtonId = -1;//按钮2

	public static final int[][] buttonCoordinate = {
		{0, 0, 20, 16},
		{44, 2, 16, 16},				
		{0, 28, 20, 16},
		{44, 30, 16, 16},
	};
	public static final int buttonHeightOffset = 20;

	public TextItem helpText;				// help formid 2
	public TextItem aboutText;				// about formid 3
	public TextItem moreGamesText;          // more goto wap formid 8
	public TextItem visitDisneyText;        // visit disney formid 9
	public TextItem buyText;                // buy full version formid 10
	public TextItem clearRmsText;           // clear rms formid 11
	public TextItem exitText;				// exit confirmation formid 5
	public MenuItem menu_startCmd;
	public MenuItem menu_continue;        // continue game form
	public MenuItem menu_optionCmd;		    // option
	public MenuItem menu_moreDisney;
	public MenuItem menu_visitDisney;
	public MenuItem menu_helpCmd;			// help
	public MenuItem menu_aboutCmd;		    // about
	public MenuItem menu_exitCmd;
	public MenuItem menu_confirmexitCmd;
	public MenuItem menu_backmenuCmd;
	// middle menu
	public MenuItem middle_startCmd;
	public MenuItem middle_optionCmd;
	public MenuItem middle_exitCmd;
	
	public MenuItem buyDemo;				// buy full version
	public MenuItem demoExit;
	public MenuItem soundTitleText;			// sound title
	public MenuItem[] changeSoundCmd;		// change sound switch    on/off
	public String[] levelString;
	public MenuItem[][] selectSectionCmd;   // section select
	
	/**
	 * The item painted with itemstate 0; the others are painted with itemstate 1.
	 */
	public Item selectedItem;             // current select item
	/**
	 * Main menu list with unavailable entries removed; built once and reused by later calls.
	 */
	Item[] itemMainMenu;
	/**
	 * Full list being scrolled; items holds only its visible slice.
	 */
	Item[] usingItem;
	/**
	 * Extra vertical shift applied to the stacked items, chosen per form in createMenuGForm.
	 */
	private int OffsetY = 0;
	
	private int showItemsNum = 0;
	
    /**
     * Every menu form covers the whole display.
     */
    public MenuGForm(){
		setGFormLocation(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
	}
    
	
/**
 * 初始化每个窗体的组件
 */
	public void initMenuGForm(){
		// Each case adds its items and sets the soft-key labels; cases that call createMenuGForm
		// get a scrollable list, the rest show fixed text.
		switch(formId){
		// Entries left null here stand for options not offered (no saved game, no URL) and are
		// removed by initMainMenu.
		case 1:
			if(GameCommon.isContinue)
				menu_continue = new MenuItem(0, Main.strings[48], -1); 
			else
				menu_continue = null;
			menu_startCmd = new MenuItem(0, Main.strings[4], -1); 
			menu_optionCmd = new MenuItem(0, Main.strings[23], -1);
			if(Main.portalURL != null)
			    menu_moreDisney = new MenuItem(0, Main.strings[5], -1); 
			else
				menu_moreDisney = null;
			if(Main.disneyURL != null)
			    menu_visitDisney = new MenuItem(0, Main.strings[6], -1);	
			else
				menu_visitDisney = null;
			menu_helpCmd = new MenuItem(0, Main.strings[7], -1);
			menu_aboutCmd = new MenuItem(0, Main.strings[8], -1);
			menu_exitCmd = new MenuItem(0, Main.strings[9], -1);
			Item[] item1 = {menu_continue, menu_startCmd, menu_optionCmd, menu_moreDisney, menu_visitDisney, menu_helpCmd, menu_aboutCmd, menu_exitCmd};
			// Because initMainMenu fills itemMainMenu only when it is null, a later visit to form
			// 1 on the same instance reuses the earlier list.
			initMainMenu(item1);
			
			createMenuGForm(itemMainMenu);
			MenuGForm.setLabel(40, 9);
			break;   
		case 2:
			// Title centred at the top, with wrapped help text below it; the up and down keys move
			// helpText.helpLine.
			menu_helpCmd = new MenuItem(8, Main.strings[7], -1);
			menu_helpCmd.itemanchor = menu_helpCmd.itemanchor_hcenter;
			addItem(menu_helpCmd);
			menu_helpCmd.setItemLocation(wgform >> 1, 5, menu_helpCmd.getWidth(), menu_helpCmd.getHeight());
			String[] helpT = GForm.processText(Main.strings[15], Help_Text_Width, 1);
			helpText = new TextItem(1, helpT, -1);
			addItem(helpText);
			// The text area is inset by helpOffsetX on each side and helpOffsetY at top and
			// bottom.
			helpText.setItemLocation(helpOffsetX, helpOffsetY, Platform.getDisplayWidth() - helpOffsetX - helpOffsetX, Platform.getDisplayHeight() - helpOffsetY - helpOffsetY);
			MenuGForm.setLabel(-1, 19);
			break;   
		case 3:
			menu_aboutCmd = new MenuItem(8, Main.strings[8], -1);
			menu_aboutCmd.itemanchor = menu_aboutCmd.itemanchor_hcenter;
			addItem(menu_aboutCmd);
			menu_aboutCmd.setItemLocation(wgform >> 1, 5, menu_aboutCmd.getWidth(), menu_aboutCmd.getHeight());
			String[] aboutT = GForm.processText(Main.strings[13], Help_Text_Width, 1);
			aboutText = new TextItem(1, aboutT, -1);
			addItem(aboutText);
			aboutText.setItemLocation(helpOffsetX, helpOffsetY, Platform.getDisplayWidth() - helpOffsetX - helpOffsetX, Platform.getDisplayHeight() - helpOffsetY - helpOffsetY);
			MenuGForm.setLabel(-1, 19);
			break;
		case 4:
			changeSoundCmd = new MenuItem[2];
			changeSoundCmd[0] = new MenuItem(0, Main.strings[21], -1);
			changeSoundCmd[1] = new MenuItem(0, Main.strings[22], -1);
			changeSoundCmd[0].itemanchor = changeSoundCmd[0].itemanchor_hcenter;
			changeSoundCmd[1].itemanchor = changeSoundCmd[1].itemanchor_hcenter;
			// Only the entry matching the current sound state is shown; setOption swaps it on each
			// press.
			int index;
			if(Sound.isSoundOn)
				index = 0;
			else 
				index = 1;
			Item[] item2 = {changeSoundCmd[index]};
			createMenuGForm(item2);
			soundTitleText = new MenuItem(8, Main.SoundTitle, -1);
			soundTitleText.itemanchor = soundTitleText.itemanchor_hcenter;
			addItem(soundTitleText);
			// The title sits MiddleMenuOffsetY pixels above the vertical centre, over the single
			// sound entry.
			soundTitleText.setItemLocation(wgform >> 1, (hgform >> 1) - MiddleMenuOffsetY, soundTitleText.getWidth(), soundTitleText.getHeight());
			MenuGForm.setLabel(41, 19);
			break;                 
	    case 5:
			// Wrapped 50 pixels narrower than the other message texts.
			String[] exitT = GForm.processText(Main.strings[10], Help_Text_Width - 50, 1);
			exitText = new TextItem(1, exitT, -1);
			exitText.itemanchor = exitText.itemanchor_hcenter;
			addItem(exitText);
			exitText.setItemLocation(wgform >> 1, hgform >> 1, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			MenuGForm.setLabel(17, 18);
			break;  
	    case 6:
	    	menu_continue = new MenuItem(0, Main.strings[3], -1); 
			menu_optionCmd = new MenuItem(0, Main.strings[23], -1);
			menu_helpCmd = new MenuItem(0, Main.strings[7], -1);
			menu_exitCmd = new MenuItem(0, Main.strings[0], -1);
			Item[] item3 = {menu_continue, menu_optionCmd, menu_helpCmd, menu_exitCmd};
			createMenuGForm(item3);
			MenuGForm.setLabel(40, 9);
	    	break;
	    case 7:
	    	// Groups of three levels: GAMELEVEL 10 gives (9 / 3) + 1 = 4 groups, the last holding
	    	// (9 % 3) + 1 = 1 entry; GAMELEVEL 9 gives 3 full groups.
	    	selectLevel = new int[(GameCommon.GAMELEVEL - 1)/3 + 1][];
			for(int i = 0; i < selectLevel.length; i ++)
				if(i == selectLevel.length - 1)
					selectLevel[i] = new int[((GameCommon.GAMELEVEL - 1) % 3) + 1];
				else
					selectLevel[i] = new int[3];
			levelString = new String[selectLevel.length];
			selectSectionCmd = new MenuItem[selectLevel.length][];
			for(int i = 0; i < selectLevel.length; i ++){
				selectSectionCmd[i] = new MenuItem[selectLevel[i].length];
				// Group titles come from strings 35 to 38 for groups 0 to 3.
				switch(i){
				case 0:
					levelString[0] = Main.strings[35]; 
					break;
				case 1:
					levelString[1] = Main.strings[36];
					break;
				case 2:
					levelString[2] = Main.strings[37];
					break;
				case 3:
					levelString[3] = Main.strings[38];
					break;
				}
				for(int j = 0; j < selectLevel[i].length; j ++){
					// the fourth group shows its title without a number
					if(i == 3)
						selectSectionCmd[i][j] = new MenuItem(0, levelString[i], -1);
				    else
					    selectSectionCmd[i][j] = new MenuItem(0, levelString[i]+" "+(j+1), -1);
				}
			}
			// Shows the group at selectLevelId; scrollLeft later rebuilds the list for another
			// group.
			createMenuGForm(selectSectionCmd[selectLevelId]);
			MenuGForm.setLabel(40, 19);
	    	break;
	    case 8:
	    	String[] goWapT = GForm.processText(Main.strings[31], Help_Text_Width, 1);
			moreGamesText = new TextItem(1, goWapT, -1);
			moreGamesText.itemanchor = moreGamesText.itemanchor_hcenter;
			addItem(moreGamesText);
			moreGamesText.setItemLocation(wgform >> 1, wapMessageOffsetY, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			MenuGForm.setLabel(17, 19);
	    	break;
	    case 9:
	    	// Uses the same string as form 8, string 31.
	    	String[] visitDisneyT = GForm.processText(Main.strings[31], Help_Text_Width, 1);
			visitDisneyText = new TextItem(1, visitDisneyT, -1);
			visitDisneyText.itemanchor = visitDisneyText.itemanchor_hcenter;
			addItem(visitDisneyText);
			visitDisneyText.setItemLocation(wgform >> 1, wapMessageOffsetY, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			MenuGForm.setLabel(17, 19);
	    	break;
	    case 10:
	    	// The message is picked by the current language index.
	    	String[] buyT = GForm.processText(Main.demoMessage[Main.langIndex], Help_Text_Width, 1);
			buyText = new TextItem(1, buyT, -1);
			buyText.itemanchor = buyText.itemanchor_hcenter;
			addItem(buyText);
			buyText.setItemLocation(wgform >> 1, wapMessageOffsetY, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			MenuGForm.setLabel(42, 9);
	    	break;
	    case 11://clear rms confirmation
	    	String[] rmsT = GForm.processText(Main.strings[39], Help_Text_Width, 1);
	    	clearRmsText = new TextItem(1, rmsT, -1);
	    	clearRmsText.itemanchor = clearRmsText.itemanchor_hcenter;
	    	addItem(clearRmsText);
	    	clearRmsText.setItemLocation(wgform >> 1, wapMessageOffsetY, Platform.getDisplayWidth(), Platform.getDisplayHeight());
	    	MenuGForm.setLabel(17, 18);
	    	break;
	    case 12:
	    	String[] exitF = GForm.processText(Main.strings[45], Help_Text_Width, 1);
			// Reuses the buyText field to hold this form's text.
			buyText = new TextItem(1, exitF, -1);
			buyText.itemanchor = buyText.itemanchor_hcenter;
			addItem(buyText);
			buyText.setItemLocation(wgform >> 1, wapMessageOffsetY, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			MenuGForm.setLabel(42, 9);
			break;
		default:  
			break;
		}
	} 
	
	public void initMainMenu(Item[] item){
		// Builds the list only on the first call; later calls leave it unchanged.
		if(itemMainMenu == null){
			// drop the null entries and keep the remaining items in order
			Item[] usingMenu = new Item[item.length];
			menuCount = 0;
			for(int i = 0; i < item.length; i ++){
				if(item[i] == null){
					menuCount ++;
				} else {
					// Compacts in order: [null, a, b, null, c] gives usingMenu [a, b, c, ...] with
					// menuCount 2, so itemMainMenu gets length 3.
					usingMenu[i - menuCount] = item[i];
				}
			}
			itemMainMenu = new Item[item.length - menuCount];
			for(int i = 0; i < itemMainMenu.length; i ++){
				itemMainMenu[i] = usingMenu[i];
			}
		}
	}
	
	/**
	 * create MenuForm 
	 */
	public void createMenuGForm(Item[] item){
		// Does not clear items, so callers that rebuild the list remove all elements first.
		usingItem = null;
		usingItem = item;
		itemsNum = item.length;
		if(formId == 1){
			OffsetY = MainMenuOffsetY;
		}
		else if(formId == 6){
			OffsetY = MiddleMenuOffsetY;
		}
		else if(formId == 4){
			OffsetY = OptionOffsetY;
		}
		else
			OffsetY = MenuOffsetY;
		// Caps the visible count; the rest of the list is reached by scrollUp, which swaps the
		// window.
		showItemsNum = (item.length > MAX_SHOW_ITEMS ? MAX_SHOW_ITEMS : item.length);
		for(int i = 0; i < showItemsNum; i ++){
			item[i].itemanchor = item[i].itemanchor_hcenter;
			addItem(item[i]);
			// Centres a block of showItemsNum items plus gaps, then adds OffsetY: hgform 320,
			// height 20, 4 items gives block 80 + 24 = 104, top (320 - 104) / 2 = 108, item i at
			// 108 + 28 * i + OffsetY. Each item uses its own height, so the layout assumes equal
			// heights.
			item[i].setItemLocation(wgform >> 1, ((hgform - ((item[i].getHeight()) * showItemsNum + itemSpace * (showItemsNum - 1))) >> 1) + (item[i].getHeight() + itemSpace) * i + OffsetY, item[i].getWidth(), item[i].getHeight());
		}
	}
	
	/**
	 * reset 
	 */
	public void reset(){
		// Returns the selection to the first item and first group; items must not be empty or
		// elementAt fails.
		selectedItemIndex = 0;
		menupage = 0;
		selectIndex = 0;
		selectLevelId = 0;
		selectedItem =  (Item)items.elementAt(selectedItemIndex);
	}
	
	/**
	 * draw Button UIPart
	 * @param g
	 */
	public static void drawButton(PlatformGraphics g){
		// The image holds both buttons side by side; each side is drawn by clipping to half its
		// width.
		PlatformImage buttonImage = GameCommon.IMG_SELECTBUTTON;
			if(leftButtonId != -1){
				g.setClip(0, Platform.getDisplayHeight() - buttonImage.getHeight(), buttonImage.getWidth() >> 1, buttonImage.getHeight());
				// Anchor 4 | 0x20 pins the image's bottom-left corner to the screen's, so the clip
				// shows its left half.
				g.drawImage(buttonImage, 0, Platform.getDisplayHeight(), 4 | 0x20);
			}
			if(rightButtonId != -1){
				// Clip covers the screen's bottom-right corner; the image is anchored bottom-right
				// (8 | 0x20), showing its right half.
				g.setClip(Platform.getDisplayWidth() - (buttonImage.getWidth() >> 1), Platform.getDisplayHeight() - buttonImage.getHeight(), buttonImage.getWidth() >> 1, buttonImage.getHeight());
				g.drawImage(buttonImage, Platform.getDisplayWidth(), Platform.getDisplayHeight(), 8 | 0x20);
			}
	}
	/**
	 * Takes Main.strings indices, or -1 to hide that side.
	 */
	public static void setLabel(int left, int right){
		leftButtonId = left;
		rightButtonId = right;
	}
	
	public static void drawLabel(){
		if(leftButtonId != -1){
			// Anchor 36 is 4 | 0x20 (left, bottom) and 40 is 8 | 0x20 (right, bottom), each 3
			// pixels in from the edge.
			Fonts.drawGraphicString(1, Main.strings[leftButtonId], 3, Platform.getDisplayHeight(), 36);
		}
			
		if(rightButtonId != -1){
			Fonts.drawGraphicString(1, Main.strings[rightButtonId], Platform.getDisplayWidth() - 3, Platform.getDisplayHeight(), 40);
		}
			
	}

	private void drawTitle(PlatformGraphics g, String titleStr, int x, int y, int anchor){
			Fonts.drawGraphicString(1, titleStr, x, y, anchor);
	}
	
	public void paint(PlatformGraphics g){
		//draw background
		if(MenuContainer.IS_FORM_MIDDLE_MENU){
			if(formId == 2){
				g.setColor(0x000000);
				g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
				g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
				if(Load.imageMenu[0] != null)
				    g.drawImage(Load.imageMenu[0], Platform.getDisplayWidth() >> 1, Platform.getDisplayHeight() >> 1, 1 | 2);
			} else {
			    MenuContainer.instance.renderMiddleMenu(g, Constants.MiddleMenu_Frame_X, Constants.MiddleMenu_Frame_Y);
			}
		}
		else {
			// Outside the game: white fill and centred background; the main menu adds a second
			// image 40 pixels below centre and a title image at the top.
			g.setColor(0xffffff);
			g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			if(Load.imageMenu[0] != null)
	            g.drawImage(Load.imageMenu[0], Platform.getDisplayWidth() >> 1, Platform.getDisplayHeight() >> 1, 1 | 2);
			if(formId == 1){
				if(Load.imageMenu[2] != null)
		            g.drawImage(Load.imageMenu[2], Platform.getDisplayWidth() >> 1,(Platform.getDisplayHeight() >> 1) + 40 + 0, 3);
				if(GameCommon.AliceTitle != null){
			        g.drawImage(GameCommon.AliceTitle, Platform.getDisplayWidth() >> 1, 10, 17);
				}
		}
		}
		// Form 7's title follows selectLevelId, so it updates when the group changes.
		switch(formId){
		case 6:
			drawTitle(g, Main.strings[26], wgform >> 1, Constants.MiddleMenu_Frame_Y + 10, 1 | 0x10);
			break;
		case 7:
			drawTitle(g, levelString[selectLevelId], wgform >> 1, 12, 1 | 0x10);
			break;
		default:
			break;
		}
		if(items != null){
			for(int i = 0; i < items.size(); i ++){
				Item c = (Item)items.elementAt(i);
				// itemstate is static, so it is set before each item paints to mark only the
				// selected item.
				if(c == selectedItem){
					MenuItem.itemstate = 0;
				} else
					MenuItem.itemstate = 1;
				c.paint(g, c.itemanchor);
			}
		}
		// Buttons are drawn last, so they lie over the items; the clip drawButton sets stays in
		// place afterwards.
		drawButton(g);
	}
	
	int selectIndex = 0;
	int menupage = 0;
	/**
	 * 
	 * @param upOrDown up = true     down = false
	 */
	public void scrollUp(boolean upOrDown){
		// Up moves back one item, wrapping to the last; down moves forward, wrapping to the first,
		// and selectedItem is taken from the visible window.
		if(items.isEmpty())
			return;
		if(upOrDown){
			if(selectedItemIndex > 0){
				selectedItemIndex --;
				selectIndex --;
				// The selection moved above the window: the window restarts at selectedItemIndex.
				// With 6 items and items 2..5 shown, up from item 2 gives selectIndex -1 and a
				// rebuild showing items 1..4 with selectIndex 0.
				if(selectIndex < 0){	
					if(itemsNum > MAX_SHOW_ITEMS)
					    menupage--;
				    selectIndex = 0;
				    items.removeAllElements();
				    int i = 0;
				    // Enough items follow, since selectIndex can only go negative after the window
				    // has been shifted down, which needs more than four items.
				    for(i = selectedItemIndex; i < (selectedItemIndex + MAX_SHOW_ITEMS); i ++){
					    addItem(usingItem[i]);
					    usingItem[i].itemanchor = usingItem[i].itemanchor_hcenter;								
					    usingItem[i].setItemLocation(wgform >> 1, ((hgform - (usingItem[i].getHeight() * MAX_SHOW_ITEMS + itemSpace * (MAX_SHOW_ITEMS - 1))) >> 1) + (usingItem[i].getHeight() + itemSpace) * (i - selectedItemIndex) + OffsetY, usingItem[i].getWidth(), usingItem[i].getHeight());
				    }
			   }
			}else{
				   // Wrap to the last item; a list shorter than the window only moves the
				   // highlight.
				   selectedItemIndex = itemsNum - 1;
				   if(itemsNum > MAX_SHOW_ITEMS)
				       menupage = itemsNum - MAX_SHOW_ITEMS;
				   if(usingItem.length < MAX_SHOW_ITEMS)
				       selectIndex = itemsNum - 1;
				   else {
				       // Shows the last four items: with 7 items, selectedItemIndex 6, menupage 3,
				       // window 3..6 and selectIndex 3.
				       selectIndex = 3;
				       items.removeAllElements();
				       int i = 0;
				       for(i = selectedItemIndex + 1 - 4; i < itemsNum; i ++){
					       addItem(usingItem[i]);
					       usingItem[i].itemanchor = usingItem[i].itemanchor_hcenter;
						   usingItem[i].setItemLocation(wgform >> 1, ((hgform - (usingItem[i].getHeight() * MAX_SHOW_ITEMS + itemSpace * (MAX_SHOW_ITEMS - 1))) >> 1) + (usingItem[i].getHeight() + itemSpace) * (i - (selectedItemIndex + 1 - MAX_SHOW_ITEMS)) + OffsetY, usingItem[i].getWidth(), usingItem[i].getHeight());
				       }
			   }
			}
		}else{
			if(selectedItemIndex < itemsNum - 1){ 
				selectedItemIndex ++;
				selectIndex ++;
				// The selection passed the bottom of the window: the window slides down one so it
				// ends at selectedItemIndex, and selectIndex stays at the last row.
				if(selectIndex == 4){
					if(itemsNum > MAX_SHOW_ITEMS)
					    menupage++;
					selectIndex = 3;
					items.removeAllElements();
					int i = 0;
					for(i = selectedItemIndex - selectIndex; i <= selectedItemIndex; i ++){
			            addItem(usingItem[i]);
			            usingItem[i].itemanchor = usingItem[i].itemanchor_hcenter;
			            usingItem[i].setItemLocation(wgform >> 1, ((hgform - (usingItem[i].getHeight() * MAX_SHOW_ITEMS + itemSpace * (MAX_SHOW_ITEMS - 1))) >> 1) + (usingItem[i].getHeight() + itemSpace) * (i - (selectedItemIndex + 1 - MAX_SHOW_ITEMS)) + OffsetY, usingItem[i].getWidth(), usingItem[i].getHeight());
			        }
				}
			}else{
				// Wrap to the top; the window is rebuilt only when the list is longer than it,
				// since otherwise it already starts at item 0.
				selectedItemIndex = 0;
				if(itemsNum > MAX_SHOW_ITEMS)
				    menupage = 0;
				selectIndex = 0;
				if(usingItem.length > MAX_SHOW_ITEMS){
					items.removeAllElements();
					createMenuGForm(usingItem);
				}
			}
		}
		// The index is the position inside the window, not in the full list.
		selectedItem =  (Item)items.elementAt(selectIndex);
	}
	
	
	/**
	 * 
	 * @param l_r left = true   right = false
	 */
	public void scrollLeft(boolean l_r){
		if(items.isEmpty())
			return;
		// Relies on selectLevel, which only form 7 builds; with one group there is nothing to
		// cycle.
		if(selectLevel.length == 1)
			return;
		// Left steps back and right steps forward, both wrapping around the groups.
		if(l_r){
			if(selectLevelId > 0)
		        selectLevelId --;
			else
				selectLevelId = selectLevel.length - 1;
		} else {
			if(selectLevelId < selectLevel.length - 1)
		        selectLevelId ++;
			else
				selectLevelId = 0;
		}
		items.removeAllElements();
		createMenuGForm(selectSectionCmd[selectLevelId]);
		// A new group always starts on its first item.
		selectedItemIndex = 0;
		selectIndex = selectedItemIndex;
		selectedItem = (Item)items.elementAt(selectedItemIndex);
	}
	public void setOption(){
		if(items.isEmpty())
			return;
		int index = 0;
		// Only item 0, the sound switch, is handled.
		switch(selectedItemIndex){		//Sound on/off
		case 0:
			Sound.isSoundOn = !Sound.isSoundOn;
			if(Sound.isSoundOn){
				index = 0;
				if(MenuContainer.IS_FORM_MIDDLE_MENU)
				    Sound.playSound(0, false);
				else
					Sound.playSound(2, true);
			} else{
				index = 1;
				Sound.stopSound();
			}
			break;
		}
		
		// The sound entry is added before the title, so it stays at index 0 and selectedItemIndex
		// 0 selects it.
		items.removeAllElements();
		//Sound
		Item[] item2 = {changeSoundCmd[index]};
		createMenuGForm(item2);
		//SoundTitle
		addItem(soundTitleText);
    	selectedItem = (Item)items.elementAt(selectedItemIndex);
    }
	
	public void keyPressed(int keyCode){
			// Keypad digits and arrow keys share each case.
			switch(keyCode){
			case Platform.KEY_NUM2://up
			case Platform.KEY_UP_ARROW:
				switch(formId){
				case 1://main menu
				case 4://option
				case 6://middle menu
				case 7://select level, sub menu
					scrollUp(true);
					break;
				case 2://help
					// Help and about scroll their text by one line while the item allows it.
					if(helpText.isItemTextUp())
						helpText.helpLine --;
					break;
				case 3://about
					if(aboutText.isItemTextUp())
						aboutText.helpLine --;
					break;
				}
				break;
			case Platform.KEY_NUM8://down
			case Platform.KEY_DOWN_ARROW:
				switch(formId){
				case 1://main menu
				case 4://option
				case 6://middle menu
				case 7://select level, sub menu
					scrollUp(false);
					break;
				case 2://help
					if(helpText.isItemTextDown())
						helpText.helpLine ++;
					break;
				case 3://about
					if(aboutText.isItemTextDown())
						aboutText.helpLine ++;
					break;
				}
				break;
			case Platform.KEY_NUM4://left
			case Platform.KEY_LEFT_ARROW:
				switch(formId){
				case 7:
					scrollLeft(true);
					break;
				}
				break;
			case Platform.KEY_NUM6://right
			case Platform.KEY_RIGHT_ARROW:
				switch(formId){
				case 7:
					scrollLeft(false);
					break;
				}
				break;
			case Platform.KEY_NUM5://ok
			case Platform.KEY_LEFT_SOFT:
			case Platform.KEY_CENTER_SOFT:
				// Forms 10 and 12 open the demo URL for the current language; every other form
				// lets MenuContainer act on the selection.
				switch(formId){
				case 10:
				case 12:
					Platform.openURL(Main.demoURL[Main.langIndex]);
					break;
				default:
					MenuContainer.instance.selectItem();
					break;
				}
				break;
			case Platform.KEY_CLEAR://soft buttons
			case Platform.KEY_RIGHT_SOFT:
				// Back key: the main menu asks for exit confirmation (form 5), form 6 resumes the
				// game, form 10 releases the menu and reloads, form 12 exits, and other forms
				// return to the main menu or the in-game menu.
				switch(formId){
				case 1://main menu
					MenuContainer.instance.setActGForm(MenuContainer.instance.createMenuForm(5));
					break;
			    case 6:
				    MenuContainer.instance.returnGame();
				    break;
			    case 10:
					Main.load.releaseMainMenuContainer();
					Main.load.reSetLoad();
					StageManager.setStageState(StageManager.ST_DEMOEXITTOMENU);//开始游戏
					break;
				case 12:
					Platform.exit();
					break;
				default:
					if(!MenuContainer.IS_FORM_MIDDLE_MENU)
						MenuContainer.instance.setActGForm(MenuContainer.instance.createMenuForm(1));
					else
						MenuContainer.instance.setActGForm(MenuContainer.instance.createMenuForm(6));
					break;
				}
				break;
			}
	}
}
