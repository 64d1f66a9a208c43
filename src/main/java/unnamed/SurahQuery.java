package unnamed;

import java.util.Vector;

/**
 * The verses asked for in one surah, in the order they were listed.
 */
public class SurahQuery {
    public final String surah;
    private final Vector verses = new Vector();

    public SurahQuery(String surah) {
        this.surah = surah;
    }

    public void addVerse(String verse) {
        verses.addElement(verse);
    }

    public Vector getVerses() {
        return verses;
    }
}
