package com.lorranix.ngtv.widgets.multileveldrawer.content;

/**
 * How much of a drawer level's content is shown.
 */
public interface TypeVisibleContent {

    enum Type {
        /**
         * Items are shown with all their details (the drawer is expanded).
         */
        FULL,
        /**
         * Only the compact part of each item is shown (the drawer is collapsed).
         */
        SHORT
    }
}
