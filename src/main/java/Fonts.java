/*
 * Loads bitmap fonts from a resource stream and draws and measures text with them.
 * readFontGraphics calls initFont to pick the alphabet ranges for the current language, then reads
 * the images and per-font frame tables into shared static arrays; until that has run,
 * drawGraphicString and the width lookups bail out on a null lettersProp. Each character maps to a
 * frame index: uppercase letters first, then lowercase ones, then the font's extra characters,
 * with the last ten frames holding marks drawn over a base letter. Color variants of a font reuse
 * one set of settings.
 */
import java.util.Vector;

public final class Fonts {
	/**
	 * One image per font index; a base font and its color variants take consecutive slots.
	 */
	private static PlatformImage[] 						imageCache;
	/**
	 * Filled by Utils.readDiffImage; the entry at a base font index counts the consecutive slots,
	 * base included, that belong to it.
	 */
	private static byte[] 							imageColorVariantsCnt;
	
	public static int 								fontsCnt;
	
	private static final int UPPER_START_LA = 'A';
	private static final int  UPPER_END_LA = 'Z';
	private static final int  LOWER_START_LA = 'a';
	private static final int  LOWER_END_LA = 'z';
	
	private static final int UPPER_START_RU = 1040;
	private static final int  UPPER_END_RU = 1071;
	private static final int  LOWER_START_RU = 1072;
	private static final int  LOWER_END_RU = 1103;
	
	private static final int UPPER_START_GR = 913;
	private static final int  UPPER_END_GR = 937;
	private static final int  LOWER_START_GR = 945;
	private static final int  LOWER_END_GR = 969;
	
	/**
	 * Active alphabet ranges, Latin until initFont switches them to Cyrillic or Greek.
	 */
	private static int UPPER_START = UPPER_START_LA;
	private static int  UPPER_END = UPPER_END_LA;
	private static int  LOWER_START = LOWER_START_LA;
	private static int  LOWER_END = LOWER_END_LA;
	
	
	/**
	 * These are end minus start, one less than the letter count: N_UPPER is 25 for Latin, so
	 * lowercase frames start at N_UPPER + 1 = 26 and N_BASE_LETTERS is 50.
	 */
	private static int N_UPPER  = UPPER_END - UPPER_START;
	private static int N_LOWER	= LOWER_END - LOWER_START;
	private static int N_BASE_LETTERS = N_UPPER + N_LOWER;
	
	private static final int SPACE = 32;
	private static final int NO_BREAK_SPACE = 160;
	
	//Frame start offsets...
	private static final int FRG_OFFSET_X_INDEX = 0;
	private static final int FRG_OFFSET_Y_INDEX = 1;
	private static final int FRG_W_INDEX	= 2;
	private static final int FRG_H_INDEX 	= 3;
	private static final int FRG_BASE_LINE_INDEX= 4;
	
	/**
	 * Each frame in lettersProp takes five bytes: x and y in the image, width, height and baseline
	 * offset.
	 */
	private static final int FRG_INFO_CNT	= 5;
	
	/**
	 * baseDiacritics and baseLetters are parallel: the accented character at index j draws as the
	 * base letter at j, with baseDecodes[j] choosing the mark.
	 */
	private static String baseDiacritics;
	private static String baseLetters;
	private static byte[] baseDecodes;
	
	private static String[] fontChars;
	private static byte[] fontW;
	private static byte[] fontH;
	private static byte[] diacriticXShift;
	private static byte[] diacriticYShift;
	private static byte[] diacriticYUpShift;
	private static byte[][] lettersProp;
	
	private static boolean[] upperLetters;
	private static boolean[] inverseFont;
	private static byte[] spaceLetterW;
	public static byte[] spaceW;
	
	public static String fontName;
	
	/**
	 * Shared by the String drawGraphicString overload and drawNumber; toTextBuffer grows it and
	 * never shrinks it.
	 */
	private static char[] textBuffer = new char[64];
	
