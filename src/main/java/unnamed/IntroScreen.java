/*
 * Paints a splash screen: fills the whole canvas with the given colour, lets the SplashScreen base
 * paint the logo over it, then draws one centred line of text two font heights above the bottom
 * edge.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A splash screen with a text under its image, on a background colour.
 */
public class IntroScreen extends SplashScreen {
    private final int color;
    private final String text;

    public IntroScreen(Display display, Image image, int color, String text, int timeout, TarjamahMidlet midlet) {
        super(display);
        this.color = color;
        this.text = text;
        setLogo(image);
        setTimeout(timeout);
    }

    protected void paintContent(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paintContent(g);
        // Flipping the low 24 bits gives the RGB complement, so the text contrasts with the fill,
        // e.g. 0x336699 gives 0xCC9966.
        g.setColor(~color & 0xFFFFFF);
        g.setFont(style.font);
        g.drawString(text, getWidth() / 2, getHeight() - style.font.getHeight() * 2, Graphics.TOP | Graphics.HCENTER);
    }
}
