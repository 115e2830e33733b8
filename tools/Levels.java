import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The level data: animations (/a, /i, /p, /d<k>, /sl.bin), tiles (/Levelnew1.bin), the maps, sprites and triggers
 * of the 12 levels, and the pictures a level opens. Every sprite class is a rectangle of its own colour.
 */
class Levels {
	// ---------------------------------------------------------------- animations
	/** Images (w, h, rgb); frames (image or -1 for none); sequences (frame, count, duration) */
	static List<int[]> images = new ArrayList<>();
	/**
	 * Shared by every sequence: frame k holds an image index, or -1 for an empty frame.
	 */
	static List<Integer> frames = new ArrayList<>();
	static List<int[]> sequences = new ArrayList<>();
	static Map<String, Integer> seqIndex = new LinkedHashMap<>();
	/**
	 * One row of sl.bin per sprite class, 105 in all.
	 */
	static int[][] rows = new int[105][];

	/**
	 * Images are deduplicated by (w, h, rgb), so the index of an equal image is returned.
	 */
	static int image(int w, int h, int rgb) {
		for (int i = 0; i < images.size(); i++) {
			if (Arrays.equals(images.get(i), new int[] {w, h, rgb})) {
				return i;
			}
		}
		images.add(new int[] {w, h, rgb});
		return images.size() - 1;
	}

	/** A sequence showing one image (or nothing, rgb -1) for n frames of 1 + duration ticks */
	static int seq(int w, int h, int rgb, int n, int duration) {
		// An rgb below 0 gives image -1, an empty frame.
		int img = rgb < 0 ? -1 : image(w, h, rgb);
		// Equal image, count and duration reuse one sequence.
		String key = img + "/" + n + "/" + duration;
		Integer s = seqIndex.get(key);
		if (s == null) {
			// A frame already holding the image is reused, including the -1 frame.
			int frame = frames.indexOf(img);
			if (frame < 0) {
				frames.add(img);
				frame = frames.size() - 1;
			}
			sequences.add(new int[] {frame, n, duration});
			s = sequences.size() - 1;
			seqIndex.put(key, s);
		}
		return s;
	}

	/** Gives sl.bin row r 34 states, all showing the same rectangle for n frames */
	static void row(int r, int w, int h, int rgb, int n) {
		// Every row that is set has 34 states.
		rows[r] = new int[34];
		Arrays.fill(rows[r], seq(w, h, rgb, n, 0));
	}

	/** Sets states of row r to another look */
	static void look(int r, int w, int h, int rgb, int n, int... states) {
		for (int s : states) {
			rows[r][s] = seq(w, h, rgb, n, 0);
		}
	}

