package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * Type 1 is single selection, type 2 is multiple selection with Mark/Unmark commands, and type 3
 * fires a select command on choice.
 */
public class ChoiceGroup extends ContainerItem
implements CommandHandler
{

    public ChoiceGroup(String s, int i, ChoiceItem achoiceitem[], ItemAttributes iteme, boolean flag)
    {
        super(s, false, iteme, -1);
        if(i == 1)
        {
            // single selection needs no extra flags
        } else
        if(i == 2)
        {
            multiSelect = true;
        } else
        if(i == 3 && flag)
        {
            useSelectCommand = true;
            pendingFocus = true;
        } else
        {
            throw new IllegalArgumentException();
        }
        choiceType = i;
        if(achoiceitem != null)
        {
            for(int i1 = 0; i1 < achoiceitem.length; i1++)
                appendItem(achoiceitem[i1]);

        }
    }

    /**
     * Images are optional, but when given there must be exactly one per string.
     */
    protected static ChoiceItem[] createItems(String as[], Image aimage[], int i, ItemAttributes iteme)
    {
        if(aimage != null && aimage.length != as.length)
            throw new IllegalArgumentException();
        ChoiceItem achoiceitem[] = new ChoiceItem[as.length];
        for(int j = 0; j < as.length; j++)
        {
            Image image = null;
            if(aimage != null)
                image = aimage[j];
            achoiceitem[j] = new ChoiceItem(as[j], image, i, iteme);
        }

        return achoiceitem;
    }

    public ChoiceItem getItem(int i)
    {
        return (ChoiceItem)elements.elementAt(i);
    }

    public int appendItem(ChoiceItem choiceitem)
    {
        return appendItem(choiceitem, null);
    }

    public int appendItem(ChoiceItem choiceitem, ItemAttributes iteme)
    {
        appendElement(choiceitem);
        if(iteme != null)
            choiceitem.applyAttributes(iteme);
        int i = elements.size() - 1;
        // A selected item appended to a single-selection group takes over the selection, so at
        // most one entry stays selected.
        if(choiceType == 1 && choiceitem.selected)
        {
            if(selectedIndex != -1)
                ((ChoiceItem)getElement(selectedIndex)).setSelected(false);
            selectedIndex = i;
        }
        // Multiple-selection items get Mark/Unmark commands routed back to this group.
        if(multiSelect)
        {
            updateItemState(choiceitem, choiceitem.selected);
            choiceitem.setCommandHandler(this);
        }
        return i;
    }

    public void insertItem(int i, ChoiceItem choiceitem)
    {
        insertElement(i, choiceitem);
        // The selected entry moves down with the entries after the insertion point.
        if(selectedIndex != -1 && i <= selectedIndex)
            selectedIndex++;
    }

    public void deleteItem(int i)
    {
        removeElement(i);
        // Keeps `selectedIndex` on the same entry. For example, with 3 selected, deleting 1 moves
        // it to 2, and deleting the selected entry clears it.
        if(selectedIndex == i)
            selectedIndex = -1;
        else
        if(i < selectedIndex)
            selectedIndex--;
    }

    public void clearItems()
    {
        clearElements();
        selectedIndex = -1;
    }

    public void setSelected(int i, boolean flag)
    {
        if(multiSelect)
        {
            updateItemState((ChoiceItem)elements.elementAt(i), flag);
        } else
        {
            // In single selection, deselecting is ignored and returns before relayout. Only
            // selecting another entry replaces the current one.
            if(!flag)
                return;
            if(selectedIndex != -1)
                ((ChoiceItem)elements.elementAt(selectedIndex)).setSelected(false);
            // An index of -1 clears the selection without selecting anything.
            if(i != -1)
            {
                ChoiceItem choiceitem = (ChoiceItem)elements.elementAt(i);
                choiceitem.setSelected(true);
                // Focus is applied now if laid out, otherwise deferred until the next layout.
                if(shown)
                    if(laidOut)
                        focusElement(i, choiceitem, 0);
                    else
                    {
                        pendingFocus = true;
                        pendingFocusIndex = i;
                    }
            }
            selectedIndex = i;
        }
        // Any selection change invalidates layout, because item appearance depends on selected
        // state.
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

    protected boolean handleKeyPress(int i, int j)
    {
        if(elements.size() == 0)
            return super.handleKeyPress(i, j);
        boolean flag = getScreen().isSelectKey(i, j);
        int k = 0;
        boolean flag1 = super.handleKeyPress(i, j);
        if(!flag1)
        {
            ChoiceItem choiceitem = (ChoiceItem)focusedItem;
            // The select key activates the focused entry before number keys are considered.
            if(flag && choiceitem != null)
            {
                choiceitem.activate();
                return true;
            }
            // number keys 1-9 pick the matching entry
            if(i >= 49 && i <= 57)
            {
                k = i - 49;
                if(k < elements.size() && getItem(k).focusMode != 0)
                {
                    setSelected(k, true);
                    // With a select command, choosing fires that command (or the list default)
                    // instead of a state-change notification.
                    if(useSelectCommand)
                    {
                        ContainerScreen containerscreen = getScreen();
                        if(containerscreen != null)
                        {
                            Command command = selectCommand;
                            if(command == null)
                                command = MenuScreen.defaultCommand;
                            containerscreen.invokeCommand(command);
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
        return flag1;
    }

    protected void updateItemState(ChoiceItem choiceitem, boolean flag)
    {
        choiceitem.setSelected(flag);
        // The default command always offers the opposite of the current state: Unmark when
        // selected, Mark when not.
        if(multiSelect)
            if(flag)
            {
                choiceitem.removeCommand(MARK_COMMAND);
                choiceitem.setDefaultCommand(UNMARK_COMMAND);
            } else
            {
                choiceitem.removeCommand(UNMARK_COMMAND);
                choiceitem.setDefaultCommand(MARK_COMMAND);
            }
    }

    protected boolean handlePointerClick(int i, int j)
    {
        if(getScreen().isSelectKey(i, j))
        {
            ChoiceItem choiceitem = (ChoiceItem)focusedItem;
            if(choiceitem != null)
            {
                if(multiSelect)
                    updateItemState(choiceitem, !choiceitem.selected);
                else
                    setSelected(focusedIndex, true);
                // Type 3 never sends a state-change notification here. It reports the choice
                // through the select command instead.
                if(choiceType != 3)
                    notifyStateChanged();
                if(choiceitem.actionable)
                {
                    choiceitem.performAction();
                    if(useSelectCommand)
                    {
                        ContainerScreen containerscreen = getScreen();
                        if(containerscreen != null)
                        {
                            Command command = selectCommand;
                            if(command == null)
                                command = MenuScreen.defaultCommand;
                            containerscreen.invokeCommand(command);
                        }
                    }
                }
            }
            return true;
        } else
        {
            return super.handlePointerClick(i, j);
        }
    }

    protected boolean handlePointerPressed(int i, int j)
    {
        int k = focusedIndex;
        boolean flag = super.handlePointerPressed(i, j);
        i -= contentX;
        j -= scrollY + contentY;
        // A press counts as a tap if the base class handled it or it hits the focused item in
        // content coordinates.
        boolean flag1 = flag || hitTest(i, j, focusedItem);
        i += contentX;
        j += scrollY;
        if(flag1)
        {
            pendingTap = true;
            // Game action 8 is MIDP Canvas FIRE, so a tap first behaves like the select key.
            flag |= handleKeyPress(0, 8);
        }
        return flag;
    }

    protected boolean handlePointerReleased(int i, int j)
    {
        // A tap is consumed once. The item's own release handling wins over the synthesized click.
        if(pendingTap)
        {
            boolean flag = false;
            pendingTap = false;
            flag = handleItemRelease(i, j);
            if(!flag)
                flag = handlePointerClick(0, 8);
            if(flag)
                return true;
        }
        return super.handlePointerReleased(i, j);
    }

    protected void setSelectCommand(Command command)
    {
        selectCommand = command;
    }

    public void installSelectCommand(Command command)
    {
        // Removes whichever default command is installed: Mark for multi-select, or Select or a
        // prior select command otherwise.
        if(choiceType == 2)
        {
            removeCommand(MARK_COMMAND);
        } else
        {
            removeCommand(MenuScreen.defaultCommand);
            if(selectCommand != null)
                removeCommand(selectCommand);
        }
        // Keeps the first external handler, so commands other than select still reach it after
        // this group takes over `commandHandler`.
        if(forwardListener == null)
            forwardListener = commandHandler;
        addCommand(command);
        selectCommand = command;
        defaultItemCommand = command;
        commandHandler = this;
    }

    public void setStyle(ItemAttributes iteme, boolean flag)
    {
        super.setStyle(iteme, flag);
        // Only single-selection groups without any commands get the default Select command.
        if(choiceType != 2 && choiceType == 1 && commands == null)
            addCommand(MenuScreen.defaultCommand);
        commandHandler = this;
    }

    public void handleCommand(Command command, Item item)
    {
        if(item == this)
            processCommand(command);
    }

    protected boolean processCommand(Command command)
    {
        // Select, Mark and the custom select command all select the focused entry. The result is
        // false when a select command is in use.
        if(command == MenuScreen.defaultCommand || command == MARK_COMMAND || command == selectCommand)
        {
            if(focusedIndex != -1)
            {
                setSelected(focusedIndex, true);
                if(choiceType != 3)
                    notifyStateChanged();
                return !useSelectCommand;
            }
        } else
        if(command == UNMARK_COMMAND)
        {
            if(focusedIndex != -1)
            {
                // In single selection this call is a no-op, because `setSelected` ignores false.
                setSelected(focusedIndex, false);
                if(choiceType != 3)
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

    public void setChoiceListener(CommandHandler commandhandler)
    {
        forwardListener = commandhandler;
    }

    protected int choiceType;
    /**
     * Command type 8 is `Command.ITEM`, so Mark and Unmark apply to the focused entry.
     */
    public static final Command MARK_COMMAND = new Command("Mark", 8, 9);
    public static final Command UNMARK_COMMAND = new Command("Unmark", 8, 10);
    private int selectedIndex = -1;
    private boolean multiSelect;
    private boolean useSelectCommand;
    private Command selectCommand;
    private CommandHandler forwardListener;
    private boolean pendingTap;

}
