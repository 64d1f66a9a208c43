/*
 * Progress form for a verse search. start runs a worker thread that calls verseScreen.searchFile
 * for the static searchWord on file numbers 1 to 63, updating the status label and the bar after
 * each file. At the end it shows the results or, if cancelled, reopens the index. progressBar,
 * statusLabel, midlet and searchWord are static, so every instance shares the values set by the
 * most recently constructed screen.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SearchingScreen extends FormScreen implements Runnable,
        CommandListener {

    private int startValue = 20;
    private int stepSize = 5;
    public static ProgressItem progressBar;
    public static TarjamahMidlet midlet;
    public static String searchWord = "";
    public static StatusText statusLabel;
    private Thread worker;
    public boolean cancelled = false;
    public String statusText = "";
    private Command cancelCommand = new Command("Batal", Command.BACK, 1);

    public SearchingScreen(String title, TarjamahMidlet midlet) {
        super("Searching..", AppConstants.screenStyle);
        this.midlet = midlet;


        progressBar = new ProgressItem(null, renderProgressBar(0), 3, null, AppConstants.progressStyle);
        addItem(progressBar);
        statusLabel = new StatusText(null, "", AppConstants.textStyle);
        addItem(statusLabel);
        setCommandListener(this);

        addCommand(cancelCommand);
    }

    /**
     * Draws a bar a third of the screen wide and 25 pixels high: a black outline, a blue inside, a
     * black fill over amount percent of the width and a white centred label. For example, width 90
     * at amount 50 fills 45 pixels.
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

    /**
     * A second start is ignored while a worker exists. cancel, or the end of a run, clears worker
     * so a later start runs again.
     */
    public void start() {
        if (worker == null) {
            cancelled = false;
            worker = new Thread(this);
            worker.start();
        }
    }

    /**
     * Clears worker so a later start can run; the loop stops at its next check of cancelled.
     */
    public synchronized void cancel() {
        cancelled = true;
        worker = null;
        midlet.openIndex();
    }

    public void run() {
        int i = 0;
        // Each search lists only its own verses.
        midlet.verseScreen.resultLines.removeAllElements();
        statusText = "0 ayat ";

        // One pass per file number; for example, after file 21 the bar shows 21*100/63 = 33
        // percent.
        while (cancelled == false && i < 63) {

            ++i;
            // Whatever statusText holds after each file's search is copied into the label.
            midlet.verseScreen.searchFile(searchWord, i);

            // update the status label
            statusLabel.setText(statusText);

            // update the gauge
            progressBar.setImage(renderProgressBar(i * 100 / 63));

            midlet.navigateTo(this);
        }

        if (cancelled == true) {
            midlet.openIndex();
        } else {
            // The title is cleared before the collected results are shown.
            midlet.verseScreen.titleText = "";
            midlet.verseScreen.showResults();
        }
        // A finished run lets the next start run again.
        worker = null;
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cancelCommand) {
            // cancel sets the same flag; only the cancel command is handled here.
            cancelled = true;
            cancel();
        }
    }
}