	static void animations() throws IOException {
		// Alice: 34 states; the jump states step through frames 0-2
		row(0, 16, 40, 0x2060ff, 1);
		// The jump states, 2 to 11, show three frames of duration 1.
		for (int s = 2; s <= 11; s++) {
			rows[0][s] = seq(16, 40, 0x2060ff, 3, 1);
		}
		look(0, 16, 40, 0x90b0ff, 1, 14, 15, 16, 17, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29);
		look(0, 16, 40, 0x102060, 1, 18, 19);
		look(0, 16, 40, 0xc0d0ff, 4, 30, 31, 32, 33); // teleport: the ending script waits for state 32's last frame
		row(1, 40, 60, 0xc0c0d0, 1); // mirrors: 4/5 empty
		look(1, 40, 60, 0x505060, 1, 4, 5);
		row(2, 40, 60, 0xd0d0e0, 1);
		look(2, 40, 60, 0x505060, 1, 4, 5);
		row(3, 56, 16, 0x30a030, 8); // vine
		row(4, 60, 8, 0x40c0a0, 6); // water lily
		row(5, 40, 100, 0x206020, 1); // growing tree
		row(6, 40, 40, 0xc040c0, 1); // wind flower, blowing brighter
		look(6, 40, 40, 0xff70ff, 1, 2, 3, 4, 5);
		int[] decorations = {7, 8, 9, 10, 11, 19, 20, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36};
		for (int r : decorations) {
			row(r, 12, 12, 0xe0e080, 1);
		}
		for (int r = 51; r <= 71; r++) {
			row(r, 12, 12, 0xe0e080, 1);
		}
		for (int r = 73; r <= 78; r++) {
			row(r, 12, 12, 0xe0e080, 1);
		}
		for (int r = 93; r <= 96; r++) {
			row(r, 12, 12, 0xe0e080, 1);
		}
		// doors and gates: closed red, open lighter
		for (int r : new int[] {12, 104}) {
			row(r, 30, 60, 0x804020, 1);
			look(r, 30, 60, 0xa00000, 1, 2, 3);
		}
		for (int r : new int[] {13, 37, 103}) {
			row(r, 20, 60, 0x606080, 1);
			look(r, 4, 60, 0x9090b0, 1, 4, 5);
		}
		row(14, 12, 12, 0x00e0e0, 1); // mirror pieces
		row(15, 12, 12, 0x00c0ff, 1);
		row(16, 12, 16, 0x806000, 1); // keyhole
		row(17, 12, 8, 0xffd000, 1); // key
		row(50, 40, 8, 0x905030, 1); // balance tray
		for (int r = 85; r <= 89; r++) { // skill teachers
			// Each teacher is a shade lighter: row 85 is 0x8040a0 and row 89 is 0x8040a0 + 4 ×
			// 0x100010 = 0xc040e0.
			row(r, 20, 40, 0x8040a0 + (r - 85) * 0x100010, 8);
		}
		row(92, 12, 12, 0xffa0a0, 1);
		for (int r = 97; r <= 99; r++) { // light orbs
			row(r, 12, 12, 0xffffa0, 1);
		}
		row(100, 40, 5, 0x907050, 1); // plank
		row(101, 16, 40, 0x6090ff, 1); // NPC_alice
		row(21, 30, 70, 0xd02020, 8); // guard: dead dark, attacking bright
		look(21, 30, 70, 0x501010, 1, 12, 13, 14, 15); // dead: removed at the end of this look, seen or not
		look(21, 30, 70, 0xff6060, 8, 22, 23, 24, 25);
		for (int r = 22; r <= 24; r++) { // mushrooms
			row(r, 48, 140, 0xe08020, 1);
		}
		row(39, 56, 16, 0x80a0ff, 1); // mirror object
		row(80, 56, 16, 0x6080d0, 1);
		row(40, 16, 16, 0x505050, 1); // lever, hidden: none
		look(40, 16, 16, -1, 1, 2);
		row(41, 40, 44, 0x909090, 1); // rock
		look(41, 40, 44, 0x606060, 1, 1, 3);
		row(42, 16, 72, 0x104010, 1); // bramble
		row(44, 20, 8, 0xffff00, 1); // button
		look(44, 20, 4, 0xc0c000, 1, 4, 5, 6, 7);
		row(45, 40, 60, 0xa0a0a0, 1); // stelae: hidden shows nothing
		look(45, 40, 60, -1, 1, 2, 3);
		row(90, 40, 144, 0xa0a0a0, 1);
		look(90, 40, 144, -1, 1, 2, 3);
		row(46, 120, 8, 0x704020, 1); // balance beam: each frame of a tilt moves its trays 8 px up or down
		// A tilt runs over 14 frames.
		look(46, 120, 8, 0x704020, 14, 2, 3, 4, 5, 6, 7, 8, 9);
		row(47, 8, 200, 0xffff40, 1); // thunder
		look(47, 8, 200, 0x404000, 1, 6, 7);
		row(49, 8, 20, 0xff8000, 1); // candle: hidden shows nothing
		look(49, 8, 20, -1, 1, 2, 3);
		row(72, 28, 40, 0x8a5a20, 1); // cask: hidden shows nothing
		look(72, 28, 40, -1, 1, 2, 3);
		row(81, 8, 40, 0x800000, 1); // spike
		row(84, 30, 50, 0xc00040, 1); // Red Queen
		// Rows never set are written with length 0, so the file still holds all 105 rows.
		for (int r = 0; r < rows.length; r++) {
			if (rows[r] == null) {
				rows[r] = new int[0];
			}
		}

		GenerateResources.file("sl.bin", d -> {
			d.writeInt(0x5350414E);
			d.writeInt(rows.length);
			for (int[] row : rows) {
				d.writeInt(row.length);
				for (int s : row) {
					// Sequence indices are written as shorts, so they must stay below 32768.
					d.writeShort(s);
				}
			}
		});
		GenerateResources.file("a", d -> {
			d.writeInt(0);
			d.writeShort(sequences.size());
			d.writeShort(frames.size());
			for (int[] s : sequences) {
				d.writeByte(s[1]);
				for (int k = 0; k < s[1]; k++) {
					// Duration goes in the top 4 bits and the frame in the low 12, so frame < 4096
					// and duration < 16. Frame 5 with duration 1 gives 0x1005.
					d.writeShort(s[2] << 12 | s[0]);
				}
			}
			for (int img : frames) {
				if (img < 0) {
					// An empty frame has zero blocks.
					d.writeByte(0);
				} else { // one block, its bottom-centre on the sprite's position
					// The x offset is -w/2 shifted left by 2 (width 16 gives -32), and the y
					// offset is -h, so the block's bottom-centre sits on the sprite.
					d.writeByte(1);
					d.writeShort(img);
					d.writeShort(-(images.get(img)[0] / 2) << 2);
					d.writeShort(-images.get(img)[1]);
				}
			}
		});
		// RGB mode: one palette of every colour, one data file per image
		GenerateResources.file("i", d -> {
			d.writeInt(1);
			d.writeShort(images.size());
			// One more entry than there are images: with 3 images it writes 0, 1<<20, 2<<20 and
			// 3<<20.
			for (int i = 0; i <= images.size(); i++) {
				d.writeInt(i << 20);
			}
		});
		GenerateResources.file("p", d -> {
			d.writeShort(1);
			// Length in bytes: four per ARGB colour.
			d.writeShort(images.size() * 4);
			for (int[] img : images) {
				// Fully opaque; palette entry i is image i's colour.
				d.writeInt(0xff000000 | img[2]);
			}
		});
		for (int i = 0; i < images.size(); i++) {
			final int k = i;
			GenerateResources.file("d" + i, d -> {
				int[] img = images.get(k);
				d.writeShort(img[0]);
				d.writeShort(img[1]);
				d.writeShort(0);
				for (int p = 0; p < img[0] * img[1]; p++) {
					// Every pixel is palette index k, written as one byte, which keeps only the
					// low 8 bits of k.
					d.writeByte(k);
				}
			});
		}
	}