	/**
	 * Picks the font resource name and alphabet ranges from the current language code and
	 * recomputes the derived counts. Returns true when the name differs from the previous one, and
	 * in that case clears every image cache entry.
	 */
	public static boolean initFont() {
		
		String lang = Main.langCodes[Main.langIndex].toLowerCase();
		String newFontName;
		
		if(lang.equals("el")){
			newFontName = "/font__el";
			UPPER_START = UPPER_START_GR;
			UPPER_END = UPPER_END_GR;
			LOWER_START = LOWER_START_GR;
			LOWER_END = LOWER_END_GR;
		} else if(lang.equals("ru")){
			newFontName = "/font__ru"; 
			UPPER_START = UPPER_START_RU;
			UPPER_END = UPPER_END_RU;
			LOWER_START = LOWER_START_RU;
			LOWER_END = LOWER_END_RU;
		} else { //latin fonts for other languages
			newFontName = "/font"; 
			UPPER_START = UPPER_START_LA;
			UPPER_END = UPPER_END_LA;
			LOWER_START = LOWER_START_LA;
			LOWER_END = LOWER_END_LA;
		}
		
		N_UPPER  = UPPER_END - UPPER_START;
		N_LOWER	= LOWER_END - LOWER_START;
		N_BASE_LETTERS = N_UPPER + N_LOWER;
		
		boolean newFont =  !newFontName.equals(fontName);
		if (newFont && imageCache != null && imageCache.length > 0) {
			for (int i = imageCache.length - 1; i > -1; --i) {
				imageCache[i] = null;
			}
		}
		
		fontName = newFontName;
		
		return newFont;
	}

	//----------------------------------------------------------------------------------
	public static void readFontGraphics(PlatformResource resource) {
		
		// The return value is ignored, so the whole stream is read on every call.
		initFont();
		
		fontsCnt = resource.readShort();

		//fnt_images_cnt
		imageCache = new PlatformImage[fontsCnt];
		imageColorVariantsCnt = new byte[fontsCnt];
		// Advances by the count readDiffImage stores at index i, so a count of 3 fills slots i to
		// i+2 in one step; the count must be at least 1 for the loop to move on.
		for (int i = 0; i < fontsCnt; i += imageColorVariantsCnt[i]) {
			Utils.readDiffImage(resource, imageCache, imageColorVariantsCnt, i, -1);
		} 

		baseDiacritics =  resource.readUTF();
		baseLetters =  resource.readUTF();
		baseDecodes = new byte[resource.readShort()];
		if(baseDecodes.length > 0)
			resource.readFully(baseDecodes);
		
		// Read and discarded to stay aligned with the stream layout.
		resource.readShort();
		//fnt_chars_cnt[]
		fontChars = new String[fontsCnt];

		//fnt_letter_h[]
		fontH = new byte[fontsCnt];
		//fnt_max_w[]
		fontW = new byte[fontsCnt];
		
		diacriticXShift = new byte[fontsCnt];
		
		diacriticYShift = new byte[fontsCnt];
		
		diacriticYUpShift = new byte[fontsCnt];
		
		//fnt_use_uppercase_letter[]
		upperLetters = new boolean[fontsCnt];
		inverseFont = new boolean[fontsCnt];

		lettersProp = new byte[fontsCnt][];
		
		//fnt_between_letters_space[]
		spaceW = new byte[fontsCnt];
		
		spaceLetterW = new byte[fontsCnt];

		int j=0;
		int k = 0;
		short data;
		resource.readShort();

		// Each base font carries its character string and a count of tagged properties; each
		// property is a tag byte followed by its value, and an unknown tag reads no value.
		for (int i = 0; i < fontsCnt; i++) {
			j = imageColorVariantsCnt[i];

			fontChars[i] = resource.readUTF();

			upperLetters[i] = false;
			lettersProp[i] = null;
			spaceW[i] = 0;

			data = resource.readShort();

			for (k = data; --k >= 0;) {
				switch (resource.readByte()) {
				case 0:
					upperLetters[i] = resource.readBoolean();
					break;

				case 2:
					spaceW[i] = resource.readByte();
					break;

				case 1:
					data = resource.readShort();
					lettersProp[i] = new byte[data];
					if (data > 0)
						resource.readFully(lettersProp[i]);
					// Height comes from frame 0 as height plus baseline offset; a tag 4 read
					// afterwards replaces it.
					fontH[i] = (byte) (lettersProp[i][FRG_H_INDEX] + lettersProp[i][FRG_BASE_LINE_INDEX] );
					break;
					
				case 3:
					diacriticYUpShift[i] = resource.readByte();
					break;
					
				case 4:
					fontH[i] = resource.readByte();

					break;

				case 5:
					diacriticXShift[i] = resource.readByte();

					break;

				case 6:
					diacriticYShift[i] = resource.readByte();

					break;

				case 7:
					inverseFont[i] = resource.readByte() != 0;

					break;
					
				case 8:
					spaceLetterW[i] = resource.readByte();

					break;

				}
			}
			
			// Without a tag 8, a space is as wide as frame 0, the first uppercase letter.
			if(spaceLetterW[i] <= 0)
				spaceLetterW[i] = lettersProp[i][FRG_W_INDEX];

			// color variants share the settings of their base font
			while (--j > 0) {
				fontChars[i + 1] =  fontChars[i];

				fontH[i + 1] = fontH[i];

				fontW[i + 1] = fontW[i];

				upperLetters[i + 1] = upperLetters[i];

				lettersProp[i + 1] = lettersProp[i];

				spaceW[i + 1] = spaceW[i];
				
				spaceLetterW[i + 1] = spaceLetterW[i];
				
				diacriticXShift[i + 1] = diacriticXShift[i];
				diacriticYShift[i + 1] = diacriticYShift[i];
				diacriticYUpShift[i + 1] = diacriticYUpShift[i];

				inverseFont[i + 1] = inverseFont[i];

				// Advancing i here skips the copied variant slots, so the stream holds no entries
				// for them.
				++i;
			}
		} // for i
	}

