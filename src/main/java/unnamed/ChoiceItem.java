package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * List item that can draw a radio or check image to the left of its text.
 */
public class ChoiceItem extends ListItem {

    /**
     * the cached image that represents the "true" state of a radio button
     */
    private static Image radioOn;
    /**
     * image for the false state of a radio button
     */
    private static Image radioOff;
    /**
     * image for the true state of a checkbox
     */
    private static Image checkOn;
    /**
     * image for the false state of a checkbox
     */
    private static Image checkOff;
    /**
     * true if the item is drawn in checkbox-style
     */
    private boolean checkStyle;
    /**
     * the image for the TRUE state (check box or radio button)
     */
    private Image onImage;
    /**
     * the image for the FALSE state (check box or radio button)
     */
    private Image offImage;
    /**
     * the current state of the item
     */
    public boolean selected;
    /**
     * the current image
     */
    private Image currentImage;
    /**
     * the width of the image plus the gap
     */
    private int imageWidth;
    /**
     * the height added to the content when the image is taller than it
     */
    private int extraHeight;
    /**
     * true if the item is a check-box or radio-button
     */
    public boolean isBoxed;
    /**
     * the kind of choice item that the item is: radio button (1), check box
     * (2), list (3), or popup (any other value)
     */
    private int kind;
    /**
     * the current foreground color
     */
    private int color;
    /**
     * true if no off-state image for the item
     */
    private boolean noOffImage;
    /**
     * true if no on-state image for the item
     */
    private boolean noOnImage;
    /**
     * the amount of padding on the top of the image needed to align it
     */
    private int imageOffsetY;

    /**
     * Constructs a choice item.
     *
     * @param text the text for the item
     * @param image the image for the item
     * @param kind the kind of choice item
     * @param look the attributes for the item
     */
    public ChoiceItem(String text, Image image, int kind,
            ItemAttributes look) {
        super(text, image, look);
        this.kind = kind;
        // Only kinds 1 and 2 draw an image. Kinds 3 and other values behave as plain list items.
        isBoxed = kind == 1 || kind == 2;
        checkStyle = kind == 2;

        // override the super type
        itemType = 3;
    }

    /**
     * Returns the type of tag that represents the item.
     *
     * @return the type name
     */
    protected String getTypeName() {
        if (kind == 1) {
            return "radiobox";
        } else if (kind == 2) {
            return "checkbox";
        } else if (kind == 3) {
            return "listitem";
        } else {
            return "popup";
        }
    }

    /**
     * Lays out the item into the given area of the view-port of the skin.
     *
     * @param width the width of the available area
     * @param height the height of the available area
     */
    protected void layout(int width, int height) {
        if (isBoxed == false) {
            super.layout(width, height);
            return;
        }

        // get the on/off images
        if (onImage == null && noOnImage == false) {
            // Default images are drawn only when none was assigned and the image was not marked
            // "none".
            onImage = createOnImage();
        }
        if (offImage == null && noOffImage == false) {
            offImage = createOffImage();
        }

        // calculate the width of the image
        imageWidth = onImage == null ? 0 : onImage.getWidth();
        // offImage is non-null here whenever noOffImage is false, because it was created just
        // above.
        if (noOffImage == false && offImage.getWidth() > imageWidth) {
            imageWidth = offImage.getWidth();
        }
        // The image column includes the gap. A 12-pixel image with a gap of 4 gives 16.
        imageWidth += gap;

        // calculate the height of the image
        int sumHeight = onImage == null ? 0 : onImage.getHeight();
        if (noOffImage == false && offImage.getHeight() > sumHeight) {
            sumHeight = offImage.getHeight();
        }

        // layout the content
        super.layout(width - imageWidth, height);

        // adjust the bounds
        contentX += imageWidth;

        // reset the heights
        if (contentHeight >= sumHeight) {
            // calculate the image offset so it is aligned properly
            // to the text
            if ((layoutFlags & 0x10) == 16) {
                // Flag 0x10 puts the image at the top of the text and 0x20 at the bottom;
                // otherwise it is centred. With text 20 high and an image 12 high, the centred
                // offset is 4.
                imageOffsetY = 0;
            } else if ((layoutFlags & 0x20) == 32) {
                imageOffsetY = contentHeight - sumHeight;
            } else {
                imageOffsetY = (contentHeight - sumHeight) / 2;
            }
            extraHeight = 0;
        } else {
            // When the image is taller, the content grows to the image's height. extraHeight is
            // recorded so paint moves the text down; text 8 high beside a 12-high image gives 4.
            extraHeight = sumHeight - contentHeight;
            contentHeight = sumHeight;
            imageOffsetY = 0;
        }

        // set the current image
        if (selected == true) {
            currentImage = onImage;
        } else {
            currentImage = offImage;
        }
    }

