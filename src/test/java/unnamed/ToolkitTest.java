/*
 * Tests the toolkit layer beneath the app's screens. It covers key focus on the main-menu grid and
 * on a long list, the soft keys and command menu, alert dismissal, a single-selection group, the
 * tokenizer, a border's pixels and the round trip through a native TextBox. Before each test the
 * midlet is put back on the main menu with item 0 focused and painted, so every focus test starts
 * from a known position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TarjamahMidlet;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The toolkit rules the screens rest on: focus, scrolling, the command menu, alerts, editing. */
public class ToolkitTest {
    private static TarjamahMidlet midlet;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
    }

    @Before
    public void backToTheMenu() {
        midlet.navigateTo(midlet.mainMenu);
        midlet.mainMenu.selectItem(0, true);
        Host.paint();
    }

    private static void assertFocus(int index, int key) {
        Host.press(key);
        assertEquals(index, midlet.mainMenu.getSelectedIndex());
    }

    @Test
    public void gridFocusMovesByRowUpDownAndByItemLeftRightAndStopsAtTheEdges() {
        // The grid has three columns: DOWN from 0 reaches 3, and UP from 4 reaches 1. Row 0 stops
        // UP, item 0 stops LEFT, and DOWN from 6 stays on 6, so 6 is on the last row.
        assertFocus(3, Canvas.DOWN);
        assertFocus(4, Canvas.RIGHT);
        assertFocus(1, Canvas.UP);
        assertFocus(1, Canvas.UP);
        assertFocus(0, Canvas.LEFT);
        assertFocus(0, Canvas.LEFT);
        assertFocus(3, Canvas.DOWN);
        assertFocus(6, Canvas.DOWN);
        assertFocus(6, Canvas.DOWN);
    }

    @Test
    public void aLongListScrollsToKeepTheFocusedItemInView() {
        midlet.openIndex();
        Host.paint();
        SurahListScreen list = midlet.indexScreen;
        // Forty DOWN presses focus item 40, far enough down the 114 surahs to force scrolling.
        for (int i = 0; i < 40; i++) {
            Host.press(Canvas.DOWN);
        }
        assertEquals(40, list.getSelectedIndex());
        Item focused = list.getItem(40);
        // Adding scrollY to the item's own y gives its place in the visible area, which must lie
        // wholly inside the content height.
        int top = list.body.scrollY + focused.itemY;
        assertTrue(top > 0 && top + focused.height <= list.getContentHeight());
        for (int i = 0; i < 40; i++) {
            Host.press(Canvas.UP);
        }
        // Going back to item 0 must bring the scroll offset back to exactly 0.
        assertEquals(0, list.body.scrollY);
    }

    @Test
    public void theLeftSoftKeyListsTheCommandsAndThePickedOneReachesTheListener() {
        midlet.openIndex();
        // The open menu lists the screen's command labels joined by "|"; RIGHT_SOFT then closes
        // it, clearing activePopup and leaving the screen unchanged.
        assertEquals("Cari No/Nama Surat|Cari Kata dalam AlQuran|Kembali", Host.openMenu());
        Host.press(Host.RIGHT_SOFT);
        assertNull(AppConstants.activePopup);
        assertSame(midlet.indexScreen, Host.current());
        Host.command("Kembali");
        assertSame(midlet.mainMenu, Host.current());
    }

    @Test
    public void theRightSoftKeyRunsTheBackCommand() {
        midlet.openIndex();
        // With no menu open, the right soft key runs the back command.
        Host.press(Host.RIGHT_SOFT);
        assertSame(midlet.mainMenu, Host.current());
    }

    @Test
    public void anAlertReturnsToTheScreenItCameFromOrTheOneItWasGiven() {
        midlet.openIndex();
        // showAlert returns to the screen that was current when it was shown, and showAlertThen to
        // the screen it is given; LEFT_SOFT and FIRE both dismiss an alert.
        midlet.showAlert("PERINGATAN", AlertType.ERROR, "x");
        Host.press(Host.LEFT_SOFT);
        assertSame(midlet.indexScreen, Host.current());
        midlet.showAlertThen("Add Bookmark", AlertType.INFO, "y", midlet.mainMenu);
        Host.press(Canvas.FIRE);
        assertSame(midlet.mainMenu, Host.current());
        // An alert whose own command is taken away again can still be dismissed.
        TimedAlert alert = new TimedAlert("t", "z", null, AlertType.INFO, AppConstants.alertStyle);
        Command ok = new Command("OK", Command.OK, 1);
        alert.addCommand(ok);
        alert.removeCommand(ok);
        // The screen to return to is passed to show directly.
        TimedAlert.show(AppConstants.display, alert, midlet.indexScreen);
        Host.press(Host.LEFT_SOFT);
        assertSame(midlet.indexScreen, Host.current());
    }

    @Test
    public void aSingleSelectionGroupKeepsExactlyOneEntrySelected() {
        // first is selected before it joins the group, and the group keeps that state. Selecting
        // the newly inserted entry at index 0 must then clear first, leaving one selected entry.
        ChoiceItem first = new ChoiceItem("a", null, Choice.EXCLUSIVE, AppConstants.messageStyle);
        first.setSelected(true);
        ChoiceGroup group = new ChoiceGroup(null, Choice.EXCLUSIVE, new ChoiceItem[]{first},
                AppConstants.messageStyle, false);
        assertTrue(first.selected);
        group.insertItem(0, new ChoiceItem("b", null, Choice.EXCLUSIVE, AppConstants.messageStyle));
        group.setSelected(0, true);
        assertFalse(first.selected);
    }

    @Test
    public void aResetTokenizerReadsTheNewTextFromItsStart() {
        // Both tokens of "a b" are used up first, so the token read after reset can only come from
        // the new text.
        DelimitedTokenizer tokens = new DelimitedTokenizer("a b", " ");
        tokens.nextToken();
        tokens.nextToken();
        tokens.reset("c d", " ");
        assertEquals("c", tokens.nextToken());
    }

    @Test
    public void aStyleTwoBorderDrawsTheLeftAndTheWholeBottomSide() {
        Image image = Image.createImage(10, 10);
        // Two pixels are read, one each, into pixels[0] and pixels[1]: one on the left edge at (0,
        // 5) and one on the bottom edge at (5, 9). The alpha byte is masked off before comparing.
        new FrameBorder(0xFF0000, 0xFF0000, 1, 0, 2).paint(0, 0, 10, 10, image.getGraphics());
        int[] pixels = new int[2];
        image.getRGB(pixels, 0, 1, 0, 5, 1, 1);
        image.getRGB(pixels, 1, 1, 5, 9, 1, 1);
        assertEquals(0xFF0000, pixels[0] & 0xFFFFFF);
        assertEquals(0xFF0000, pixels[1] & 0xFFFFFF);
    }

    @Test
    public void fireOnATextInputEditsItInATextBoxAndOkPutsTheTextBack() throws InterruptedException {
        midlet.openIndex();
        Host.command("Cari No/Nama Surat");
        BookmarkScreen form = midlet.bookmarkScreen;
        assertSame(form, Host.current());
        Host.press(Canvas.FIRE);
        // The release of that key reaches the canvas the editor has replaced.
        MainCanvas.instance.keyReleased(MainCanvas.instance.getKeyCode(Canvas.FIRE));
        TextBox box = form.editor;
        Host.await(() -> Display.getDisplay(midlet).getCurrent() == box);
        box.setString("yaa");
        // The OK command is passed to the forwarder by hand, as if chosen on the box; the test
        // then waits for MainCanvas to come back and checks that the form's field holds the typed
        // text.
        new CommandForwarder(form).commandAction(new Command("OK", Command.OK, 1), box);
        Host.await(() -> Display.getDisplay(midlet).getCurrent() == MainCanvas.instance);
        assertSame(form, Host.current());
        assertEquals("yaa", ((TextInput) form.body.getElement(0)).getText());
    }
}
