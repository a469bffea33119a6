/*
 * Lays items out in a line and, after setSnapFactor is called, turns scrollToPosition into an
 * offset scroll that puts the target item at a fraction of the free space, computed as (viewport −
 * item) × factor. The viewport size comes from each onMeasure spec, and the item size from one
 * prototype view measured in onLayoutChildren. A scroll requested before all four sizes are
 * non-zero is stored in pendingScrollPosition and replayed in the next layout pass that is not a
 * pre-layout.
 */
package com.lorranix.ngtv.widgets.multileveldrawer.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.LayoutManagerWrapper;

public class SnapLayoutManager extends LinearLayoutManager {

  private int firstPosition = -1;
  private int pendingScrollPosition = -1;
  private int scrollX, scrollY;
  private float snapFactor = 0;
  private boolean snapEnabled = false;
  private LayoutManagerWrapper helper = new LayoutManagerWrapper(this);

  //used by snap behavior
  private int viewHeight, viewWidth;
  private int itemHeight, itemWidth;
  private boolean needsMeasure;

  public SnapLayoutManager(Context context) {
    super(context);
  }

  private int computeSnapOffset() {
    if (getOrientation() == VERTICAL) {
      // For example, viewHeight 1000, itemHeight 200 and factor 0.5 give 500 − 100 = 400, which
      // centers the item; factor 0 puts it at the start and factor 1 at the end.
      return (int) (viewHeight * snapFactor - itemHeight * snapFactor);
    } else {
      return (int) (viewWidth * snapFactor - itemWidth * snapFactor);
    }
  }

  private boolean hasMeasuredSizes() {
    return viewHeight != 0 && viewWidth != 0 && itemHeight != 0 && itemWidth != 0;
  }

  @Override
  public void scrollToPosition(int position) {
    if (snapEnabled) {
      // A zero size in either axis, such as an unspecified measure spec, defers the scroll to the
      // next layout pass.
      if (hasMeasuredSizes()) {
        scrollToPositionWithOffset(position, computeSnapOffset());
      } else {
        pendingScrollPosition = position;

        requestLayout();
      }
    } else {
      super.scrollToPosition(position);
    }
  }

  @Override
  public boolean isAutoMeasureEnabled() {
    return true;
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }

  protected void measureFirstItem(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // With more than one item, position 1 is measured instead of position 0.
    int pos = state.getItemCount() <= 1 ? 0 : 1; //it will be the first reliable position
    //inflate and measure root.
    View child = helper.createView(pos, recycler);
    itemWidth = helper.getWidthWithMargins(child);
    itemHeight = helper.getHeightWithMargins(child);
    //force detach view.
    helper.removeView(child, recycler);
  }

  protected void onMeasureSize(RecyclerView.Recycler recycler, RecyclerView.State state,
      int widthSpec, int heightSpec) {
    viewWidth = View.MeasureSpec.getSize(widthSpec);
    viewHeight = View.MeasureSpec.getSize(heightSpec);
  }

  public void setSnapFactor(float snapFactor) {
    this.snapFactor = snapFactor;
    snapEnabled = true;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // An empty adapter recycles all views, clears the pending scroll and offsets, and skips the
    // base layout.
    if (state.getItemCount() == 0) {
      helper.recycleViews(recycler);
      pendingScrollPosition = -1;
      firstPosition = -1;
      scrollX = scrollY = 0;
      return;
    }

    //measure prototype view.
    if (!needsMeasure) {
      // The prototype is measured only when a pass starts with no attached children;
      // onLayoutCompleted clears the flag so a later empty start measures again.
      needsMeasure = helper.getChildCount() == 0;

      if (needsMeasure) {
        measureFirstItem(recycler, state);
      }
    }

    if (firstPosition == -1) {
      firstPosition = 0;
    }

    // The pending scroll is replayed only in the real layout pass, not the pre-layout, and is
    // cleared right after.
    if (pendingScrollPosition != -1 && !state.isPreLayout()) {
      scrollToPosition(pendingScrollPosition);
      pendingScrollPosition = -1;
    }

    // An IndexOutOfBoundsException from the base layout is logged and not rethrown.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      Log.e(getClass().getSimpleName(), "meet a IOOBE in RecyclerView");
    }
  }

  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    super.onLayoutCompleted(state);
    needsMeasure = false;
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    // The viewport size is recorded before the base measure, so a later scrollToPosition can
    // compute the offset.
    onMeasureSize(recycler, state, widthSpec, heightSpec);
    super.onMeasure(recycler, state, widthSpec, heightSpec);
  }
}
