/*
 * Builds the binary resource files the game loads and writes them into one output folder: a
 * language list, a string table per language, a two-sheet bitmap font, solid-colour PNG pictures
 * and seven short MIDI tunes. main sets the static folder first, because every writer goes through
 * file or image, which resolve names against it. Each file body is a Body lambda that file runs on
 * a DataOutputStream over a byte buffer, so all numbers come out big-endian. String lists use the
 * u16 count and UTF strings layout that Utils.readStrings reads back.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import javax.imageio.ImageIO;

/**
 * Writes every resource file the game reads into src/main/resources (or the folder given as argument).
 * Run from the project root: java tools/GenerateResources.java
 * Art is placeholder: plain one-colour rectangles of the sizes the code needs; text glyphs come from a Java font.
 */
public class GenerateResources {
	static Path out;

	public static void main(String[] args) throws Exception {
		// With no argument the path is relative, so the tool must run from the project root.
		out = Paths.get(args.length > 0 ? args[0] : "src/main/resources");
		Files.createDirectories(out);
		// A LinkedHashMap keeps insertion order, so /lang lists en before fr, and writeStartImages
		// pairs index 0 with en and index 1 with fr.
		Map<String, String[]> languages = new LinkedHashMap<>();
		languages.put("en", Texts.EN);
		languages.put("fr", Texts.FR);
		writeLang(languages);
		writeFont(languages);
		writeStartImages(languages);
		writeSounds();
		Levels.write();
	}

	// ---------------------------------------------------------------- helpers
	interface Body {
		/**
		 * Lets a lambda body throw IOException, which the standard functional interfaces do not
		 * allow.
		 */
		void write(DataOutputStream d) throws IOException;
	}

