package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Items in rows of `columns`, one of which has the focus. UP and DOWN move the focus by a row,
 * LEFT and RIGHT by one item when there are several columns; with nothing to focus that way, the
 * content scrolls instead. The outermost container scrolls to keep the focused item in view.
 */
public class ContainerItem extends Item {
    public final Vector elements = new Vector();
    public Item focusedItem;
    public int focusedIndex = -1;
    public int columns;
    public boolean laidOut;
    public boolean shown;
    public boolean pendingFocus;
    public int pendingFocusIndex;
    /** The content's offset, 0 or less: an element is drawn at contentY + scrollY + itemY. */
    public int scrollY;
    public Command defaultItemCommand;
    /** An item to bring into view at the next layout, at the top when scrollToTop is set. */
    Item scrollTarget;
    boolean scrollToTop;
    private int viewHeight;

    /** label and focusWraps are taken for the callers' sake: no container here shows a label or wraps. */
    public ContainerItem(String label, boolean focusWraps, ItemAttributes style, int columns) {
        this.columns = Math.max(1, columns);
        setStyle(style);
    }

    public void appendElement(Item item) {
        elements.addElement(item);
        item.parentItem = this;
        relayout();
    }

    public void insertElement(int index, Item item) {
        elements.insertElementAt(item, index);
        item.parentItem = this;
        if (focusedItem != null && index <= focusedIndex) {
            focusedIndex++;
        }
        relayout();
    }

    public void removeElement(int index) {
        elements.removeElementAt(index);
        if (index < focusedIndex) {
            focusedIndex--;
        } else if (index == focusedIndex) {
            focusedItem = null;
            focusedIndex = -1;
        }
        relayout();
    }

    public void clearElements() {
        elements.removeAllElements();
        focusedItem = null;
        focusedIndex = -1;
        scrollY = 0;
        relayout();
    }

    public Item getElement(int index) {
        return (Item) elements.elementAt(index);
    }

    /**
     * Focuses the element at index. A container taking the focus passes it on to its last element
     * when entered going UP, else to its first.
     */
    public void focusElement(int index, Item item, int direction) {
        // Focus given now replaces any still waiting for a layout.
        pendingFocus = false;
        focusedIndex = index;
        focusedItem = item;
        if (item instanceof ContainerItem) {
            ContainerItem box = (ContainerItem) item;
            int n = box.elements.size();
            if (n > 0 && (box.focusedItem == null || direction != 0)) {
                int first = direction == Canvas.UP ? n - 1 : 0;
                box.focusElement(first, box.getElement(first), 0);
            }
        }
        root().scrollTarget = item;
        requestRepaint();
    }

    boolean hasFocus() {
        return parentItem == null || (parentItem.focusedItem == this && parentItem.hasFocus());
    }

    public void relayout() {
        laidOut = false;
        requestRepaint();
    }

    /** The outermost container, the one a screen holds. */
    private ContainerItem root() {
        ContainerItem top = this;
        while (top.parentItem != null) {
            top = top.parentItem;
        }
        return top;
    }

    public ContainerScreen getScreen() {
        return root().owner;
    }

    /** Tells the screen's change listener that this container's state changed. */
    public void notifyStateChanged() {
        ContainerScreen screen = getScreen();
        if (screen != null && screen.changeListener != null) {
            screen.changeListener.onChanged(this);
        }
    }

    public void requestRepaint() {
        ContainerScreen screen = getScreen();
        if (screen != null) {
            MainCanvas.repaintCanvas(screen);
        }
    }

    public void setStyle(ItemAttributes style, boolean elementsToo) {
        setStyle(style);
        for (int i = 0; elementsToo && i < elements.size(); i++) {
            getElement(i).setStyle(style);
        }
        relayout();
    }

    /** Handles a command sent to this container; false leaves it to the screen. */
    protected boolean processCommand(Command command) {
        return false;
    }

