/*
 * Holds a form's items, the rectangle they are placed in and the first and last indices to paint,
 * and provides processText to wrap text for the bitmap fonts in Fonts. setGFormLocation has to run
 * before addItem, because each item receives the form's rectangle at the moment it is added.
 */
import java.util.Vector;

public class GForm {
	
	
	public int anchor = 20; // LEFT | TOP
	
	/**
	 * Font index, set to 1 for every form.
	 */
	public final int font;
	
	public int selectedItemIndex;
		
	public int paintHeight;
	
	public int startPaint;
	public int endPaint;
	
	public int formId;
	public boolean scrollableLeft;
	public boolean scrollableRight;
	
	public int xgform;
	public int ygform;
	public int wgform;
	public int hgform;
	
	Vector items;
	
	/** Creates a new instance of GForm */
	public GForm() {		
		font = 1;
		// -1 here means no item is selected yet.
		selectedItemIndex = -1;
		paintHeight = -1;
		items = new Vector();
		contentHeight = -1;
	}
		
	public void removeItems()
	{
		
		if(items != null)
		{
			items = null;
		}
	}

	public void addItem(Item item)
	{
		item.setItemGFormLocation(xgform,ygform,wgform,hgform);
		items.addElement(item);		
	}
	
	public int getStartPaint()
	{
		return startPaint;
	}
	
	public int getEndPaint()
	{
		return endPaint;		
	}

	public void setMenuLength(int Paint, int endPaint)
	{
		this.startPaint = Paint;

		this.endPaint = endPaint;

	}
	
	public void setGFormLocation(int x, int y, int w, int h)
	{
		this.xgform = x;
		this.ygform = y;
		this.wgform = w;
		this.hgform = h;
	}
	
	public void paint(PlatformGraphics g)
	{
		
	}

	public int contentHeight;
	
	/**
	 * Characters after which processText may break; each stays at the end of the word before it.
	 */
	private static char[] linebreak_char = {'\n',' ',',','?',':',';','/','.','"','!','@'};  
		
	/**
	 * Wraps text into lines narrower than maxWidth using Fonts widths for font, with '|' turned
	 * into a line break. Words are added to line while they fit, finished lines are appended to
	 * result with newlines, and lines counts those breaks to size the returned array.
	 */
	public static String[] processText(String text, int maxWidth, int font)
	{
		text = text.replace('|', '\n');
		
		String workingText = text;
		int wrptr = 0, lines = 0;
		int cutPtr = 0;
		String word = "";
		String line = "";
		String result = ""; 
		
		while (workingText != null && workingText.length() > 0) 
		{
			int foundpos = workingText.length();
			for (int bb = 0; bb < linebreak_char.length; bb++) 
			{

				// Earliest break character in the remaining text, or its length when none is
				// found.
				int wptr = workingText.indexOf(linebreak_char[bb]);
				if (wptr < foundpos && wptr != -1) 
				{
					foundpos = wptr;
				}
			}
			
			if (foundpos == workingText.length()) 
			{
				cutPtr = foundpos;
				word = workingText.substring(0, cutPtr);
				workingText = "";
			} 
			else 
			{
				cutPtr = foundpos;
				// The word keeps its break character: "Hi there" gives "Hi " and leaves "there".
				word = workingText.substring(0, cutPtr + 1);
				workingText = workingText.substring(cutPtr + 1, workingText.length());
			}

			int tWidth = 0;
			if(word.length() <= 1)
				tWidth = Fonts.getStringWidth(font, word);
			else
				tWidth = Fonts.getStringWidth(font, word.trim());
			
			int spaceWidth = 0;
			// A word with a leading or trailing space is charged one space width, which is
			// spaceLetterW because getStringWidth drops the trailing spacing.
			if(word.trim().length() != word.length())
				spaceWidth = Fonts.getStringWidth(font, " ");
			
			// A line holding a newline is never extended, so the next word starts a new line.
			if ((wrptr + tWidth + spaceWidth < maxWidth - 1 && line.indexOf('\n') == -1))
			{
				line += word;
				wrptr += tWidth + spaceWidth;
			}
			else// wrap word
			{
				
				// A word wider than maxWidth is split character by character, filling the current
				// line before starting new ones.
				if (tWidth > maxWidth) {
					int i = 0;
					while (i < word.length()) {
						
						int chWidth = Fonts.getCharWidth(font, word.charAt(i));
						if (wrptr + chWidth < maxWidth) {
							wrptr += chWidth;
							i++;
							continue;
						}
						// split
						if (i > 1 || line.length() == 0) {
							// At least one character is moved, so an empty line always takes part
							// of the word.
							line += word.substring(0, Math.max(i - 1, 1));
							word = word.substring(Math.max(i - 1, 1), word.length()); 
							tWidth = Fonts.getStringWidth(font, word.trim());								
						}
						
						if (tWidth < maxWidth )
						{
							if(line.indexOf('\n') == 0 )
								lines++;
											
							result += line;					
							
							if(line.indexOf('\n') == -1 || line.indexOf('\n') == 0 )
							{
								result += '\n';
							}
							
							line = word;
							wrptr = tWidth + spaceWidth;
							lines++;
							break;
						}
						
						if (line.indexOf('\n') == 0) 
							lines++;
						
						result += line;
																					
						if (line.indexOf("\n") == -1  || line.indexOf('\n') == 0) {
							result += '\n';
						}
						 
						line = "";
						lines++;
						wrptr = 0;
						i = 0;
					}
				}
				else
				{
					if (line.length() > 0)
					{
						result += line;
						
						if (line.indexOf('\n') == -1 && word.indexOf('\n') != 0)
							result += '\n';
						
						if (word.indexOf('\n') != 0 || workingText.indexOf('\n') == 0 && word.indexOf('\n') == 0 || line.indexOf('\n') != -1)
							lines++;
					}
					line = word;
					wrptr = tWidth + spaceWidth;
				}
			}
			
			if(workingText.length() == 0  && word.length() > 0)
			{
				result += line;
			}
		 }

		// Result is split at each newline and each piece trimmed; the loop stops at the last
		// piece, so any slots beyond it stay null.
		String[] strlines = new String[lines + 1];

		int nextptr = 0;

		for (int q = 0; nextptr != -1 && q < strlines.length; q++) 
		{
				
			nextptr = result.indexOf("\n");					
			String t = null;
			if (nextptr == -1) 
				t = result.substring(0, result.length() );				
			else 
				t = result.substring(0, nextptr);				
			
			strlines[q] = t.trim();
			
			if (nextptr >= result.length() || nextptr == -1) {
				break;
			}
			result = result.substring( nextptr + 1, result.length());
		}
		
		
		return strlines;
	}
		
	
	
}
