/**
 * 菜单中的条目.
 *
 */
public class Item {

    /**
     * 表示普通菜单.
     */
    public static final int TYPE_MENU = 0;

    /**
     * 表示显示文本.
     */
    public static final int TYPE_TEXT = 1;

    /**
     * 显示多行文本.
     */
    public static final int TYPE_MULTI_TEXT = 2;

    /**
     * 一个项目的位置.
     */
    public int x, y, xoffset, yoffset, widthItem, heightItem;

    /**
     * 项目所在区域的位置.
     */
    public int xform, yform, xoffsetform, yoffsetform, wform, hform;

    /**
     * 条目类型.
     */
    public int type;

    /**
     * 切换区域的条目.
     */
    public static final int TYPE_CHANGE_GFORM = 3;

    /**
     * 显示位置.
     */
    public int itemanchor = 0;

    /**
     * Of these four types only TYPE_MIDDLE counts as active in isActive, and it always reports
     * zero width.
     */
    public static final int TYPE_LEFT = 4;
    public static final int TYPE_RIGHT = 5;
    public static final int TYPE_MIDDLE = 6;
    public static final int TYPE_MULTI_MENU = 7;

    // 下拉框
    public static final int TYPE_SELECT_TITLE = 8;
    /**
     * Both soft-key text types are active and sized as one text line. TYPE_MENU_MULTI_TEXT is
     * sized by its number of lines.
     */
    public static final int TYPE_MENU_MULTI_TEXT = 9;
    public static final int TYPE_LEFT_TEXT_SOFT = 10;
    public static final int TYPE_RIGHT_TEXT_SOFT = 11;

    public int itemanchor_left = 20;
    public int itemanchor_right = 24;
    public int itemanchor_hcenter = 17;

    /**
     * 菜单字体类型.
     */
    public int font;

    /**
     * 条目图片索引.
     */
    public int pictureIndex;

    /**
     * 条目标签.
     */
    public int[] txtIndex;

    /**
     * 如果不从文本资源中读取文本，则用这个变量来表示.
     */
    public String StrTxt;

    /**
     * 如果不从文本资源中读取文本，则用这个变量来表示,多行文本.
     */
    public String[] StrMulTxt;

    /**
     * 条目绑定对象.
     */
    public Object data;

    /**
     * 构造项目.
     *
     * @param txtIndex 文本资源中的序号
     * @param data 条目绑定对象
     */
    public Item(int type, int[] txtIndex, int pictureIndex, Object data) {

        // Keeps the given index array and bound object as they are. The other constructors leave
        // data null.
        this.type = type;
        this.txtIndex = txtIndex;
        this.data = data;
        this.pictureIndex = pictureIndex;
    }

    public Item(int type, int index, int pictureIndex) {
        this.type = type;
        // A negative index leaves txtIndex null.
        if(index >= 0) {
            txtIndex = new int[1];
            txtIndex[0] = index;
        }
        this.pictureIndex = pictureIndex;
        data = null;
    }

    public Item(int type, String str, int pictureIndex) {
        this.type = type;
        // A null string leaves StrTxt unset.
        if(str != null) {
            StrTxt = str;
        }
        this.pictureIndex = pictureIndex;
        data = null;
    }

    public Item(int type, String[] str, int pictureIndex) {
        this.type = type;
        if(str != null) {
            StrMulTxt = str;
        }
        this.pictureIndex = pictureIndex;
        data = null;
    }

    /**
     * 获取条目横坐标.
     */
    public int getX() {
        return x;
    }

    /**
     * 获取条目纵坐标.
     */
    public int getY() {
        return y;
    }

    /**
     * 设置条目所在的区域位置.
     */
    public void setItemGFormLocation(int xform, int yform, int wform, int hform) {
        this.xform = xform;
        this.yform = yform;
        this.wform = wform;
        this.hform = hform;
    }

    /**
     * 设置条目位置.
     */
    public void setItemLocation(int xoff, int yoff, int widthItem, int heightItem) {
        // Coordinates are relative to the form origin, so setItemGFormLocation must be called
        // first. For example, xform 10 and xoff 5 give x 15.
        this.x = xform + xoff;
        this.y = yform + yoff;
        this.widthItem = widthItem;
        this.heightItem = heightItem;
    }

