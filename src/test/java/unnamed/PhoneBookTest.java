/*
 * Exercises the phone book through Host in name order. The state carries over between tests:
 * contacts added in b are edited in c and deleted in d. e and f fill the book again, up to its
 * limit of 100. Each change is checked both on the open list and on a new PhoneBook, which reads
 * back from the record store.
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

/** Issue 7's jobs: the phone book's empty list, adding, editing, deleting and keeping contacts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhoneBookTest {
    private static TarjamahMidlet midlet;
    private static PhoneBook book;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
        book = midlet.phoneBook;
        // Main menu entry 3 opens the phone book, and it stays on screen for the tests that
        // follow.
        midlet.mainMenu.selectItem(3, true);
        Host.press(Canvas.FIRE);
    }

    /** Fills the open contact form and presses OK. */
    private static void fill(String name, String number) throws InterruptedException {
        // The name input has focus when the form opens. DOWN moves focus to the number input
        // before typing the number.
        Host.type(name);
        Host.press(Canvas.DOWN);
        Host.type(number);
        Host.command("OK");
    }

    private static String alertText() {
        // Reads the alert, then dismisses it with FIRE.
        String text = Host.alertText();
        Host.press(Canvas.FIRE);
        return text;
    }

    @Test
    public void a_anEmptyBookShowsAHintAndOffersNoPilihOrHapus() {
        assertSame(book, Host.current());
        // An empty book lists a single hint entry.
        assertEquals("Daftar kosong,Silakan isi  ..|", Host.items(book));
        // With only the hint, the menu offers no commands that act on an entry. The right soft key
        // then closes the menu.
        assertEquals("Tutup|Tambah", Host.openMenu());
        Host.press(Host.RIGHT_SOFT);
    }

    @Test
    public void b_addedContactsAreListedSortedAndEmptyOrTakenNamesAreRefused() throws InterruptedException {
        Host.command("Tambah");
        fill("Budi", "0812345");
        assertSame(book, Host.current());
        // Entries read "name,<number>", the form SmsForm parses.
        assertEquals("Budi,<0812345>|", Host.items(book));
        Host.command("Tambah");
        fill("Ali", "0811");
        // Entries are kept sorted by name, so Ali comes before Budi.
        assertEquals("Ali,<0811>|Budi,<0812345>|", Host.items(book));
        Host.command("Tambah");
        // An empty name is refused with an alert, and Batal leaves the form.
        fill("", "0811");
        assertEquals("Nama dan No Telp tidak boleh kosong.", alertText());
        Host.command("Batal");
        Host.command("Tambah");
        // "bUDI" clashes with "Budi", so names are compared without regard to case.
        fill("bUDI", "0899");
        assertEquals("Nama sudah ada.", alertText());
        Host.command("Batal");
        assertEquals("Ali,<0811>|Budi,<0812345>|", Host.items(book));
    }

    @Test
    public void c_ubahOpensTheContactAndOkReplacesIt() throws InterruptedException {
        book.selectItem(1, true);
        Host.command("Ubah");
        ContainerScreen form = (ContainerScreen) Host.current();
        assertEquals("Budi", ((TextInput) form.body.getElement(0)).getText());
        assertEquals("0812345", ((TextInput) form.body.getElement(1)).getText());
        Host.type("Dedi");
        Host.command("OK");
        assertEquals("Ali,<0811>|Dedi,<0812345>|", Host.items(book));
        assertEquals("Ali,<0811>|Dedi,<0812345>|", Host.items(new PhoneBook(midlet, midlet.mainMenu)));
        book.selectItem(1, true);
        Host.command("Ubah");
        // Only the number is changed: DOWN skips the name input.
        Host.press(Canvas.DOWN);
        Host.type("0813");
        Host.command("OK");
        assertEquals("Ali,<0811>|Dedi,<0813>|", Host.items(book));
        book.selectItem(1, true);
        Host.command("Ubah");
        // Renaming to "ali" clashes with the other contact, Ali.
        Host.type("ali");
        Host.command("OK");
        assertEquals("Nama sudah ada.", alertText());
        Host.command("Batal");
        assertEquals("Ali,<0811>|Dedi,<0813>|", Host.items(book));
    }

    @Test
    public void d_hapusRemovesTheContactAndTheLastOneBringsBackTheHint() {
        book.selectItem(0, true);
        // Deletes the selected entry, Ali, leaving only Dedi.
        Host.command("Hapus");
        assertEquals("Dedi,<0813>|", Host.items(book));
        assertEquals("Dedi,<0813>|", Host.items(new PhoneBook(midlet, midlet.mainMenu)));
        Host.command("Hapus");
        assertEquals("Daftar kosong,Silakan isi  ..|", Host.items(book));
        assertEquals("Tutup|Tambah", Host.openMenu());
        Host.press(Host.RIGHT_SOFT);
    }

    @Test
    public void e_contactsAreKeptAndTutupReturnsToTheMainMenu() {
        book.saveContact("Eko", "0856", false);
        assertEquals("Eko,<0856>|", Host.items(new PhoneBook(midlet, midlet.mainMenu)));
        Host.command("Tutup");
        assertSame(midlet.mainMenu, Host.current());
    }

    @Test
    public void f_namesSortIgnoringCaseAndTheBookHoldsAtMostAHundredContacts() {
        book.saveContact("ayu", "1", false);
        book.saveContact("Citra", "2", false);
        assertEquals("ayu,<1>|Citra,<2>|Eko,<0856>|", Host.items(book));
        // Contacts 4 through 100 add 97 more to the three already saved, filling the book to 100.
        for (int i = 4; i <= 100; i++) {
            book.saveContact("Z" + i, "" + i, false);
        }
        assertEquals(100, book.size());
        // A 101st contact is refused with an alert, and the size stays at 100.
        book.saveContact("Zz", "101", false);
        assertEquals("Slot penuh. hapus dulu nama-nama yang tidak terpakai.", alertText());
        assertEquals(100, book.size());
    }
}
