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
