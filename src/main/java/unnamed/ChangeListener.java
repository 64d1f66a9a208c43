/*
 * Callback that is handed the item whose state changed.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(Item item);
}
