package unnamed;

import app.TarjamahMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * State shared by all screens, and the styles they are drawn with.
 */
public class AppConstants {
    public static Display display;
    public static TarjamahMidlet midlet;
    /** The open command menu of the current screen, or null. */
    public static MenuScreen activePopup;

    public static final Command DISMISS_COMMAND = new Command("Tutup", Command.BACK, 0);

    private static final Font SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final Font BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private static final Painter PAGE = new ColorBuffer(0xFFFFFFFF);
    private static final Painter TITLE_BAR = new RoundRectPainter(0x1F6B3A, 10, 10);
    private static final Painter FOCUS = new RoundRectPainter(0xBFE3C8, 6, 6);

    // Screen styles: title font, title colour, page background, title bar.
    public static final ItemAttributes screenStyle = new ItemAttributes(BOLD, 0xFFFFFF, PAGE, TITLE_BAR);
    public static final ItemAttributes FORM_STYLE = screenStyle, MENU_STYLE = screenStyle,
            TITLE_STYLE = screenStyle, alertStyle = screenStyle, menuStyle = screenStyle;

    // Item styles: font, text colour, no background, focus highlight.
    public static final ItemAttributes ITEM_STYLE = new ItemAttributes(SMALL, 0x000000, null, FOCUS);
    public static final ItemAttributes INPUT_STYLE = ITEM_STYLE, MENU_ITEM_STYLE = ITEM_STYLE,
            TEXT_STYLE = ITEM_STYLE, indexItemStyle = ITEM_STYLE, menuItemStyle = ITEM_STYLE,
            messageStyle = ITEM_STYLE, textStyle = ITEM_STYLE;
    public static final ItemAttributes PROGRESS_STYLE = new ItemAttributes(BOLD, 0xFFFFFF, null, null);
    public static final ItemAttributes progressStyle = PROGRESS_STYLE, logoStyle = PROGRESS_STYLE;

    /**
     * Loads "/name" (or name, when it starts with '/'). An optional image that fails to load gives
     * null; otherwise the failure is thrown. item is the item the image is for.
     */
    public static Image loadImage(String href, Item item, boolean optional) throws IOException {
        try {
            return Image.createImage(href.startsWith("/") ? href : "/" + href);
        } catch (IOException e) {
            if (optional) {
                return null;
            }
            throw e;
        }
    }
}
