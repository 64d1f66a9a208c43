/*
 * Full-screen canvas that draws one image centred on the screen. Each time it is shown it records
 * the time and starts a DismissTimer, and a key or pointer press sends the Dismiss command to the
 * screen's command listener.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends ContainerScreen {
    public static final Command DISMISS_COMMAND =
            new Command("Dismiss", Command.OK, 0);
    /**
     * Timeout in milliseconds, 5000 by default; a value of zero or less starts no timer.
     */
    private int timeout = 5000;
    private boolean dismissOnInput = true;
    long shownAt;
    private Image logo;

    public SplashScreen(Display display) {
        super(null, false);
    }

    public void setTimeout(int time) {
        timeout = time;
    }

    public void keyPressed(int keyCode) {if (dismissOnInput) dismiss();}

    public void pointerPressed(int x, int y) {if (dismissOnInput) dismiss();}

    public void showNotify() {
        super.showNotify();
        // Each show stamps a new time and starts a new timer with that stamp.
        shownAt = System.currentTimeMillis();
        if (timeout > 0)
            new DismissTimer(this, timeout, shownAt).start();
    }

    public void hideNotify() {
        super.hideNotify();
        // Hiding stamps the current time again, so shownAt no longer holds the time the screen was
        // shown.
        shownAt = System.currentTimeMillis();
    }

    private void dismiss() {
        // Without a listener nothing happens, so the splash stays until something else replaces
        // it.
        CommandListener handler = getCommandListener();
        if (handler != null)
            handler.commandAction(DISMISS_COMMAND, this);
    }

    public void setLogo(Image image) {
        logo = image;
    }

    protected void paintContent(Graphics g) {
        if (logo != null)
            g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    protected String getScreenName() {
        return "splashscreen";
    }
}
