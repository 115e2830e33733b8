import javax.microedition.lcdui.Image;

/**
 * The platform image, a wrapper of the MIDP image used by the whole game
 */
public class PlatformImage {
	/** The wrapped MIDP image */
	public Image image;

	/** Flag set for the off-screen buffers */
	public boolean mutable;

	/** Wraps the given MIDP image */
	public PlatformImage(Image image) {
		this.image = image;
	}

	/** Returns the image width */
	public int getWidth() {
		return image.getWidth();
	}

	/** Returns the image height */
	public int getHeight() {
		return image.getHeight();
	}
}
