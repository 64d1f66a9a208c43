/*
 * Background loader: parses the index for the highlighted root entry (position plus one), clears
 * isLoading, then shows topicMenu.
 */
package unnamed;

class IndexLoadThread extends Thread {

    private final QuranIndexScreen owner;

    IndexLoadThread(QuranIndexScreen owner) {
        this.owner = owner;
    }

    public void run() {
        owner.onIndexSelected(owner.getSelectedIndex() + 1);
        QuranIndexScreen.isLoading = false;
        owner.midlet.showScreen(owner.midlet.topicMenu);
    }
}
