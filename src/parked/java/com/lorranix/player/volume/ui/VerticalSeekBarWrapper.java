/*
 * Sizes and places a single VerticalSeekBar child inside a FrameLayout, either as a normal
 * vertical view or as a view that is measured horizontally and then rotated into place. onMeasure
 * reports the child's size plus padding, with width and height swapped when the child uses view
 * rotation. On each size change, onSizeChanged measures the child against the new padded size. The
 * rotated path then computes offsets in applyRotation, which relayout() can rerun, while the
 * unrotated path centers the child with a left margin. The child is looked up afresh on every
 * call, and each step leaves it alone when the first child is not a VerticalSeekBar.
 */
package com.lorranix.player.volume.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * A FrameLayout used to wrap a {@link VerticalSeekBar} to position it nicely.
 */
public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(final Context context) {
        this(context, null);
    }

    public VerticalSeekBarWrapper(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(final Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Rotated and unrotated children need different measuring and placement, so resizing picks
        // a path by the child's useViewRotation flag.
        if (isVerticalLayout()) {
            layoutRotated(w, h, oldw, oldh);
        }
        else {
            layoutUnrotated(w, h, oldw, oldh);
        }
    }

    private void layoutUnrotated(final int w, final int h, final int oldw, final int oldh) {
        final VerticalSeekBar bar = getChildSeekBar();
        if (bar != null) {
            // The Math.max(0, ...) calls below keep specs and sizes non-negative when padding
            // exceeds the new size.
            final int wMinusPadding = w - (getPaddingLeft() + getPaddingRight());
            final int hMinusPadding = h - (getPaddingTop() + getPaddingBottom());
            final LayoutParams lp = (LayoutParams) bar.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = Math.max(0, hMinusPadding);
            bar.setLayoutParams(lp);
            // Measuring with 0, 0 (UNSPECIFIED) first yields the bar's natural width, read into bh
            // before the constrained measure replaces it.
            bar.measure(0, 0);
            final int bh = bar.getMeasuredWidth();
            bar.measure(MeasureSpec.makeMeasureSpec(Math.max(0, wMinusPadding), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(Math.max(0, hMinusPadding), MeasureSpec.EXACTLY));
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Centers the bar horizontally: with 60 px of free width and bh of 20, leftMargin is
            // (60 - 20) / 2 = 20.
            lp.leftMargin = (Math.max(0, wMinusPadding) - bh) / 2;
            bar.setLayoutParams(lp);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void layoutRotated(final int w, final int h, final int oldw, final int oldh) {
        final VerticalSeekBar bar = getChildSeekBar();
        if (bar != null) {
            final int wMinusPadding = w - (getPaddingLeft() + getPaddingRight());
            final int hMinusPadding = h - (getPaddingTop() + getPaddingBottom());
            // Width and height specs are swapped because the bar is laid out along the wrapper's
            // height and only turned afterwards; applyRotation must run after this measure to read
            // the new measured size.
            bar.measure(MeasureSpec.makeMeasureSpec(Math.max(0, hMinusPadding), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, wMinusPadding), MeasureSpec.AT_MOST));
        }
        applyRotation(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final VerticalSeekBar bar = getChildSeekBar();
        final int wm = MeasureSpec.getMode(widthMeasureSpec), hm = MeasureSpec.getMode(heightMeasureSpec);
        final int ws = MeasureSpec.getSize(widthMeasureSpec), hs = MeasureSpec.getSize(heightMeasureSpec);
        // With no seek bar child, or an exact width from the parent, FrameLayout's own measuring
        // is used unchanged.
        if ((bar == null) || (wm == MeasureSpec.EXACTLY)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int wMinusPaddings = ws - (getPaddingLeft() + getPaddingRight());
        final int hMinusPaddings = hs - (getPaddingTop() + getPaddingBottom());
        final int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, wMinusPaddings), wm);
        final int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, hMinusPaddings), hm);
        final int w, h;
        if (isVerticalLayout()) {
            // the child is measured unrotated, so its sides are swapped
            bar.measure(heightSpec, widthSpec);
            // Example: a rotated bar measured 200 wide and 40 tall gives w = 40 and h = 200 before
            // the padding is added back.
            w = bar.getMeasuredHeight();
            h = bar.getMeasuredWidth();
        }
        else {
            bar.measure(widthSpec, heightSpec);
            w = bar.getMeasuredWidth();
            h = bar.getMeasuredHeight();
        }
        // Padding is added back, and resolveSizeAndState fits each result to the parent's spec.
        setMeasuredDimension(
                ViewCompat.resolveSizeAndState(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec, 0),
                ViewCompat.resolveSizeAndState(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec, 0));
    }

    /**
     * Reapplies placement at the current size but does not remeasure, so it relies on the bar's
     * last measured dimensions.
     */
    void relayout() {
        applyRotation(getWidth(), getHeight());
    }

    private void applyRotation(final int w, final int h) {
        final VerticalSeekBar bar = getChildSeekBar();
        if (bar == null) {
            return;
        }
        final boolean isLtr = (ViewCompat.f(this) == 0);
        final int rotationAngle = bar.getRotationAngle();
        final int barWidth = bar.getMeasuredWidth(), barHeight = bar.getMeasuredHeight();
        final int wMinusPaddings = w - (getPaddingLeft() + getPaddingRight());
        final int hMinusPaddings = h - (getPaddingTop() + getPaddingBottom());
        // Half the free width beside the bar's thickness: 80 px of inner width and a barHeight of
        // 30 give (80 - 30) * 0.5 = 25.
        final float barXOffset = (Math.max(0, wMinusPaddings) - barHeight) * 0.5f;
        final ViewGroup.LayoutParams lp = bar.getLayoutParams();
        lp.width = Math.max(0, hMinusPaddings);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bar.setLayoutParams(lp);
        // The value passed depends on direction: 0 when isLtr, otherwise the clamped inner height.
        ViewCompat.d(bar, isLtr ? 0.0f : Math.max(0, hMinusPaddings));
        ViewCompat.e(bar, 0.0f);
        // Only 90 and 270 get the extra calls; any other angle keeps just the layout params and
        // the two calls above.
        switch (rotationAngle) {
            case 90:
                ViewCompat.c(bar, 90.0f);
                if (isLtr) {
                    // With the numbers above, this passes 30 + 25 = 55.
                    ViewCompat.a(bar, barHeight + barXOffset);
                    ViewCompat.b(bar, 0.0f);
                } else {
                    ViewCompat.a(bar, -barXOffset);
                    ViewCompat.b((View) bar, (float) barWidth);
                }
                break;
            case 270:
                ViewCompat.c(bar, 270.0f);
                if (isLtr) {
                    ViewCompat.a(bar, barXOffset);
                    ViewCompat.b((View) bar, (float) barWidth);
                } else {
                    ViewCompat.a(bar, -(barHeight + barXOffset));
                    ViewCompat.b(bar, 0.0f);
                }
                break;
        }
    }

    private VerticalSeekBar getChildSeekBar() {
        // Only the first child is checked; any other view, or no child, yields null, and every
        // layout path then skips the bar.
        final View bar = getChildCount() > 0 ? getChildAt(0) : null;
        return bar instanceof VerticalSeekBar ? (VerticalSeekBar) bar : null;
    }

    private boolean isVerticalLayout() {
        final VerticalSeekBar bar = getChildSeekBar();
        // False with no seek bar child, so onSizeChanged takes the unrotated path, which then only
        // calls super.
        return bar != null && bar.useViewRotation();
    }
}
