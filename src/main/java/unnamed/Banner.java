package unnamed;

/**
 * Start-up banner: the width of the splash image and the line printed when the MIDlet starts.
 */
public class Banner {
    /** Width of the splash image: the default device's screen width. */
    public static final int bannerWidth = 176;

    public static final String startupText = "Tarjamah Quran 30 Juz dalam Bahasa Indonesia";
}
