/*
 * A ContainerScreen that shows a text and an image, remembers the screen it covered, and returns
 * to it when a command fires or its timeout runs out. The dismiss command is kept whenever no
 * other command is present, and adding a second command switches the timeout off. tick compares
 * the time since showNotify with timeoutMs; -2 means no timeout and is the starting value.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Presents temporary information to the user.
 */
public class TimedAlert extends ContainerScreen
    implements CommandListener
{

    public TimedAlert(String title, String text, Image image, AlertType type, ItemAttributes style)
    {
        super(title, style, true);
        // With neither text nor image, contentItem stays null and tick skips it.
        if(text != null || image != null)
            setContent(text, image, null);
        // Goes through the overridden addCommand, so commandCount starts at 1.
        addCommand(defaultCommand);
        super.setCommandListener(this);
    }

    /**
     * Each added command replaces dismiss and is counted. Dismiss from the constructor makes 1 and
     * one more makes 2, which sets timeoutMs to -2 so the alert waits for the user.
     */
    public void addCommand(Command command)
    {
        super.removeCommand(defaultCommand);
        super.addCommand(command);
        commandCount++;
        if(commandCount > 1)
            timeoutMs = -2;
    }

    public void removeCommand(Command command)
    {
        super.removeCommand(command);
        commandCount--;
        // When the last command is removed, dismiss is restored so the alert can always be closed.
        // The dismiss command that an added one replaced is still counted, so that is at 1.
        if(commandCount <= 1)
            super.addCommand(defaultCommand);
    }

    /**
     * A null listener restores this alert as its own listener, so commands still close it.
     */
    public void setCommandListener(CommandListener listener)
    {
        if(listener == null)
            super.setCommandListener(this);
        else
            super.setCommandListener(listener);
    }

    private void setContent(String text, Image image, ItemAttributes style)
    {
        if(style == null)
            contentItem = new ListItem(text, image, AppConstants.TEXT_STYLE);
        else
            contentItem = new ListItem(text, image, style);
        contentItem.focusMode = 0;
        body.appendElement(contentItem);
    }

    public void setTimeout(int timeout)
    {
        timeoutMs = timeout;
    }

    protected String getTypeName()
    {
        return "alert";
    }

    public void tick(long time, Surface surface)
    {
        super.tick(time, surface);
        if(contentItem != null)
            contentItem.tick(time, surface);
        if(extraItem != null)
            extraItem.tick(time, surface);
        // Example: with timeoutMs 3000 and shownAt 10000, the first tick after time 13000 closes
        // the alert as if dismiss were pressed.
        if(timeoutMs != -2 && time - shownAt > timeoutMs)
            commandAction(defaultCommand, this);
    }

    /**
     * Any command closes the alert, not only dismiss. returnScreen is cleared before showing the
     * next screen, so a second call, such as a later tick, does nothing.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if(returnScreen == null)
            return;
        Displayable next = returnScreen;
        returnScreen = null;
        MainCanvas.show(AppConstants.display, next);
    }

    /**
     * Starts the timeout clock. If show set no return screen, the screen current at this moment is
     * remembered, unless it is this alert itself.
     */
    public void showNotify()
    {
        shownAt = System.currentTimeMillis();
        if(returnScreen == null)
        {
            Displayable displayable = MainCanvas.getCurrentDisplayable(AppConstants.display);
            if(displayable != this && displayable != null)
                returnScreen = displayable;
        }
        super.showNotify();
    }

    /**
     * With a null displayable, the screen shown at the moment of the call becomes the one to
     * return to.
     */
    public static void show(Display display, TimedAlert alert, Displayable displayable)
    {
        if(displayable == null)
        {
            displayable = MainCanvas.getCurrentDisplayable(display);
        }
        alert.returnScreen = displayable;
        MainCanvas.show(display, alert);
    }

    public void setStyle(ItemAttributes style)
    {
        super.setStyle(style);
    }

    public static final Command defaultCommand;
    private int timeoutMs = -2;
    private long shownAt;
    private ListItem contentItem;
    private AnimatedItem extraItem;
    protected Displayable returnScreen;
    private int commandCount;

    static
    {
        defaultCommand = AppConstants.DISMISS_COMMAND;
    }
}
