/*
 * Runs a reference search on its own thread through the midlet's verse screen: it collects hits,
 * lists them, then sets the title and makes the bookmark list the Back target.
 */
package unnamed;

class SearchResultsLoader extends Thread {

    private final BookmarkStore store;
    private final String label;

    SearchResultsLoader(BookmarkStore store, String label) {
        this.store = store;
        this.label = label;
    }

    public void run() {
        store.midlet.verseScreen.runSearch();
        store.midlet.verseScreen.showResults();
        store.midlet.verseScreen.titleText = "ayat tentang " + label;
        store.midlet.verseScreen.returnScreen = store.midlet.bookmarkList;
    }
}
