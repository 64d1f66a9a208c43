/*
 * Splits a string into tokens separated by any character of delims. hasMoreTokens saves the start
 * of the next token in pendingEnd, and nextToken reuses that position instead of scanning again.
 * With returnDelims set, delimiters are not skipped; each one becomes its own one-character token.
 * maxDelim lets the scan loops pass over any character above the largest delimiter without a call
 * to indexOf.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class CharTokenizer
    implements Enumeration
{

    /**
     * Stores the highest character code in delims, or '\0' when delims is null, so any larger
     * character is a non-delimiter at once.
     */
    private void computeMaxDelim()
    {
        if(delims == null)
        {
            maxDelim = '\0';
            return;
        }
        char c = '\0';
        for(int i = 0; i < delims.length(); i++)
        {
            char c1 = delims.charAt(i);
            if(c < c1)
                c = c1;
        }

        maxDelim = c;
    }

    public CharTokenizer(String text, String delims, boolean returnDelims)
    {
        pos = 0;
        pendingEnd = -1;
        skipPending = false;
        this.text = text;
        length = text.length();
        this.delims = delims;
        this.returnDelims = returnDelims;
        computeMaxDelim();
    }

    public CharTokenizer(String text, String delims)
    {
        this(text, delims, false);
    }

    /**
     * Returns the first non-delimiter index at or after i, or length if none remains. With
     * returnDelims it returns i unchanged, because delimiters are then tokens. A null delims
     * throws NullPointerException.
     */
    private int skipDelims(int i)
    {
        if(delims == null)
            throw new NullPointerException();
        int j;
        for(j = i; !returnDelims && j < length; j++)
        {
            char c = text.charAt(j);
            if(c > maxDelim || delims.indexOf(c) < 0)
                break;
        }

        return j;
    }

    /**
     * Returns the exclusive end of the token starting at i. Example: text "a,b" with delims ",":
     * i=0 gives 1. With returnDelims and i=1, the loop stops at once on the comma and the extra
     * step makes it the token, giving 2.
     */
    private int scanToken(int i)
    {
        int j;
        for(j = i; j < length; j++)
        {
            char c = text.charAt(j);
            if(c <= maxDelim && delims.indexOf(c) >= 0)
                break;
        }

        if(returnDelims && i == j)
        {
            char c1 = text.charAt(j);
            if(c1 <= maxDelim && delims.indexOf(c1) >= 0)
                j++;
        }
        return j;
    }

    public boolean hasMoreTokens()
    {
        // nextToken clears the saved start, so a second hasMoreTokens call after a nextToken scans
        // again from pos.
        pendingEnd = skipDelims(pos);
        return pendingEnd < length;
    }

    public String nextToken()
    {
        // Uses the start saved by hasMoreTokens when there is one, otherwise skips delimiters from
        // pos here.
        pos = pendingEnd < 0 || skipPending ? skipDelims(pos) : pendingEnd;
        skipPending = false;
        pendingEnd = -1;
        if(pos >= length)
            throw new NoSuchElementException();
        int i = pos;
        pos = scanToken(pos);
        return text.substring(i, pos);
    }

    public boolean hasMoreElements()
    {
        return hasMoreTokens();
    }

    public Object nextElement()
    {
        return nextToken();
    }

    /**
     * Walks a local index, so pos and the saved start are left unchanged and later nextToken calls
     * are not affected.
     */
    public int countTokens()
    {
        int j = 0;
        for(int k = pos; k < length;)
        {
            k = skipDelims(k);
            if(k >= length)
                break;
            k = scanToken(k);
            j++;
        }

        return j;
    }

    private int pos;
    private int pendingEnd;
    private int length;
    private String text;
    private String delims;
    private boolean returnDelims;
    private boolean skipPending;
    private char maxDelim;
}