	/**
	 * Draws len characters of str from offset with font resID, one image region per glyph, moving
	 * x by glyph width plus the font's letter spacing. Anchor bit 8 shifts x left by the whole
	 * text width and bit 1 by half of it; bit 32 raises y by the font height and bit 2 centers it
	 * vertically.
	 */
	public static void drawGraphicString(int resID, char[] str, int offset, int len, int x, int y, int anchor) {
		PlatformGraphics g = Platform.getDisplayGraphics();
		if (lettersProp == null || resID >= lettersProp.length)
			return;
		
		PlatformImage image = imageCache[resID];
		byte xShift = diacriticXShift[resID];
		byte yShift = diacriticYShift[resID];
		byte yUpShift = diacriticYUpShift[resID];
		boolean uprCase = upperLetters[resID];
		 
		// the last 10 frames hold the special marks
		final int allLetters = lettersProp[resID].length / FRG_INFO_CNT;
		
		if ((anchor & 8) != 0)
			x -= getStringWidth(resID, str, 0, len);
		else if ((anchor & 1) != 0)
			x -= getStringWidth(resID, str, 0, len) >> 1;

		if ((anchor & 32) != 0)
			y -= fontH[resID];
		else if ((anchor & 2) != 0){
			// This is the last frame, allLetters - 1; y moves up by half the font height and down
			// by that frame's height plus yUpShift.
			int i = (  ( allLetters - 10 + 9 ) *  FRG_INFO_CNT);
			
			y -= (fontH[resID] >> 1);
			y +=  lettersProp[resID][i + FRG_H_INDEX] + yUpShift  ;
		}
		else if ((anchor & 16) != 0);
		
		int defaultAnchor = 20; // LEFT | TOP
		
		int bLine = 0;
		
		int cWidth = spaceLetterW[resID];
		int cX = 0; 
		int spaceW = Fonts.spaceW[resID];
		// Extra characters start right after the lowercase frames: 52 for Latin, where A-Z use
		// 0-25 and a-z use 26-51. Uppercase-only fonts have no lowercase frames, so theirs start
		// at N_LOWER + 1 = 26.
		int charsStart = N_BASE_LETTERS + 2;
		if(uprCase)
			charsStart = N_LOWER + 1;
		int k = 0;
		
		int x1, y1, w1, h1, b1;
		int xShift2, w2, h2;
		
		for (int i = offset, len_i = offset + len; i < len_i; i++) {
			// Uppercase-only fonts fold letters to uppercase, and Cyrillic and Greek fonts also
			// fold Latin lowercase: 'b' (98) becomes 98 - 32 = 66 'B', which lies outside the
			// active ranges and is then looked up in fontChars.
			int gChar = (int) str[i];
			// for Russian and Greek fornts we have just empty letters for this group
			if( uprCase && (( gChar >= UPPER_START && gChar<= UPPER_END ) ||
								(gChar >= LOWER_START && gChar<= LOWER_END ) ||
								( LOWER_START != 'a' && gChar>='a' && gChar<='z') ) )
				gChar = toUpperCase( (char)gChar );
			else if( LOWER_START != 'a' && gChar>='a' && gChar<='z')
				gChar = toUpperCase( (char)gChar );

			boolean isUpper = (gChar >= UPPER_START && gChar<= UPPER_END );
			// Uppercase-only fonts never treat a character as lowercase, since they hold no
			// lowercase frames.
			boolean isLower = (!isUpper && !uprCase) ? (gChar >= LOWER_START && gChar<= LOWER_END) : false;
			byte additionalProp = 0;
			if( !isUpper && !isLower )
			{
				// An accented character is drawn as its base letter plus a mark chosen by
				// baseDecodes; a character not in baseDiacritics keeps additionalProp 0 and gets
				// no mark.
				final int diac_len = baseDiacritics.length();
				for(int j = 0; j < diac_len; ++j )
				{
					if(  baseDiacritics.charAt(j) == gChar )
					{
						gChar = baseLetters.charAt(j);
						
						additionalProp = baseDecodes[j];
						
						if(uprCase)
							gChar = toUpperCase( (char)gChar );
	
						break;
					}
				}
				isUpper = (gChar >= UPPER_START && gChar<= UPPER_END );
				isLower = (!isUpper && !uprCase) ? (gChar >= LOWER_START && gChar<= LOWER_END) : false;
			}
			
			if (isUpper)
				k = (gChar - UPPER_START) ;
			else if(isLower)
			{
				k = (gChar - LOWER_START + N_UPPER + 1);
				// A plain lowercase i gets mark 10, which below is decremented to 9 and so uses
				// frame allLetters - 1 for its dot.
				if(gChar == 'i' && additionalProp == 0) // regular 'i'
					additionalProp = 10;
			}
			else if (gChar == SPACE || gChar == NO_BREAK_SPACE) {
				// A space draws nothing and advances by spaceLetterW plus spacing.
				x += cWidth + spaceW;
				continue;
			}
			else
			{
				int f_len = fontChars[resID].length();
				k = -1;
				char chInsensitive = (char) gChar;
				if(uprCase)
				{
					// In uppercase-only fonts these lowercase letters also match their uppercase
					// forms in fontChars.
					if( gChar == '\u00e7' )
						chInsensitive = '\u00c7';
					else if( gChar == '\u0105' )
						chInsensitive = '\u0104';
					else if( gChar == '\u0119' )
						chInsensitive = '\u0118';
					else if( gChar == '\u0142' )
						chInsensitive = '\u0141';
				}
				for(int j=0; j < f_len; j++)
					{
						char chF = fontChars[resID].charAt(j);
						if(  chF == gChar || (uprCase && chF == chInsensitive)  )
						{
							k = j + charsStart;
							break;
						}
					}
				// A character absent from the font is skipped without advancing x.
				if (k < 0)
					continue;
			}
	
			cX = (k * FRG_INFO_CNT);

			{
				// x and y are masked to 0-255; width, height and baseline stay signed.
				x1 = lettersProp[resID][cX++] & 0xff;
				y1 = lettersProp[resID][cX++] & 0xff;
				w1 = lettersProp[resID][cX++ ];
				h1 = lettersProp[resID][cX++ ];
				b1 = lettersProp[resID][cX];

				g.drawRegion(image, x1, y1, w1, h1, 0, x, y + b1, defaultAnchor);
				if (additionalProp > 0) 
				{	
					// Traced from the code: values 1 and 2 both end up on frame allLetters - 9;
					// with 1 the mark's left edge sits at the glyph center, with 2 at the glyph's
					// right edge, with 3 its right edge sits at the center, and higher values
					// center it; xShift is added in every case.
					xShift2 = xShift + (w1 >> 1);
					
					bLine  = b1 ;
					if(additionalProp == 2)
						xShift2 += w1 >> 1;
					
					if(additionalProp > 1 )
						additionalProp--;
					
					
					cX = ( ( allLetters - 10  + additionalProp ) *  FRG_INFO_CNT);
					x1 = lettersProp[resID][cX++] & 0xff;
					y1 = lettersProp[resID][cX++] & 0xff;
					w2 = lettersProp[resID][cX++ ];
					h2 = lettersProp[resID][cX++];
					
					if(additionalProp == 1 )
						xShift2 += w2 >> 1;
					else if(additionalProp == 2 )
						xShift2 -= w2 >> 1;
					// The mark is drawn at its own height above the glyph baseline offset plus
					// yShift for lowercase or yUpShift otherwise, so its bottom rests there.
					if(isLower)
						bLine += yShift;
					else
						bLine += yUpShift;
					
					g.drawRegion(image, x1, y1, w2, h2, 0, x + ( xShift2 - (w2 >> 1)) , y + bLine - h2, defaultAnchor);
					xShift2 = 0;
				}
				x +=  w1 + spaceW;
			}
		} // for chars
	}
	