	// ---------------------------------------------------------------- tiles
	static final int FLOOR = 1, WALL = 2, LEDGE = 3, MFLOOR = 4, MWALL = 5;
	/**
	 * Indexed by tile id - 1. The mirror world's floor and wall take the same properties as the
	 * normal ones.
	 */
	static final int[] TILE_PROPERTY = {1, 2, 3, 1, 2};
	static final int[] TILE_COLOUR = {0x8b5a2b, 0x707070, 0x3c8c3c, 0x7040a0, 0x402060};

	/** /Levelnew1.bin: per tile id, ascending, the bytes of a 16x16 PNG between its fixed header and IEND */
	static void tiles() throws IOException {
		GenerateResources.file("Levelnew1.bin", d -> {
			for (int id = 1; id <= TILE_COLOUR.length; id++) {
				byte[] png = GenerateResources.png(GenerateResources.rect(16, 16, 0xff000000 | TILE_COLOUR[id - 1]));
				d.writeShort(id);
				// The first 16 bytes (the PNG signature plus IHDR's length and type) and the final
				// 12 (IEND) are left out: 16 + 12 = 28.
				d.writeShort(png.length - 28);
				d.write(png, 16, png.length - 28);
			}
		});
	}

	// ---------------------------------------------------------------- levels
	static class Level {
		final int index, w, h;
		final short[][] maps;
		final List<byte[]> sprites = new ArrayList<>();
		final List<byte[]> triggers = new ArrayList<>();

		Level(int index, int w, int h) {
			this.index = index;
			this.w = w;
			this.h = h;
			// Four layers, each w × h tiles stored row by row.
			maps = new short[4][w * h];
		}

		/** Fills columns c0..c1, rows r0..r1 of map m with a tile */
		Level fill(int m, int c0, int c1, int r0, int r1, int tile) {
			for (int r = r0; r <= r1; r++) {
				for (int c = c0; c <= c1; c++) {
					maps[m][r * w + c] = (short) tile;
				}
			}
			return this;
		}

		/** Tiles in both worlds: the normal world's tile in map 0, the mirror world's in map 1 */
		Level both(int c0, int c1, int r0, int r1, int tile) {
			fill(0, c0, c1, r0, r1, tile);
			// The mirror world swaps floor and wall for its own tiles; every other tile, 0
			// included, is copied as it is.
			return fill(1, c0, c1, r0, r1, tile == FLOOR ? MFLOOR : tile == WALL ? MWALL : tile);
		}

		/** A sprite record; x, y in pixels (the bottom-centre), multiples of 4 */
		Level sprite(String name, int type, int state, int x, int y, boolean world, String layer, int... params) {
			return sprite(name, type, state, x, y, world, true, layer, params);
		}

		/** An object of the normal world's interactive layer that starts hidden, for the code to show */
		Level hidden(String name, int type, int state, int x, int y, int... params) {
			return sprite(name, type, state, x, y, false, false, "Objectfront", params);
		}

