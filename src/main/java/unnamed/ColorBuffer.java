package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paints a rectangle filled with a single ARGB color.
 */
public class ColorBuffer extends Painter {

    private int color;

    /**
     * One row of cachedWidth pixels normally; after a failed draw, the whole w*h rectangle.
     */
    private transient int[] pixels;

    private transient int cachedWidth;

    private int cachedHeight;

    private boolean drawFailed;
    /**
     * Creates a painter for the given ARGB color.
     */
    public ColorBuffer(int color) {
	this.color = color;
    }

    /**
     * Fills the rectangle at x,y with the color, clipped at the left and top edges.
     */
    public void paintShape(int x, int y, int w, int h, Graphics g) {
	// The color buffer is cached and rebuilt only when the size changes.
	if (drawFailed) {
	    // Fallback mode: the buffer holds the whole rectangle, so it
	    // must be recreated if any of the dimensions have changed.
	    if (w != cachedWidth || h != cachedHeight) {
		cachedWidth = w;
		cachedHeight = h;
		int[] colors = new int[w * h];
		for (int c = colors.length - 1; c >= 0; --c) {
		    colors[c] = color;
		}
		pixels = colors;
	    }
	}
	// In fallback mode the block above has already set cachedWidth to w, so this only rebuilds the
	// one-row buffer.
	if (w != cachedWidth) {
	    cachedWidth = w;
	    int[] colors = new int[w];
	    for (int c = colors.length - 1; c >= 0; --c) {
		colors[c] = color;
	    }
	    pixels = colors;
	}
	if (drawFailed) {
	    ImageDrawer.draw(pixels, x, y, w, h, true, g);
	    return;
	}

	// Clip to the left and top edges, shrinking the size by the overflow; nothing is drawn if
	// nothing is left.
	if (x < 0) {
	    w += x;
	    x = 0;
	}
	if (w <= 0) {
	    return;
	}

	if (y < 0) {
	    h += y;
	    y = 0;
	}
	if (h <= 0) {
	    return;
	}

	// Draws every row from the same one-line buffer (scan length 0). If the
	// device refuses that, switch to a full-size buffer.
	try {
	    g.drawRGB(pixels, 0, 0, x, y, w, h, true);
	} catch (Exception e) {
	    e.printStackTrace();
	    // drawFailed is never cleared here, so every later paint uses the full-size buffer.
	    drawFailed = true;
	    cachedWidth = w;
	    cachedHeight = h;
	    int[] colors = new int[w * h];
	    for (int c = colors.length - 1; c >= 0; --c) {
		colors[c] = color;
	    }
	    pixels = colors;
	    ImageDrawer.draw(colors, x, y, w, h, true, g);
	}
    }

    /**
     * Zeroing the width forces a rebuild on the next paint of any nonzero width.
     */
    public void onShow() {
	pixels = null;
	cachedWidth = 0;
    }

    public ColorBuffer() {
    }
}