	public static void drawGraphicString(int resID, String strin, int x, int y, int anchor)
	{
		// The characters stay in the shared textBuffer only until the next call that uses it.
		int fSize = toTextBuffer( strin );
		drawGraphicString(resID, textBuffer , 0, fSize, x, y, anchor); 
	}

	//----------------------------------------------------------------------------------
	public static int getStringWidth(int fontId, String s)
	{
		// Returns -1 when fonts are not loaded or fontId is out of range.
		if (lettersProp == null || fontId >= lettersProp.length)
			return -1;

		int len = s.length();

		int result_width = 0;

		for (int i = 0; i < len; i++)
		{
			result_width += getCharWidth(fontId, s.charAt(i));
		}

		// Each character width includes letter spacing, so the spacing after the last one is
		// removed: "AB" gives wA + wB + spaceW.
		return result_width - spaceW[fontId];
	}
	
	/**
	 * Sums character widths from off up to but not including index len, so len acts as an end
	 * index; with off 0, as drawGraphicString passes, it equals the count. Unlike the String
	 * overload it keeps the trailing spacing, and it returns 0 when off is past the end.
	 */
	public static int getStringWidth(int fontId, char[] str, int off, int len)
	{
		if (off > str.length)
			return 0;
		int k = 0;
		for (int i = off; i < len; i++)
			k += getCharWidth(fontId, str[i]);

		return k;
	}
	
