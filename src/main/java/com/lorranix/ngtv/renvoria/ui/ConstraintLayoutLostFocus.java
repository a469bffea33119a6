package com.lorranix.ngtv.renvoria.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root of the loading row shown at the end of a list: it never takes D-pad focus, and neither do
 * its children, so focus moves past it to the real items.
 */
public class ConstraintLayoutLostFocus extends ConstraintLayout {

    public ConstraintLayoutLostFocus(Context context) {
        this(context, null);
    }

    public ConstraintLayoutLostFocus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayoutLostFocus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