    /**
     * Returns and caches the image for the ON state.
     *
     * @return the on image
     */
    private Image createOnImage() {
        // The cached images are static. Every instance shares them, drawn in the color that was
        // current when each was first created.
        if (checkStyle == true) {
            if (checkOn == null) {
                // Checkbox on-state: a 12x12 double border crossed by both diagonals.
                checkOn = Image.createImage(12, 12);
                Graphics g = checkOn.getGraphics();
                g.setColor(color);
                g.drawRect(0, 0, 11, 11);
                g.drawRect(1, 1, 9, 9);
                g.drawLine(0, 0, 11, 11);
                g.drawLine(11, 0, 0, 11);
            }
            return checkOn;
        } else {
            if (radioOn == null) {
                // Radio on-state: an 11x11 square in color, a white disc and an inner dot. The
                // 12x12 fill is clipped to the image.
                radioOn = Image.createImage(11, 11);
                Graphics g = radioOn.getGraphics();
                g.setColor(color);
                g.fillRect(0, 0, 12, 12);
                g.setColor(0x00FFFFFF);
                g.fillArc(1, 1, 9, 9, 0, 360);
                g.setColor(color);
                g.fillArc(3, 3, 5, 5, 0, 360);
            }
            return radioOn;
        }
    }

    /**
     * Returns and caches the image for the OFF state.
     *
     * @return the off image
     */
    private Image createOffImage() {
        if (checkStyle == true) {
            if (checkOff == null) {
                checkOff = Image.createImage(12, 12);
                Graphics g = checkOff.getGraphics();
                g.setColor(color);
                g.drawRect(0, 0, 11, 11);
                g.drawRect(1, 1, 9, 9);
            }
            return checkOff;
        } else {
            if (radioOff == null) {
                radioOff = Image.createImage(11, 11);
                Graphics g = radioOff.getGraphics();
                g.setColor(color);
                g.fillRect(0, 0, 12, 12);
                g.setColor(0x00FFFFFF);
                g.fillArc(1, 1, 9, 9, 0, 360);
            }
            return radioOff;
        }
    }

    /**
     * Paints the item into the given area of the view-port.
     *
     * @param x the x position of the area
     * @param y the y position of the area
     * @param width the width of the area
     * @param height the height of the area
     * @param g the graphics object of the view-port
     */
    public void paint(int x, int y, int width, int height, Graphics g) {

        // draw the image
        if (isBoxed) {
            if (currentImage != null) {
                // imageOffsetY aligns the image against text that is taller than it.
                g.drawImage(currentImage, x, y + imageOffsetY, Graphics.TOP | Graphics.LEFT);

            }

            x += imageWidth;
            width -= imageWidth;

            // draw the text
            y += extraHeight;
        }

        super.paint(x, y, width, height, g);
    }

    /**
     * Applies the attributes to the item.
     *
     * @param look the attributes for the item
     */
    public void applyAttributes(ItemAttributes look) {
        // let the parent apply the attributes
        super.applyAttributes(look);

        // check for on and off images added to the object
        if (isBoxed) {
            // get the parent look
            ItemAttributes parent = null;
            if (parentItem != null) {
                parent = parentItem.attributes;
            }

            // load the "on" image
            if (kind == 1) {
                // Only radio items (kind 1) read images: attribute 11 for on and 12 for off. Each
                // falls back to the parent's attributes, and "none" suppresses that image.
                String imageHref = look.getAttribute(11);
                if (imageHref == null && parent != null) {
                    imageHref = parent.getAttribute(11);
                }
                if ("none".equals(imageHref)) {
                    noOnImage = true;
                } else {
                    loadImage(imageHref, false);
                }
            }

            // load the "off" image
            if (kind == 1) {
                String imageHref = look.getAttribute(12);
                if (imageHref == null && parent != null) {
                    imageHref = parent.getAttribute(12);
                }
                if ("none".equals(imageHref)) {
                    noOffImage = true;
                } else {
                    loadImage(imageHref, true);
                }
            }
        }
    }

    /**
     * Loads the image.
     *
     * @param imageHref the URL to the image
     * @param off true if it's the offImage
     */
    private void loadImage(String imageHref, boolean off) {
        // A null href leaves the current image unchanged.
        if (imageHref == null) {
            return;
        }

        // load the desired image
        try {
            if (off) {
                offImage = AppConstants.loadImage(imageHref, this, true);
            } else {
                onImage = AppConstants.loadImage(imageHref, this, true);
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Sets the selected state.
     *
     * @param selected true to select the item, false to deselect the item
     */
    public void setSelected(boolean selected) {
        // The image switches immediately, without another layout.
        this.selected = selected;
        if (selected == true) {
            currentImage = onImage;
        } else {
            currentImage = offImage;
        }
    }

    /**
     * Assigns the off image.
     *
     * @param tmpImage the off image.
     */
    public void setOffImage(Image tmpImage) {
        // currentImage is not updated here. The new image appears after the next layout or
        // setSelected.
        this.offImage = tmpImage;
    }

    /**
     * Assigns the on image.
     *
     * @param tmpImage the on image.
     */
    public void setOnImage(Image tmpImage) {
        this.onImage = tmpImage;
    }
}
