/*
 * Browsable Quran topic index: a root list of index names, each of which is loaded from a resource
 * file and parsed into a TreeNode tree that is walked one level at a time. Picking a root entry
 * clears atMenuRoot and starts IndexLoadThread, which calls onIndexSelected, then loadIndex, then
 * parseIndex. Picking a node descends through treeCursor, and Back climbs. Entries containing
 * "qs." pass their text to the verse screen through QuranSearchThread. The static flags atMenuRoot
 * and isLoading are read and written across these threads.
 */
package unnamed;

import app.TarjamahMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class QuranIndexScreen extends MenuScreen implements ChangeListener,
        CommandListener {

    private String[] items;
    private Command selectCommand = new Command("Pilih", Command.SCREEN, 1);
    private Command backCommand = new Command("Kembali", Command.BACK, 6);
    TarjamahMidlet midlet;
    private Image closeIcon;
    private Image openIcon;
    private TreeNode currentNode;
    private TreeNode treeCursor;
    /**
     * True while the list shows the root index names from items; cleared when one is picked, which
     * switches Back to tree navigation.
     */
    public static boolean atMenuRoot = true;
    /**
     * Set before a load or search thread is started; IndexLoadThread clears it when its load ends.
     */
    public static boolean isLoading = false;
    /**
     * Names the parsed tree's root, so index 3 gives a root "3" with children "3.1", "3.2" and so
     * on.
     */
    private int indexNumber = 0;

    public QuranIndexScreen(TarjamahMidlet midlet, String[] items) {
        super("Index Quran", 1, AppConstants.screenStyle);

        this.items = items;
        this.midlet = midlet;

        closeIcon = TarjamahMidlet.loadImage("close");
        openIcon = TarjamahMidlet.loadImage("open");

        setCommandListener(this);
        setChangeListener(this);

        setDefaultCommand(selectCommand);

        addCommand(selectCommand);
        addCommand(backCommand);
    }

    /**
     * Display form of a line: '=' and tabs become spaces and '%' becomes a comma, so "a=b%c" shows
     * as "a b,c".
     */
    public String cleanText(String text) {
        text = text.replace('=', ' ');
        text = text.replace('%', ',');
        text = text.replace('\t', ' ');
        return text;
    }

    public void showTree(TreeNode menuRoot) {
        clearItems();

        for (int i = 0; i < menuRoot.childCount(); ++i) {
            TreeNode childNode = menuRoot.getChild(i);
            if (childNode != null) {
                // The label is the node name, a colon and the cleaned value. The value keeps its
                // leading tab, which cleanText turns into a space, giving for example "3.2: text".
                addMenuItem(childNode.getName() + ":" + cleanText(childNode.getValue()), null, AppConstants.indexItemStyle);
                // Entries whose value contains "qs." in any case open verse text in onItemSelected
                // and get the open icon; all others get the closed icon.
                if (childNode.getValue().toLowerCase().indexOf("qs.") >= 0) {
                    getItem(size() - 1).setOffImage(openIcon);
                    getItem(size() - 1).setOnImage(openIcon);
                } else {
                    getItem(size() - 1).setOffImage(closeIcon);
                    getItem(size() - 1).setOnImage(closeIcon);
                }
            }
        }

    }

    /**
     * Counts every tab in the line, not only leading ones, by cutting the string after each tab
     * found; "\t\tA" gives 2.
     */
    public int countTabs(String strLine) {
        int resCount = 0;
        while (strLine.indexOf('\t') >= 0) {
            strLine = strLine.substring(strLine.indexOf('\t') + 1, strLine.length());
            ++resCount;
        }
        return resCount;
    }

    public void parseIndex(String csvText) {

        // Each token is treated as one index line, and its tab count gives its depth.
        CharTokenizer tkActive = new CharTokenizer(csvText, "\r\n");

        int previousLevel = 0;
        String activeNode;

        // direction of the previous step: 0 same level, 1 down, 2 up
        int lastMove = 0;
        // New nodes are named by extending the current node's name with its next child number; for
        // example, root "2" with one child names the next child "2.2".
        currentNode = new TreeNode("" + indexNumber);
        TreeNode rootNode = currentNode;


        int i = 0;
        int numTokens = tkActive.countTokens();

        while (tkActive.hasMoreTokens()) {

            midlet.waitScreen.progressPercent = (i * 100) / numTokens;

            ++i;
            String strTokenQuran = tkActive.nextToken();

            strTokenQuran = TextLoader.decodeText(strTokenQuran, true);
            int nodeDepth = countTabs(strTokenQuran);
            if (nodeDepth < previousLevel) {
                // close all loops up to the last one
                int activeRange = previousLevel - nodeDepth;
                // Climbs one parent per level dropped, stopping at the root, and lowers
                // previousLevel to the new depth.
                for (int loopUp = 0; loopUp < activeRange; ++loopUp) {
                    --previousLevel;
                    if (currentNode.getParent() != null) {
                        currentNode = currentNode.getParent();
                    }
                }
                // second up level
                if (lastMove == 1 && currentNode.getParent() != null) {
                    currentNode = currentNode.getParent();
                }


                activeNode = "";
                if (currentNode != null) {
                    activeNode += currentNode.getName() + "." + (currentNode.childCount() + 1);
                }
                TreeNode tmpNode = new TreeNode(activeNode);
                tmpNode.setParent(currentNode);
                if (strTokenQuran.lastIndexOf('\t') >= 0) {
                    // The value starts at the last tab and so keeps that tab; a line without a tab
                    // leaves the value unset.
                    tmpNode.setValue(strTokenQuran.substring(strTokenQuran.lastIndexOf('\t'), strTokenQuran.length()));
                }

                currentNode.addChild(tmpNode);
                currentNode = tmpNode;
                lastMove = 2;

            } else if (nodeDepth > previousLevel) {
                // down level

                activeNode = "";
                if (currentNode != null) {
                    // After same-level lines current is still the parent, so a deeper line first
                    // moves into the last child added there; this step is skipped when current has
                    // no parent.
                    if (currentNode.getParent() != null && lastMove == 0 && currentNode.childCount() >= 1) {
                        currentNode = currentNode.getChild(currentNode.childCount() - 1);
                    }
                    activeNode += currentNode.getName() + "." + (currentNode.childCount() + 1);
                }
                System.out.println("gt " + activeNode + " " + strTokenQuran);
                TreeNode tmpNode = new TreeNode(activeNode);
                tmpNode.setParent(currentNode);
                if (strTokenQuran.lastIndexOf('\t') >= 0) {
                    tmpNode.setValue(strTokenQuran.substring(strTokenQuran.lastIndexOf('\t'), strTokenQuran.length()));
                }

                currentNode.addChild(tmpNode);
                currentNode = tmpNode;
                lastMove = 1;
                // previousLevel rises by one per line even when the depth jumps by several tabs.
                ++previousLevel;

            } else {
                //same level

                activeNode = "";
                if (currentNode != null) {
                    // After an up or down step, current is the node just added, so its parent
                    // receives the sibling; lastMove 0 keeps that parent for the following
                    // same-level lines.
                    if (currentNode.getParent() != null && lastMove != 0) {
                        currentNode = currentNode.getParent();
                    }
                    lastMove = 0;
                    activeNode += currentNode.getName() + "." + (currentNode.childCount() + 1);
                }
                System.out.println("eq " + activeNode + " " + strTokenQuran);

                // No node is made while previousLevel is 0, so untabbed lines before the first
                // indented one are dropped, and none is made under a current node named "1".
                // Current does not move to the added sibling.
                if (!currentNode.getName().equals("1") && previousLevel > 0) {
                    TreeNode tmpNode = new TreeNode(activeNode);
                    tmpNode.setParent(currentNode);
                    if (strTokenQuran.lastIndexOf('\t') >= 0) {
                        tmpNode.setValue(strTokenQuran.substring(strTokenQuran.lastIndexOf('\t'), strTokenQuran.length()));
                    }
                    currentNode.addChild(tmpNode);
                }

            }
        }


        clearItems();
        // The cursor restarts at the root, so Back and Select work from the new tree's top level.
        treeCursor = rootNode;
        showTree(rootNode);
    }

    public void loadIndex(int indexQuran) {
        // Stored before parsing, because parseIndex names the root after it.
        indexNumber = indexQuran;
        System.out.println("/IndexQ" + indexQuran + "/enc.csv");
        // Gives a resource path such as "/IndexQ2.enc.csv" for index 2.
        String linkIndex = "/IndexQ" + indexQuran + ".enc.csv";
        String tmpIndex = TextLoader.loadResource(midlet, linkIndex);
        parseIndex(tmpIndex);
    }

    public void showRootItems() {
        atMenuRoot = true;
        clearItems();
        for (int i = 0; i < items.length; ++i) {
            addMenuItem(items[i], null, AppConstants.indexItemStyle);

            getItem(size() - 1).setOffImage(closeIcon);
            getItem(size() - 1).setOnImage(closeIcon);
        }
    }

    /**
     * IndexLoadThread passes the highlighted root position plus one, so the first root entry loads
     * IndexQ1.
     */
    public void onIndexSelected(int itemIndex) {
        loadIndex(itemIndex);
    }

    public void commandAction(Command c, Displayable s) {
        if (c == defaultCommand || c == selectCommand) {
            int itemIndex = getSelectedIndex();
            if (itemIndex >= 0 && itemIndex < size()) {
                onItemSelected(getItemText(itemIndex));
            }
        } else {
            // the back command was executed


            if (atMenuRoot) {
                midlet.navigateTo(midlet.mainMenu);
            } else {
                if (treeCursor.getParent() != null) {
                    // The position recorded on this node when it was entered is used to
                    // re-highlight it and scroll to it in the parent's list.
                    int selectedNumber = treeCursor.getIndex();
                    treeCursor = treeCursor.getParent();
                    showTree(treeCursor);
                    selectItem(selectedNumber, true);
                    scrollTo(selectedNumber, true);
                } else if (atMenuRoot) {
                    midlet.navigateTo(midlet.mainMenu);
                } else {
                    // At the tree's root, Back returns to the list of index names.
                    atMenuRoot = true;
                    showRootItems();
                }
            }
        }
    }

    public void openQuranText() {
        // Earlier results are dropped before the selected entry's text is parsed as the verse
        // query.
        midlet.verseScreen.resultLines.removeAllElements();
        midlet.verseScreen.parseQuery(getItem(getSelectedIndex()).getText());
        isLoading = true;
        midlet.navigateTo(midlet.verseScreen);
        // Started last, so the reader it shows comes after the wait screen.
        new QuranSearchThread(this).start();

    }

    /**
     * A "qs." label, or an entry with no child, opens text and returns without switching to the
     * topic menu. From the root list, atMenuRoot is cleared before the load thread starts.
     * Otherwise the cursor descends into the highlighted child.
     */
    void onItemSelected(String itemName) {
        System.out.println("itemnya " + itemName + " " + getItem(getSelectedIndex()));

        if (getItem(getSelectedIndex()).getText().toLowerCase().indexOf("qs.") >= 0) {
            openQuranText();
            return;
        } else if (atMenuRoot) {
            isLoading = true;
            atMenuRoot = false;
            System.out.println("menu awal thread" + atMenuRoot) ;
            // The wait screen goes up before the thread that replaces it starts.
            midlet.navigateTo(midlet.topicMenu);
            new IndexLoadThread(this).start();
            return;
        } else {
            isLoading = false;
            // List position is used as child position, which matches only while showTree skipped
            // no null child. The position is stored on the child so Back can re-highlight it.
            if (treeCursor.getChild(getSelectedIndex()) != null) {
                treeCursor.getChild(getSelectedIndex()).setIndex(getSelectedIndex());
                treeCursor = treeCursor.getChild(getSelectedIndex());
                showTree(treeCursor);
                System.out.println("masuk get tree");

            } else {
                openQuranText();
                return;
            }
        }
        // Reached only after descending, to show the rebuilt list.
        midlet.navigateTo(midlet.topicMenu);
    }

    public void onChanged(Item selectedItem) {
        // An item change acts like Select; the name argument is only printed.
        onItemSelected("");
    }
}
