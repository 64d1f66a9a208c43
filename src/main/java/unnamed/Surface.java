package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A drawing surface: the Graphics to draw on and the painter whose shape paintShape draws.
 */
public class Surface {
    public final Graphics graphics;
    public Painter shape;

    public Surface(Graphics graphics) {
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
