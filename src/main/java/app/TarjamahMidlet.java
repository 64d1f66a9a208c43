/*
 * Runs the application's lifecycle and is the hub that each screen receives in its constructor.
 * startApp shows a splash with the logo centred on a banner-wide image and blocks while it is up.
 * It then builds every screen once and shows the main menu. Screens move through navigateTo, which
 * records the target on the wait screen and shows the wait screen in place of the reader or a
 * still-loading topic menu. playVerse fills the reader's fields and starts a TranslationThread,
 * and handleAction dispatches numbered actions that input screens send back.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ActionHandler;
import unnamed.AppConstants;
import unnamed.AyatListScreen;
import unnamed.Banner;
import unnamed.BookmarkScreen;
import unnamed.BookmarkStore;
import unnamed.FormScreen;
import unnamed.IntroScreen;
import unnamed.MainCanvas;
import unnamed.MainMenuScreen;
import unnamed.PhoneBook;
import unnamed.QuranIndexScreen;
import unnamed.QuranReader;
import unnamed.SearchingScreen;
import unnamed.SmsForm;
import unnamed.SplashScreen;
import unnamed.SurahListScreen;
import unnamed.TimedAlert;
import unnamed.TranslationThread;
import unnamed.WaitScreen;

public class TarjamahMidlet extends MIDlet implements ActionHandler {
    /**
     * Body of the showInfo alert, which uses a FOREVER timeout, so this long text stays up until
     * the user dismisses it.
     */
    private static String
            infoText = "Index Quran dan Terjemah j2me ini , merupakan cabang versi dari Terjemah Quran sebelumnya," +
            "" +
            " semoga semakin bermanfaat bagi dakwah umat islam umumnya di Indonesia, baik untuk kalangan da'i, awam, " +
            "ataupun pencari ilmu, karena dengan ringkasnya aplikasi ini bisa dibawa kemana mana," +
            " menumbuhkan kecintaan mendalam belajar kandungan Al Quran , salah satunya melalui index dan terjemahannya" +
            "\n\n Masukan kritik dan saran silakan email ke kontak@contoh.example \n\n " +
            "Mohon maaf bila masih banyak kekurangan disana sini," +
            "Mudah mudahan bermanfaat.. mohon Doa nya untuk tetap diberi ilmu untuk bisa membuat sesuatu yang berharga buat diri dan semua umat \n " +
            "Dilengkapi fasilitas pencarian kata,no surat,no ayat,nama surat,index berdasarkan topik,bookmark bacaan," +
            "kirim sms untuk bahan tukar pikiran atau saran ke teman";
    public Image logoImage;
    public Display display;
    public MainMenuScreen mainMenu;
    public SurahListScreen indexScreen;
    public AyatListScreen ayatListScreen;
    public QuranReader verseScreen;
    public BookmarkScreen bookmarkScreen;
    public QuranIndexScreen topicMenu;
    public BookmarkStore bookmarkList;
    public PhoneBook phoneBook;
    public WaitScreen waitScreen;
    public SearchingScreen searchBox;
    public SmsForm smsForm;
    public int menuState = 1;


    public TarjamahMidlet() {
        // Kept in a field for showAlertThen; the other methods fetch the display again with
        // Display.getDisplay.
        display = Display.getDisplay(this);
    }


    protected void startApp() {
        // A resume after pauseApp finds the screens built and keeps the one on show.
        if (mainMenu != null)
            return;
        // These static handles are set before any screen object below is created.
        AppConstants.display = Display.getDisplay(this);
        AppConstants.midlet = this;
        logoImage = loadImage("app_logo");
        SplashScreen splash = new SplashScreen(Display.getDisplay(this));
        splash.setTimeout(2200);
        splash.setFullScreenMode(true);
        // bikin front screen 30 juz
        Image previewImg = Image.createImage(Banner.bannerWidth, splash.getHeight());
        System.out.println(Banner.startupText);
        Graphics gr = previewImg.getGraphics();
        gr.drawImage(logoImage, (previewImg.getWidth() - logoImage.getWidth()) / 2,
                (previewImg.getHeight() - logoImage.getHeight()) / 2 + 15, 0);
        splash.setLogo(previewImg);
        MainCanvas.show(Display.getDisplay(this), splash);
        // Blocks startApp for 2200 ms, the same as the splash timeout, so the splash stays up
        // before the main menu replaces it.
        try {
            Thread.sleep(2200);
        } catch (InterruptedException ier) {
        }

        IntroScreen intro = new IntroScreen(Display.getDisplay(this),
                previewImg, 0xFFFFFF, "Tarjamah Quran 30 Juz \n dalam Bahasa Indonesia", 3513000, this);
        intro.setFullScreenMode(true);
        // buildScreens already shows the main menu through navigateTo, and the menu it returns is
        // shown again here.
        MainCanvas.show(Display.getDisplay(this), buildScreens());
    }

    /**
     * mainMenu is built first because other screens take it as their parent. waitScreen and
     * topicMenu must exist before navigateTo runs, because navigateTo reads both of them.
     */
    public Displayable buildScreens() {
        mainMenu = new MainMenuScreen(this, null);
        indexScreen = new SurahListScreen(this, mainMenu);
        ayatListScreen = new AyatListScreen(this, indexScreen);
        verseScreen = new QuranReader(this, indexScreen);
        bookmarkScreen = new BookmarkScreen(this, indexScreen);
        searchBox = new SearchingScreen("", this);
        waitScreen = new WaitScreen(mainMenu, this);
        bookmarkList = new BookmarkStore(this);
        phoneBook = new PhoneBook(this, mainMenu);
        smsForm = new SmsForm(this);
        mainMenu.fillMenu();
        topicMenu = new QuranIndexScreen(this,
                new String[]{
                        "Aqidah (I)", "Aqidah (II)", "Aqidah (III)", "Ilmu",
                        "AlQuran", "Kaum Terdahulu dan Penciptaan", "Akhlaq dan Adab", "Ibadah",
                        "Sejarah", "Jihad", "Makanan dan Minuman", "Pakaian dan Perhiasan",
                        "Hukum Individu", "Muamalat", "Peradilan dan Hakim", "Hukum Pidana dan Jinayah"
                });
        navigateTo(mainMenu);
        return mainMenu;
    }

    /**
     * Shows a screen without touching waitScreen.previousScreen, unlike navigateTo; PhoneBook uses
     * this to switch to and from its entry form.
     */
    public void showScreen(Displayable d) {
        MainCanvas.show(Display.getDisplay(this), d);
    }

    /**
     * The target is always recorded as waitScreen.previousScreen. The reader is never shown
     * directly: the wait screen goes up instead. topicMenu does the same while it is still
     * loading.
     */
    public void navigateTo(Displayable d) {
        waitScreen.previousScreen = d;
        if (d != verseScreen) {
            System.out.println("menu awal midlet" + topicMenu.atMenuRoot);
            // While the topic screen is still loading, previousScreen already points at it, and
            // the wait screen is prepared with showWaiting and shown instead.
            if (d == topicMenu && topicMenu.isLoading) {
                waitScreen.showWaiting();
                MainCanvas.show(Display.getDisplay(this), waitScreen);
                System.out.println("masuk sini gak ");
                return;
            }
            MainCanvas.show(Display.getDisplay(this), d);

        } else {
            System.out.println("wait masuk");
            MainCanvas.show(Display.getDisplay(this), waitScreen);
        }
    }

    /**
     * Takes a bare name and loads it from the jar root, so "dot" becomes "/dot.png"; if reading
     * fails it logs the name and returns null.
     */
    public static Image loadImage(final String name) {
        Image im = null;
        try {
            im = Image.createImage('/' + name + ".png");
        } catch (java.io.IOException ioe) {
            System.out.println("Image " + name + " could not be loaded.");
        }
        return im;
    }

    public void openSmsForm(String text) {
        // The form is cleared first so no earlier draft is left alongside the new text.
        smsForm.clear();
        smsForm.setText(text);
        navigateTo(smsForm);
    }

    public void openBookmarks() {
        bookmarkList.refresh();
        navigateTo(bookmarkList);
    }

    public void openPhoneBook() {
        phoneBook.refresh();
        navigateTo(phoneBook);
    }

    public void playVerse(int fileNum, int surahNum, int ayatNum) {
        System.out.println("Surat no " + surahNum + " file ke-" + fileNum + " ayat ke-" + ayatNum);
        // Page index, surah and selected verse are written before the thread is created and
        // started, so the thread finds them already filled.
        verseScreen.currentIdx = fileNum;
        verseScreen.surahNo = surahNum;
        verseScreen.selectedVerse = ayatNum;
        TranslationThread t = new TranslationThread(this, surahNum);
        // The wait screen goes up before the thread can show the reader over it.
        navigateTo(verseScreen);
        t.start();
    }

    /**
     * The two commands are not kept in fields, so the handler has to tell "Ya" (priority 1) from
     * "Tidak" (priority 2) by their labels.
     */
    public void showConfirm(String title, String
            message, CommandListener handler) {
        FormScreen confirm = new FormScreen(title, AppConstants.alertStyle);
        confirm.setCommandListener(handler);
        confirm.addText(message);
        confirm.addCommand(new Command("Ya", Command.SCREEN, 1));
        confirm.addCommand(new Command("Tidak", Command.SCREEN, 2));
        MainCanvas.show(Display.getDisplay(this), confirm);
    }

    public void showAlert(String title, AlertType type, String content) {
        // With a FOREVER timeout the alert stays until dismissed, and because it goes through
        // navigateTo it becomes waitScreen.previousScreen.
        TimedAlert alert = new TimedAlert(title, content, null, type, AppConstants.alertStyle);
        alert.setTimeout(Alert.FOREVER);
        navigateTo(alert);
    }

    /**
     * This goes through TimedAlert.show, so waitScreen.previousScreen is left unchanged.
     */
    public void showAlertThen(String title, AlertType type, String content, Displayable next) {
        TimedAlert alert = new TimedAlert(title, content, null, type, AppConstants.alertStyle);
        TimedAlert.show(display, alert, next);
    }

    // 1: surah search, 2: word search, 3: jump to a verse, 4: add bookmark
    public void handleAction(int actionCode, String actionArg) {
        if (actionCode == 1) {
            indexScreen.searchSurah(actionArg);
        } else if (actionCode == 2) {
            navigateTo(searchBox);
            searchBox.searchWord = actionArg;
            searchBox.start();
        } else if (actionCode == 3) {
            // actionArg must be a decimal number, since Integer.parseInt throws
            // NumberFormatException otherwise; zero and negative numbers are rejected here.
            if (Integer.parseInt(actionArg) <= 0) {
                showAlert("PERINGATAN", AlertType.ERROR,
                        "Input tidak < 0");
                return;
            }
            // The upper bound is the verse count of the surah the reader currently holds, not of a
            // surah chosen with this action.
            if (Integer.parseInt(actionArg) > indexScreen.getAyatCount(verseScreen.surahNo)) {
                showAlert("PERINGATAN", AlertType.ERROR,
                        "Input tidak > dari jumlah ayat dalam surat tsb");
                return;
            }
            // The verse number is added to the offset returned for surahNo - 1, and the sum is
            // mapped to a page; for surah 2, verse 5 this is pageForAyat(getAyatOffset(1) + 5).
            verseScreen.currentIdx =
                    indexScreen.pageForAyat(indexScreen.getAyatOffset(verseScreen.surahNo - 1)
                            + Integer.parseInt(actionArg));
            // For surahs 54 and 15 the computed page is replaced by the fixed indexes 49 and 19.
            if (verseScreen.surahNo == 54) verseScreen.currentIdx = 49;
            if (verseScreen.surahNo == 15) verseScreen.currentIdx = 19;

            playVerse(verseScreen.currentIdx, verseScreen.surahNo, Integer.parseInt(actionArg));
        } else if (actionCode == 4) {
            verseScreen.addBookmark(actionArg);
        }
    }

    public void showInfo() {
        showAlert("Sekilas Info", AlertType.INFO, infoText);
    }

    public void openTopicMenu() {
        topicMenu.showRootItems();
        navigateTo(topicMenu);
    }

    public void showAbout() {
        showAlert("Version", AlertType.INFO, "Index Tarjamah Al Quran" +
                " 30 Juz \n Bahasa Indonesia " +
                "\nVersi " + getAppProperty("MIDlet-Version") +
                "\nHak cipta " + '\u00A9' + "Contoh Studio " +
                "Syawal 1429H ");
    }

    public void openIndex() {
        indexScreen.showSurahs();
        navigateTo(indexScreen);
    }

    /**
     * destroyApp is called with unconditional true and any refusal is ignored, then
     * notifyDestroyed tells the application manager the MIDlet has ended.
     */
    public void quit() {
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException ignored) {
        }
        notifyDestroyed();
    }

    /**
     * Does nothing, so the screens survive a pause and startApp returns early on resume.
     */
    protected void pauseApp() {

    }

    protected void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {
    }

}
