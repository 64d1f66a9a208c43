package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * A list of choice items in `columns` columns. FIRE on an item sends the select command (the one
 * set with setDefaultCommand, else defaultCommand) to the command listener.
 */
public class MenuScreen extends ContainerScreen {
    /** The select command of every list that sets no other. */
    public static Command defaultCommand = new Command("Pilih", Command.ITEM, 0);
    protected final ChoiceGroup choices;

    public MenuScreen(String title, int columns, ItemAttributes style) {
        super(title, style, true);
        choices = new ChoiceGroup(null, Choice.IMPLICIT, null, style, true);
        choices.columns = columns;
        choices.defaultItemCommand = defaultCommand;
        choices.owner = this;
        body = choices;
        itemList = choices.elements;
    }

    public void setDefaultCommand(Command command) {
        choices.installSelectCommand(command);
    }

    public int size() {
        return choices.elements.size();
    }

    public int getSelectedIndex() {
        return choices.focusedIndex;
    }

    /** Focuses the item; show brings it into view. */
    public void selectItem(int index, boolean show) {
        if (index >= 0 && index < size()) {
            choices.focusElement(index, getItem(index), 0);
            if (!show) {
                choices.scrollTarget = null;
            }
        }
    }

    /** Scrolls the item into view; toTop puts it at the top. */
    public void scrollTo(int index, boolean toTop) {
        if (index >= 0 && index < size()) {
            choices.scrollTarget = getItem(index);
            choices.scrollToTop = toTop;
            choices.requestRepaint();
        }
    }

    public void clearItems() {
        choices.clearItems();
    }

    public int addMenuItem(String text, Image image, ItemAttributes style) {
        return choices.appendItem(newItem(text, image, style));
    }

    public void insertChoice(int index, String text, Image image, ItemAttributes style) {
        choices.insertItem(index, newItem(text, image, style));
    }

    private ChoiceItem newItem(String text, Image image, ItemAttributes style) {
        ChoiceItem item = new ChoiceItem(text, image, Choice.IMPLICIT, style);
        // In a grid the icon stands above its centred label.
        item.layoutFlags = choices.columns > 1 ? 3 : 0;
        return item;
    }

    public ChoiceItem getItem(int index) {
        return choices.getItem(index);
    }

    public String getItemText(int index) {
        return getItem(index).getText();
    }
}
