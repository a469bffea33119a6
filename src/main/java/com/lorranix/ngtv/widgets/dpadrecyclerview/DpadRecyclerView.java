/*
 * Extends a RecyclerView for key-driven focus: it remembers which row had focus, sends focus back
 * to that row when the list regains it, and keeps each row's Selectable state in step with focus.
 * Rows get click and focus listeners as they are added, and a focus gain goes through
 * changeFocusedHolder, which updates FocusMemory and toggles the old and new holders. A global
 * focus listener, registered only while attached, deselects the remembered row when focus leaves
 * the list. setSelection and the adapter observer store a pendingPosition that onLayout applies
 * once the rows are laid out.
 */
package com.lorranix.ngtv.widgets.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.mediateka.share.UtillsKt;
import com.lorranix.ngtv.widgets.multileveldrawer.HelperRecyclerView;

import app.util.DeviceUtils;

import java.util.ArrayList;

import adapter.Selectable;

public class DpadRecyclerView extends HelperRecyclerView implements ViewTreeObserver.OnGlobalFocusChangeListener {

  private static final String TAG = DpadRecyclerView.class.getSimpleName();

  /**
   * Shared by focus handling, layout and the adapter observer; it holds the position and item id
   * of the last focused row.
   */
  private final FocusMemory focusMemory = new FocusMemory();

  /**
   * -1 means no selection is waiting; setSelection and the observer set it, and onLayout applies
   * it and resets it.
   */
  private int pendingPosition = -1;

  /**
   * When false, focus entering from a known rectangle goes to the nearest row in that direction
   * instead of the remembered one.
   */
  private boolean rememberLastFocus = true;

  private OnItemSelectedListener onItemSelectedListener;
  private OnItemClickListener onItemClickListener;

  private SelectionObserver selectionObserver = new SelectionObserver();

  public DpadRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  private void activateHolder(Selectable holder) {
    holder.onFocusGained();
  }

  private void deactivateHolder(Selectable holder) {
    holder.onFocusLost();
  }

  /**
   * The list is focusable itself and takes focus before its children, so focus first lands on the
   * list and onFocusChanged can pass it on to a row.
   */
  private void init(Context context, AttributeSet attrs, int defStyle) {
    setFocusable(true);
    setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    setWillNotDraw(false);
  }

  private boolean isInsideList(View view) {
    // False for a null view or an empty list, so a focus change to or from nothing never counts as
    // inside.
    return view != null && getChildCount() > 0 ? UtillsKt.isContainerFor(this, view) : false;
  }

  private boolean isDpadKeyDown(KeyEvent event) {
    final int keyCode = event.getKeyCode();
    // True only for ACTION_DOWN events whose key code DeviceUtils.isEnterKey accepts.
    return event.getAction() == KeyEvent.ACTION_DOWN && DeviceUtils.isEnterKey(keyCode);
  }

  private void onChildClick(View child) {
    // The cast assumes every view holder of this list implements Selectable.
    final Selectable holder = (Selectable) findContainingViewHolder(child);
    if (holder != null) {
      activateHolder(holder);
    }
  }

  private void onChildFocusChanged(View child, boolean hasFocus) {
    // Only gains are handled here; a row losing focus is dealt with by the next gain or by
    // onGlobalFocusChanged.
    if (hasFocus) {
      changeFocusedHolder(null, child);
    }
  }

  private void changeFocusedHolder(View lastFocused, View newFocused) {
    // The previous holder is read from FocusMemory before remember overwrites it, so these two
    // steps must stay in this order.
    final Selectable lastFocusHolder = focusMemory.findRememberedHolder(this);
    if (lastFocusHolder != null) {
      if (lastFocusHolder.isSelected()) {
        lastFocusHolder.deselect();
      } else {
        lastFocusHolder.onRecycle();
      }
    }

    focusMemory.remember(this, newFocused);
    final Selectable newFocusHolder = focusMemory.findRememberedHolder(this);
    if (newFocusHolder != null) {
      // In touch mode the new row is activated and shown unselected; with key navigation it is
      // shown selected and deactivated.
      if (isInTouchMode()) {
        newFocusHolder.deselect();
        activateHolder(newFocusHolder);
      } else {
        newFocusHolder.select();
        deactivateHolder(newFocusHolder);
      }
    }
  }

