/*
 * Lays out and paints the whole screen on every paint: title bar, header, the scrolled body, then
 * any command menu and the soft-key bar on top. The body is a single outermost ContainerItem whose
 * owner is this screen, so any item can find the screen to repaint it or to reach its change
 * listener. The command menu is one static slot shared by all screens, claimed through popupOwner,
 * so only the screen that opened it draws it or reacts to it. While a TextBox edits a TextInput,
 * commands arrive through dispatchCommand, which ends the edit and shows this screen again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * A screen drawn on MainCanvas: a title bar, an optional header item, the body's items and a bar
 * naming the soft keys. The left soft key runs the only command, or opens a menu of all commands
 * (AppConstants.activePopup); the right soft key closes that menu, or runs the BACK or CANCEL
 * command. FIRE activates the focused item, or runs the only command when nothing has the focus.
 */
public class ContainerScreen extends Canvas implements CanvasListener {
    private static final int LEFT_SOFT_KEY = -6, RIGHT_SOFT_KEY = -7;
    private static final int BAR_COLOR = 0x1F6B3A;
    /** The screen whose command menu AppConstants.activePopup is. */
    private static ContainerScreen popupOwner;

    protected ItemAttributes style;
    public ContainerItem body;
    /** The body's items. */
    public Vector itemList;
    public ChangeListener changeListener;
    private Item headerItem;
    /** false: only the content is drawn, with no title or soft-key bar. */
    private final boolean decorated;
    /**
     * Kept sorted by priority, with equal priorities in the order they were added; menu rows and
     * the left soft-key label follow this order.
     */
    final Vector commands = new Vector();
    private CommandListener listener;
    /** The input being edited in editor, an LCDUI TextBox. */
    TextInput editing;
    /**
     * Non-null only while a text edit is open; dispatchCommand checks it to choose between ending
     * the edit and running a command.
     */
    TextBox editor;

    public ContainerScreen(String title, ItemAttributes style, boolean decorated) {
        this.style = style;
        this.decorated = decorated;
        // Full screen, so the title and soft-key bars drawn here take the place of the platform's
        // own.
        setFullScreenMode(true);
        setTitle(title);
        body = new ContainerItem(null, false, style, 1);
        // Lets getScreen, called from any nested item, reach this screen.
        body.owner = this;
        // The same Vector as body.elements; items added straight to it get their parentItem set at
        // the body's next layout.
        itemList = body.elements;
    }

    public ContainerScreen(String title, boolean decorated) {
        this(title, AppConstants.screenStyle, decorated);
    }

    public void setHeaderItem(Item item) {
        headerItem = item;
        // Only the owner is set: the header is laid out and painted by paintContent, not through
        // the body.
        item.owner = this;
        refresh();
    }

    /** Keeps the commands in order of priority. */
    public void addCommand(Command command) {
        if (commands.contains(command)) {
            return;
        }
        int i = 0;
        // Using <= puts a new command after all commands of equal priority: with priorities 1, 2
        // and a new 2, it goes in at index 2.
        while (i < commands.size() && ((Command) commands.elementAt(i)).getPriority() <= command.getPriority()) {
            i++;
        }
        commands.insertElementAt(command, i);
        refresh();
    }

