/*
 * Single full-screen canvas that hosts every screen implementing CanvasListener, forwarding paint,
 * key, pointer, visibility and size events to whichever screen is current. The static show method
 * creates the instance on first use, swaps currentScreen and currentDisplayable, and hands other
 * displayables straight to the Display. The last reported size is cached so that a newly shown
 * screen can be sized at once. The static helpers route repaints and currency checks through the
 * shared instance.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * A class that represents an universal display for any type of MIDP screen.
 */
public class MainCanvas extends Canvas {

    public static MainCanvas instance;

    protected CanvasListener currentScreen;

    protected Displayable currentDisplayable;

    private int screenWidth;

    private int screenHeight;

    /**
     * Set on each screen switch so that repeat and release events still arriving for the key that
     * caused the switch are not passed to the new screen; a fresh key press clears it.
     */
    private boolean ignoreKeyRelease;

    private MainCanvas() {
	super.setFullScreenMode(true);
    }

    protected void hideNotify() {
	if (currentScreen != null) {
	    currentScreen.hideNotify();
	}
    }

    protected void showNotify() {
	setFullScreenMode(true);
	if (currentScreen != null) {
	    currentScreen.showNotify();
	    // A stored height of zero means sizeChanged has not run yet, so there is no size to
	    // replay.
	    if (screenHeight != 0) {
		currentScreen.sizeChanged(screenWidth, screenHeight);
	    }
	}
    }

    protected void keyPressed(int keyCode) {
	ignoreKeyRelease = false;
	if (currentScreen != null) {
	    currentScreen.keyPressed(keyCode);
	}
    }

    protected void keyRepeated(int keyCode) {
	if (currentScreen != null) {
	    if (ignoreKeyRelease) {
		return;
	    }
	    currentScreen.keyRepeated(keyCode);
	}
    }

    protected void keyReleased(int keyCode) {
	// Swallows exactly one release after a switch and clears the flag, so the next key press is
	// handled normally.
	if (ignoreKeyRelease) {
	    ignoreKeyRelease = false;
	    return;
	}
	if (currentScreen != null) {
	    currentScreen.keyReleased(keyCode);
	}
    }

    protected void pointerPressed(int x, int y) {
	if (currentScreen != null) {
	    currentScreen.pointerPressed(x, y);
	}
    }

    protected void pointerReleased(int x, int y) {
	if (currentScreen != null) {
	    currentScreen.pointerReleased(x, y);
	}
    }

    protected void pointerDragged(int x, int y) {
	if (currentScreen != null) {
	    currentScreen.pointerDragged(x, y);
	}
    }

    protected void sizeChanged(int w, int h) {
	screenHeight = h;
	screenWidth = w;
	if (currentScreen != null) {
	    currentScreen.sizeChanged(w, h);
	}
    }

    /**
     * Returns 0 before any instance exists; prefers the size from sizeChanged and falls back to
     * getHeight when none was reported.
     */
    public static int getScreenHeight() {
	int screenHeight = 0;
	if (instance != null) {
	    screenHeight = instance.screenHeight;
	    if (screenHeight == 0) {
		screenHeight = instance.getHeight();
	    }
	}
	return screenHeight;
    }

    public static int getScreenWidth() {
	int screenWidth = 0;
	if (instance != null) {
	    screenWidth = instance.screenWidth;
	    if (screenWidth == 0) {
		screenWidth = instance.getWidth();
	    }
	}
	return screenWidth;
    }

    protected void paint(Graphics g) {
	if (currentScreen != null) {
	    currentScreen.paint(g);
	}
    }

    public static void show(Display display, Displayable displayable) {
	// Verify the target display
	if (displayable == null) {
	    display.setCurrent(null);
	    return;
	}
	// Is this displayable already the current screen?
	if (instance != null && instance.currentScreen == displayable) {
	    // Just a repaint
	    instance.repaint();
	    return;
	}
	// A non-canvas displayable takes over the Display, and the hosted screen is told it is hidden
	// and then dropped, unless it is that same displayable.
	if (!(displayable instanceof CanvasListener)) {
	    // This is a third party displayable. Show it right away.
	    if (instance != null && instance.currentScreen != null
		    && instance.currentDisplayable != displayable) {
		instance.currentScreen.hideNotify();
		instance.currentScreen = null;
		instance.currentDisplayable = null;
	    }
	    display.setCurrent(displayable);
	    return;
	}

	CanvasListener oldScreen = null;
	if (instance == null) {
	    instance = new MainCanvas();
	} else {
	    oldScreen = instance.currentScreen;
	}
	CanvasListener newScreen = (CanvasListener) displayable;
	if (displayable instanceof TimedAlert
		&& instance.currentDisplayable != displayable) {
	    TimedAlert alert = (TimedAlert) displayable;
	    if (alert.returnScreen == null) {
		alert.returnScreen = (instance.currentDisplayable != null) ? instance.currentDisplayable
			: display.getCurrent();
	    }
	}
	// Check if the show notify should be called
	if (instance.isShown()) {
	    newScreen.showNotify();
	    if (instance.screenHeight != 0) {
		newScreen.sizeChanged(instance.screenWidth,
			instance.screenHeight);
	    }
	}
	instance.currentScreen = newScreen;
	instance.currentDisplayable = displayable;
	if (oldScreen != null) {
	    oldScreen.hideNotify();
	}
	// Clear the popup when another screen that is not a container is shown
	if (AppConstants.activePopup != displayable
		&& !(displayable instanceof ContainerScreen)) {
	    AppConstants.activePopup = null;
	}
	instance.ignoreKeyRelease = true;
	if (!instance.isShown()) {
	    display.setCurrent(instance);
	} else {
	    instance.repaint();
	}
    }

    public static Displayable getCurrentDisplayable(Display display) {
	if (instance != null) {
	    return instance.currentDisplayable;
	} else {
	    return display.getCurrent();
	}
    }

    public static void repaintCanvas(Canvas canvas) {
	if (canvas == null) {
	    // We didn't paint the screen yet.
	    return;
	}
	if (!(canvas instanceof CanvasListener)) {
	    canvas.repaint();
	} else if (instance != null) {
	    instance.repaint();
	} else {
	    // It seems that the canvas wasn't shown before.
	    canvas.repaint();
	}
    }

    public static void repaintRegion(Canvas canvas, int x, int y, int width,
	    int height) {
	if (canvas == null) {
	    // We didn't paint the screen yet.
	    return;
	}
	if (!(canvas instanceof CanvasListener)) {
	    canvas.repaint(x, y, width, height);
	} else if (instance != null) {
	    instance.repaint(x, y, width, height);
	} else {
	    // It seems that the canvas wasn't shown before.
	    canvas.repaint(x, y, width, height);
	}
    }

    /**
     * While the shared canvas is visible, only its current displayable counts as current;
     * otherwise the displayable's own isShown decides.
     */
    public static boolean isCurrent(Displayable displayable) {
	if (instance != null && instance.isShown()) {
	    // The MIDlet has one screen at a time.
	    return (displayable == instance.currentDisplayable);
	} else {
	    return displayable.isShown();
	}
    }
}
