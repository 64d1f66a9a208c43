package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Sends a verse by SMS. The number is typed, or picked from the phone book's entries below it;
 * "Kirim" sends with SmsSender on a thread of its own.
 */
public class SmsForm extends FormScreen implements CommandListener, ChangeListener {
    private final Command sendCommand = new Command("Kirim", Command.OK, 1);
    private final Command backCommand = new Command("Kembali", Command.BACK, 2);
    private final TarjamahMidlet midlet;
    private final StatusText verse = new StatusText("Ayat:", "", AppConstants.textStyle);
    private final TextInput number = new TextInput("No Telp:", "", 16, TextField.ANY, AppConstants.INPUT_STYLE);
    private Displayable previous;

    public SmsForm(TarjamahMidlet midlet) {
        super("SMS Ayat", AppConstants.FORM_STYLE);
        this.midlet = midlet;
        addCommand(sendCommand);
        addCommand(backCommand);
        setCommandListener(this);
        setChangeListener(this);
    }

    /** Empties the form and lists the phone book's entries anew. */
    public void clear() {
        previous = MainCanvas.getCurrentDisplayable(AppConstants.display);
        clearItems();
        verse.setText("");
        number.setText("");
        addItem(verse);
        addItem(number);
        ChoiceGroup contacts = new ChoiceGroup("Buku Telp", Choice.EXCLUSIVE,
                ChoiceGroup.createItems(midlet.phoneBook.getEntryNames(), null, Choice.EXCLUSIVE,
                        AppConstants.messageStyle),
                AppConstants.FORM_STYLE, false);
        contacts.defaultItemCommand = MenuScreen.defaultCommand;
        addItem(contacts);
    }

    public void setText(String text) {
        verse.setText(text);
    }

    /** A picked entry, "name,<number>", puts its number in the number field. */
    public void onChanged(Item item) {
        String entry = ((ChoiceItem) ((ChoiceGroup) item).focusedItem).getText();
        if (entry.indexOf(",<") >= 0 && entry.endsWith(">")) {
            number.setText(entry.substring(entry.indexOf(",<") + 2, entry.length() - 1));
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == sendCommand) {
            new Thread(new SmsSender(number.getText(), verse.getText(), "Pesan terkirim", midlet)).start();
        } else if (c == backCommand) {
            midlet.showScreen(previous);
        }
    }
}