  private void moveFocusFromRect(int direction, Rect previouslyFocusedRect) {
    final FocusFinder finder = FocusFinder.getInstance();

    // Without a previous rectangle, an empty one at the origin is used, so the search starts from
    // the list's top-left corner.
    final View nextFocused =
        finder.findNextFocusFromRect(this, previouslyFocusedRect != null ? previouslyFocusedRect : new Rect(0, 0, 0, 0), direction);
    final View focused;
    if (nextFocused != null) {
      focused = nextFocused;
    } else {
      // Failed to find the next focus using default logic, fall back to the first child
      focused = getChildAt(0);
    }
    // Null only when the list has no children, in which case focus stays on the list itself.
    if (focused != null) {
      focused.requestFocus();
    }
  }

  private void setSelectionOnLayout(int index, boolean hadFocus) {
    // Null if the row at index is not laid out; the selection is then dropped, because onLayout
    // clears pendingPosition either way.
    final RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(index);
    if (holder != null) {
      // If the list had focus the item takes it now; otherwise it is only remembered, so the next
      // focus gain lands on it.
      if (hadFocus) {
        holder.itemView.requestFocus();
      } else {
        focusMemory.remember(this, holder.itemView);
      }
    }
  }

  @Override
  public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
    // While unfocused, the list offers only itself as a focus target, so focus search enters
    // through onFocusChanged and lands on the remembered row rather than on any child.
    if (hasFocus()) {
      super.addFocusables(views, direction, focusableMode);
    } else if (isFocusable()) {
      views.add(this);
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    // Each row is made clickable and given listeners as it is attached; these replace any click or
    // focus-change listener set earlier on the item view.
    child.setClickable(true);
    child.setOnClickListener(v -> onChildClick(v));
    child.setOnFocusChangeListener((v, hasFocus) -> onChildFocusChanged(v, hasFocus));
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    // The super call runs first, so any focus move caused by this key has already happened when
    // the focused child is read below.
    final boolean result = super.dispatchKeyEvent(event);

    if (isDpadKeyDown(event)) {
      final View focusedView = getFocusedChild();
      if (focusedView != null) {
        final Selectable holder = (Selectable) getChildViewHolder(focusedView);
        if (holder != null) {
          if (event.getAction() == KeyEvent.ACTION_UP && isDpadKeyDown(event) && event.getRepeatCount() == 0) {
            activateHolder(holder);
          }
        }
      }
    }

    return result;
  }

  public OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  public OnItemSelectedListener getOnItemSelectedListener() {
    return onItemSelectedListener;
  }

  public int getSelectedItemPosition() {
    // Adapter position of the focused child, or RecyclerView.NO_POSITION (-1) when no row has
    // focus, which the observer below checks for.
    return getChildAdapterPosition(getFocusedChild());
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the removal in onDetachedFromWindow, so the listener is registered only while
    // the list is attached.
    getViewTreeObserver().addOnGlobalFocusChangeListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Skipped while the list is scrolling, in which case focus stays on the list itself.
    if (gainFocus && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
      // With rememberLastFocus off and an entry rectangle given, the nearest row in the travel
      // direction wins; otherwise the remembered row gets focus if it is still laid out.
      final boolean noRememberLastFocusWithRect = !rememberLastFocus && previouslyFocusedRect != null;
      final View item = focusMemory.findRememberedView(this);
      if (noRememberLastFocusWithRect || item == null) {
        moveFocusFromRect(direction, previouslyFocusedRect);
      } else {
        // When the row was found by stable id, findRememberedView has already requested focus, so
        // this call repeats that request.
        item.requestFocus();
      }
    }
  }