	/**
	 * Returns one character's advance, frame width plus spacing or space width plus spacing, by
	 * the same frame index rules as drawGraphicString. It maps accented characters to their base
	 * letter before case folding and adds no width for marks. A character found nowhere leaves k
	 * at 0, so the width of frame 0 is returned.
	 */
	public static int getCharWidth(int fontId, char sChar)
	{	
		if (lettersProp == null || fontId >= lettersProp.length)
			return -1;
		
		boolean upperCase = upperLetters[fontId];
		int result_width = fontW[fontId];

		int k  = 0;
		boolean isUpper = (sChar >= UPPER_START && sChar <= UPPER_END );
		boolean isLower = (!isUpper && !upperCase) ? (sChar >= LOWER_START && sChar<= LOWER_END) : false;

		if( !isUpper && !isLower )
		{
			final int diac_len = baseDiacritics.length();
			for(int j = 0; j < diac_len; ++j )
			{
				if(  baseDiacritics.charAt(j) == sChar )
				{
					sChar = baseLetters.charAt(j);
					break;
				}
			}
		}
		if(upperCase && ( (sChar >= UPPER_START && sChar<= UPPER_END ) || (sChar >= LOWER_START && sChar<= LOWER_END ) || (LOWER_START != 'a' && sChar>='a' && sChar<='z') ))
			sChar = toUpperCase( sChar );
		else if( LOWER_START != 'a' && sChar>='a' && sChar<='z')
			sChar = toUpperCase( sChar );
		
		boolean sText = false;
		if(sChar >= UPPER_START && sChar <= UPPER_END)
			k = (sChar - UPPER_START) ;
		else if(sChar >= LOWER_START && sChar <= LOWER_END)
		{
			k = (sChar - LOWER_START + N_UPPER + 1);
			if(upperCase)
				k -= N_UPPER + 1;
		}
		else if( sChar == SPACE || sChar == NO_BREAK_SPACE )
			return spaceLetterW[fontId] + spaceW[fontId];
		else
		{
			int f_len = fontChars[fontId].length();
			for(int j=0; j < f_len; j++)
			{
				char chF = fontChars[fontId].charAt(j);
				if(  chF == sChar )
				{
					sText = true;
					if(upperCase)
					{
						// N_BASE_LETTERS - N_LOWER + 1 equals N_UPPER + 1, the same start as
						// charsStart in uppercase-only fonts: j + 26 for Latin.
						k = j + N_BASE_LETTERS - N_LOWER + 1 ;
						result_width = spaceW[fontId] + lettersProp[fontId][ (k  * FRG_INFO_CNT ) + FRG_W_INDEX];
					} 
					else
					{
						k = j + N_BASE_LETTERS + 2 ;
						result_width = spaceW[fontId] + lettersProp[fontId][ (k  * FRG_INFO_CNT ) + FRG_W_INDEX];
					}
					break;
				}
			}
		}
			
		if(!sText )
			result_width = spaceW[fontId] + lettersProp[fontId][ (k  * FRG_INFO_CNT ) + FRG_W_INDEX];

		return result_width;
	}
	
