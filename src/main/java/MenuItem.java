/**
 * Draws a menu entry's text through Fonts according to its type. Type 0 draws only while the
 * static itemstate is zero or more, and adds the GameCommon.menuSelect image to the left of the
 * text when itemstate equals item_select_state. Types 8, 10 and 11 always draw the text, and other
 * types draw nothing. itemstate is static, so one value governs every MenuItem.
 */
public class MenuItem extends Item {

    public static int itemstate = -1;
    public static final int item_select_state = 0;
    public static final int item_cancel_state = 1;
    private static final int MainMenuMaxItems = 5;

    public void paint(PlatformGraphics g, int Anchor) {
        switch (type) {
            case 0:
                if (itemstate >= 0) {
                    Fonts.drawGraphicString(1, StrTxt, x, y, Anchor);
                    if (itemstate == item_select_state) {
                        g.drawImage(GameCommon.menuSelect, x - (getWidth() >> 1) - 3, y, 0x08 | 0x10);
                    }
                }
                break;
            case 8:
                Fonts.drawGraphicString(1, StrTxt, x, y, Anchor);
                break;
            case 10:
            case 11:
                Fonts.drawGraphicString(1, StrTxt, x, y, Anchor);
                break;
            default:
                break;
        }
    }

    public MenuItem(int Type, int x, int y) {
        super(Type, x, y);
    }

    public MenuItem(int itemtype, String str, int anchor) {
        super(itemtype, str, anchor);
    }
}
