/*
 * Paints a border weight pixels thick around a rectangle, one line per pass, with each pass taking
 * the next colour of a gradient. style chooses which sides are drawn: two adjacent sides for
 * styles 0 to 3, all four for style 4. Every pass moves the lines one pixel further out from the
 * inner edge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class FrameBorder extends ScreenItem
{
    /**
     * colors[0] paints the innermost line, and higher indexes move outward.
     */
    private int colors[];
    private int style;
    private int offset;

    public FrameBorder(int fromColor, int toColor, int weight, int offset, int style)
    {
        // `paint` reads `colors[0..weight-1]`, so the gradient must supply at least `weight`
        // entries.
        this.weight = weight;
        this.offset = offset;
        this.style = style;
        colors = ImageDrawer.gradient(fromColor, toColor, weight);
    }

    public void paint(int x, int y, int width, int height, Graphics g)
    {
        // Inner edge of each side, pulled in by `weight`. For example, x=10, width=100, weight=3
        // gives left 12 and right 107. Each pass `line` then steps one pixel outward or inward.
        int left = (x - 1) + weight;
        int top = (y - 1) + weight;
        int right = (x + width) - weight;
        int bottom = (y + height) - weight;
        for(int line = 0; line < weight; line++)
        {
            int color = colors[line];
            // Style 0 draws right and bottom, 1 right and top, 2 left and bottom, 3 left and top.
            // In these, the two lines of a pass share their corner pixel. Any other value draws
            // nothing.
            switch(style)
            {
            case 0:
                ImageDrawer.drawLine(color, right + line, top + line, right + line, bottom + line, g);
                ImageDrawer.drawLine(color, left + line, bottom + line, right + line, bottom + line, g);
                break;

            case 1:
                ImageDrawer.drawLine(color, right + line, top - line, right + line, bottom - line, g);
                ImageDrawer.drawLine(color, left + line, top - line, right + line, top - line, g);
                break;

            case 2:
                ImageDrawer.drawLine(color, left - line, top + line, left - line, bottom + line, g);
                ImageDrawer.drawLine(color, left - line, bottom + line, right - line, bottom + line, g);
                break;

            case 3:
                ImageDrawer.drawLine(color, left - line, top - line, left - line, bottom - line, g);
                ImageDrawer.drawLine(color, left - line, top - line, right - line, top - line, g);
                break;

            case 4:
                ImageDrawer.drawLine(color, left - line, (top + 1) + line, left - line, bottom - line, g);
                ImageDrawer.drawLine(color, (right + 1) + line, (top + 1) + line, right + line, bottom - line, g);
                ImageDrawer.drawLine(color, (left + 1) + line, bottom + line, right - line, bottom + line, g);
                ImageDrawer.drawLine(color, (left + 1) + line, top - line, right - line, top - line, g);
                break;
            }
        }

    }

	public FrameBorder() {
	}
}