    public void removeCommand(Command command) {
        commands.removeElement(command);
        refresh();
    }

    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    public CommandListener getCommandListener() {
        return listener;
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    /** A command from an LCDUI displayable of this screen: the text editor's, or else this screen's. */
    public void dispatchCommand(Command command) {
        if (editor != null) {
            if (command.getCommandType() == Command.OK) {
                // Only an OK command copies the edited text back; any other command drops the
                // edit.
                editing.setText(editor.getString());
            }
            editor = null;
            editing = null;
            MainCanvas.show(AppConstants.display, this);
        } else {
            invokeCommand(command);
        }
    }

    public void invokeCommand(Command command) {
        if (listener != null) {
            listener.commandAction(command, this);
        }
    }

    public boolean isSelectKey(int keyCode, int gameAction) {
        return gameAction == FIRE;
    }

    public void setStyle(ItemAttributes style) {
        this.style = style;
        refresh();
    }

    public void tick(long time, Surface surface) {
    }

    private int barHeight() {
        // Both bars use this height, so the body gets the canvas height less two bars and the
        // header.
        return decorated ? style.font.getHeight() + 4 : 0;
    }

    private int contentTop() {
        // Uses the header height set by the most recent paintContent.
        return barHeight() + (headerItem == null ? 0 : headerItem.height);
    }

    public int getContentHeight() {
        return getHeight() - contentTop() - barHeight();
    }

    private void refresh() {
        MainCanvas.repaintCanvas(this);
    }

    /** Moves the focus; true when the key was used. */
    public boolean handleKey(int keyCode, int gameAction) {
        return body.handleKeyPress(keyCode, gameAction);
    }

    private Command command(int index) {
        return (Command) commands.elementAt(index);
    }

    /** The first BACK or CANCEL command, or null. */
    private Command backCommand() {
        for (int i = 0; i < commands.size(); i++) {
            if (command(i).getCommandType() == Command.BACK || command(i).getCommandType() == Command.CANCEL) {
                return command(i);
            }
        }
        return null;
    }

    /** This screen's open command menu, or null. */
    private MenuScreen popup() {
        return popupOwner == this ? AppConstants.activePopup : null;
    }

    public void keyPressed(int keyCode) {
        MenuScreen popup = popup();
        // The right soft key always empties the shared menu slot; the back command runs only when
        // this screen had no menu open.
        if (keyCode == RIGHT_SOFT_KEY) {
            AppConstants.activePopup = null;
            if (popup == null && backCommand() != null) {
                invokeCommand(backCommand());
            }
        } else if (popup != null) {
            // With a menu open, the left soft key acts as FIRE, and the selected row is an index
            // into commands, since the rows were added in that order.
            int action = keyCode == LEFT_SOFT_KEY ? FIRE : getGameAction(keyCode);
            if (action == FIRE) {
                AppConstants.activePopup = null;
                invokeCommand(command(popup.getSelectedIndex()));
            } else {
                popup.handleKey(keyCode, action);
            }
        } else if (keyCode == LEFT_SOFT_KEY && commands.size() == 1) {
            invokeCommand(command(0));
        } else if (keyCode == LEFT_SOFT_KEY && commands.size() > 1) {
            // A new menu is built on each opening from the current commands, with its first row
            // selected.
            popup = new MenuScreen(null, 1, AppConstants.MENU_STYLE);
            for (int i = 0; i < commands.size(); i++) {
                popup.addMenuItem(command(i).getLabel(), null, AppConstants.MENU_ITEM_STYLE);
            }
            popup.selectItem(0, true);
            AppConstants.activePopup = popup;
            popupOwner = this;
        } else if (keyCode != LEFT_SOFT_KEY) {
            int action = getGameAction(keyCode);
            // The body gets the key first; only a key it does not use, such as FIRE, activates the
            // focused item, or else runs the only command.
            if (!handleKey(keyCode, action) && isSelectKey(keyCode, action)) {
                if (body.focusedItem != null) {
                    body.focusedItem.activate();
                } else if (commands.size() == 1) {
                    invokeCommand(command(0));
                }
            }
        }
        // Repaints after every key, so focus, scroll and menu changes show at once.
        refresh();
    }

    public void keyRepeated(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
        body.handlePointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        body.handlePointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
    }

    public void showNotify() {
        body.shown = true;
    }

    public void hideNotify() {
        body.shown = false;
    }

    public void sizeChanged(int width, int height) {
        refresh();
    }

    public void paint(Graphics g) {
        Surface surface = new Surface(g);
        // Ticks before anything is drawn, so the painting below shows the state set by the tick.
        tick(System.currentTimeMillis(), surface);
        surface.shape = style.background;
        surface.paintShape(0, 0, getWidth(), getHeight());
        paintContent(g);
    }

    protected void paintContent(Graphics g) {
        int width = getWidth();
        int bar = barHeight();
        int bottom = getHeight() - bar;
        g.setFont(style.font);
        if (decorated) {
            style.highlight.paintShape(0, 0, width, bar, g);
            g.setColor(style.color);
            g.drawString(getTitle() == null ? "" : getTitle(), 4, 2, Graphics.TOP | Graphics.LEFT);
        }
        if (headerItem != null) {
            headerItem.layout(width - 2 * Item.PAD, bottom - bar);
            headerItem.height = headerItem.contentHeight + 2 * Item.PAD;
            headerItem.paint(new Surface(g), 0, bar, width, headerItem.height);
        }
        int top = contentTop();
        // Pointer handling subtracts contentY, so it must match the top the body is painted at.
        body.contentY = top;
        // The body is laid out on every paint; pending focus and scrolling to the focused item
        // happen here.
        body.layout(width, bottom - top);
        // The clip keeps scrolled items off the bars; it is widened again before the menu and bars
        // are drawn.
        g.setClip(0, top, width, bottom - top);
        body.paint(0, top, width, bottom - top, g);
        g.setClip(0, 0, width, getHeight());
        MenuScreen popup = popup();
        if (popup != null) {
            int popupWidth = width - 16;
            // Laid out once with the largest height to measure its content, then again with the
            // real height: 300 px of rows in a 200 px area gives a 192 px menu whose scroll limits
            // use 192.
            popup.body.layout(popupWidth, bottom - top - 8);
            int popupHeight = Math.min(popup.body.contentHeight, bottom - top - 8);
            popup.body.layout(popupWidth, popupHeight);
            // The menu sits 4 px above the soft-key bar and grows upwards.
            int popupY = bottom - popupHeight - 4;
            g.setColor(0xFFFFFF);
            g.fillRect(8, popupY, popupWidth, popupHeight);
            // The frame starts 3 px outside the menu on each side: x 5 against the menu's 8, width
            // plus 6.
            new FrameBorder(BAR_COLOR, 0xBFE3C8, 3, 0, 4).paint(5, popupY - 3, popupWidth + 6, popupHeight + 6, g);
            g.setClip(8, popupY, popupWidth, popupHeight);
            popup.body.paint(8, popupY, popupWidth, popupHeight, g);
            g.setClip(0, 0, width, getHeight());
        }
        if (decorated) {
            g.setColor(BAR_COLOR);
            g.fillRect(0, bottom, width, bar);
            g.setFont(style.font);
            g.setColor(style.color);
            // The left label mirrors keyPressed: "Pilih" with a menu open, the label of a single
            // command, "Menu" for several, and empty for none.
            String left = popup != null ? "Pilih" : commands.size() == 1 ? command(0).getLabel()
                    : commands.size() > 1 ? "Menu" : "";
            String right = popup != null ? "Tutup" : backCommand() != null ? backCommand().getLabel() : "";
            g.drawString(left, 4, bottom + 2, Graphics.TOP | Graphics.LEFT);
            g.drawString(right, width - 4, bottom + 2, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
