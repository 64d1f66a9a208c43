/*
 * Navigation screen that steps backward or forward one ayat at a time and asks the midlet to play
 * it. Both step commands update the shared surahNo and nextAyat fields. After each change they
 * recompute pageNumber: the ayat's position is added to the ayat count of all earlier surahs, and
 * that running number is passed to the index screen's pageForAyat before playVerse is called. The
 * back command only navigates to the screen given at construction.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class AyatListScreen extends FormScreen implements CommandListener {

    private Command nextCommand = new Command("Berikutnya", Command.SCREEN, 1);
    private Command prevCommand = new Command("Sebelumnya", Command.SCREEN, 2);
    private Command backCommand = new Command("Kembali", Command.SCREEN, 3);

    private Displayable returnTo;

    private TarjamahMidlet midlet;

    public int pageNumber = 0;
    public int surahNo = 1;
    public int firstAyat = 1;
    /**
     * The ayat last played; both commands step from it.
     */
    int nextAyat = 0;

    public AyatListScreen(TarjamahMidlet midlet, Displayable returnTo) {
	// Initialize
	super("Daftar Ayat", AppConstants.FORM_STYLE);
	this.midlet = midlet;

	this.returnTo = returnTo;
	this.setCommandListener(this);

	this.addCommand(nextCommand);
	this.addCommand(prevCommand);
	this.addCommand(backCommand);
    }

    public void commandAction(Command cmd, Displayable scr) {
	if (cmd == prevCommand) {
	    //decrement nextAyat
	    if (nextAyat > 1) {
		nextAyat = nextAyat - 1;

	    } else {
		// Stepping back past ayat 1 moves to ayat 1 of the previous surah; at surah 1 it
		// stays at ayat 1.
		if (surahNo > 1)
		    surahNo = surahNo - 1;
		nextAyat = 1;

	    }

	    pageNumber = midlet.indexScreen.pageForAyat(midlet.indexScreen
		    .getAyatOffset(surahNo - 1)
		    + nextAyat);
	    midlet.playVerse(pageNumber, surahNo, nextAyat);

	} else if (cmd == nextCommand) {
	    // The forward step runs only while pageNumber is at most 62; otherwise the command does
	    // nothing. After the last ayat of a surah it moves to ayat 1 of the next surah while
	    // surahNo is below 62; past that, nothing changes and the same ayat is played again.
	    if (pageNumber <= 62) {
		System.out.println("Jumlah ayat surat ke- " + surahNo + " "
			+ midlet.indexScreen.getAyatCount(surahNo));

		if (nextAyat < midlet.indexScreen.getAyatCount(surahNo)) {
		    nextAyat = nextAyat + 1;
		    pageNumber = midlet.indexScreen.pageForAyat(midlet.indexScreen
			    .getAyatOffset(surahNo - 1)
			    + nextAyat);

		} else if (surahNo < 62) {
		    surahNo = surahNo + 1;
		    nextAyat = 1;
		    pageNumber = midlet.indexScreen.pageForAyat(midlet.indexScreen
			    .getAyatOffset(surahNo - 1)
			    + nextAyat);

		}
		midlet.playVerse(pageNumber, surahNo, nextAyat);

	    }
	} else if (cmd == this.backCommand) {
	    midlet.navigateTo(returnTo);
	}
    }

}
