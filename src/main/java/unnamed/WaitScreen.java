/*
 * Loading screen with a logo header, a progress bar image and a "Tunggu sebentar .." line. Other
 * code writes progressPercent, as parseIndex does while parsing, and each paint redraws the bar
 * image from it before the form paints. showWaiting must run first to create the bar item, because
 * paint skips the bar while that item is null. paint also sets the bar geometry that setProgress
 * uses for its repaint request.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WaitScreen extends FormScreen {

    /**
     * Static, so each new WaitScreen replaces it for every instance.
     */
    public static Displayable previousScreen;
    public static TarjamahMidlet midlet;
    public int progressPercent = 0;
    public int barWidth, barHeight, barX, barY;
    private ProgressItem progressItem;

    public WaitScreen(Displayable prevScreen, TarjamahMidlet midlet) {

        // initialize the form
        super("Terjemah Quran", AppConstants.screenStyle);

        // remember the previous screen
        previousScreen = prevScreen;
        this.midlet = midlet;

        // The loaded logo is stored on the midlet as well as shown in the header.
        midlet.logoImage = TarjamahMidlet.loadImage("wait");

        // configure the header
        setHeaderItem(new ProgressItem(null, midlet.logoImage, 0, null, AppConstants.logoStyle));
    }

    public void showWaiting() {
        // Clearing first rebuilds the bar at 0 percent each time; progressPercent itself is not
        // reset here.
        clearItems();


        progressItem = new ProgressItem(null, renderProgressBar(0), 3, null, AppConstants.progressStyle);
        addItem(progressItem);

        addStyledText("Tunggu sebentar ..", AppConstants.textStyle);
    }

    public void setProgress(int progressPercent) {
        this.progressPercent = progressPercent;

        // barX, barY, barWidth and barHeight are only set by paint, so before the first paint this
        // request uses zeros.
        MainCanvas.repaintRegion(this, barX, barY, getWidth() - barWidth, barY + barHeight);
    }

    /**
     * Same drawing as the search screen's bar: a third of the screen wide and 25 high, filled over
     * amount percent, so 30 percent of 80 fills 24 pixels.
     */
    public Image renderProgressBar(int amount) {
        Image barImage = Image.createImage(getWidth() / 3, 25);
        Graphics g = barImage.getGraphics();
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(f);
        int y = 0;
        int w = getWidth() / 3;
        int h = 25;

        int gx = 0;
        int gw = (amount * w) / 100;
        g.setColor(0x00000000);
        g.drawRect(gx, y, w - 1, h - 1);

        g.setColor(0x000000FF);
        g.fillRect(gx + 1, y + 1, w - 2, h - 2);

        g.setColor(0x00000000);
        g.fillRect(gx, y, gw, h);

        g.setColor(0x00FFFFFF);
        String strPercent = "" + amount + " %";
        g.drawString(strPercent,
                gx + (w - f.stringWidth(strPercent)) / 2,
                y + (h - f.getHeight()) / 2,
                Graphics.TOP | Graphics.LEFT);

        return barImage;
    }

    public void paint(Graphics g) {

        // Geometry is recomputed on every paint: 100 by 15, centred horizontally, with its top at
        // half the height.
        barWidth = 100;
        barX = (getWidth() - barWidth) / 2;
        barY = getHeight() / 2;
        barHeight = 15;
        if (progressItem != null) {
            // Together these checks rebuild the bar for any value from 0 up; a negative value
            // keeps the previous image.
            if (progressPercent > 0) {
                progressItem.setImage(renderProgressBar(progressPercent));
            }
            if (progressPercent >= 100) {
                progressItem.setImage(renderProgressBar(progressPercent));
            }
            if (progressPercent == 0) {
                progressItem.setImage(renderProgressBar(progressPercent));
            }
        }


        super.paint(g);

    }

    public void setDisplay(Displayable d) {
        // Delegates to the midlet's showScreen.
        midlet.showScreen(d);
    }
}