    protected boolean handleKeyPress(int keyCode, int gameAction) {
        if (focusedItem instanceof ContainerItem
                && ((ContainerItem) focusedItem).handleKeyPress(keyCode, gameAction)) {
            return true;
        }
        int step = gameAction == Canvas.DOWN ? columns : gameAction == Canvas.UP ? -columns : 0;
        if (columns > 1 && (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT)) {
            step = gameAction == Canvas.RIGHT ? 1 : -1;
        }
        if (step == 0) {
            return false;
        }
        int n = elements.size();
        for (int i = focusedIndex + step; i >= 0 && i < n; i += step) {
            Item item = getElement(i);
            if (item.focusMode != 0) {
                focusElement(i, item, gameAction);
                return true;
            }
        }
        // Nothing to focus that way: scroll half a screen, if the content goes on.
        int scrolled = Math.max(Math.min(0, viewHeight - contentHeight),
                Math.min(0, scrollY - (step > 0 ? 1 : -1) * viewHeight / 2));
        if (parentItem != null || scrolled == scrollY) {
            return false;
        }
        scrollY = scrolled;
        requestRepaint();
        return true;
    }

    protected boolean hitTest(int x, int y, Item item) {
        return item != null && x >= item.itemX && x < item.itemX + item.width
                && y >= item.itemY && y < item.itemY + item.height;
    }

    /** Focuses the element under the pointer; x and y are screen coordinates. */
    protected boolean handlePointerPressed(int x, int y) {
        x -= contentX;
        y -= contentY + scrollY;
        for (int i = 0; i < elements.size(); i++) {
            Item item = getElement(i);
            if (item.focusMode != 0 && hitTest(x, y, item)) {
                focusElement(i, item, 0);
                return true;
            }
        }
        return false;
    }

    protected boolean handlePointerReleased(int x, int y) {
        return false;
    }

    /** A click with the given key code and game action; nothing here acts on it. */
    protected boolean handlePointerClick(int keyCode, int gameAction) {
        return false;
    }

    protected boolean handleItemRelease(int x, int y) {
        return false;
    }

    /** Places the elements in a width-wide area of which height is shown. */
    protected void layout(int width, int height) {
        viewHeight = height;
        // A form may change its item list directly; a focused item no longer in it loses the focus.
        if (focusedItem != null && (focusedIndex >= elements.size() || getElement(focusedIndex) != focusedItem)) {
            focusedItem = null;
            focusedIndex = -1;
        }
        int cellWidth = width / columns;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < elements.size(); i++) {
            Item item = getElement(i);
            item.parentItem = this;
            item.layout(cellWidth - 2 * PAD, height);
            if (i % columns == 0) {
                y += rowHeight;
                rowHeight = 0;
            }
            item.itemX = i % columns * cellWidth;
            item.itemY = y;
            item.width = cellWidth;
            item.height = item.contentHeight + 2 * PAD;
            rowHeight = Math.max(rowHeight, item.height);
        }
        contentHeight = y + rowHeight;
        laidOut = true;
        if (pendingFocus && pendingFocusIndex < elements.size()) {
            pendingFocus = false;
            focusElement(pendingFocusIndex, getElement(pendingFocusIndex), 0);
        }
        for (int i = 0; focusedItem == null && i < elements.size(); i++) {
            if (getElement(i).focusMode != 0) {
                focusElement(i, getElement(i), 0);
            }
        }
        Item target = scrollTarget;
        if (parentItem == null && target != null) {
            int top = 0;
            for (Item item = target; item != this && item != null; item = item.parentItem) {
                top += item.itemY;
            }
            if (scrollToTop || top + scrollY < 0) {
                scrollY = -top;
            } else if (top + target.height + scrollY > height) {
                scrollY = height - top - target.height;
            }
            scrollTarget = null;
            scrollToTop = false;
        }
        scrollY = Math.max(Math.min(0, height - contentHeight), Math.min(0, scrollY));
    }

    public void paint(Surface p, int x, int y, int w, int h) {
        paint(x, y, w, h, p.graphics);
    }

    public void paint(int x, int y, int w, int h, Graphics g) {
        Surface p = new Surface(g);
        for (int i = 0; i < elements.size(); i++) {
            Item item = getElement(i);
            int top = y + scrollY + item.itemY;
            if (top < y + h && top + item.height > y) {
                item.paint(p, x + item.itemX, top, item.width, item.height);
            }
        }
    }
}
