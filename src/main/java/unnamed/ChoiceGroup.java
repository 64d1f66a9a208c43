/*
 * Holds a list of ChoiceItem entries inside a container item and keeps their selection in step
 * with keys, pointer taps and commands. Single-selection types record the chosen entry in
 * selectedIndex. MULTIPLE gives each entry a Mark or Unmark default command, which updateItemState
 * swaps as the entry toggles. Every input path ends in setSelected or updateItemState, then
 * reports either through notifyStateChanged or, for IMPLICIT, by invoking the select command on
 * the screen. installSelectCommand makes this group its own command handler and forwards any
 * command it does not recognise to the previous handler.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * EXCLUSIVE is single selection, MULTIPLE is multiple selection with Mark/Unmark commands, and
 * IMPLICIT fires a select command on choice.
 */
public class ChoiceGroup extends ContainerItem
implements CommandHandler
{

    /**
     * Only EXCLUSIVE, MULTIPLE, or IMPLICIT with implicitAllowed are accepted; anything else
     * throws IllegalArgumentException. Items are appended only after choiceType and multiSelect
     * are set, because appendItem reads both.
     */
    public ChoiceGroup(String label, int type, ChoiceItem[] items, ItemAttributes style, boolean implicitAllowed)
    {
        super(label, false, style, -1);
        if(type == Choice.EXCLUSIVE)
        {
            // single selection needs no extra flags
        } else
        if(type == Choice.MULTIPLE)
        {
            multiSelect = true;
        } else
        if(type == Choice.IMPLICIT && implicitAllowed)
        {
            useSelectCommand = true;
            pendingFocus = true;
        } else
        {
            throw new IllegalArgumentException();
        }
        choiceType = type;
        if(items != null)
        {
            for(int i = 0; i < items.length; i++)
                appendItem(items[i]);

        }
    }

    /**
     * Builds one ChoiceItem per text, pairing each with the image at the same index. images may be
     * null, but if given it must match texts in length.
     */
    protected static ChoiceItem[] createItems(String[] texts, Image[] images, int kind, ItemAttributes style)
    {
        if(images != null && images.length != texts.length)
            throw new IllegalArgumentException();
        ChoiceItem[] items = new ChoiceItem[texts.length];
        for(int j = 0; j < texts.length; j++)
        {
            Image image = null;
            if(images != null)
                image = images[j];
            items[j] = new ChoiceItem(texts[j], image, kind, style);
        }

        return items;
    }

    public ChoiceItem getItem(int index)
    {
        return (ChoiceItem)elements.elementAt(index);
    }

    public int appendItem(ChoiceItem item)
    {
        return appendItem(item, null);
    }

    /**
     * For EXCLUSIVE, an appended entry that is already selected takes the selection and the
     * previously selected entry is cleared. For MULTIPLE, the entry gets the Mark or Unmark
     * command that matches its state and sends its commands to this group. Returns the new entry's
     * index.
     */
    public int appendItem(ChoiceItem item, ItemAttributes style)
    {
        appendElement(item);
        if(style != null)
            item.applyAttributes(style);
        int index = elements.size() - 1;
        if(choiceType == Choice.EXCLUSIVE && item.selected)
        {
            if(selectedIndex != -1)
                ((ChoiceItem)getElement(selectedIndex)).setSelected(false);
            selectedIndex = index;
        }
        if(multiSelect)
        {
            updateItemState(item, item.selected);
            item.setCommandHandler(this);
        }
        return index;
    }

    public void insertItem(int index, ChoiceItem item)
    {
        insertElement(index, item);
        // The selected entry moves down with the entries after the insertion point.
        if(selectedIndex != -1 && index <= selectedIndex)
            selectedIndex++;
    }

    /**
     * Deleting the selected entry leaves no selection. Deleting one before it shifts the index
     * down, e.g. selected 3, delete 1 gives 2.
     */
    public void deleteItem(int index)
    {
        removeElement(index);
        if(selectedIndex == index)
            selectedIndex = -1;
        else
        if(index < selectedIndex)
            selectedIndex--;
    }

    public void clearItems()
    {
        clearElements();
        selectedIndex = -1;
    }

    /**
     * In MULTIPLE mode only that entry's mark changes. Otherwise a false value returns at once. A
     * true value clears the old entry, marks the new one and focuses it when shown; if the group
     * is not laid out yet, the focus is queued through pendingFocus instead. An index of -1 clears
     * the selection. Any existing layout is then marked stale and redone.
     */
    public void setSelected(int index, boolean selected)
    {
        if(multiSelect)
        {
            updateItemState((ChoiceItem)elements.elementAt(index), selected);
        } else
        {
            if(!selected)
                return;
            if(selectedIndex != -1)
                ((ChoiceItem)elements.elementAt(selectedIndex)).setSelected(false);
            if(index != -1)
            {
                ChoiceItem item = (ChoiceItem)elements.elementAt(index);
                item.setSelected(true);
                if(shown)
                    if(laidOut)
                        focusElement(index, item, 0);
                    else
                    {
                        pendingFocus = true;
                        pendingFocusIndex = index;
                    }
            }
            selectedIndex = index;
        }
        if(laidOut)
        {
            laidOut = false;
            relayout();
        }
    }

    protected String getTypeName()
    {
        return "choicegroup";
    }

    /**
     * The superclass sees the key first. Only a key it leaves unhandled can activate the focused
     * entry (select key) or pick an entry by number.
     */
    protected boolean handleKeyPress(int keyCode, int gameAction)
    {
        if(elements.size() == 0)
            return super.handleKeyPress(keyCode, gameAction);
        boolean selectKey = getScreen().isSelectKey(keyCode, gameAction);
        int k = 0;
        boolean handled = super.handleKeyPress(keyCode, gameAction);
        if(!handled)
        {
            ChoiceItem item = (ChoiceItem)focusedItem;
            if(selectKey && item != null)
            {
                item.activate();
                return true;
            }
            // number keys 1-9 pick the matching entry
            if(keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9)
            {
                // KEY_NUM1 maps to index 0, so KEY_NUM3 picks the third entry. An index past the
                // end, or an entry with focusMode 0, leaves the key unhandled.
                k = keyCode - Canvas.KEY_NUM1;
                if(k < elements.size() && getItem(k).focusMode != 0)
                {
                    setSelected(k, true);
                    if(useSelectCommand)
                    {
                        ContainerScreen screen = getScreen();
                        if(screen != null)
                        {
                            Command command = selectCommand;
                            // Without an installed select command, the shared default command is
                            // sent.
                            if(command == null)
                                command = MenuScreen.defaultCommand;
                            screen.invokeCommand(command);
                        }
                    } else
                    {
                        notifyStateChanged();
                    }
                    requestRepaint();
                    return true;
                }
            }
        }
        return handled;
    }

    /**
     * A marked entry offers Unmark and an unmarked one offers Mark. Outside MULTIPLE, only the
     * selected flag is set.
     */
    protected void updateItemState(ChoiceItem item, boolean selected)
    {
        item.setSelected(selected);
        if(multiSelect)
            if(selected)
            {
                item.removeCommand(MARK_COMMAND);
                item.setDefaultCommand(UNMARK_COMMAND);
            } else
            {
                item.removeCommand(UNMARK_COMMAND);
                item.setDefaultCommand(MARK_COMMAND);
            }
    }

    /**
     * Takes a key code and game action; handlePointerReleased passes FIRE. The select key is
     * consumed even when no entry has focus. MULTIPLE toggles the focused entry and the other
     * types select it.
     */
    protected boolean handlePointerClick(int keyCode, int gameAction)
    {
        if(getScreen().isSelectKey(keyCode, gameAction))
        {
            ChoiceItem item = (ChoiceItem)focusedItem;
            if(item != null)
            {
                if(multiSelect)
                    updateItemState(item, !item.selected);
                else
                    setSelected(focusedIndex, true);
                // IMPLICIT never sends a state-change notification here. It reports the choice
                // through the select command instead.
                if(choiceType != Choice.IMPLICIT)
                    notifyStateChanged();
                // Only actionable entries run their action. Because useSelectCommand is set only
                // for IMPLICIT, only that type then sends the select command.
                if(item.actionable)
                {
                    item.performAction();
                    if(useSelectCommand)
                    {
                        ContainerScreen screen = getScreen();
                        if(screen != null)
                        {
                            Command command = selectCommand;
                            if(command == null)
                                command = MenuScreen.defaultCommand;
                            screen.invokeCommand(command);
                        }
                    }
                }
            }
            return true;
        } else
        {
            return super.handlePointerClick(keyCode, gameAction);
        }
    }

    /**
     * Moves the point into content coordinates to hit-test the focused entry. A press counts as a
     * tap if the superclass handled it or it lands on that entry. pendingTap then lets the
     * matching release finish the click.
     */
    protected boolean handlePointerPressed(int x, int y)
    {
        boolean handled = super.handlePointerPressed(x, y);
        x -= contentX;
        y -= scrollY + contentY;
        boolean tapped = handled || hitTest(x, y, focusedItem);
        x += contentX;
        y += scrollY;
        if(tapped)
        {
            pendingTap = true;
            // A tap first behaves like the select key.
            handled |= handleKeyPress(0, Canvas.FIRE);
        }
        return handled;
    }

    /**
     * Finishes a tap begun in handlePointerPressed: the entry's own release handling goes first,
     * and the select-key click only if that declines. A release without a pending tap, or one
     * neither step handles, goes to the superclass.
     */
    protected boolean handlePointerReleased(int x, int y)
    {
        if(pendingTap)
        {
            boolean handled = false;
            pendingTap = false;
            handled = handleItemRelease(x, y);
            if(!handled)
                handled = handlePointerClick(0, Canvas.FIRE);
            if(handled)
                return true;
        }
        return super.handlePointerReleased(x, y);
    }

    protected void setSelectCommand(Command command)
    {
        selectCommand = command;
    }

    /**
     * MULTIPLE drops Mark; other types drop the default command and any earlier select command.
     * Only the first call saves the current commandHandler as forwardListener, so a later call
     * does not make the group forward to itself.
     */
    public void installSelectCommand(Command command)
    {
        if(choiceType == Choice.MULTIPLE)
        {
            removeCommand(MARK_COMMAND);
        } else
        {
            removeCommand(MenuScreen.defaultCommand);
            if(selectCommand != null)
                removeCommand(selectCommand);
        }
        if(forwardListener == null)
            forwardListener = commandHandler;
        addCommand(command);
        selectCommand = command;
        defaultItemCommand = command;
        commandHandler = this;
    }

    /**
     * An EXCLUSIVE group with no commands gets the default command, so the focused entry can be
     * chosen from the menu.
     */
    public void setStyle(ItemAttributes style, boolean elementsToo)
    {
        super.setStyle(style, elementsToo);
        if(choiceType != Choice.MULTIPLE && choiceType == Choice.EXCLUSIVE && commands == null)
            addCommand(MenuScreen.defaultCommand);
        commandHandler = this;
    }

    public void handleCommand(Command command, Item item)
    {
        if(item == this)
            processCommand(command);
    }

    /**
     * The default, Mark or select command chooses the focused entry and returns false for
     * IMPLICIT, true otherwise. Unmark clears it. Other commands go to forwardListener when set.
     * With no focused entry, even the recognised commands fall through to the superclass.
     */
    protected boolean processCommand(Command command)
    {
        if(command == MenuScreen.defaultCommand || command == MARK_COMMAND || command == selectCommand)
        {
            if(focusedIndex != -1)
            {
                setSelected(focusedIndex, true);
                if(choiceType != Choice.IMPLICIT)
                    notifyStateChanged();
                return !useSelectCommand;
            }
        } else
        if(command == UNMARK_COMMAND)
        {
            if(focusedIndex != -1)
            {
                // Outside MULTIPLE, setSelected ignores false, so Unmark changes only MULTIPLE
                // groups.
                setSelected(focusedIndex, false);
                if(choiceType != Choice.IMPLICIT)
                    notifyStateChanged();
                return true;
            }
        } else
        if(forwardListener != null)
        {
            forwardListener.handleCommand(command, this);
            return true;
        }
        return super.processCommand(command);
    }

    /**
     * A handler set here is kept by installSelectCommand rather than overwritten.
     */
    public void setChoiceListener(CommandHandler handler)
    {
        forwardListener = handler;
    }

    protected int choiceType;
    /**
     * Of type `Command.ITEM`, so Mark and Unmark apply to the focused entry.
     */
    public static final Command MARK_COMMAND = new Command("Mark", Command.ITEM, 9);
    public static final Command UNMARK_COMMAND = new Command("Unmark", Command.ITEM, 10);
    /**
     * Index of the single selected entry, or -1 for none. MULTIPLE selection changes do not update
     * it.
     */
    private int selectedIndex = -1;
    private boolean multiSelect;
    private boolean useSelectCommand;
    private Command selectCommand;
    private CommandHandler forwardListener;
    /**
     * Set by a press that counts as a tap; cleared by the next release.
     */
    private boolean pendingTap;

}
