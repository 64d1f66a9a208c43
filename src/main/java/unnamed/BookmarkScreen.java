package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * The one-field input form: OK hands the typed text to the MIDlet's handleAction with the action
 * code it was opened for; "Kembali" returns to the screen it was opened from.
 */
public class BookmarkScreen extends FormScreen implements CommandListener {
    private final Command okCommand = new Command("OK", Command.OK, 1);
    private final Command backCommand = new Command("Kembali", Command.BACK, 2);
    private final TarjamahMidlet midlet;
    private Displayable previous;
    private TextInput input;
    private int actionCode;

    public BookmarkScreen(TarjamahMidlet midlet, Displayable previous) {
        super("", AppConstants.FORM_STYLE);
        this.midlet = midlet;
        this.previous = previous;
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /** kind 0 takes digits only; any other kind takes any text. */
    public void showInputForm(String title, String label, String text, int kind, int actionCode) {
        setTitle(title);
        this.actionCode = actionCode;
        input = new TextInput(label, text, 40, kind == 0 ? TextField.NUMERIC : TextField.ANY, AppConstants.INPUT_STYLE);
        clearItems();
        addItem(input);
        Displayable current = MainCanvas.getCurrentDisplayable(AppConstants.display);
        if (current != null && current != this) {
            previous = current;
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            midlet.handleAction(actionCode, input.getText());
        } else if (c == backCommand) {
            midlet.showScreen(previous);
        }
    }
}
