package unnamed;

/**
 * A saved bookmark. One verse is stored as "[s.v]" (isMultiple 0); a list of verses as
 * "qs.s:v" each (isMultiple 1). context is the reader's title when it was saved.
 */
public class Bookmark {
    public final String context;
    public final String name;
    public final String[] verses;
    public final int isMultiple;

    public Bookmark(String context, String name, String[] verses, int isMultiple) {
        this.context = context;
        this.name = name;
        this.verses = verses;
        this.isMultiple = isMultiple;
    }
}