	/**
	 * Shifts a lowercase letter by UPPER_START - LOWER_START, which is -32 for Latin, Cyrillic and
	 * Greek alike, so 'ж' (1078) gives 1046; characters already in the uppercase range are
	 * returned unchanged. Greek final sigma maps to 931, capital sigma, where the shift would give
	 * 930; other characters are shifted the same way.
	 */
	public static char toUpperCase( char c )
	{
	    if( c >= UPPER_START && c<= UPPER_END )
	    	return c;
		if(c == '\u03c2')
			return 931;
	    return (char)(c + (char)UPPER_START - (char)LOWER_START );
	}
	
	/**
	 * Returns 0 instead of throwing when fonts are not loaded or fontId is out of range.
	 */
	public static int getFontHeight(int fontId) {		
		try {
			return fontH[fontId];
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Formats number in base 10 into textBuffer and draws it like any other text.
	 */
	public static void drawNumber(int fontIndex, int number, int x, int y, int anchor) {
		
		int len = Utils.itoa(number, 10, textBuffer, 0);
		drawGraphicString(fontIndex, textBuffer, 0, len, x, y , anchor); 
	}
	
	/**
	 * Returns the length; any characters past it in the buffer are left over from earlier calls.
	 */
	private static int toTextBuffer(String s) {
		int len = s.length();
		if (textBuffer.length < len) 
			textBuffer = new char[len];
		
		s.getChars(0, len, textBuffer, 0);
		return len;
	}
	
	/**
	 * Splits text into lines narrower than width, measured with the platform font and broken at
	 * spaces. eofLine walks from one space to the next while tmpPos keeps the previous break
	 * point; once text from pos to eofLine reaches width, the line ends at tmpPos, the space there
	 * is dropped, and pos moves past it. Text that fits whole is returned as a single line.
	 */
	public static String[] wrapSystemText(int fontIndex, String sText, int width)
	{
		if ( Platform.getFontTextWidth(fontIndex, sText) <= width ) {
			String []s = new String[1];
			s[0] = sText;
			return s;
		}
		Vector parts  = new Vector();
		
		int pos = 0, eofLine = 1, tmpPos = 1;
		while(pos < eofLine) {
			if( Platform.getFontTextWidth(fontIndex, sText.substring(pos, eofLine)) >= width ) 
			{
				while( Platform.getFontTextWidth(fontIndex, sText.substring(pos, tmpPos)) >= width)
					--tmpPos;
				
				if(sText.charAt(tmpPos) == ' ')
					parts.addElement( sText.substring(pos, tmpPos) );
				else
					parts.addElement( sText.substring(pos, tmpPos + 1) );
				
				pos = tmpPos + 1;
			} 
			else if (eofLine == sText.length()) 
			{
				parts.addElement( sText.substring(pos, eofLine)); //last line
				break;
			}

			tmpPos = eofLine;
			// Next candidate break: the following space, or the end of the text.
			eofLine = sText.indexOf(' ', eofLine + 1);
			if(eofLine == - 1)
				eofLine = sText.length();
			
		}       
		
		String s[] = new String[parts.size()];
		parts.copyInto(s);
		return s;
	}
}