  @Override
  public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    // A list that is not visible ignores global focus changes, leaving row state as it was.
    if (getVisibility() != View.VISIBLE) {
      return;
    }
    // Only a move from a row to a view outside the list deselects; moves between rows are handled
    // by the rows' own focus listeners.
    if (isInsideList(oldFocus) && !isInsideList(newFocus)) {
      final Selectable lastFocusedHolder = focusMemory.findRememberedHolder(this);
      if (lastFocusedHolder != null) {
        lastFocusedHolder.deselect();
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Read before the layout: rows laid out anew after a refresh (no stable ids) are removed, and
    // focus leaves the list with the focused one.
    final boolean hadFocus = hasFocus();
    super.onLayout(changed, left, top, right, bottom);
    // Applied after super.onLayout, so the target row has a view holder that can be found.
    if (pendingPosition != -1) {
      setSelectionOnLayout(pendingPosition, hadFocus);
      pendingPosition = -1;
    }
  }

  @Override
  public void requestChildFocus(View child, View focused) {
    super.requestChildFocus(child, focused);
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    // The observer moves from the old adapter to the new one, so it is registered with at most one
    // adapter at a time.
    final RecyclerView.Adapter current = getAdapter();
    if (current != null) {
      current.unregisterAdapterDataObserver(selectionObserver);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(selectionObserver);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
    this.onItemSelectedListener = onItemSelectedListener;
  }

  public void setRememberLastFocus(boolean rememberLastFocus) {
    this.rememberLastFocus = rememberLastFocus;
  }

  /**
   * Scrolling first gets the row laid out; focusing or remembering it happens later, in onLayout,
   * once its holder exists.
   */
  public void setSelection(int position) {
    scrollToPosition(position);
    pendingPosition = position;
  }

  /**
   * Neither listener type declares a method; the stored listeners are only returned by the
   * getters.
   */
  public interface OnItemSelectedListener {
  }

  public interface OnItemClickListener {
  }

  // Keeps the selected position in step with adapter changes
  private class SelectionObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onChanged() {
      final RecyclerView.Adapter adapter = getAdapter();
      // With stable ids nothing is done here; without them the focused position, or 0 if no row
      // has focus, is kept for the next layout.
      if (!adapter.hasStableIds()) {
        pendingPosition = getSelectedItemPosition();
        if (pendingPosition == RecyclerView.NO_POSITION) {
          pendingPosition = 0; // fall back to the first item
        }
      }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      final RecyclerView.Adapter adapter = getAdapter();
      if (!adapter.hasStableIds()) {
        // Example: start 3 and count 2 cover positions 3 and 4, so a focused row at 4 becomes
        // pending, while one at 5 leaves pendingPosition as it was.
        int selectedPosition = getSelectedItemPosition();
        if (selectedPosition >= positionStart && selectedPosition < positionStart + itemCount) {
          // The selected item lies in the affected range
          pendingPosition = getSelectedItemPosition();
        }
        // If the range missed the focused row and nothing was pending, -1 turns into 0, so the
        // next layout selects the first row.
        if (pendingPosition == RecyclerView.NO_POSITION) {
          pendingPosition = 0; // fall back to the first item
        }
      }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      // Updates with a payload are handled like plain range changes.
      onItemRangeChanged(positionStart, itemCount);
    }


    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      // Example: with the selected position at 5, inserting 3 items at 4 covers positions 4 to 6,
      // so the selection moves to 8.
      int selectedPosition = getSelectedItemPosition();
      if (selectedPosition >= positionStart && selectedPosition < positionStart + itemCount) {
        setSelection(selectedPosition + itemCount);
      }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      int selectedPosition = getSelectedItemPosition();
      if (selectedPosition >= fromPosition && selectedPosition < fromPosition + itemCount) {
        // The selected item is one of the items being moved, we need to move the
        // selection accordingly.
        int offset = selectedPosition - fromPosition;
        setSelection(toPosition + offset);
      }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      int selectedPosition = getSelectedItemPosition();
      if (selectedPosition >= positionStart && selectedPosition < positionStart + itemCount) {
        // A removed focused row passes the selection to whichever row now holds positionStart, the
        // first one after the removed range.
        setSelection(positionStart);
      }
    }
  }

}
