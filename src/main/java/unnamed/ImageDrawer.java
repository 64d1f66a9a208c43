package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing helpers for pixel buffers, lines and colour gradients.
 */
public class ImageDrawer {

    /** Draws a w*h buffer of ARGB pixels, one row after another. */
    public static void draw(int[] pixels, int x, int y, int w, int h, boolean alpha, Graphics g) {
        g.drawRGB(pixels, 0, w, x, y, w, h, alpha);
    }

    public static void drawLine(int color, int x1, int y1, int x2, int y2, Graphics g) {
        g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
    }

    /** Colours from fromColor towards toColor in steps entries; the first is fromColor. */
    public static int[] gradient(int fromColor, int toColor, int steps) {
        int[] colors = new int[steps];
        for (int i = 0; i < steps; i++) {
            int c = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                int from = (fromColor >> shift) & 0xFF;
                int to = (toColor >> shift) & 0xFF;
                c |= (from + (to - from) * i / steps) << shift;
            }
            colors[i] = c;
        }
        return colors;
    }
}
