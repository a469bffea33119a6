package app.drawer;

import android.view.View;

import app.player.StageController;

/**
 * One level (content panel) of a drawer: it can be opened and closed, report its state, take
 * focus, and tell its owner when it starts or stops being shown. Events inside the level go to
 * {@link ItemListener}s.
 */
public interface ContentListener<T> {

    /**
     * Shows the level; item listeners get onOpen.
     */
    void open();

    /**
     * Hides the level; item listeners get onClose.
     */
    void close();

    boolean isOpened();

    /**
     * True while the level shows its progress instead of content.
     */
    boolean isLoading();

    /**
     * Moves focus into the level's list.
     */
    void focusList();

    void setOnStageChangedListener(StageController.OnStageChangedListener listener);

    /**
     * Events of a drawer level. Every callback does nothing by default, so a listener overrides
     * only what it needs.
     */
    interface ItemListener<T> {

        default void onOpen() {
        }

        default void onClose() {
        }

        /**
         * An item of the level was chosen.
         */
        default void onItemAction(T item) {
        }

        /**
         * The level has no items and shows its empty view.
         */
        default void onEmpty() {
        }

        /**
         * Focus tried to leave the level in its expand direction.
         */
        default void onExpandRequested() {
        }

        /**
         * Focus is searched from focused in any other direction.
         */
        default void onFocusSearch(int direction, View focused) {
        }

        default void onRefresh() {
        }

        default void onFocusGained() {
        }

        default void onFocusLost() {
        }

        /**
         * Focus left the level in its return direction (back to the previous level).
         */
        default void onReturnBack() {
        }
    }
}
