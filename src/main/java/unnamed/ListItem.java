/*
 * Lays out and paints an optional image with text wrapped to fit. layout must run before paint,
 * because it sets textX and the wrapped lines that paint draws. When centred, image and text share
 * one horizontal centre and stack. Otherwise the text is shifted right by the image width plus
 * gap.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image with text wrapped to the item's width. Centred (layoutFlags 3), the image stands
 * above the centred text; otherwise it stands to the left of it.
 */
public class ListItem extends Item {
    protected String text;
    protected Image image;
    private Vector lines = new Vector();
    private int textX;

    public ListItem(String text, Image image, ItemAttributes style) {
        this.text = text == null ? "" : text;
        this.image = image;
        setStyle(style);
    }

    public String getText() {
        return text;
    }

    private boolean centred() {
        return (layoutFlags & 3) == 3;
    }

    protected void layout(int width, int height) {
        int imageWidth = image == null ? 0 : image.getWidth();
        int imageHeight = image == null ? 0 : image.getHeight();
        // A centred item, or one without an image, starts its text at the content's left edge;
        // otherwise the text starts past the image.
        textX = centred() || image == null ? 0 : imageWidth + gap;
        lines = wrap(text, attributes.font, width - textX);
        int textHeight = lines.size() * attributes.font.getHeight();
        // Stacked when centred, side by side otherwise, so the taller of image and text sets the
        // height.
        contentHeight = centred() ? imageHeight + textHeight : Math.max(imageHeight, textHeight);
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        int anchor = Graphics.TOP | (centred() ? Graphics.HCENTER : Graphics.LEFT);
        // When centred, left is the horizontal centre that the HCENTER anchor draws around, and
        // textX is 0.
        int left = centred() ? x + width / 2 : x;
        if (image != null) {
            g.drawImage(image, left, y, anchor);
            if (centred()) {
                y += image.getHeight();
            }
        }
        g.setFont(attributes.font);
        g.setColor(attributes.color);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), left + textX, y, anchor);
            y += attributes.font.getHeight();
        }
    }

    /** Splits text at '\n' and between words so that each line fits width. */
    static Vector wrap(String text, Font font, int width) {
        Vector lines = new Vector();
        int start = 0;
        // The <= keeps one final line after a trailing '\n', so "a\n" yields "a" and "", and ""
        // yields one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = "";
            int from = start;
            while (from < end) {
                // Searching from from + 1 keeps each word's leading space attached. With "ab cd"
                // too wide for one line, the word " cd" breaks to a new line and is trimmed to
                // "cd".
                int space = text.indexOf(' ', from + 1);
                int to = space < 0 || space > end ? end : space;
                String word = text.substring(from, to);
                // A line's first word is kept even if it is wider than width, so a single long
                // word is never split.
                if (line.length() > 0 && font.stringWidth(line + word) > width) {
                    lines.addElement(line);
                    word = word.trim();
                    line = "";
                }
                line += word;
                from = to;
            }
            lines.addElement(line);
            start = end + 1;
        }
        return lines;
    }
}
