import java.io.DataInputStream;

/**
 * This class provides methods for reading resources from a data input stream. Each method is an immediate call
 * to the Java-MIDP equivalent readXXX functions, and errors mark the resource as at its end.
 */
public class PlatformResource {
	/** Indicator used to determine whether the end of file has been reached or not */
	private boolean eof;

	/** Data input stream */
	private DataInputStream din;

	/** Creates a new Java-based resource that reads from the given stream */
	protected PlatformResource(DataInputStream din) {
		// Stores the data input stream
		this.din = din;
	}

	/** Closes the resource. Afterwards the resource cannot be used any more */
	public void close() {
		try {
			din.close();
		} catch (Exception e) {
		}
		// After closing, any read hits the null stream and returns its default value with eof set.
		din = null;
	}

	/** Indicates whether the resource file has reached its end or not */
	public boolean isEOF() {
		return eof;
	}

	/** Skips a given number of bytes */
	public void skipBytes(int n) {
		try {
			// A short skip also counts as reaching the end.
			if(din.skipBytes(n) < n)
				eof = true;
		} catch (Exception e) {
			eof = true;
		}
	}

	/** Reads a byte value and returns it as a boolean */
	public boolean readBoolean() {
		try {
			return din.readBoolean();
		} catch (Exception e) {
			eof = true;
		}
		// Failed reads return false, 0 or "", which are also valid values. Callers must check
		// isEOF to tell them apart, and eof is never reset.
		return false;
	}

	/** Reads a byte value and returns it */
	public byte readByte() {
		try {
			return din.readByte();
		} catch (Exception e) {
			eof = true;
		}
		return 0;
	}

	/** Reads an unsigned byte value and returns it (it goes from 0 to 255) */
	public int readUnsignedByte() {
		try {
			return din.readUnsignedByte();
		} catch (Exception e) {
			eof = true;
		}
		return 0;
	}

	/** Reads a short value and returns it */
	public short readShort() {
		try {
			return din.readShort();
		} catch (Exception e) {
			eof = true;
		}
		return 0;
	}

	/** Reads an unsigned short value and returns it */
	public int readUnsignedShort() {
		try {
			return din.readUnsignedShort();
		} catch (Exception e) {
			eof = true;
		}
		return 0;
	}

	/** Reads an integer value and returns it */
	public int readInt() {
		try {
			return din.readInt();
		} catch (Exception e) {
			eof = true;
		}
		return 0;
	}

	/** Reads a long value and returns it */
	public long readLong() {
		try {
			return din.readLong();
		} catch (Exception e) {
			eof = true;
		}
		return 0;
	}

	/** Reads a given number of bytes into a designated byte array, starting from the given
	 *    offset */
	public void readFully(byte[] buffer, int off, int len) {
		try {
			// On failure, the buffer may be partly filled.
			din.readFully(buffer, off, len);
		} catch (Exception e) {
			eof = true;
		}
	}

	/** Fills the whole designated byte array with bytes read from the stream */
	public void readFully(byte[] buffer) {
		readFully(buffer, 0, buffer.length);
	}

	/** Reads a UTF-8 string from the input stream */
	public String readUTF() {
		try {
			// Reads Java's modified UTF-8 with a two-byte length prefix; for example, "abc" is 00
			// 03 61 62 63.
			return din.readUTF();
		} catch (Exception e) {
			eof = true;
		}
		return "";
	}
}
