package com.lorranix.ngtv;

import tv.hls.omegatv.box.R;

/**
 * The attribute arrays that the app's custom views pass to obtainStyledAttributes. Each array is
 * a styleable of res/values/attrs_area7b.xml; the views read its entries by index, in the order
 * given there.
 */
public final class StyleableAttrIds {

    private StyleableAttrIds() {
    }

    /** 0 header text, 1 bold portrait-menu style, 2 text colour, 3 text size. */
    public static final int[] HeaderTextView = R.styleable.HeaderTextView;

    /** 0 layout side (0 left, else right), 1 back icon drawable, 2 title. */
    public static final int[] headerViewAttrs = R.styleable.HeaderView;

    /** 0 layout side (0 left, else right), 1 back icon drawable, 2 title. */
    public static final int[] headerDrawerViewAttrs = R.styleable.HeaderDrawerView;

    /** 0 corner radius, 1 border width. */
    public static final int[] RoundedCornersView = R.styleable.RoundedCornersView;

    /** 0 prefix, 1 rating, 2 suffix. */
    public static final int[] RatingView = R.styleable.RatingView;

    /** 0 selected, 1 stroke, 2 unselected colour; 3 bottom offset, 4 dot size, 5 spacing, 6 bottom margin, 7 stroke width. */
    public static final int[] CirclePagerIndicator = R.styleable.CirclePagerIndicator;

    /** 0 text view id, 1 expand button id, 2 collapse text, 3 expand text, 4 lines when collapsed. */
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;

    /** 0 items per row, 1 item offset, 2 item spacing. */
    public static final int[] SimpleRecyclerView = R.styleable.SimpleRecyclerView;

    /** 0 span count of the content grid. */
    public static final int[] mediatekaViewPortAttrs = R.styleable.MediatekaViewPort;
}
