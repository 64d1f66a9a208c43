/*
 * Keeps the phone-book menu in step with a record store whose first record is a placeholder.
 * loadEntries rebuilds the list from the store; while only the placeholder exists it shows a hint
 * and hides the item commands. Each contact appears as name,<number> and is placed in order by
 * insertSorted. Adding and editing go through PhoneEntryForm and saveContact, and deleting goes
 * through deleteSelected; each finds a list item's record by matching its text in storeIndexOf and
 * then rebuilds the list. Tutup returns to the parent screen through the midlet's navigateTo.
 */
package unnamed;

import app.TarjamahMidlet;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class PhoneBook extends MenuScreen implements
        ContactSaver, ChangeListener, CommandListener {
    private TarjamahMidlet midlet;
    private Vector entries;
    private RecordBook store;
    private final int maxEntries = 100;

    private Command
            selectCommand = new Command("Pilih", Command.SCREEN, 1),
            closeCommand = new Command("Tutup", Command.BACK, 2),
            addCommand = new Command("Tambah", Command.SCREEN, 3),
            editCommand = new Command("Ubah", Command.SCREEN, 4),
            deleteCommand = new Command("Hapus", Command.SCREEN, 5);
    public Displayable parentScreen;

    public PhoneBook(TarjamahMidlet midlet, Displayable parent) {
        super("Buku Telp", 1, AppConstants.menuStyle);
        this.entries = new Vector();
        this.midlet = midlet;
        parentScreen = parent;

        setDefaultCommand(selectCommand);
        addCommand(selectCommand);
        addCommand(addCommand);
        addCommand(editCommand);
        addCommand(deleteCommand);
        addCommand(closeCommand);
        setCommandListener(this);

        setChangeListener(this);

        // The record file is opened and the list is filled during construction, so the menu has
        // content before it is first shown.
        store = new RecordBook("cjmbudls.dat");
        loadEntries();
    }

    public void refresh() {
    }

    private void loadEntries() {
        clearItems();
        entries.removeAllElements();
        // An empty store gets a placeholder record, so real contacts always start at store index
        // 1.
        if (store.getEntries().size() <= 0) {
            BookEntry rec = new BookEntry();
            store.add(rec);
            entries.addElement("0");
        }
        // When only the placeholder exists, a hint item is shown and Pilih, Ubah and Hapus are
        // removed so the hint cannot be acted on.
        if (store.getEntries().size() == 1) {
            addMenuItem("Daftar kosong,Silakan isi  ..", null, AppConstants.messageStyle);
            // The hint item uses the same dot image for both its selected and unselected states.
            ChoiceItem ch = getItem(size() - 1);
            ch.setOffImage(TarjamahMidlet.loadImage("dot"));
            ch.setOnImage(TarjamahMidlet.loadImage("dot"));
            removeCommand(selectCommand);
            removeCommand(editCommand);
            removeCommand(deleteCommand);
        } else {
            // At least one real contact exists, so the commands hidden for the hint are put back.
            addCommand(selectCommand);
            addCommand(editCommand);
            addCommand(deleteCommand);
        }
        // entry 0 of the store is a placeholder record
        for (int i = 1; i < store.getEntries().size(); i++) {
            BookEntry rec = (BookEntry) store.getEntries().elementAt(i);
            addEntryAt(rec.getName(), rec.getNumber(), i);
        }
        // After each rebuild the selection returns to the first item.
        if (this.size() > 0)
            selectItem(0, true);
    }

    public void addEntry(String name, String number) {
        // The list item is inserted before the record is stored, because addEntryAt clears the
        // hint only while the store still holds just the placeholder.
        addEntryAt(name, number, store.size());
        BookEntry rec = new BookEntry(0, store.size(), name, number);

        store.add(rec);
    }

    /**
     * storeIndexOf must run before the list is rebuilt, because it matches against the text of the
     * selected item. The new values take the old entry's place and record.
     */
    public void saveNewEntry(String name, String number) {
        // The new record starts from the selected list index, then takes the old record's id so
        // that update overwrites that same stored record.
        BookEntry rec = new BookEntry(0, this.getSelectedIndex(), name, number);
        System.out.println(" who " + this.getSelectedIndex());
        int storeIndex = storeIndexOf(this.getSelectedIndex());
        rec.setId(((BookEntry) store.getEntries().elementAt(storeIndex)).getId());
        store.getEntries().setElementAt(rec, storeIndex);
        store.update(storeIndex);
        loadEntries();
    }

    /**
     * Inserts before the first item whose lowercased text compares at or after the lowercased
     * name; with items "ali,<1>" and "budi,<2>", "Amir" lands at index 1. An empty list gets the
     * item at index 0.
     */
    public int insertSorted(String name, String number) {
        int pos = -1;
        if (size() <= 0) {
            addMenuItem(name + ",<" + number + ">",
                    null,
                    AppConstants.messageStyle);
            pos = 0;
            return pos;
        }
        boolean inserted = false;

        for (int i = 0; i < this.size() && inserted == false; i++) {
            System.out.println("i " + getItem(i).getText().toLowerCase().
                    compareTo(name.toLowerCase()));
            if (getItem(i).getText().toLowerCase().
                    compareTo(name.toLowerCase()) >= 0) {

                insertChoice(i,
                        name + ",<" + number + ">",
                        null,
                        AppConstants.messageStyle);
                inserted = true;
                pos = i;
            }
        }
        if (inserted == false) {
            addMenuItem(name + ",<" + number + ">",
                    null,
                    AppConstants.messageStyle);
            pos = this.size();
        }
        return pos;
    }

    private int addEntryAt(String name, String number, int position) {
        // Before the first real contact, the hint item is cleared and Pilih, Ubah and Hapus are
        // restored.
        if (store.getEntries().size() == 1) {
            clearItems();
            addCommand(selectCommand);
            addCommand(editCommand);
            addCommand(deleteCommand);
        }
        return insertSorted(name, number);
    }

    /**
     * Scans from store index 0, placeholder included, and rebuilds each record's item text to
     * compare it; the first match wins, and -1 comes back when nothing matches or a null record is
     * reached.
     */
    private int storeIndexOf(int itemIndex) {
        int search = -1;

        BookEntry be;
        boolean found = false;

        for (int i = 0; found == false && i < store.size(); i++) {
            be = (BookEntry) store.getEntries().elementAt(i);
            if (be == null)
                return -1;
            String itemText = be.getName().toLowerCase() + ",<" +
                    be.getNumber() + ">";
            // The item text is lowercased as a whole, matching the lowercased name built above.
            if (itemText.equals(getItem(itemIndex).getText().toLowerCase())) {
                found = true;
                search = i;
            }
        }
        return search;
    }

    private void deleteSelected() {
        int sel = 0;
        if (size() > 0) {
            sel = getSelectedIndex();
            // An out-of-range selection deletes nothing; after the rebuild the same index is
            // selected again, so the cursor stays where the deleted item was.
            if (sel < 0 || sel >= size())
                return;
            store.remove(storeIndexOf(sel));
            loadEntries();
            selectItem(sel, true);
        }
    }

    public void selectCurrent() {
        int i = getSelectedIndex();
        if (i < 0)
            return;

        String namex = getItemText(i);
        // Selecting the hint item returns at once.
        if (namex.equals("Daftar kosong,Silakan isi ..")) {
            return;
        }
    }

    public void commandAction(Command c, Displayable d) {
        String str = "";
        // MenuScreen's shared default command is handled the same as Pilih.
        if (c == MenuScreen.defaultCommand || c == selectCommand) {
            selectCurrent();
        } else if (c == addCommand) {
            PhoneEntryForm form = new PhoneEntryForm(midlet, this);
            form.open("Tambah", this);
            midlet.showScreen(form);
        } else if (c == editCommand) {
            PhoneEntryForm form = new PhoneEntryForm(midlet, this);
            form.open("Ubah", this);
            String names = getItem(getSelectedIndex()).getText();
            String shows = getItem(getSelectedIndex()).getText();
            // item text has the form name,<number>
            if (names.indexOf(",<") >= 0)
                names = names.substring(0, names.indexOf(",<"));
            if (shows.indexOf(",<") >= 0) {
                shows = shows.substring(shows.indexOf(",<") + 2);
                str = shows.substring(0, shows.indexOf(">"));
            }
            form.fill(names, str);
            midlet.showScreen(form);
        } else if (c == deleteCommand) {
            deleteSelected();
        } else if (c == closeCommand) {
            // Going back through navigateTo makes the parent screen the wait screen's
            // previousScreen.
            midlet.navigateTo(parentScreen);
        }
    }

    /**
     * The capacity check runs first. Then any other record from index 1 with the same name,
     * ignoring case, is rejected; an edit may keep its own name. Either failure shows an alert and
     * does not return to the list.
     */
    public void saveContact(String name, String show, boolean editctc) {
        // The size includes the placeholder: at 100 records the check passes and a 101st is
        // stored, and at 101 it fails, so the limit is 100 contacts; edits are checked as well.
        if (store.getEntries().size() > maxEntries) {
            midlet.showAlert("Buku Telp", AlertType.ERROR, "Slot penuh. hapus dulu nama-nama yang tidak terpakai.");
            return;
        }
        // When editing, the record being edited is found first so that keeping its own name is not
        // taken as a duplicate.
        int editing = editctc ? storeIndexOf(getSelectedIndex()) : -1;
        for (int i = 1; i < store.getEntries().size(); i++) {
            BookEntry entry = (BookEntry) store.getEntries().elementAt(i);
            if (i != editing && entry.getName().toLowerCase().compareTo(name.toLowerCase()) == 0) {
                midlet.showAlert("Buku Telp", AlertType.ERROR, "Nama sudah ada.");
                return;
            }

        }
        if (!editctc)
            addEntry(name, show);
        else

            saveNewEntry(name, show);
        // On success the list is shown with showScreen, so the wait screen's previousScreen is
        // left as it was.
        midlet.showScreen(this);

    }

    /**
     * An empty list yields one empty string, so callers always get an array of at least one
     * element.
     */
    public String[] getEntryNames() {

        int i;
        String[] names = null;
        if (size() <= 0) {
            names = new String[]{""};
            return names;
        }
        names = new String[this.size()];
        for (i = 0; i < this.size(); i++) {
            System.out.println(getItem(i).getText());
            names[i] = getItem(i).getText();
        }
        return names;
    }

    /**
     * Any change of the selected item runs selectCurrent.
     */
    public void onChanged(Item item) {
        selectCurrent();
    }
}