    /**
     * 绘制条目.
     */
    public void paint(PlatformGraphics g, int frames) {
    }

    /**
     * 是否是活动条目.
     */
    public boolean isActive() {
        // Exactly six types are active; all others, including TYPE_TEXT and TYPE_SELECT_TITLE, are
        // not.
        return (type == TYPE_CHANGE_GFORM) || (type == TYPE_MENU) || (type == TYPE_MIDDLE) ||
            (type == TYPE_MENU_MULTI_TEXT) || (type == TYPE_LEFT_TEXT_SOFT) || (type == TYPE_RIGHT_TEXT_SOFT);

    }

    /**
     * 获取条目高度.
     */
    public int getHeight() {
        // Types not listed in either switch have height 0.
        int h = 0;
        // A bound object takes precedence. A nested Item gives its own height, an Item array uses
        // the element at index, and anything else counts as one line of the item's font.
        if(data != null) {
            switch(type) {
                case TYPE_MENU:
                case TYPE_TEXT:
                case TYPE_MIDDLE:
                case TYPE_LEFT_TEXT_SOFT:
                case TYPE_RIGHT_TEXT_SOFT:
                    if(data instanceof Item) {
                        h += ((Item)data).getHeight();
                    } else if(data instanceof Item[]) {
                        h += ((Item[])data)[index].getHeight();
                    }else{
                        h += Fonts.getFontHeight(getFont());
                    }
                    return h;
                case TYPE_MENU_MULTI_TEXT:
                    // Bound data must be a String array here. Three lines at font height 12 give
                    // 36.
                    h += ((String[])data).length * Fonts.getFontHeight(getFont());
                    return h;
            }
        }
        switch(type) {
            case TYPE_MENU:
            case TYPE_TEXT:
            case TYPE_MIDDLE:
            case TYPE_LEFT_TEXT_SOFT:
            case TYPE_RIGHT_TEXT_SOFT:
                h += Fonts.getFontHeight(getFont());
                break;
            case TYPE_MENU_MULTI_TEXT:
                // Without data, the text index array wins over StrMulTxt when both exist.
                h += (txtIndex != null ? txtIndex.length : StrMulTxt.length) * Fonts.getFontHeight(getFont());
                break;
        }
        return h;
    }

    /**
     * 获取条目宽度.
     */
    public final int getWidth() {
        // Types other than the text and menu ones listed, including TYPE_MIDDLE, report 0.
        int w = 0;
        switch(type) {
            case TYPE_MENU:
            case TYPE_TEXT:
            case TYPE_LEFT_TEXT_SOFT:
            case TYPE_RIGHT_TEXT_SOFT:
                if(data != null) {
                    // String arrays and Item arrays are measured at the selected index. Bound data
                    // of any other class leaves the width at 0.
                    if(data instanceof String) {
                        w = Fonts.getStringWidth(getFont(), (String)data);
                    } else if(data instanceof String[]) {
                        w = Fonts.getStringWidth(getFont(), ((String[])data)[index]);
                    } else if(data instanceof Item) {
                        w = ((Item)data).getWidth();
                    } else if(data instanceof Item[]) {
                        w = ((Item[])data)[index].getWidth();
                    }
                } else {
                    // Without data, the width comes from StrTxt alone, and txtIndex is not
                    // consulted.
                    w = Fonts.getStringWidth(getFont(), StrTxt);
                }
                break;
            case TYPE_MIDDLE:
                break;
            case TYPE_MENU_MULTI_TEXT:
                if(data != null || StrMulTxt != null) {
                    // The widest line sets the width: lines of 30, 52 and 41 give 52.
                    String[] array = data != null ? (String[])data : StrMulTxt;
                    for(int j = 0; j < array.length; j++) {
                        w = Math.max(w, Fonts.getStringWidth(getFont(), array[j]));
                    }
                }
                break;
        }
        return w;
    }

    public int getFont() {
        return font;
    }

    /**
     * 选中的条目索引.
     */
    public int index;

}
