/*
 * Background worker that runs the verse search and shows the results. It then titles the result
 * screen from the selected index entry, makes the topic menu its return screen, and finally clears
 * the static loading flag.
 */
package unnamed;

class QuranSearchThread extends Thread {
    private final QuranIndexScreen owner;

    QuranSearchThread(QuranIndexScreen owner) {
	this.owner = owner;
    }
    public void run() {

	String search;
	owner.midlet.verseScreen.runSearch();
	owner.midlet.verseScreen.showResults();

	//read the label ayat
	String label = owner.getItem(owner.getSelectedIndex()).getText();
	// For a label such as "Topik:Sabar QS 2:153", the text between the first colon and "qs" gives
	// "Sabar "; other labels use their first 10 characters.
	if (label.indexOf(":") >= 0 && label.toLowerCase().indexOf("qs") >= 0) {
	    //its ayat's index
	    search = label.substring(label.indexOf(":")+1,
		    label.toLowerCase().indexOf("qs"));

	} else
	{
	    //Its topics or content

	    search = label.substring(0, Math.min(10, label.length()));
	}
	owner.midlet.verseScreen.titleText = "ayat tentang "+ search;
	owner.midlet.verseScreen.returnScreen = owner.midlet.topicMenu;
	QuranIndexScreen.isLoading = false;
    }
}
