/*
 * Callback contract for reacting to a command issued on a given item.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public interface CommandHandler {
    public void handleCommand(Command command, Item itemPressed);
}
