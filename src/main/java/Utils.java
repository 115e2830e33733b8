import java.util.Random;

/**
 * Utility methods: string lists and image groups of the resource files, numbers and random values
 */
public class Utils {
	/** The random generator of the game */
	private static final Random random = new Random();

	/**
	 * Reads a string list: u16 count, then count UTF strings
	 * @param resource the resource to read
	 * @return the strings read
	 */
	public static String[] readStrings(PlatformResource resource) {
		final String[] strings = new String[resource.readUnsignedShort()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = resource.readUTF();
		}
		return strings;
	}

	/**
	 * Reads the image groups of count cache slots, each group fills as many slots as its variants
	 */
	public static void readImages(PlatformResource resource, PlatformImage[] cache, byte[] variantsCnt, int count) {
		for (int i = 0; i < count; i += variantsCnt[i]) {
			readDiffImage(resource, cache, variantsCnt, i, -1);
		}
	}

	/**
	 * Reads one image group: u8 n (colour variants), then n times s32 length and a PNG file.
	 * The variants go to cache[index..index+n-1] and n to variantsCnt[index]
	 * @param variant the only variant to keep, or -1 for all of them
	 */
	public static void readDiffImage(PlatformResource resource, PlatformImage[] cache, byte[] variantsCnt, int index, int variant) {
		int n = resource.readUnsignedByte();
		if (n < 1) {
			n = 1;
		}
		variantsCnt[index] = (byte) n;
		for (int k = 0; k < n; k++) {
			final byte[] png = new byte[resource.readInt()];
			resource.readFully(png);
			if ((variant == -1 || variant == k) && index + k < cache.length && png.length > 0) {
				cache[index + k] = Platform.createImage(0, png, 0, png.length);
			}
		}
	}

	/** Returns the value as a string in the given radix */
	public static String itoa(int value, int radix) {
		return Integer.toString(value, radix);
	}

	/**
	 * Writes the value in the given radix into buf from offset
	 * @return the number of chars written
	 */
	public static int itoa(int value, int radix, char[] buf, int offset) {
		final String s = Integer.toString(value, radix);
		s.getChars(0, s.length(), buf, offset);
		return s.length();
	}

	/** Returns a random int of the whole range */
	public static int getRandomInt() {
		return random.nextInt();
	}
}
