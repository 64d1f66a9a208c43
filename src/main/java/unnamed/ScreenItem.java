package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The ScreenItem is a visual element which has width 
 * and height. A ScreenItem can be painted only on a Graphics object. 
 */
public abstract class ScreenItem {
    
    /**
     * Defaults to 1 for every item.
     */
    public int weight = 1;

    /**
     * Draws the background if this item is opaque: the previous item is
     * painted again if there is one, else the content area of the form
     * is filled.
     * 
     * @param form the form that holds this item.
     * @param previous the item painted before this one, or null.
     * @param currentTime a time stamp; not used here.
     * @param p the surface that should be painted.
     */
    public void paintBackground(ContainerScreen form, Item previous,
	    long currentTime, Surface p) {
	// isOpaque is false by default, so this does nothing unless a subclass overrides it.
	if (isOpaque()) {
	    if (previous != null) {
		// The previous item is repainted at the origin with its own size.
		previous.paint(p, 0, 0, previous.width, previous.height);
	    } else {
		p.fillRect(0, 0, form.getWidth(), form
			.getContentHeight());
	    }
	}
    }
    
    /**
     * Tells if this item is opaque.
     * 
     * @return <code>true</code> if this item is opaque.
     */
    public boolean isOpaque() {
	return false;
    }

    /**
     * Draws the item.
     * 
     * @param x the position in the x-axis where this item should be painted.
     * @param y the position in the y-axis where this item should be painted.
     * @param w the requested width to paint this item.
     * @param h the requested height to paint this item.
     * @param g the Graphics surface in which this item should be painted.
     */
    public abstract void paint(int x, int y, int w, int h, Graphics g);

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onAttach() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onDetach() {
    }
}
