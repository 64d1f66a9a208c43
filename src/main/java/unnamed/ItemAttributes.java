package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The look of a screen or an item: its font and text colour, the painter for its background and
 * the painter for its highlight (the focused item, or a screen's title bar).
 */
public class ItemAttributes {
    public final Font font;
    public final int color;
    public final Painter background;
    public final Painter highlight;

    public ItemAttributes(Font font, int color, Painter background, Painter highlight) {
        this.font = font;
        this.color = color;
        this.background = background;
        this.highlight = highlight;
    }

    /**
     * Named attributes such as image names (11 and 12 for a radio item's on and off images).
     * These styles name none, so choice items draw their own images.
     */
    public String getAttribute(int key) {
        return null;
    }
}