	static byte[] bytes(Body body) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bo);
		body.write(d);
		d.flush();
		return bo.toByteArray();
	}

	static void file(String name, Body body) throws IOException {
		// Files.write creates or overwrites the file, so a rerun replaces every resource.
		Files.write(out.resolve(name), bytes(body));
	}

	static void strings(DataOutputStream d, String[] list) throws IOException {
		// writeShort keeps only the low 16 bits of the count, and writeUTF prefixes each string
		// with its modified UTF-8 byte length, throwing if that length passes 65535.
		d.writeShort(list.length);
		for (String s : list) {
			d.writeUTF(s);
		}
	}

	static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	static BufferedImage rect(int w, int h, int argb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, argb);
			}
		}
		return img;
	}

	/** A blank placeholder: a plain rectangle of one colour */
	static void image(String name, int w, int h, int rgb) throws IOException {
		// Forcing the alpha byte to 0xff makes the rectangle fully opaque whatever rgb holds; for
		// example, 0x3060c0 becomes 0xff3060c0.
		Files.write(out.resolve(name), png(rect(w, h, 0xff000000 | rgb)));
	}

	// ---------------------------------------------------------------- languages
	/** /lang: the language codes, no further keys (full version, no network); /l18n__XX: the string tables */
	static void writeLang(Map<String, String[]> languages) throws IOException {
		file("lang", d -> strings(d, languages.keySet().toArray(new String[0])));
		for (Map.Entry<String, String[]> e : languages.entrySet()) {
			// Each table must hold exactly the 132 entries indexed 0 to 131; a wrong count stops
			// the run before that language's table file is written.
			if (e.getValue().length != 132) {
				throw new IllegalStateException(e.getKey() + " has " + e.getValue().length + " strings");
			}
			file("l18n__" + e.getKey(), d -> {
				d.writeShort(0);
				d.writeShort(0); // no localized images
				d.writeShort(0);
				strings(d, e.getValue());
				// After the strings come a zero u16 and an empty list, which strings writes as one
				// more zero u16.
				d.writeShort(0);
				strings(d, new String[0]);
			});
		}
	}

	/** /font: two fonts (0 dialogs, 1 menus) with the same metrics, glyphs drawn from a Java font */
	static void writeFont(Map<String, String[]> languages) throws IOException {
		TreeSet<Character> chars = new TreeSet<>();
		for (char c : "0123456789.,:;!?'\"-+*/()[]<>=%&#@$_~|\\^`{}".toCharArray()) {
			chars.add(c);
		}
		for (String[] table : languages.values()) {
			for (String s : table) {
				for (char c : s.toCharArray()) {
					// Letters A-Z and a-z and the space are left out, because the glyph list below
					// always starts with the 52 letters and the space width is written on its own;
					// the TreeSet drops duplicates and sorts by char value.
					if (!(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z') && c != ' ') {
						chars.add(c);
					}
				}
			}
		}
		StringBuilder fontChars = new StringBuilder();
		for (char c : chars) {
			fontChars.append(c);
		}
		List<String> glyphs = new ArrayList<>();
		for (char c = 'A'; c <= 'Z'; c++) {
			glyphs.add("" + c);
		}
		for (char c = 'a'; c <= 'z'; c++) {
			glyphs.add("" + c);
		}
		// Glyph index order: 0-25 upper case, 26-51 lower case, then the characters of fontChars
		// in sorted order.
		for (char c : fontChars.toString().toCharArray()) {
			glyphs.add("" + c);
		}
		Font font = new Font("DejaVu Sans", Font.PLAIN, 11);
		BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		FontMetrics fm = probe.createGraphics().getFontMetrics(font);
		// Every cell has the same height, so a row break moves down by exactly cellH.
		int cellH = fm.getAscent() + fm.getDescent();
		// lay the glyphs out in rows of a sheet at most 256 px wide; one transparent pixel for the marks
		int[][] pos = new int[glyphs.size()][3];
		int x = 0, y = 0;
		for (int i = 0; i < glyphs.size(); i++) {
			int w = fm.stringWidth(glyphs.get(i));
			// Wrapping when x + w would pass 255 keeps each glyph in columns 0 to 254 of the
			// 256-wide sheet; for example, at x = 250 a 7-pixel glyph starts a new row at x = 0.
			if (x + w > 255) {
				x = 0;
				y += cellH;
			}
			pos[i][0] = x;
			pos[i][1] = y;
			pos[i][2] = w;
			x += w;
		}
		// The + 1 adds a bottom row that no glyph touches; a new ARGB image starts fully
		// transparent, so that row holds the transparent pixel the marks point at.
		int sheetW = 256, sheetH = y + cellH + 1;
		byte[][] sheets = new byte[2][];
		int[] colours = {0xffffcc, 0xffffff};
		for (int f = 0; f < 2; f++) {
			BufferedImage sheet = new BufferedImage(sheetW, sheetH, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = sheet.createGraphics();
			// With antialiasing off, each glyph pixel is either the full colour or left
			// transparent.
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			g.setFont(font);
			g.setColor(new Color(colours[f]));
			for (int i = 0; i < glyphs.size(); i++) {
				g.drawString(glyphs.get(i), pos[i][0], pos[i][1] + fm.getAscent());
			}
			g.dispose();
			sheets[f] = png(sheet);
		}
		// The ten entries after the glyphs are the marks; each entry takes five bytes: x, y,
		// width, height and a fifth byte left at zero.
		int count = glyphs.size() + 10;
		byte[] props = new byte[count * 5];
		for (int i = 0; i < count; i++) {
			if (i < glyphs.size()) {
				// Each value is cast to a byte, which keeps its low 8 bits.
				props[i * 5] = (byte) pos[i][0];
				props[i * 5 + 1] = (byte) pos[i][1];
				props[i * 5 + 2] = (byte) pos[i][2];
				props[i * 5 + 3] = (byte) cellH;
			} else { // the 10 marks: the transparent pixel at the sheet's bottom-left
				// x stays 0, so each mark is the 1x1 pixel at (0, sheetH - 1).
				props[i * 5 + 1] = (byte) (sheetH - 1);
				props[i * 5 + 2] = 1;
				props[i * 5 + 3] = 1;
			}
		}
		int spaceWidth = fm.stringWidth(" ");
		file("font", d -> {
			d.writeShort(2);
			for (byte[] sheet : sheets) {
				// Each sheet is written as one image group in the layout Utils.readDiffImage
				// reads: a variant count of 1, an s32 length, then the PNG bytes.
				d.writeByte(1);
				d.writeInt(sheet.length);
				d.write(sheet);
			}
			d.writeUTF("");
			d.writeUTF("");
			d.writeShort(0);
			d.writeShort(0);
			d.writeShort(0);
			// Both fonts get the same character string, props table and trailing bytes, so only
			// the glyph colours of their sheets tell them apart; writeByte keeps the low 8 bits of
			// spaceWidth.
			for (int f = 0; f < 2; f++) {
				d.writeUTF(fontChars.toString());
				d.writeShort(3);
				d.writeByte(1);
				d.writeShort(props.length);
				d.write(props);
				d.writeByte(2);
				d.writeByte(0);
				d.writeByte(8);
				d.writeByte(spaceWidth);
			}
		});
	}

	/** The pictures of the start-up screens and menus */
	static void writeStartImages(Map<String, String[]> languages) throws IOException {
		// Holds one colour per language, so this array must grow with the language map or the
		// lookup goes out of bounds.
		int[] langColours = {0x2040a0, 0xa02040};
		int i = 0;
		for (String code : languages.keySet()) {
			// The title colour steps by 0x3000 per language: 0xc03060 for en and 0xc06060 for fr.
			image("Alicetitle__" + code, 160, 40, 0xc03060 + i * 0x3000);
			image("lp__" + code, 120, 80, langColours[i++]);
		}
		image("logo0.png", 120, 60, 0x3060c0);
		image("logo1.png", 120, 60, 0xc06030);
		image("splash.png", 200, 160, 0x402060);
		image("title.png", 240, 320, 0x101840);
		image("titlebg.png", 200, 150, 0x203060);
		image("middlemenu.png", 72, 170, 0x304080);
		image("menuSelect.png", 10, 10, 0xffcc00);
		image("dialogArrow.png", 12, 16, 0xffcc00);
		image("selectbutton.png", 60, 20, 0x40a040);
		image("movestar.png", 24, 12, 0xffcc00);
		for (int k = 1; k <= 4; k++) {
			image("star" + k + ".png", 8, 8, 0xfff0a0);
		}
	}

	// ---------------------------------------------------------------- sounds
	/** /0.mid .. /6.mid: short valid Standard MIDI files, a few notes each */
	static void writeSounds() throws IOException {
		for (int id = 0; id <= 6; id++) {
			// The first note runs from 60 for id 0 up to 72 for id 6, two semitones higher for
			// each file.
			final int base = 60 + id * 2;
			byte[] track = bytes(d -> {
				// Each event starts with its delta time; this one is a program change on channel 0
				// to program 0.
				d.write(new byte[] {0, (byte) 0xc0, 0}); // piano
				// Semitone offsets of a major chord and its octave, played one note after another.
				int[] steps = {0, 4, 7, 12};
				for (int s : steps) {
					d.write(new byte[] {0, (byte) 0x90, (byte) (base + s), 100});
					// The delta 0x60 = 96 ticks is below 0x80, so it fits in one variable-length
					// byte; with 96 ticks per quarter note set in the header, each note sounds for
					// one quarter note before its note-off.
					d.write(new byte[] {0x60, (byte) 0x80, (byte) (base + s), 0});
				}
				// The end-of-track meta event, which every MIDI track must end with.
				d.write(new byte[] {0, (byte) 0xff, 0x2f, 0});
			});
			file(id + ".mid", d -> {
				d.writeBytes("MThd");
				d.writeInt(6);
				// Header body of length 6: format 0, one track, 96 ticks per quarter note.
				d.writeShort(0);
				d.writeShort(1);
				d.writeShort(96);
				d.writeBytes("MTrk");
				// The chunk length is known only after the track is built, which is why the track
				// bytes are made before this file body runs.
				d.writeInt(track.length);
				d.write(track);
			});
		}
	}
}
