package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's Headless mode and drives it as a user would: keys go to
 * the shared canvas, and paint lays the current screen out as the device would.
 */
final class Host {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

    private Host() {
    }

    static TarjamahMidlet start() {
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "app.TarjamahMidlet",
                "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
        paint();
        return AppConstants.midlet;
    }

    static Displayable current() {
        return MainCanvas.getCurrentDisplayable(AppConstants.display);
    }

    /** Has the emulator paint the current screen, which also lays it out, and waits for it. */
    static void paint() {
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
    }

    interface Condition {
        boolean holds();
    }

    /** Waits up to ten seconds for work on other threads, then paints. */
    static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        if (!condition.holds()) {
            throw new AssertionError("timed out on " + current());
        }
        paint();
    }

    /** The labels of the command menu the left soft key opens, after opening it. */
    static String openMenu() {
        press(LEFT_SOFT);
        MenuScreen menu = AppConstants.activePopup;
        String labels = "";
        for (int i = 0; i < menu.size(); i++) {
            labels += (i > 0 ? "|" : "") + menu.getItemText(i);
        }
        return labels;
    }

    /** Runs a command of the current screen by its label, as the left soft key offers it. */
    static void command(String label) {
        java.util.Vector commands = ((ContainerScreen) current()).commands;
        int index = 0;
        while (index < commands.size() && !((Command) commands.elementAt(index)).getLabel().equals(label)) {
            index++;
        }
        if (index == commands.size()) {
            throw new AssertionError(label + " not on " + current());
        }
        if (commands.size() > 1) {
            openMenu();
            for (int i = 0; i < index; i++) {
                press(Canvas.DOWN);
            }
        }
        press(commands.size() > 1 ? Canvas.FIRE : LEFT_SOFT);
    }

    /** Opens a surah from the surah list as FIRE on its entry does, and waits for the reader. */
    static void openSurah(int surah) throws InterruptedException {
        AppConstants.midlet.openIndex();
        AppConstants.midlet.indexScreen.selectItem(surah - 1, true);
        press(Canvas.FIRE);
        await(() -> current() == AppConstants.midlet.verseScreen);
    }

    /** Types text into the focused input of the current form as a user would, ending with OK. */
    static void type(String text) throws InterruptedException {
        ContainerScreen form = (ContainerScreen) current();
        press(Canvas.FIRE);
        TextBox editor = form.editor;
        await(() -> AppConstants.display.getCurrent() == editor);
        editor.setString(text);
        new CommandForwarder(form).commandAction(new Command("OK", Command.OK, 1), editor);
        await(() -> MainCanvas.instance.isShown());
    }

    /** The text of the alert on screen. */
    static String alertText() {
        return ((ListItem) ((TimedAlert) current()).body.getElement(0)).getText();
    }

    /** A list's item texts, each followed by '|'. */
    static String items(MenuScreen list) {
        String items = "";
        for (int i = 0; i < list.size(); i++) {
            items += list.getItemText(i) + "|";
        }
        return items;
    }

    /** Presses a key code, or a game action such as Canvas.DOWN, then paints. */
    static void press(int key) {
        int code = key == Canvas.UP || key == Canvas.DOWN || key == Canvas.LEFT || key == Canvas.RIGHT
                || key == Canvas.FIRE ? MainCanvas.instance.getKeyCode(key) : key;
        MainCanvas.instance.keyPressed(code);
        paint();
    }
}
