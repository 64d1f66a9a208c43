/*
 * Main menu of seven labelled icon entries, where a selection made by command or by item change is
 * routed by its label to a midlet action. The constructor registers the screen as both command and
 * change listener. fillMenu builds the entries, and dispatchItem matches the highlighted entry's
 * text against menuItems to pick the action.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class MainMenuScreen extends MenuScreen implements ChangeListener,
        CommandListener {

    private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);
    private TarjamahMidlet midlet;
    /**
     * These labels are also the dispatch keys, because dispatchItem compares the item text with
     * these same strings. A label, line breaks included, can change here without breaking routing,
     * but two equal labels would both route to the first.
     */
    private static String menuItems[] = {"Surah \nAl Quran", "Index Quran", "Bookmark", "Buku Telp",
        "Info", "Tentang\n Software ", "Keluar"};
    private Image tempIcon;

    public MainMenuScreen(TarjamahMidlet midlet, Displayable prevScreen) {
        super("Menu Utama", 3, AppConstants.menuStyle);

        // store a reference to the midlet
        this.midlet = midlet;

        tempIcon = TarjamahMidlet.loadImage("temp");

        // configure the item
        setCommandListener(this);
        setChangeListener(this);
        setDefaultCommand(selectCommand);
        addCommand(selectCommand);
    }

    public void fillMenu() {
        // Clearing first lets fillMenu run again without duplicating entries; entry ix gets icon
        // "icon"+ix, so the third entry uses icon2.
        clearItems();
        for (int ix = 0; ix < menuItems.length; ++ix) {
            addMenuItem(menuItems[ix], TarjamahMidlet.loadImage("icon" + ix), AppConstants.menuItemStyle);
            // The same picture is set for both selection states, so highlighting an entry does not
            // change which icon is shown.
            getItem(size() - 1).setOffImage(TarjamahMidlet.loadImage("icon" + ix));
            getItem(size() - 1).setOnImage(TarjamahMidlet.loadImage("icon" + ix));
        }
    }

    public void commandAction(Command c, Displayable s) {
        if (c == defaultCommand || c == selectCommand) {
            int itemIndex = getSelectedIndex();
            if (itemIndex >= 0 && itemIndex < size()) {
                dispatchItem(getItemText(itemIndex));
            }
        }
    }

    void dispatchItem(String itemName) {
        // Exact, case-sensitive match of the whole label; text that matches none of the seven
        // labels does nothing.
        if (itemName.compareTo(menuItems[0]) == 0) {
            // "Surah Al Quran"
            midlet.openIndex();
        } else if (itemName.compareTo(menuItems[1]) == 0) {
            // "Index Quran"
            midlet.openTopicMenu();
        } else if (itemName.compareTo(menuItems[2]) == 0) {
            // "Bookmark"
            midlet.openBookmarks();
        } else if (itemName.compareTo(menuItems[3]) == 0) {
            // "Buku Telp"
            midlet.openPhoneBook();
        } else if (itemName.compareTo(menuItems[4]) == 0) {
            // "Info"
            midlet.showInfo();
        } else if (itemName.compareTo(menuItems[5]) == 0) {
            // "Tentang Software"
            midlet.showAbout();
        } else if (itemName.compareTo(menuItems[6]) == 0) {
            // "Keluar"
            midlet.quit();
        }
    }

    public void onChanged(Item selectedItem) {
        int itemIndex = getSelectedIndex();
        if (itemIndex >= 0 && itemIndex < size()) {
            dispatchItem(getItemText(itemIndex));
        }
    }
}
