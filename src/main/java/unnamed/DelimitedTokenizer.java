package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * <p>Breaks up a string into sub strings by using a delimiter string.</p>
 */
public class DelimitedTokenizer implements Enumeration {

    /** the string of delimiters */
    private String delimiters;
    /** the text as a char array */
    private char[] chars;
    /** the value of the text being iterated over */
    private String text;
    /** the current position of the search */
    private int position;
    /** true if there is more tokens */
    private boolean hasNext;

    /**
     * Constructs a tokenizer.
     *
     * @param text the text to tokenize
     * @param delimiters the delimiters as a simple string of characters
     */
    public DelimitedTokenizer(String text, String delimiters) {
        reset(text, delimiters);
    }

    /**
     * Resets the tokenizer.
     *
     * @param text the text to tokenize
     * @param delimiters the delimiters as a simple string of characters
     */
    public void reset(String text, String delimiters) {
        // set the text and the delimiters
        this.text = text;
        this.delimiters = delimiters;

        // split the text into a character array
        chars = text.toCharArray();
        // the new text is read from its start
        position = 0;

        // skip over any leading delimiters
        skipDelimiters(text, chars, this.delimiters);
    }

    /**
     * Advance the position until another token is found.
     *
     * @param text the text being enumerated through
     * @param chars the chars to enumerator through
     * @param delimiters the delimiter set
     */
    protected void skipDelimiters(String text, char[] chars, String delimiters) {
        // Stops at the first non-delimiter at or after position. At the end, position equals the
        // length and hasNext is false.
        int index = position;
        int length = chars.length;

        // find the next character that is not a delimiter
        while (index < length) {
            if (delimiters.indexOf(chars[index]) == -1) {
                position = index;
                hasNext = true;
                return;
            }

            ++index;
        }

        // no word was found, so set to last token
        position = index;
        hasNext = false;
    }

    /**
     * Gets if there is another token.
     *
     * @return true if there is another token
     */
    public boolean hasMoreTokens() {
        return hasNext;
    }

    /**
     * Gets the next token within the specified string.
     *
     * @return the token
     * @exception NoSuchElementException when there are no more tokens
     */
    public String nextToken() {
        if (hasNext == false) {
            throw new NoSuchElementException();
        }

        // The character at position is already known not to be a delimiter, so the search starts
        // after it.
        int index = position + 1;
        int length = chars.length;
        while (index < length) {
            if (delimiters.indexOf(chars[index]) != -1) {
                break;
            }
            ++index;
        }

        // if no delimiter follows, then use the remaining part of the string
        if (index >= length) {
            String value = text.substring(position);
            position = index++;
            skipDelimiters(text, chars, delimiters);
            return value;
        } else {
            // create the word and return
            String value = text.substring(position, index);
            // position moves to the delimiter that ended the token, and skipDelimiters resumes
            // from there.
            position = index++;
            skipDelimiters(text, chars, delimiters);
            return value;
        }
    }

    /**
     * Gets the number of tokens in the remaining text.
     *
     * @return the number of tokens strung together with delimeters
     */
    public int countTokens() {
        // Counts the tokens from position without moving it. For example, "a,,b," with "," gives
        // 2.
        int index = position;
        int length = chars.length;

        int count = 0;
        int prevIndex = index - 1;

        // Seeding c with a delimiter makes empty remaining text count as 0. delimiters must not be
        // empty.
        char c = delimiters.charAt(0);


        // delimit the next word
        while (index < length) {
            c = chars[index];
            if (delimiters.indexOf(c) > -1) {
                if (index > prevIndex + 1) {
                    ++count;
                }
                prevIndex = index;
            }
            ++index;
        }

        // check that the text following the last delimiter is not empty
        if (delimiters.indexOf(c) == -1) {
            ++count;
        }

        // return the count of delimited substrings in the text
        return count;
    }

    /**
     * Gets if there is another token.
     *
     * @return true if there is another token
     */
    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    /**
     * Returns the same value as the nextToken method, except that its return
     * type is Object instead of String.
     *
     * @return the next element in the enumeration
     */
    public Object nextElement() {
        return nextToken();
    }
}
