/*
 * Holds a named tree node with an optional string value, an integer index, a parent link and an
 * ordered list of children kept in a Vector.
 */
package unnamed;

import java.util.Vector;

/**
 * Simple tree node with a name, a value, a parent and children.
 */
public class TreeNode {

    public static int stateNone = 0;
    public static int stateOn = 1;
    private String value;
    private String name = "";
    private TreeNode parent;
    private Vector children;
    private int index = 0;

    public TreeNode() {
        children = new Vector();
    }

    public TreeNode(String name) {
        this.name = name;
        children = new Vector();
    }

    public void setValue(String s) {
        value = s;
    }

    public void setIndex(int n) {
        index = n;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode node) {
        parent = node;
    }

    /**
     * Adding a child does not set its parent; callers must call setParent on the child themselves.
     */
    public void addChild(TreeNode node) {
        children.addElement(node);
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
     * childCount() minus 1.
     */
    public TreeNode getChild(int idx) {
        return (TreeNode) children.elementAt(idx);
    }

    public int childCount() {
        return children.size();
    }
}
