/*
 * Tests the SMS form reached from the reader. A contact saved once in the phone book is picked
 * into the number field. A send is checked by the line the sms Connection appends to the file
 * named by the sms.outbox property, or by that file's absence when the number is refused. Before
 * each test the outbox is deleted and the form is reopened on verse 2:5, so each test sees only
 * its own message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.TarjamahMidlet;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 8's job: sending a verse by SMS through the stand-in network. */
public class SmsTest {
    /**
     * The property must be set for the test JVM, and it must name the same file Connection.send
     * writes to.
     */
    private static final File OUTBOX = new File(System.getProperty("sms.outbox"));
    private static TarjamahMidlet midlet;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
        midlet.phoneBook.saveContact("Budi", "0812345", false);
    }

    /** Opens the SMS form on verse 2:5 in the reader. */
    @Before
    public void smsAVerse() throws InterruptedException {
        // Deleting first lets the failure test assert that no file exists at all, and it keeps
        // each success test's file down to one line.
        OUTBOX.delete();
        Host.openSurah(2);
        // Index 4 is verse 2.5, because the first page of surah 2 starts at 2.1.
        midlet.verseScreen.selectItem(4, true);
        Host.command("SMS Ayat ini");
        assertSame(midlet.smsForm, Host.current());
        assertEquals("[2.5] al baqarah", ((StatusText) midlet.smsForm.body.getElement(0)).getText());
    }

    private static String awaitAlert() throws InterruptedException {
        Host.await(() -> Host.current() instanceof TimedAlert);
        return Host.alertText();
    }

    @Test
    public void aVerseSentToAPickedContactReachesTheOutbox() throws InterruptedException, IOException {
        // DOWN moves focus, and FIRE then picks the saved contact; the result is checked as Budi's
        // number in the number field, element 1.
        Host.press(Canvas.DOWN);
        Host.press(Canvas.FIRE);
        assertEquals("0812345", ((TextInput) midlet.smsForm.body.getElement(1)).getText());
        Host.command("Kirim");
        assertEquals("Pesan terkirim", awaitAlert());
        // The line is the number, a tab, the verse text and a newline, the layout Connection.send
        // writes in UTF-8.
        assertEquals("0812345\t[2.5] al baqarah\n", new String(Files.readAllBytes(OUTBOX.toPath()), "UTF-8"));
    }

    @Test
    public void aNumberThatIsNoPhoneNumberFailsWithAnAlertAndSendsNothing() throws InterruptedException {
        // "abc" fails send's "\+?[0-9]+" check, so send throws before it opens the outbox and the
        // form shows the failure alert.
        Host.type("abc");
        Host.command("Kirim");
        assertEquals("Kirim pesan gagal, cek sinyal dan pulsa!", awaitAlert());
        assertFalse(OUTBOX.exists());
        // FIRE dismisses the alert back to the form, and Kembali then leaves the form for the
        // reader.
        Host.press(Canvas.FIRE);
        Host.command("Kembali");
        assertSame(midlet.verseScreen, Host.current());
    }
}
