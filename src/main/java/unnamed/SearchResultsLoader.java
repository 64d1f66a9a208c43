package unnamed;

/**
 * Runs the verse search off the UI thread, then shows the results.
 */
class SearchResultsLoader extends Thread {

    private final BookmarkStore store;
    private final String label;

    SearchResultsLoader(BookmarkStore store, String label) {
        this.store = store;
        this.label = label;
    }

    public void run() {
        BookmarkStore.getMidlet(store).verseScreen.runSearch();
        BookmarkStore.getMidlet(store).verseScreen.showResults();
        // Set after showResults, so this label replaces any default title it chose.
        BookmarkStore.getMidlet(store).verseScreen.titleText = "ayat tentang " + label;
        BookmarkStore.getMidlet(store).verseScreen.returnScreen = BookmarkStore.getMidlet(store).bookmarkList;
    }
}
