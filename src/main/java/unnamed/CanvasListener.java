/*
 * Callbacks a canvas forwards to a listener: key and pointer events, visibility changes, size
 * changes and painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface CanvasListener {
    void keyPressed(int keyCode);

    void keyRepeated(int keyCode);

    void keyReleased(int keyCode);

    void pointerPressed(int x, int y);

    void pointerReleased(int x, int y);

    void pointerDragged(int x, int y);

    void showNotify();

    void hideNotify();

    void sizeChanged(int width, int height);

    void paint(Graphics g);
}