		Level sprite(String name, int type, int state, int x, int y, boolean world, boolean visible, String layer,
				int... params) {
			// Missing params are padded with zeros up to 7 ints; extra ones are dropped.
			int[] p = Arrays.copyOf(params, 7);
			sprites.add(bytesOf(d -> {
				// The record id is the sprite's position in the order added.
				d.writeInt(sprites.size());
				d.writeUTF(name);
				d.writeByte(type);
				d.writeShort(state);
				// Divided by 4 with the remainder dropped: 1822 is stored as 455 and read back as
				// 1820.
				d.writeInt(x / 4);
				d.writeInt(y / 4);
				d.writeBoolean(world);
				d.writeBoolean(visible);
				d.writeUTF(layer);
				for (int v : p) {
					d.writeInt(v);
				}
			}));
			return this;
		}

		/** An object in the normal world's interactive layer */
		Level obj(String name, int type, int state, int x, int y, int... params) {
			return sprite(name, type, state, x, y, false, "Objectfront", params);
		}

		Level alice(int x, int y) {
			return sprite("alice", 0, 0, x, y, false, "Alice");
		}

		/** A trigger rectangle in pixels (x, y multiples of 4) */
		Level trigger(int x, int y, int w, int h, int event, String sendTo) {
			triggers.add(bytesOf(d -> {
				d.writeInt(x / 4);
				d.writeInt(y / 4);
				// Width and height are written in pixels, unlike x and y.
				d.writeInt(w);
				d.writeInt(h);
				d.writeInt(event);
				d.writeUTF(sendTo);
			}));
			return this;
		}

		void write() throws IOException {
			GenerateResources.file("alicemap" + index + ".lua", d -> {
				String[] names = {"Tilefront", "Tileback", "Tileqianjin", "Tilebackqianjing"};
				// All four layer names first, then each layer under its name.
				d.writeByte(4);
				for (String n : names) {
					d.writeUTF(n);
				}
				for (int m = 0; m < 4; m++) {
					d.writeUTF(names[m]);
					d.writeShort(w);
					d.writeShort(h);
					d.writeByte(16);
					d.writeByte(16);
					for (short t : maps[m]) {
						d.writeShort(t);
					}
					d.writeShort(TILE_PROPERTY.length);
					for (int p : TILE_PROPERTY) {
						d.writeByte(p);
					}
					d.writeByte(4);
				}
			});
			GenerateResources.file("alice_map_" + index + ".bin", d -> {
				d.writeInt(sprites.size());
				for (byte[] s : sprites) {
					d.write(s);
				}
			});
			// Only levels 1 to 10 get a trigger file.
			if (index >= 1 && index <= 10) {
				GenerateResources.file("trigger" + index + ".lua", d -> {
					d.writeInt(triggers.size());
					for (byte[] t : triggers) {
						d.write(t);
					}
				});
			}
		}
	}

