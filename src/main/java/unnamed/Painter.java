/*
 * Base for objects that draw a shape behind a screen or an item. paint calls paintRegion only when
 * isVisible is true, and the base class's isVisible returns false. With an item, paintRegion
 * delegates to that item's paintItem; with no item, it asks the surface to paint a shape as wide
 * as the screen and as tall as its content. onShow, onHide and onDismiss are empty hooks for
 * subclasses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Painter {

    public void paint(ContainerScreen screen, Item item, long time, Surface surface) {
        if (isVisible())
            paintRegion(surface, screen, item, 0, 0, 0, 0);
    }

    protected void paintRegion(Surface surface, ContainerScreen screen,
                                                        Item item, int x, int y,
                                                        int width, int height) {
        if (item != null)
            item.paintItem(surface, x, width, item.itemX - x + y,
                    item.itemY - width + height);
        else
            surface.paintShape(0, 0, screen.getWidth(), screen.getContentHeight());
    }

    public boolean isVisible() {
        return false;
    }

    public abstract void paintShape(int x, int y, int width, int height, Graphics g);

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDismiss() {
    }

    public int visible = 0;
}
