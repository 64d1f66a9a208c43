package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * An element of a screen. Its container lays it out (layout sets contentHeight) and places it at
 * itemX, itemY with width and height; a focused item is painted on its style's highlight.
 */
public abstract class Item extends ScreenItem {
    /** Space between an item's bounds and its content. */
    static final int PAD = 2;

    public int itemX, itemY, width, height;
    public ContainerScreen owner;
    public ContainerItem parentItem;
    public ItemAttributes attributes;
    /** 0: the item never takes the focus. */
    public int focusMode = 1;
    public boolean actionable;
    public int contentX, contentY, contentHeight;
    public int gap = 4;
    public int itemType;
    /** LCDUI-style layout: 3 centres, 0x10 aligns to the top, 0x20 to the bottom. */
    public int layoutFlags;
    public Vector commands;
    public Command defaultCommand;
    public CommandHandler commandHandler;

    public void setStyle(ItemAttributes style) {
        applyAttributes(style);
    }

    public void applyAttributes(ItemAttributes look) {
        attributes = look;
    }

    /** Sets contentHeight for the given width; height is what the screen has to show it. */
    protected abstract void layout(int width, int height);

    public void paint(Surface p, int x, int y, int w, int h) {
        if (parentItem != null && parentItem.focusedItem == this && parentItem.hasFocus()) {
            p.shape = attributes.highlight;
            p.paintShape(x, y, w, h);
        }
        paintItem(p, x + PAD, y + PAD, w - 2 * PAD, h - 2 * PAD);
    }

    public void paintItem(Surface p, int x, int y, int w, int h) {
        paint(x, y, w, h, p.graphics);
    }

    public void tick(long time, Surface p) {
    }

    /**
     * FIRE on this item: its container's item command goes to the container first and, unless
     * that consumes it, to the screen's command listener.
     */
    public void activate() {
        ContainerItem box = parentItem;
        if (box != null && box.defaultItemCommand != null && !box.processCommand(box.defaultItemCommand)) {
            ContainerScreen screen = box.getScreen();
            if (screen != null) {
                screen.invokeCommand(box.defaultItemCommand);
            }
        }
    }

    /** Hands the item's default command to its command handler. */
    public void performAction() {
        if (defaultCommand != null && commandHandler != null) {
            commandHandler.handleCommand(defaultCommand, this);
        }
    }

    public void addCommand(Command command) {
        if (commands == null) {
            commands = new Vector();
        }
        if (!commands.contains(command)) {
            commands.addElement(command);
        }
    }

    public void removeCommand(Command command) {
        if (commands != null) {
            commands.removeElement(command);
        }
        if (command == defaultCommand) {
            defaultCommand = null;
        }
    }

    public void setDefaultCommand(Command command) {
        addCommand(command);
        defaultCommand = command;
    }

    public void setCommandHandler(CommandHandler handler) {
        commandHandler = handler;
    }
}
