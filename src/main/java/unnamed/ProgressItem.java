package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image with a line of text under it, such as a progress bar or a scrolling title; it never
 * takes the focus. layout is LCDUI's: 3 centres it.
 */
public class ProgressItem extends ListItem {

    public ProgressItem(String label, Image image, int layout, String altText, ItemAttributes style) {
        super(label, image, style);
        layoutFlags = layout;
        focusMode = 0;
    }

    public void setImage(Image image) {
        this.image = image;
        MainCanvas.repaintCanvas(MainCanvas.instance);
    }

    public void setText(String text) {
        this.text = text;
        MainCanvas.repaintCanvas(MainCanvas.instance);
    }

    /** Lays itself out first, as it may be painted outside any container. */
    public void paint(int x, int y, int width, int height, Graphics g) {
        layout(width, height);
        super.paint(x, y, width, height, g);
    }
}
