/*
 * Runs the bookmark features end to end through Host on one shared MIDlet. The tests run in name
 * order and build on each other's state. Test a saves "kursi" and "sabar", b overwrites "kursi", c
 * opens both from the list, and d reads them back from the record store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Issue 6's jobs: saving, overwriting, listing, opening and keeping bookmarks. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BookmarkTest {
    /**
     * Shared across the ordered tests, which rely on state left by earlier ones.
     */
    private static TarjamahMidlet midlet;
    private static QuranReader reader;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
        reader = midlet.verseScreen;
    }

    /**
     * Reader items are zero-based, so verse 5 of Al Baqarah is index 4.
     */
    private static void readAt(int verseOfBaqarah) throws InterruptedException {
        Host.openSurah(2);
        reader.selectItem(verseOfBaqarah - 1, true);
    }

    /**
     * The save command opens a form titled "Bookmark Ayat ini". Host.type fills its focused input,
     * and OK submits it.
     */
    private static void save(String title) throws InterruptedException {
        Host.command("Simpan di Bookmark");
        assertEquals("Bookmark Ayat ini", Host.current().getTitle());
        Host.type(title);
        Host.command("OK");
    }

    private static Bookmark bookmark(String name) {
        // Looks up an entry by name, since test order decides where each one sits in the list.
        return (Bookmark) midlet.bookmarkList.entries.elementAt(midlet.bookmarkList.indexOf(name));
    }

    @Test
    public void a_aVerseAndAResultListAreSaved() throws InterruptedException {
        readAt(5);
        save("kursi");
        assertEquals("Bookmark berhasil ditambahkan", Host.alertText());
        // FIRE dismisses the success alert and returns to the reader.
        Host.press(Canvas.FIRE);
        assertSame(reader, Host.current());
        assertEquals("[2.5]", bookmark("kursi").verses[0]);
        // Parse, search, then show results. Saving while the results list is on screen stores both
        // verses as one bookmark marked multiple.
        reader.parseQuery("qs.2:153,qs.2:155");
        reader.runSearch();
        reader.showResults();
        save("sabar");
        Host.press(Canvas.FIRE);
        assertEquals("qs.2:153|qs.2:155", bookmark("sabar").verses[0] + "|" + bookmark("sabar").verses[1]);
        assertEquals(1, bookmark("sabar").isMultiple);
        Host.command("Kembali");
    }

    @Test
    public void b_savingUnderATakenTitleAsksThenYaReplacesAndTidakKeeps() throws InterruptedException {
        readAt(6);
        save("kursi");
        assertEquals("Konfirmasi Simpan Bookmark", Host.current().getTitle());
        // Declining the overwrite leaves the stored verse at [2.5].
        Host.command("Tidak");
        assertSame(reader, Host.current());
        assertEquals("[2.5]", bookmark("kursi").verses[0]);
        save("kursi");
        Host.command("Ya");
        assertEquals("Bookmark berhasil ditambahkan", Host.alertText());
        Host.press(Canvas.FIRE);
        assertSame(reader, Host.current());
        // Replacing keeps the count at two rather than adding a duplicate.
        assertEquals(2, midlet.bookmarkList.entries.size());
        assertEquals("[2.6]", bookmark("kursi").verses[0]);
    }

    @Test
    public void c_theListOpensAVerseInTheReaderAndAListOfVersesAsResults() throws InterruptedException {
        // Main menu entry 2 opens the bookmark list.
        midlet.navigateTo(midlet.mainMenu);
        midlet.mainMenu.selectItem(2, true);
        Host.press(Canvas.FIRE);
        BookmarkStore list = midlet.bookmarkList;
        assertSame(list, Host.current());
        assertEquals("kursi", list.getItemText(list.indexOf("kursi")));
        list.selectItem(list.indexOf("kursi"), true);
        Host.press(Canvas.FIRE);
        // The reader is filled off the key handler, so the test polls until it shows.
        Host.await(() -> Host.current() == reader);
        assertEquals("[2.6] al baqarah", reader.getItemText(reader.getSelectedIndex()));
        Host.command("Kembali");
        assertSame(list, Host.current());
        list.selectItem(list.indexOf("sabar"), true);
        Host.press(Canvas.FIRE);
        Host.await(() -> Host.current() == reader && reader.size() == 2);
        assertEquals("2. Al Baqarah [2.155] al baqarah", reader.getItemText(1));
        assertEquals("ayat tentang sabar", reader.titleText);
        Host.command("Kembali");
        assertSame(list, Host.current());
    }

    @Test
    public void d_bookmarksAreKeptInTheRecordStore() {
        // A fresh store reads only what was persisted, in the in-memory record store Host.start
        // selects.
        BookmarkStore reopened = new BookmarkStore(midlet);
        assertEquals(2, reopened.size());
        Bookmark one = (Bookmark) reopened.entries.elementAt(reopened.indexOf("kursi"));
        Bookmark many = (Bookmark) reopened.entries.elementAt(reopened.indexOf("sabar"));
        assertEquals(0, one.isMultiple);
        assertEquals("[2.6]", one.verses[0]);
        assertEquals(1, many.isMultiple);
        assertEquals(2, many.verses.length);
        assertEquals("qs.2:155", many.verses[1]);
    }
}
