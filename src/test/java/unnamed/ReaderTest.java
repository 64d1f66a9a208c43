/*
 * Drives the reader of one shared TarjamahMidlet through Host. The tests open the surah list, a
 * surah or a dialog, pick commands by their menu labels or press keys, and check the reader's
 * title, items and focused item. The midlet and its verse screen are fetched once in start and
 * shared by every test. For that reason each test first goes to its own starting point, with
 * openSurah or openIndex, instead of relying on where an earlier test left off. Page loads pass
 * through a wait screen, so the tests call awaitReader before they assert.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 3's jobs: the surah list, reading on, jumping to a verse and the surah search. */
public class ReaderTest {
    private static TarjamahMidlet midlet;
    /**
     * The same verse-screen instance that awaitReader compares the current screen against, so it
     * must be the midlet's own field and not a copy.
     */
    private static QuranReader reader;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
        reader = midlet.verseScreen;
    }

    /** Waits for the reader to come up after the wait screen. */
    private static void awaitReader() throws InterruptedException {
        Host.await(() -> Host.current() == reader);
    }

    private static String selected() {
        // The focused item's text, such as "[2.94] al baqarah", is how the tests tell which verse
        // a command or key landed on.
        return reader.getItemText(reader.getSelectedIndex());
    }

    /**
     * Only for commands that end back on the reader; commands that open a form or alert call
     * Host.command directly, because awaitReader would otherwise wait for a screen that never
     * comes.
     */
    private static void command(String label) throws InterruptedException {
        Host.command(label);
        awaitReader();
    }

    @Test
    public void aSurahFromTheListOpensAtItsFirstVerseAndKembaliReturnsToTheList() throws InterruptedException {
        midlet.openIndex();
        assertEquals("Daftar Surah", Host.current().getTitle());
        // The list has one entry per surah and its indices start at 0, so item 17 is surah 18.
        assertEquals(114, midlet.indexScreen.size());
        // The entry ends in the verse count and a trailing space, and the reader's title below
        // reuses exactly this text.
        assertEquals("18 Al Kahfi 110 ", midlet.indexScreen.getItemText(17));
        Host.openSurah(18);
        assertEquals("18 Al Kahfi 110 ", reader.getTitle());
        assertEquals("[18.1] al kahfi", reader.getItemText(0));
        assertEquals(0, reader.getSelectedIndex());
        Host.command("Kembali");
        assertSame(midlet.indexScreen, Host.current());
    }

    @Test
    public void pagesTurnAcrossPlainAndEncodedPagesAndIntoTheNextOrPreviousSurah() throws InterruptedException {
        Host.openSurah(2);
        // Pages hold a hundred running verse numbers and Al Faatihah's 7 come first, so the first
        // page of surah 2 ends at running number 100, which is 100 - 7 = 93, verse 2.93.
        assertEquals(93, reader.size());
        // The next page starts at 2.94 and focuses its first verse; going back then focuses 2.93,
        // the last verse of the earlier page.
        command("Halaman Berikutnya");
        assertEquals("[2.94] al baqarah", selected());
        command("Halaman Sebelumnya");
        assertEquals("[2.93] al baqarah", selected());
        // DOWN on the last item and UP on the first item load the neighbouring page, just as the
        // page commands do.
        Host.press(Canvas.DOWN);
        awaitReader();
        assertEquals("[2.94] al baqarah", selected());
        Host.press(Canvas.UP);
        awaitReader();
        assertEquals("[2.93] al baqarah", selected());
        command("Ke Ayat Terakhir");
        assertEquals("[2.286] al baqarah", selected());
        command("Ke Ayat Terawal");
        assertEquals("[2.1] al baqarah", selected());
        // UP on verse 2.1 crosses into the previous surah and focuses its last verse, 1.7; the
        // next-page command from there comes back to 2.1.
        Host.press(Canvas.UP);
        awaitReader();
        assertEquals("[1.7] al faatihah", selected());
        command("Halaman Berikutnya");
        assertEquals("[2.1] al baqarah", selected());
        // The second page of surah 18 runs from 18.61 to the surah's own last verse, 18.110, so
        // the list holds only verses of the open surah.
        Host.openSurah(18);
        command("Halaman Berikutnya");
        assertEquals("[18.61] al kahfi", reader.getItemText(0));
        assertEquals("[18.110] al kahfi", reader.getItemText(reader.size() - 1));
    }

    @Test
    public void theLastVerseOfSurahs15And54IsOnItsFixedPage() throws InterruptedException {
        Host.openSurah(15);
        command("Ke Ayat Terakhir");
        // currentIdx is a position in the loaded page, not a verse number: 15.99 sits at item 19
        // of its page and 54.55 at item 49.
        assertEquals(19, reader.currentIdx);
        assertEquals("[15.99] al hijr", selected());
        Host.openSurah(54);
        command("Ke Ayat Terakhir");
        assertEquals(49, reader.currentIdx);
        assertEquals("[54.55] al qamar", selected());
    }

    @Test
    public void cariAyatNoShowsThePageWithThatVerseAndRefusesNumbersOutOfRange() throws InterruptedException {
        Host.openSurah(2);
        Host.command("Cari Ayat No");
        assertEquals("Cari dalam surat ini Ayat No", Host.current().getTitle());
        // Verse 255 has running number 7 + 255 = 262, which is on page 3, running 201 to 300. That
        // page starts at running 201 = 2.194, so the page opens at 2.194 with 2.255 focused.
        Host.type("255");
        Host.command("OK");
        awaitReader();
        assertEquals("[2.255] al baqarah", selected());
        assertEquals("[2.194] al baqarah", reader.getItemText(0));
        Host.command("Cari Ayat No");
        // 0 and 300 are rejected, because surah 2 has 286 verses. Each one raises an alert whose
        // text is checked, and FIRE dismisses it back to bookmarkScreen, which serves as the
        // verse-number form here, so the next value can be typed.
        for (String[] wrong : new String[][]{{"0", "Input tidak < 0"},
                {"300", "Input tidak > dari jumlah ayat dalam surat tsb"}}) {
            Host.type(wrong[0]);
            Host.command("OK");
            assertEquals(wrong[1], Host.alertText());
            Host.press(Canvas.FIRE);
            assertSame(midlet.bookmarkScreen, Host.current());
        }
        // Kembali returns straight to the reader with no page load, so awaitReader isn't needed.
        Host.command("Kembali");
        assertSame(reader, Host.current());
    }

    /**
     * Returns the texts of the filtered surah list, each followed by "|", as Host.items joins
     * them.
     */
    private static String search(String text) throws InterruptedException {
        midlet.openIndex();
        Host.command("Cari No/Nama Surat");
        Host.type(text);
        Host.command("OK");
        return Host.items(midlet.indexScreen);
    }

    @Test
    public void theSurahSearchFindsByNumberOrByPartOfTheNameAndRefusesNumbersOutOfRange() throws InterruptedException {
        // A number matches exactly one surah, and the filtered entries stay on the index screen.
        assertEquals("18 Al Kahfi 110 |", search("18"));
        assertSame(midlet.indexScreen, Host.current());
        // A name part matches regardless of case, such as "yaa" in "Anbiyaa'" and "'Aadiyaat", and
        // the matches keep surah order.
        assertEquals("21 Al Anbiyaa' 112 |36 Yaasiin 83 |51 Adz Dzariyaat 60 |75 Al Qiyaamah 40 |100 Al 'Aadiyaat 11 |",
                search("yaa"));
        // 200 is above 114, so only the alert text is checked here.
        search("200");
        assertEquals("No surat harus >=1 dan <=114",
                Host.alertText());
    }

    @Test
    public void theAyatListStepsBothWaysFromTheAyatLastPlayed() throws InterruptedException {
        // Each step starts from the verse the previous step reached: back to 1.1, forward to 1.2
        // and 1.3, and back to 1.2. The ayat list is shown again on each round because the command
        // leaves it for the reader.
        String[] steps = {"Sebelumnya", "Berikutnya", "Berikutnya", "Sebelumnya"};
        String[] verses = {"[1.1] al faatihah", "[1.2] al faatihah", "[1.3] al faatihah", "[1.2] al faatihah"};
        for (int i = 0; i < steps.length; i++) {
            midlet.showScreen(midlet.ayatListScreen);
            command(steps[i]);
            assertEquals(verses[i], selected());
        }
    }

    @Test
    public void pagesHoldAHundredRunningVerseNumbers() {
        SurahListScreen surahs = midlet.indexScreen;
        // getAyatOffset(i) counts the verses before surah i + 1: 0 before surah 1 and 7 + 286
        // before surah 3. pageForAyat puts running numbers 0 through 100 on page 1, and verse
        // 2.94, which is 7 + 94 = 101, on page 2.
        assertEquals(0, surahs.getAyatOffset(0));
        assertEquals(7 + 286, surahs.getAyatOffset(2));
        assertEquals(1, surahs.pageForAyat(100));
        assertEquals(2, surahs.pageForAyat(surahs.getAyatOffset(1) + 94));
        assertEquals(1, surahs.pageForAyat(0));
    }
}