	/**
	 * Turns the IOException into an unchecked one so that the builder methods need no throws
	 * clause.
	 */
	static byte[] bytesOf(GenerateResources.Body body) {
		try {
			return GenerateResources.bytes(body);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** A level of w tiles: 20 rows, the floor on row 16 (y 256) in both worlds, the outer ring walled */
	static Level plain(int index, int w) {
		// 20 rows of 16 px give a height of 320; the floor row 16 is y 256, GROUND.
		Level l = new Level(index, w, 20);
		l.both(0, w - 1, 16, 19, FLOOR);
		l.both(0, 0, 0, 19, WALL);
		l.both(w - 1, w - 1, 0, 19, WALL);
		return l;
	}

	static final int GROUND = 256;
	/**
	 * The event kind sits in the top byte and the id in the low bits; AUTO is a flag in between.
	 * DIALOG | AUTO | 4 is 0x70ff0004.
	 */
	static final int DIALOG = 0x70000000, AUTO = 0xff0000, MAIN = 0x30000000, PRIVATE = 0x71000000;
	static final int CHECKPOINT = MAIN | 1, PIT = MAIN | 7, PASS = 0x76000000;

	static void write() throws IOException {
		animations();
		tiles();
		images();

		// level 0: the intro, NPC_alice falls through the screen, dialog 0, then level 1
		Level l0 = plain(0, 20);
		l0.sprite("opening", -7, 0, 120, GROUND, false, "Objectfront");
		l0.alice(60, GROUND);
		l0.obj("NPC_alice", 105, 0, 120, 40);
		l0.write();

		// level 1: a step, a wall with a ledge on top, a pit, the time-stop teacher, dialogs, a checkpoint, the door
		Level l1 = plain(1, 80);
		// Columns 20 to 23 are x 320 to 383, with the top at y 240.
		l1.both(20, 23, 15, 15, LEDGE); // a ledge one tile high before the wall: jump onto it
		// Columns 24 and 25 start at x 384, with the top at row 14, y 224.
		l1.both(24, 25, 14, 15, WALL); // a wall two tiles high, climbed from the ledge
		// Columns 40 to 42 are x 640 to 687, the same span as the PIT trigger at 640 with width
		// 48.
		l1.both(40, 42, 16, 18, 0); // the pit
		l1.alice(100, GROUND);
		l1.obj("NPC_timestop", 93, 0, 560, GROUND);
		l1.obj("exit", 12, 4, 1200, GROUND);
		l1.trigger(160, 196, 20, 60, DIALOG | 1, "");
		l1.trigger(440, 196, 20, 60, DIALOG | AUTO | 4, "");
		l1.trigger(520, 196, 60, 60, PRIVATE | 1, "NPC_timestop");
		l1.trigger(540, 196, 20, 60, CHECKPOINT, ""); // 80 px before the pit: a spot stored in a jump lies over the ground
		l1.trigger(640, 272, 48, 16, PIT, "");
		l1.trigger(1100, 196, 20, 60, DIALOG | 3, "");
		l1.write();

		// level 2: time-stop; the wind flower and its lily, a checkpoint and the moving spike, the door
		Level l2 = plain(2, 110);
		l2.alice(100, GROUND);
		l2.trigger(240, 196, 20, 60, DIALOG | 6, "");
		l2.obj("lily_1", 4, 0, 460, GROUND, 15);
		l2.obj("Humanly_1", 6, 0, 520, GROUND, 0);
		l2.trigger(600, 196, 20, 60, DIALOG | 7, "");
		l2.trigger(660, 196, 20, 60, CHECKPOINT, "");
		l2.obj("Ci_1", 85, 0, 820, GROUND);
		l2.obj("exit", 12, 4, 1100, GROUND);
		l2.write();

		// level 3: the keyhole (locked without the key), the key, Gate2_2, the door that wants the light orb, the orb;
		// past the orb the growing tree and the four kinds of vine
		Level l3 = plain(3, 150);
		l3.alice(100, GROUND);
		l3.trigger(200, 196, 20, 60, DIALOG | 8, "");
		l3.obj("hole_1", 16, 0, 300, GROUND);
		l3.obj("key_1", 17, 0, 460, GROUND);
		l3.obj("Gate2_2", 13, 2, 620, GROUND);
		l3.obj("exit", 12, 4, 900, GROUND);
		l3.obj("renwuitem_1", 101, 0, 1100, GROUND);
		l3.obj("Bosk_1", 5, 0, 1300, GROUND + 98, 98);
		l3.both(100, 101, 15, 15, LEDGE); // a step up to a ledge two tiles high, the vines at its height
		l3.both(102, 104, 14, 15, WALL);
		l3.obj("vine_static", 3, 0, 1708, 244, 0, 0);
		l3.obj("vine_leftright", 3, 0, 1822, 244, 72, 6); // to and fro between the static vine and the next ledge
		l3.both(115, 116, 14, 15, WALL);
		l3.obj("vine_updown", 3, 0, 1900, 244, 30, 7); // up to the high ledge
		l3.both(121, 127, 12, 15, WALL);
		l3.obj("vine_falling", 3, 0, 2076, 212, 0, 5); // frozen beside the high ledge, let go it takes Alice down
		l3.write();

		// level 4: the mirror world; the mirror teacher, mirrors, a piece, a mirror object, Gate2_8
		Level l4 = plain(4, 100);
		l4.both(30, 31, 12, 15, WALL);
		l4.fill(1, 30, 31, 12, 15, 0); // the wall is only in the normal world
		l4.alice(100, GROUND);
		l4.obj("NPC_mirror", 90, 0, 260, GROUND);
		l4.trigger(220, 196, 60, 60, PRIVATE | 1, "NPC_mirror");
		l4.obj("mirror_1", 1, 0, 400, GROUND);
		l4.sprite("mirror_2", 1, 0, 560, GROUND, true, "Objectfront");
		l4.sprite("piece_1", 15, 0, 640, GROUND, true, "Objectfront");
		l4.obj("mirror_3", 2, 4, 760, GROUND);
		l4.obj("mirrorobject_1", 39, 0, 880, GROUND);
		l4.obj("platform_1", 84, 0, 980, GROUND); // a low step, jumped onto
		l4.obj("key_1", 17, 0, 1060, GROUND);
		l4.obj("hole_1", 16, 0, 1160, GROUND);
		l4.obj("Gate2_8", 13, 2, 1260, GROUND);
		l4.obj("exit", 12, 4, 1500, GROUND);
		l4.write();

		// level 5: the move skill and a mushroom, the cut-scenes of events 58 and 74, the keyhole's cut-scene raising
		// Moshroom_1_9 and Moshroom_1_10 (far right), the decorations, a checkpoint and Guarder_13 patrolling his trench
		// between two low walls
		Level l5 = plain(5, 160);
		l5.both(70, 70, 15, 15, WALL);
		l5.both(90, 90, 15, 15, WALL);
		l5.both(73, 77, 16, 18, WALL);
		l5.both(74, 76, 16, 18, 0); // the guard's trench: jumped over, he cannot reach Alice (48 px below); fallen in, she dies
		l5.alice(100, GROUND);
		l5.obj("bird_1", 19, 0, 200, 120);
		l5.obj("insect_1", 20, 0, 160, 200);
		l5.obj("flower_1", 7, 0, 40, GROUND);
		l5.obj("NPC_move", 89, 0, 260, GROUND);
		l5.trigger(220, 196, 60, 60, PRIVATE | 1, "NPC_move");
		// MoveSkillTest expects these params as a rise of 100 and a move of 60 to the right.
		l5.obj("Moshroom_1", 22, 0, 440, GROUND + 124, 100, 0, 60, 60);
		l5.trigger(580, 196, 20, 60, MAIN | 58, "");
		l5.hidden("step_23", 3, 0, 620, 176, 0, 0);
		l5.hidden("step_24", 3, 0, 680, 144, 0, 0);
		l5.trigger(720, 196, 20, 60, MAIN | 74, "");
		l5.hidden("stepwater_104", 4, 0, 760, 200, 0);
		l5.hidden("stepwater_103", 4, 0, 820, 200, 0);
		l5.hidden("stepwater_102", 4, 0, 880, 200, 0);
		l5.obj("key_1", 17, 0, 900, GROUND);
		l5.obj("hole_1", 16, 0, 980, GROUND);
		l5.trigger(1060, 196, 20, 60, CHECKPOINT, "");
		// The guard's y is 48 px below the ground, at the bottom of the trench.
		l5.obj("Guarder_13", 21, 0, 1208, GROUND + 48, 50, 2);
		l5.obj("exit", 12, 4, 1700, GROUND);
		l5.obj("Moshroom_1_9", 22, 0, 2200, GROUND + 140);
		l5.obj("Moshroom_1_10", 23, 0, 2320, GROUND + 140);
		l5.write();

		// level 6: the disappear skill, stones, a cask, the balance and its candles, rocks, the orb, Gate4_8
		Level l6 = plain(6, 120);
		l6.both(67, 91, 9, 9, FLOOR); // the high floor the balance's right tray carries Alice up to
		l6.alice(100, GROUND);
		l6.obj("NPC_disappear", 91, 0, 260, GROUND);
		l6.trigger(220, 196, 60, 60, PRIVATE | 1, "NPC_disappear");
		l6.obj("stelae_1", 49, 0, 420, GROUND);
		l6.obj("stelae_big_1", 94, 2, 520, GROUND);
		l6.obj("cask_1", 76, 2, 640, GROUND);
		l6.obj("Guarder_1", 21, 0, 780, GROUND, 60, 2);
		l6.obj("Rock_2", 41, 0, 780, 160, 1); // falls on the guard below
		l6.obj("balance_1", 50, 0, 1000, 120, 1, 2); // flat, its trays at the high floor's height
		l6.obj("tuopan_1", 54, 0, 940, 144);
		l6.obj("tuopan_2", 54, 0, 1060, 144);
		l6.obj("candles_1", 53, 0, 928, 136, 1); // lights itself again
		l6.obj("candles_2", 53, 0, 1072, 136);
		l6.obj("Rock_1", 41, 0, 1300, GROUND, 0); // under the high floor the ground is a dead end
		l6.obj("stelae_2", 49, 0, 1180, 144); // holds a falling rock up
		l6.obj("Rock_3", 41, 0, 1180, 84, 1);
		l6.obj("key_1", 17, 0, 1280, 144);
		l6.obj("hole_1", 16, 0, 1360, 144);
		l6.obj("Gate4_8", 13, 2, 1430, 144);
		l6.obj("exit", 12, 4, 1700, GROUND);
		l6.obj("renwuitem_2", 102, 0, 1820, GROUND);
		// 24 plants 16 px apart from x 1860, with their types cycling through 7 to 11.
		for (int i = 0; i < 24; i++) { // the wood's plants, beyond the door
			l6.obj("plant_" + i, 7 + i % 5, 0, 1860 + i * 16, GROUND);
		}
		l6.write();

		// level 7: the key, its keyhole and Gate4_8; the lever, its button and bramble group_71
		Level l7 = plain(7, 90);
		l7.alice(100, GROUND);
		l7.obj("key_1", 17, 0, 180, GROUND);
		l7.obj("hole_1", 16, 0, 260, GROUND);
		l7.obj("Gate4_8", 13, 2, 320, GROUND);
		l7.obj("lever_1", 40, 0, 400, GROUND, 1);
		l7.obj("button_1", 48, 2, 480, GROUND, 71, 0);
		for (int i = 83; i <= 85; i++) {
			l7.obj("bramble_" + i, 46, 0, 600 + (i - 83) * 40, GROUND - 16); // up: the button lowers them
		}
		l7.obj("exit", 12, 4, 1300, GROUND);
		l7.write();

		// level 8: two bramble groups moving by themselves, group_3 moved by its button and the lever before them
		Level l8 = plain(8, 110);
		l8.alice(100, GROUND);
		int[] brambles8 = {109, 110, 111, 112, 113, 114, 115, 116, 117};
		for (int i = 0; i < brambles8.length; i++) {
			l8.obj("bramble_" + brambles8[i], 46, 0, 400 + i * 60, GROUND);
		}
		l8.obj("lever_1", 40, 0, 260, GROUND, 3); // before the brambles: it sends group_3, far ahead, its moves
		l8.obj("button_3", 48, 2, 330, GROUND, 3, 0);
		for (int i = 125; i <= 127; i++) {
			l8.obj("bramble_" + i, 46, 0, 1200 + (i - 125) * 60, i < 127 ? GROUND - 16 : GROUND + 64); // the button lowers 125, 126
		}
		l8.obj("exit", 12, 4, 1650, GROUND);
		l8.write();

		// level 9: thunder, the key and the keyhole that shows Moshroom_1_9, the orb with its extra dialog, group_93
		Level l9 = plain(9, 130);
		l9.alice(100, GROUND);
		l9.obj("thunder_1", 51, 0, 260, GROUND);
		l9.obj("key_1", 17, 0, 340, GROUND);
		l9.obj("hole_1", 16, 0, 420, GROUND);
		l9.both(37, 37, 15, 15, WALL); // the guard's pen between two low walls that Alice jumps over
		l9.both(62, 62, 15, 15, WALL);
		l9.obj("cask_1", 76, 2, 760, GROUND); // hidden in it, Alice lets the guard pass over her
		l9.obj("Guarder_1", 21, 0, 720, GROUND, 400, 2);
		int[] brambles9 = {89, 90, 91, 92, 97, 98, 99, 100, 101, 102};
		for (int i = 0; i < brambles9.length; i++) { // beyond the guard's sight
			l9.obj("bramble_" + brambles9[i], 46, 0, 1160 + i * 60, GROUND);
		}
		l9.hidden("Moshroom_1_9", 22, 0, 1780, GROUND + 124); // a low step
		l9.obj("exit", 12, 4, 1900, GROUND);
		l9.obj("renwuitem_3", 103, 0, 1980, GROUND);
		l9.write();

		// level 10: the Red Queen's chase over 300 tiles. Each trigger's step in turn: she reveals an obstacle ahead of
		// Alice (the flower is passed with time-stop, the mushroom is a low step), runs on, and her big magic sends Alice
		// to a boss place with a door beside it, which brings her back past the obstacle (the return point). A guard
		// patrols a pen of its own overhead; then the key, the keyhole, Gate2_8, a door and the pass trigger.
		Level l10 = new Level(10, 300, 20);
		// Here the floor starts at row 15, so the ground is y 240, not GROUND.
		l10.both(0, 299, 15, 19, FLOOR);
		l10.both(0, 0, 0, 19, WALL);
		l10.both(299, 299, 0, 19, WALL);
		// Row 8 is y 128, and columns 4 to 14 are x 64 to 239, around the boss place at x 144.
		l10.both(4, 14, 8, 8, FLOOR); // the first boss place: a room on a high floor (144, 128)
		l10.both(4, 4, 4, 7, WALL);
		l10.both(14, 14, 4, 7, WALL);
		l10.both(176, 186, 8, 8, FLOOR); // the guard's pen
		l10.both(176, 176, 5, 7, WALL);
		l10.both(186, 186, 5, 7, WALL);
		l10.alice(100, 240);
		l10.obj("Queen", 88, 0, 400, 240);
		l10.hidden("Humanly_1", 6, 0, 600, 240, 0);
		l10.hidden("Bosk_2", 5, 0, 1000, 240 + 98, 98);
		l10.hidden("Moshroom_3", 22, 0, 1600, 240 + 124, 100, 0, 60, 60);
		l10.hidden("Rock_4", 41, 0, 2000, 240, 0);
		l10.hidden("Rock_5", 41, 0, 2760, 240, 0);
		l10.hidden("stelae_big_5", 94, 0, 2820, 240);
		l10.hidden("Guarder_5", 21, 0, 2900, 128, 40, 2);
		for (int i = 1; i <= 4; i++) {
			l10.hidden("bramble_6_" + i, 46, 0, 3360 + i * 60, 240);
		}
		// Each entry is {event, x} and is sent to Queen; a trigger is 20 px wide at y 180.
		int[][] queenSteps = {{0x73000000 | 24, 300}, {0x74000001, 450}, {0x73000000 | 2, 800}, {0x75000000 | 26, 900},
			{0x74000002, 1200}, {0x73000000 | 3, 1400}, {0x73000000 | 4, 1800}, {0x75000000 | 2, 1900},
			{0x74000003, 2300}, {0x73000000 | 5, 2500}, {0x75000000 | 3, 2600}, {0x74000004, 3000},
			{0x73000000 | 6, 3200}, {0x75000000 | 4, 3300}};
		for (int[] q : queenSteps) {
			l10.trigger(q[1], 180, 20, 60, q[0], "Queen");
		}
		// The same x values as BOSS_X in QueenChaseTest.
		int[][] bossPlaces = {{144, 128}, {1328, 240}, {2656, 240}, {3808, 240}};
		for (int i = 0; i < bossPlaces.length; i++) {
			// Each door stands 28 px right of its boss place.
			l10.obj("door_" + (i + 1), 12, 4, bossPlaces[i][0] + 28, bossPlaces[i][1]);
		}
		l10.obj("key_1", 17, 0, 3900, 240);
		l10.obj("hole_1", 16, 0, 4000, 240);
		l10.obj("Gate2_8", 13, 2, 4100, 240);
		l10.obj("door_back", 12, 4, 4400, 240);
		l10.trigger(4700, 180, 20, 60, PASS, "");
		l10.write();

		// level 11: the ending script with its NPCs
		Level l11 = plain(11, 30);
		// Only columns 1 to 12 stay open: x 16 to 207.
		l11.both(13, 29, 0, 15, WALL); // the throne room's end: the script's walks and jumps stay on the screen
		l11.sprite("ending", -6, 0, 120, GROUND, false, "Objectfront");
		l11.alice(100, GROUND);
		String[] npcs = {"NPC_wangzuo", "NPC_maozi", "NPC_mao", "NPC_alice", "NPC_Rabbit_gray", "NPC_Rabbit"};
		for (int i = 0; i < npcs.length; i++) {
			// The NPCs stand 32 px apart, from x 40 to 200.
			l11.obj(npcs[i], 105, 0, 40 + i * 32, GROUND);
		}
		l11.write();
	}

	// ---------------------------------------------------------------- pictures
	static void images() throws IOException {
		String[] ui = {"UI1.png", "UI2.png", "UI3.png", "UI4.png", "UI5.png", "UI6.png"};
		int[] uiColours = {0xd0a040, 0x4080ff, 0x80c0ff, 0xff8040, 0x80ff80, 0xc00040};
		for (int i = 0; i < ui.length; i++) {
			GenerateResources.image(ui[i], 37, 37, uiColours[i]);
		}
		GenerateResources.image("Select.png", 8 * 37, 37, 0xffff80);
		GenerateResources.image("gameground.png", 133, 17, 0x302010);
		GenerateResources.image("dialog.png", 50, 50, 0x202840);
		GenerateResources.image("dialog_b.png", 12, 12, 0xffcc00);
		GenerateResources.image("ok_5.png", 102, 20, 0xffcc00);
		GenerateResources.image("door.png", 16, 16, 0xffffff);
		GenerateResources.image("tishi.png", 16, 16, 0xffff00);
		GenerateResources.image("movestar2.png", 11, 32, 0xffcc00);
		GenerateResources.image("jingzipian.png", 16, 16, 0x00e0e0);
		GenerateResources.image("yaoshi.png", 16, 16, 0xffd000);
		GenerateResources.image("beijing1.png", 240, 320, 0x80b0e0);
		GenerateResources.image("beijing2.png", 240, 320, 0x70a070);
		GenerateResources.image("beijing3.png", 240, 320, 0x506080);
		GenerateResources.image("mirrorwold.png", 240, 320, 0x503070);
		GenerateResources.image("levelTitle_10.png", 240, 40, 0x400020);
		GenerateResources.image("movie1.png", 240, 320, 0x201030);
		for (int i = 1; i <= 3; i++) {
			GenerateResources.image("guangqiu" + i + ".png", 16, 16, 0xffffa0);
		}
		GenerateResources.image("resultTitle.png", 200, 40, 0xc03060);
	}
}
