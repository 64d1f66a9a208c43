package unnamed;

/**
 * A label and a text, shown as one wrapped text; it never takes the focus.
 */
public class StatusText extends ListItem {
    private final String label;
    private String value;

    public StatusText(String label, String text, ItemAttributes style) {
        super(null, null, style);
        this.label = label;
        focusMode = 0;
        setText(text);
    }

    public StatusText(String label, String text) {
        this(label, text, AppConstants.TEXT_STYLE);
    }

    public String getText() {
        return value;
    }

    public void setText(String text) {
        value = text == null ? "" : text;
        this.text = label == null ? value : label + "\n" + value;
        MainCanvas.repaintCanvas(MainCanvas.instance);
    }
}
