/*
 * Contract for an item that can be selected or deselected, reports focus changes and cleans up
 * when recycled.
 */
package adapter;

public interface Selectable {
    void deselect();

    void select();

    boolean isSelected();

    void onRecycle();

    void onFocusGained();

    void onFocusLost();
}
