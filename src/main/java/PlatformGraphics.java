import javax.microedition.lcdui.Graphics;

/**
 * The platform graphics, all the game drawing is handed on to the MIDP graphics of the current paint
 */
public class PlatformGraphics {
	/** The MIDP graphics, set at the start of every paint */
	public Graphics g;

	/** Sets the current colour (0xRRGGBB) */
	public void setColor(int color) {
		g.setColor(color);
	}

	/** Fills a rectangle with the current colour */
	public void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	/** Draws the outline of a rectangle with the current colour */
	public void drawRect(int x, int y, int width, int height) {
		g.drawRect(x, y, width, height);
	}

	/** Sets the clip rectangle */
	public void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	/** Draws an image at the given anchor point */
	public void drawImage(PlatformImage img, int x, int y, int anchor) {
		g.drawImage(img.image, x, y, anchor);
	}

	/** Draws a region of an image, transformed with one of the Platform.TRANS_ values */
	public void drawRegion(PlatformImage img, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor) {
		g.drawRegion(img.image, xSrc, ySrc, width, height, transform, x, y, anchor);
	}
}
