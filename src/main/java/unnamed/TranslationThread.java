/*
 * Opens, on a separate thread, the surah whose name the midlet's index screen gives for id, in the
 * verse screen.
 */
package unnamed;

import app.TarjamahMidlet;

public class TranslationThread extends 
Thread {
	private final int id;
	private final TarjamahMidlet midlet;
	
	public TranslationThread(TarjamahMidlet app, int id) {
		super();
		midlet = app;
		this.id = id;
	}
	
	public void run() {
		midlet.verseScreen.openSurah(midlet.indexScreen.getSurahName(id));
	}

}
