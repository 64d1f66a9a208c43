package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a border of `weight` lines, each in its own colour. The style picks which sides are drawn.
 */
public class FrameBorder extends ScreenItem
{
    private int colors[];
    private int style;
    private int offset;

    public FrameBorder(int i, int j, int k, int l, int i1)
    {
        // `paint` reads `colors[0..weight-1]`, so the gradient must supply at least `k` entries.
        weight = k;
        offset = l;
        style = i1;
        colors = ImageDrawer.gradient(i, j, k);
    }

    public void paint(int i, int j, int k, int l, Graphics g)
    {
        // Inner edge of each side, pulled in by `weight`. For example, i=10, k=100, weight=3 gives
        // left 12 and right 107. Each pass `i2` then steps one pixel outward or inward.
        int i1 = (i - 1) + weight;
        int j1 = (j - 1) + weight;
        int k1 = (i + k) - weight;
        int l1 = (j + l) - weight;
        for(int i2 = 0; i2 < weight; i2++)
        {
            int j2 = colors[i2];
            // Styles 0 to 3 draw two sides and style 4 draws all four. Any other style draws
            // nothing.
            switch(style)
            {
            case 0:
                ImageDrawer.drawLine(j2, k1 + i2, j1 + i2, k1 + i2, l1 + i2, g);
                ImageDrawer.drawLine(j2, i1 + i2, l1 + i2, k1 + i2, l1 + i2, g);
                break;

            case 1:
                ImageDrawer.drawLine(j2, k1 + i2, j1 - i2, k1 + i2, l1 - i2, g);
                ImageDrawer.drawLine(j2, i1 + i2, j1 - i2, k1 + i2, j1 - i2, g);
                break;

            case 2:
                ImageDrawer.drawLine(j2, i1 - i2, j1 + i2, i1 - i2, l1 + i2, g);
                ImageDrawer.drawLine(j2, i1 - i2, l1 + i2, k1 - i2, l1 + i2, g);
                break;

            case 3:
                ImageDrawer.drawLine(j2, i1 - i2, j1 - i2, i1 - i2, l1 - i2, g);
                ImageDrawer.drawLine(j2, i1 - i2, j1 - i2, k1 - i2, j1 - i2, g);
                break;

            case 4:
                ImageDrawer.drawLine(j2, i1 - i2, (j1 + 1) + i2, i1 - i2, l1 - i2, g);
                ImageDrawer.drawLine(j2, (k1 + 1) + i2, (j1 + 1) + i2, k1 + i2, l1 - i2, g);
                ImageDrawer.drawLine(j2, (i1 + 1) + i2, l1 + i2, k1 - i2, l1 + i2, g);
                ImageDrawer.drawLine(j2, (i1 + 1) + i2, j1 - i2, k1 - i2, j1 - i2, g);
                break;
            }
        }

    }

	public FrameBorder() {
	}
}
