/*
 * Form-style container that appends items to the inherited itemList. When it is the displayed
 * screen, it asks MainCanvas to repaint after each add or clear.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public class FormScreen extends ContainerScreen {
    public FormScreen(String title, ItemAttributes style) {
	this(title, null, style);
    }

    public FormScreen(String title, Item[] items, ItemAttributes style) {
	super(title, style, true);
	// Items passed here are appended as given; unlike addItemWithLayout, neither owner nor style
	// is set.
	if (items != null) {
	    for (int i = 0; i < items.length; i++) {
		Item item = items[i];
		itemList.add(item);
	    }
	}
    }

    public int addItem(Item item) {
	return addItemWithLayout(item, null);
    }

    /**
     * Marks this form as the item's owner, appends the item, applies a style only when one is
     * given, and returns the new item's zero-based position.
     */
    public int addItemWithLayout(Item item, ItemAttributes style) {
	item.owner = this;
	itemList.add(item);
	if (style != null) {
	    item.setStyle(style);
	}
	if (MainCanvas.isCurrent(this)) {
	    MainCanvas.repaintCanvas(this);
	}
	return itemList.size() - 1;
    }

    public int addStyledText(String text, ItemAttributes style) {
	return addItemWithLayout(new StatusText(null, text, style), null);
    }

    public int addText(String string) {
	//add a text without attributes
	return addItemWithLayout(new StatusText(null, string), null);
    }

    public void clearItems() {
	itemList.clear();
	if (MainCanvas.isCurrent(this)) {
	    MainCanvas.repaintCanvas(this);
	}
    }

    protected String getTypeName() {
	return "form";
    }
}
