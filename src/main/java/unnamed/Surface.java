package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A drawing surface: the Graphics to draw on and the painter whose shape paintShape draws.
 */
public class Painter2 {
    public final Graphics graphics;
    public Painter shape;

    public Painter2(Graphics graphics) {
        this.graphics = graphics;
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public void paintShape(int x, int y, int width, int height) {
        if (shape != null) {
            shape.paintShape(x, y, width, height, graphics);
        }
    }
}
