/*
 * Adapts the platform CommandListener to a ContainerScreen: each command it receives goes to the
 * owner's dispatchCommand, and the source displayable is dropped.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class CommandForwarder
    implements CommandListener
{

    public void commandAction(Command command, Displayable displayable)
    {
        owner.dispatchCommand(command);
    }

    CommandForwarder(ContainerScreen owner)
    {
        this.owner = owner;
    }

    private final ContainerScreen owner;
}
