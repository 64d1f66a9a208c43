/*
 * Runs the word search through the surah list's command and checks the reader's results: count,
 * numbered lines, title and the page commands that vanish for an empty result. It also checks
 * cancelling a running search with Batal, and calls searchFile directly on single page files.
 * Results build up in reader.resultLines, which the direct test empties first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 4's job: the word search across all 63 pages. */
public class WordSearchTest {
    private static TarjamahMidlet midlet;
    private static QuranReader reader;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
        reader = midlet.verseScreen;
    }

    private static void search(String word) throws InterruptedException {
        midlet.openIndex();
        Host.command("Cari Kata dalam AlQuran");
        Host.type(word);
        Host.command("OK");
    }

    @Test
    public void aSearchListsItsVersesAndASecondSearchListsOnlyItsOwn() throws InterruptedException {
        // Each hit is numbered from 1 and prefixed with its surah name; the title gives the count
        // and the word.
        search("kahfi");
        Host.await(() -> Host.current() == reader);
        assertEquals(110, reader.size());
        assertEquals("1. Al Kahfi [18.1] al kahfi", reader.getItemText(0));
        assertEquals("110. Al Kahfi [18.110] al kahfi", reader.getItemText(109));
        assertEquals("110 ayat  tentang kahfi", reader.titleText);
        // The second search's list holds only its own 111 hits and none of the first search's 110.
        search("yusuf");
        Host.await(() -> Host.current() == reader);
        assertEquals(111, reader.size());
        assertEquals("1. Yusuf [12.1] yusuf", reader.getItemText(0));
        // An empty result shows no page commands in the menu.
        search("zzz");
        Host.await(() -> Host.current() == reader);
        assertEquals(0, reader.size());
        assertFalse(Host.openMenu().contains("Halaman"));
        // RIGHT_SOFT closes the menu, Kembali returns to the surah list, and FIRE opens the
        // focused surah; reading a surah brings back the page commands.
        Host.press(Host.RIGHT_SOFT);
        Host.command("Kembali");
        Host.press(Canvas.FIRE);
        Host.await(() -> Host.current() == reader);
        assertTrue(Host.openMenu().startsWith("Halaman Berikutnya|Halaman Sebelumnya|"));
    }

    @Test
    public void batalDuringASearchReturnsToTheSurahList() throws InterruptedException {
        search("al");
        assertSame(midlet.searchBox, Host.current());
        Host.command("Batal");
        // A fixed wait before painting gives the cancelled search time to end before the current
        // screen is checked.
        Thread.sleep(1500);
        Host.paint();
        assertSame(midlet.indexScreen, Host.current());
    }

    @Test
    public void aVerseMatchesWhenItHoldsAnyOfTheWordsOnPlainAndEncodedPages() {
        reader.resultLines.removeAllElements();
        // A verse matches if it holds any of the words, ignoring case. Page file 22 has 60 verses
        // with "kahfi" and file 23 the other 50, and since resultLines isn't cleared between calls
        // the two give 110, with 18.61 at index 60.
        reader.searchFile("kahfi zzz", 22);
        assertEquals(60, reader.resultLines.size());
        reader.searchFile("zzz KAHFI", 23);
        assertEquals(110, reader.resultLines.size());
        assertEquals("Al Kahfi [18.61] al kahfi", reader.resultLines.elementAt(60));
    }
}
