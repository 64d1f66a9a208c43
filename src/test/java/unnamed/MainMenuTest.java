/*
 * Drives the main menu through Host on a running MIDlet. The tests run in name order: each later
 * test expects the main menu on screen. Keluar runs last because it destroys the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDletStateChangeException;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Issue 2's jobs: the main menu, Info, About and Keluar, as a user runs them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
    private static TarjamahMidlet midlet;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
    }

    /**
     * Focuses a menu entry, fires it, and casts the screen that follows to a TimedAlert.
     */
    private static TimedAlert pick(int entry) {
        midlet.mainMenu.selectItem(entry, true);
        Host.press(Canvas.FIRE);
        return (TimedAlert) Host.current();
    }

    @Test
    public void a_startShowsTheMainMenuWithItsSevenEntries() {
        assertSame(midlet.mainMenu, Host.current());
        assertEquals(7, midlet.mainMenu.size());
        assertEquals("Surah \nAl Quran", midlet.mainMenu.getItemText(0));
        assertEquals("Keluar", midlet.mainMenu.getItemText(6));
        // Focus starts on the first entry.
        assertEquals(0, midlet.mainMenu.getSelectedIndex());
    }

    @Test
    public void b_infoShowsItsTextAndFireReturnsToTheMenu() {
        // Entry 4 is Info.
        TimedAlert alert = pick(4);
        assertEquals("Sekilas Info", alert.getTitle());
        assertTrue(((ListItem) alert.body.getElement(0)).getText().startsWith("Index Quran dan Terjemah j2me"));
        Host.press(Canvas.FIRE);
        assertSame(midlet.mainMenu, Host.current());
    }

    @Test
    public void c_aboutShowsTheManifestVersionAndASoftKeyReturnsToTheMenu() {
        // Entry 5 is About, whose version text comes from the manifest that Host.start passes as
        // the JAD.
        TimedAlert alert = pick(5);
        assertEquals("Version", alert.getTitle());
        assertTrue(((ListItem) alert.body.getElement(0)).getText().indexOf("\nVersi 1.0.0\n") > 0);
        // The right soft key also closes the alert.
        Host.press(Host.RIGHT_SOFT);
        assertSame(midlet.mainMenu, Host.current());
    }

    @Test
    public void c2_aPauseAndResumeKeepTheScreensAndTheOneOnShow() throws MIDletStateChangeException {
        MainMenuScreen menu = midlet.mainMenu;
        midlet.openIndex();
        // A pause followed by a resume must reuse the existing screens instead of rebuilding them.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertSame(menu, midlet.mainMenu);
        assertSame(midlet.indexScreen, Host.current());
        // Going back returns to the main menu for the next test.
        Host.command("Kembali");
    }

    @Test
    public void d_keluarDestroysTheMidlet() {
        // The context exists while the MIDlet is alive, and becomes null once Keluar destroys it.
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        midlet.mainMenu.selectItem(6, true);
        // No paint follows: the destroyed MIDlet's display paints no more.
        MainCanvas.instance.keyPressed(MainCanvas.instance.getKeyCode(Canvas.FIRE));
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
