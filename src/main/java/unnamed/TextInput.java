/*
 * Shows a label, wrapped by ListItem, above a framed box holding the current value. Activating it
 * opens a TextBox seeded with the label and value. The TextBox commands go to a CommandForwarder
 * for the owning screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * A labelled text field. FIRE edits its text in an LCDUI TextBox; OK there puts the text back.
 * constraints are TextField's, such as ANY, NUMERIC or PHONENUMBER.
 */
public class TextInput extends ListItem {
    /**
     * The value is kept apart from text, which holds the label that ListItem wraps and paints.
     */
    private String value;
    private final int maxSize;
    private final int constraints;

    public TextInput(String label, String text, int maxSize, int constraints, ItemAttributes style) {
        super(label, null, style);
        this.maxSize = maxSize;
        this.constraints = constraints;
        setText(text);
    }

    public String getText() {
        return value;
    }

    public void setText(String text) {
        value = text == null ? "" : text;
        MainCanvas.repaintCanvas(MainCanvas.instance);
    }

    protected void layout(int width, int height) {
        super.layout(width, height);
        // Leaves one font line plus 4 pixels for the framed value box below the label.
        contentHeight += attributes.font.getHeight() + 4;
    }

    public void paint(int x, int y, int width, int height, Graphics g) {
        super.paint(x, y, width, height, g);
        // The box sits at the bottom of the given height, matching the room reserved in layout.
        // Its rectangle spans the font height plus 4 pixels.
        int boxY = y + height - attributes.font.getHeight() - 4;
        g.setColor(0x808080);
        g.drawRect(x, boxY, width - 1, attributes.font.getHeight() + 3);
        g.setColor(attributes.color);
        g.drawString(value, x + 2, boxY + 2, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Needs parentItem to be set. The screen records this input and its TextBox as the ones being
     * edited, and Host.type reads that box back from screen.editor.
     */
    public void activate() {
        ContainerScreen screen = parentItem.getScreen();
        TextBox box = new TextBox(text, value, maxSize, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Batal", Command.CANCEL, 2));
        box.setCommandListener(new CommandForwarder(screen));
        screen.editing = this;
        screen.editor = box;
        MainCanvas.show(AppConstants.display, box);
    }
}
