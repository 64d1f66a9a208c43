/*
 * Walks the topic index screen. A topic is chosen from the main menu, its tree is descended with
 * FIRE, a leaf's verses open in the reader, and Kembali climbs back one level at a time. The walk
 * runs twice, which shows that climbing back leaves every screen ready for the same walk again.
 * Two further tests call parseIndex on a hand-built index and the reader's query parsing directly,
 * without key presses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 5's job: the topic index, its trees and the verses of a topic. */
public class TopicIndexTest {
    private static TarjamahMidlet midlet;
    private static QuranIndexScreen topics;

    @BeforeClass
    public static void start() {
        midlet = Host.start();
        topics = midlet.topicMenu;
    }

    /**
     * Descending reloads the same screen with child entries, so the wait is for the topic screen
     * to be current again.
     */
    private static void pick(int index) throws InterruptedException {
        topics.selectItem(index, true);
        Host.press(Canvas.FIRE);
        Host.await(() -> Host.current() == topics);
    }

    @Test
    public void aTopicLeadsThroughItsTreeToItsVersesAndKembaliClimbsBack() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            midlet.navigateTo(midlet.mainMenu);
            midlet.mainMenu.selectItem(1, true);
            Host.press(Canvas.FIRE);
            assertSame(topics, Host.current());
            assertEquals(16, topics.size());
            // Sixteen topics, indices 0 to 15.
            assertEquals("Hukum Pidana dan Jinayah", topics.getItemText(15));
            pick(6);
            // Entries are named by position: topic 7 is index 6, and its children are 7.1 and 7.2.
            assertEquals("7.1: Akhlaq|7.2: Adab|", Host.items(topics));
            pick(0);
            // Leaf entries keep their verse references in the text.
            assertEquals("7.1.1: Sabar qs.2:153,qs.2:155|7.1.2: Jujur qs.9:119|", Host.items(topics));
            topics.selectItem(0, true);
            Host.press(Canvas.FIRE);
            Host.await(() -> Host.current() == midlet.verseScreen);
            // A leaf with two references opens two verses, each numbered and headed by its surah
            // name.
            assertEquals(2, midlet.verseScreen.size());
            assertEquals("1. Al Baqarah [2.153] al baqarah", midlet.verseScreen.getItemText(0));
            assertEquals("ayat tentang  Sabar ", midlet.verseScreen.titleText);
            Host.command("Kembali");
            assertSame(topics, Host.current());
            Host.command("Kembali");
            assertEquals("7.1: Akhlaq|7.2: Adab|", Host.items(topics));
            Host.command("Kembali");
            assertEquals(16, topics.size());
            Host.command("Kembali");
            assertSame(midlet.mainMenu, Host.current());
        }
    }

    /**
     * Encodes a line the way an index file holds it and ends it with CRLF, so parseIndex reads it
     * as it would read file text.
     */
    private static String line(String text) {
        return TextLoader.encodeText(text, true) + "\r\n";
    }

    @Test
    public void parseIndexBuildsTheTreeFromTheTabDepthAndNamesNodesByPosition() throws InterruptedException {
        // Loading index 3 makes the node names begin with "3.".
        topics.loadIndex(3);
        // The tab count gives the depth. One tab is a top-level node, and each further tab makes a
        // child of the nearest shallower line above. The untabbed first line is not listed, and
        // the % between two references is shown as a comma.
        topics.parseIndex(line("Judul") + line("\tA") + line("\t\tA1 qs.1:1%qs.1:2") + line("\t\tA2")
                + line("\t\t\tA2a qs.1:3") + line("\t\t\tA2b qs.1:4") + line("\tB") + line("\t\tB1 qs.1:5"));
        // Cleared before navigating, and the items listed afterwards are the parsed tree's
        // top-level nodes.
        QuranIndexScreen.atMenuRoot = false;
        midlet.navigateTo(topics);
        assertEquals("3.1: A|3.2: B|", Host.items(topics));
        pick(0);
        assertEquals("3.1.1: A1 qs.1:1,qs.1:2|3.1.2: A2|", Host.items(topics));
        pick(1);
        assertEquals("3.1.2.1: A2a qs.1:3|3.1.2.2: A2b qs.1:4|", Host.items(topics));
    }

    @Test
    public void aQueryListsEachVerseItNamesUnderItsSurahName() {
        QuranReader reader = midlet.verseScreen;
        // References are separated by comma and space and matched regardless of case (QS.3:3);
        // each result line is the surah name, then the verse.
        reader.parseQuery("qs.2:153, qs.2:155, QS.3:3");
        reader.runSearch();
        assertEquals(3, reader.resultLines.size());
        assertEquals("Al Baqarah [2.153] al baqarah", reader.resultLines.elementAt(0));
        assertEquals("Al Baqarah [2.155] al baqarah", reader.resultLines.elementAt(1));
        assertEquals("Ali 'Imran [3.3] ali 'imran", reader.resultLines.elementAt(2));
    }
}
