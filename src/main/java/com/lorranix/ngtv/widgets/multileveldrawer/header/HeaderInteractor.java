package com.lorranix.ngtv.widgets.multileveldrawer.header;

/**
 * What a drawer owner may change on the drawer header: title, navigation arrow direction, end
 * margin, and who hears the header's clicks.
 */
public interface HeaderInteractor {

    void setTitle(String title);

    void setTitle(int res);

    /**
     * Arrow pointing left (the drawer can be folded).
     */
    void setNavArrowLeft();

    /**
     * Arrow pointing right (the drawer can be unfolded).
     */
    void setNavArrowRight();

    void setRightMargin(int margin);

    /**
     * Adds a listener; listeners are never removed.
     */
    void setOnHeaderViewClickListener(HeaderClickListener listener);

    /**
     * A sub-level list opened under the header: the arrow points left (back to the upper level).
     */
    default void enterSubLevel() {
        setNavArrowLeft();
    }

    /**
     * The sub-level closed again: the arrow points right.
     */
    default void exitSubLevel() {
        setNavArrowRight();
    }

    /**
     * The drawer folded: the arrow points right (it can be unfolded).
     */
    default void collapse() {
        setNavArrowRight();
    }

    /**
     * Back to the header's first state: top level, arrow pointing right.
     */
    default void reset() {
        exitSubLevel();
    }

    /**
     * Shows the header view again after hide().
     */
    default void show() {
        if (this instanceof android.view.View) {
            ((android.view.View) this).setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Takes the header view out of the layout.
     */
    default void hide() {
        if (this instanceof android.view.View) {
            ((android.view.View) this).setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Header clicks as a drawer presenter hears them: a click on the navigation arrow is a click
     * on the header.
     */
    interface OnHeaderViewClickListener extends HeaderClickListener {

        void onHeaderClick();

        @Override
        default void onArrowClick() {
            onHeaderClick();
        }
    }

    /**
     * Clicks on the header's buttons.
     */
    interface HeaderClickListener {

        /**
         * The navigation arrow was clicked.
         */
        void onArrowClick();

        /**
         * The back icon was clicked.
         */
        void onBackClick();
    }
}
