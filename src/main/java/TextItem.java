/**
 * Draws a scrolling window of lines from StrMulTxt starting at helpLine, plus up and down arrows
 * while lines remain above or below; type 0 draws no text.
 */
public class TextItem extends Item
{
	public int helpLine=0;
	public int helpLineHeight;
	public int Font_Text_Height=15;
	public TextItem(int id, String[] txt, int type)
	{
		super(id,txt,type);
	}
	public void paint(PlatformGraphics g,int textAnchor)
	{
		if(StrMulTxt!=null)
		{
			switch(type)
			{
			case 0:
				break;
			case 1:
				// Example: heightItem 60 gives 60 / 15 + 1 = 5 visible lines; isItemTextDown uses
				// this value, so it reflects the last type 1 paint.
				helpLineHeight=heightItem/Font_Text_Height+1;
				for(int i=helpLine;i<helpLine+helpLineHeight&&i<StrMulTxt.length;i++)
				{
					Fonts.drawGraphicString(1, StrMulTxt[i], x, y+(i-helpLine)*Font_Text_Height,textAnchor);
				}
				break;
			}
		}
		
		if(isItemTextUp())
		{
			// The up arrow clips in the top half of the arrow image; the down arrow shows the
			// bottom half by drawing the image half its height higher under the same clip height.
			g.setClip(Platform.getDisplayWidth()/2-GameCommon.IMG_DIALOGARROW.getWidth()-1,Platform.getDisplayHeight()-30+15, GameCommon.IMG_DIALOGARROW.getWidth(), GameCommon.IMG_DIALOGARROW.getHeight()/2);
			g.drawImage(GameCommon.IMG_DIALOGARROW, Platform.getDisplayWidth()/2-GameCommon.IMG_DIALOGARROW.getWidth()-1,Platform.getDisplayHeight()-30+15, 0);			
		}
		if(isItemTextDown())
		{
			g.setClip(Platform.getDisplayWidth()/2+1,Platform.getDisplayHeight()-30+15, GameCommon.IMG_DIALOGARROW.getWidth(), GameCommon.IMG_DIALOGARROW.getHeight()/2);
			g.drawImage(GameCommon.IMG_DIALOGARROW,Platform.getDisplayWidth()/2+1, Platform.getDisplayHeight()-30-GameCommon.IMG_DIALOGARROW.getHeight()/2+15, 0);
		}
	}
	public boolean isItemTextUp()
	{
		if(helpLine>0)
			return true;
		else return false;
	}
	public boolean isItemTextDown()
	{
		if(helpLine+helpLineHeight<StrMulTxt.length)
			return true;
		else
			return false;
	}
}
