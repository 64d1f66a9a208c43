/*
 * Loads every bookmark into entries when built and rebuilds its menu rows from them, one row per
 * entry in the same order, so a menu index is also an index into entries. save rewrites the whole
 * record store from entries, and reload reads it back and then calls refresh. Callers that change
 * entries must call save to keep the change and refresh to show it. Opening a bookmark fills in
 * the MIDlet's verseScreen before it is shown.
 */
package unnamed;

import app.TarjamahMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The bookmark list, kept in the record store "bookmark.dat", one record a bookmark: context,
 * name, isMultiple, the verse count and the verses. Opening a one-verse bookmark opens the reader
 * at that verse; a many-verse one lists its verses.
 */
public class BookmarkStore extends MenuScreen implements CommandListener {
    /**
     * The record store name is shared by save and reload; both open it with create set, so a
     * missing store reads as empty.
     */
    private static final String STORE_NAME = "bookmark.dat";
    private final Command openCommand = new Command("Buka", Command.SCREEN, 1);
    private final Command backCommand = new Command("Kembali", Command.BACK, 2);
    final TarjamahMidlet midlet;
    /**
     * Bookmarks in menu order; commandAction reads the selected one by the menu's selected index.
     */
    public final Vector entries = new Vector();

    public BookmarkStore(TarjamahMidlet midlet) {
        super("Bookmark", 1, AppConstants.menuStyle);
        this.midlet = midlet;
        setDefaultCommand(openCommand);
        addCommand(openCommand);
        addCommand(backCommand);
        setCommandListener(this);
        reload();
    }

    /** Position of the bookmark with that name, or -1. */
    public int indexOf(String name) {
        // Names are compared with equals, so the first of any duplicate names is found.
        for (int i = 0; i < entries.size(); i++) {
            if (((Bookmark) entries.elementAt(i)).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasBookmark(String name) {
        return indexOf(name) >= 0;
    }

    /** Writes all entries anew, in their order. */
    public void save() {
        try {
            try {
                // Deleting first drops records of removed bookmarks; a store that does not exist
                // yet throws here, and that is ignored so the write can go on.
                RecordStore.deleteRecordStore(STORE_NAME);
            } catch (RecordStoreException noStoreYet) {
            }
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            for (int i = 0; i < entries.size(); i++) {
                Bookmark b = (Bookmark) entries.elementAt(i);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                // The field order here must match the reads in reload, or stored bookmarks will
                // not load.
                out.writeUTF(b.context);
                out.writeUTF(b.name);
                out.writeInt(b.isMultiple);
                out.writeInt(b.verses.length);
                for (int v = 0; v < b.verses.length; v++) {
                    out.writeUTF(b.verses[v]);
                }
                // Records are added in entry order into a new store, so their IDs run 1, 2, 3 and
                // so on in the order of entries.
                store.addRecord(bytes.toByteArray(), 0, bytes.size());
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // A failed write is only printed; entries in memory stay as they were.
            System.out.println(e);
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    /** Reads the entries from the store, then lists them. */
    public void reload() {
        entries.removeAllElements();
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // Reads IDs 1 up to one below getNextRecordID, which covers every record save wrote
            // into its new store.
            for (int id = 1; id < store.getNextRecordID(); id++) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                String context = in.readUTF();
                String name = in.readUTF();
                int isMultiple = in.readInt();
                String[] verses = new String[in.readInt()];
                for (int v = 0; v < verses.length; v++) {
                    verses[v] = in.readUTF();
                }
                entries.addElement(new Bookmark(context, name, verses, isMultiple));
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
        } catch (IOException e) {
            System.out.println(e);
        }
        // Runs even after a failed read, listing whatever was loaded before the failure.
        refresh();
    }

    /** Lists the entries' names. */
    public void refresh() {
        clearItems();
        for (int i = 0; i < entries.size(); i++) {
            addMenuItem(((Bookmark) entries.elementAt(i)).name, null, AppConstants.MENU_ITEM_STYLE);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            midlet.navigateTo(midlet.mainMenu);
        } else if (c == openCommand && getSelectedIndex() >= 0) {
            Bookmark b = (Bookmark) entries.elementAt(getSelectedIndex());
            if (b.isMultiple == 0) {
                // "[s.v]": the reader opens at that verse, as a jump to a verse number does.
                String verse = b.verses[0];
                // For "[2.255]", the text between '[' and '.' gives surah 2, and "255", taken from
                // between '.' and ']', goes to handleAction with code 3.
                midlet.verseScreen.surahNo = Integer.parseInt(verse.substring(1, verse.indexOf('.')));
                midlet.handleAction(3, verse.substring(verse.indexOf('.') + 1, verse.indexOf(']')));
                // Set after handleAction, so leaving the reader returns to this list.
                midlet.verseScreen.returnScreen = this;
            } else {
                String query = "";
                for (int v = 0; v < b.verses.length; v++) {
                    // Verses are joined with commas: {"qs.2:255","qs.3:1"} gives "qs.2:255,qs.3:1"
                    // for parseQuery.
                    query += (v > 0 ? "," : "") + b.verses[v];
                }
                midlet.verseScreen.parseQuery(query);
                midlet.navigateTo(midlet.verseScreen);
                new SearchResultsLoader(this, b.name).start();
            }
        }
    }
}
