/*
 * Extends a RecyclerView so that key and focus navigation drive item events. Child focus changes,
 * clicks, the Enter key and one configurable focus direction become callbacks on each registered
 * ExpandStateListener, and selections also go to an optional ItemSelectedListener. setAdapter
 * expects a SelectableListAdapter: it attaches DataChangeObserver so the selection follows
 * inserts, moves and removals, and it passes the adapter to the SelectionController used by
 * setSelection and onFocusChanged. Focus lands on the list view itself first, and onFocusChanged
 * then moves it to a remembered holder or position, using PendingFocusListener to wait for the
 * next layout. Horizontal flings are forwarded as next/previous calls to a
 * ScrollDirectionListener.
 */
package com.lorranix.ngtv.widgets.multileveldrawer.recyclerview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.ExpandStateListener;
import app.focus.SelectionController;
import app.util.DeviceUtils;
import com.lorranix.ngtv.widgets.multileveldrawer.HelperRecyclerView;
import media.item.ItemHolder;
import media.item.TitledItemHolder;
import adapter2.SelectableListAdapter;

import java.util.ArrayList;

public class ExpandableRecyclerView<T> extends HelperRecyclerView
    implements ViewTreeObserver.OnGlobalFocusChangeListener {

  public interface ScrollDirectionListener {

    void onNext();

    void onPrevious();
  }

  public interface ItemSelectedListener<T> {

    void onSelected(T item);
  }

  /*
  Scrolls to the given position and focuses its item after the next layout or scroll.
  */
  public class PendingFocusListener implements ViewTreeObserver.OnGlobalLayoutListener,
      ViewTreeObserver.OnScrollChangedListener {

    private int position;

    /**
     * The constructor scrolls at once, so the item at position is laid out by the time a
     * registered callback fires and can be found by adapter position.
     */
    public PendingFocusListener(int position) {
      this.position = position;

      scrollToPosition(position);
    }

    @Override
    public void onGlobalLayout() {
      // One-shot: the listener removes itself after the first layout whether or not the holder was
      // found, so if the item is still off screen, focus is not retried.
      ViewHolder vh = ExpandableRecyclerView.this.findViewHolderForAdapterPosition(position);

      if (vh != null) {
        vh.itemView.requestFocus();
      }

      ExpandableRecyclerView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onScrollChanged() {
      // make focus on scrolled to position.
      ViewHolder vh = ExpandableRecyclerView.this.findViewHolderForAdapterPosition(position);

      if (vh != null) {
        vh.itemView.requestFocus();
      }

      ExpandableRecyclerView.this.getViewTreeObserver().removeOnScrollChangedListener(this);
    }
  }

  /*
  Keeps the selected position in line with adapter changes (inserting/removing items).
   */
  private class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onChanged() {
      // With stable ids the position is left alone; otherwise it is re-read from the focused
      // child, and 0 is used when nothing is focused.
      if (!getAdapter().hasStableIds()) {
        selectedPosition = getSelectedItemPosition();

        if (selectedPosition == -1) {
          selectedPosition = 0; //first element is next focusable.
        }
      }

      // Refreshed on every full change, whatever the stable-id setting.
      itemCount = getAdapter().getItemCount();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      if (!getAdapter().hasStableIds()) {
        int currentPosition = getSelectedItemPosition();

        // Only a focused item inside the changed range re-reads the position, e.g. start 2, count
        // 3 covers focused positions 2 to 4.
        if (currentPosition >= positionStart &&
            currentPosition < positionStart + itemCount) {
          selectedPosition = getSelectedItemPosition();
        }

        if (selectedPosition == -1) {
          selectedPosition = 0; //first element is next focusable.
        }
      }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      int currentPosition = getSelectedItemPosition();

      // If the focused position falls inside the inserted range, the selection shifts past it:
      // focused 5, insert 2 at 4 gives range 4 to 5 and selects 7.
      if (currentPosition >= positionStart &&
          currentPosition < positionStart + itemCount) {
        setSelection(currentPosition + itemCount);
      }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      int currentPosition = getSelectedItemPosition();

      if (currentPosition >= fromPosition &&
          currentPosition < fromPosition + itemCount) {
        // Keeps the focused item's place within the moved block: from 3, count 2, to 10 and
        // focused 4 give offset 1 and select 11.
        int offset = currentPosition - fromPosition;

        setSelection(toPosition + offset);
      }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      int currentPosition = getSelectedItemPosition();

      // A focused item inside the removed range moves the selection to the first removed index;
      // setSelection reads the adapter item at that index.
      if (currentPosition >= positionStart &&
          currentPosition < positionStart + itemCount) {
        setSelection(positionStart);
      }
    }
  }

  private ExpandableRecyclerView<T>.DataChangeObserver dataObserver = new DataChangeObserver();
  private static final String TAG = ExpandableRecyclerView.class.getSimpleName();
  private boolean cyclicScrolling;
  /**
   * Compared against the direction in focusSearch; until it is set, its value of 0 matches none of
   * the View.FOCUS_ constants.
   */
  private int expandableDirection; //focus direction that selects the item instead of searching.
  /**
   * Starts empty and is filled by addActionListener. The notify methods loop over it directly.
   */
  private ArrayList<ExpandStateListener<T>> listeners = new ArrayList<>(); //notified about item events.
  /**
   * The most recently added listener, returned by getOnActionListItemListener.
   */
  private ExpandStateListener<T> actionListener;

  private int itemCount;
  private int selectedPosition = -1; // Keep track of current focused child item.
  private ScrollDirectionListener flingListener;
  private boolean rememberLastFocus = true;
  private ItemSelectedListener<T> itemSelectedListener;
  /**
   * Replaceable through setSelectorManager; setAdapter only hands the adapter to the controller
   * present at that moment.
   */
  private SelectionController<T> selectorManager = new SelectionController<>(this);
  private SelectableListAdapter<T> adapter;

  public ExpandableRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {

    setFocusable(true);
    // Together with onRequestFocusInDescendants and addFocusables, this makes focus land on the
    // list itself before onFocusChanged places it on a child.
    setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    setWillNotDraw(false);

    setOnFlingListener(new RecyclerView.OnFlingListener() {
      @Override
      public boolean onFling(int velocityX, int velocityY) {
        //listen only Right-Left gestures.
        if (flingListener != null && Math.abs(velocityX) > Math.abs(velocityY)) {
          if (velocityX < 0) {
            flingListener.onPrevious();
          } else {
            flingListener.onNext();
          }

          return true;
        }

        return false;
      }
    });
  }

  private boolean isFirstChildView(View child) {
    if (child == null) {
      return false;
    }

    // Matches by view id, not by identity, against the child currently at index 0.
    return getChildCount() > 0 && child.getId() == getChildAt(0).getId();
  }

  private boolean isSelectionKey(KeyEvent e) {
    return DeviceUtils.isEnterKey(e.getKeyCode());
  }

  private void onItemClicked(View view) {
    // Assumes every view holder is a TitledItemHolder; another holder type would fail this cast.
    TitledItemHolder<T> ih = (TitledItemHolder<T>) findContainingViewHolder(view);

    if (null != ih) {
      notifyItemFocused(ih);
    }
  }

  private void onItemFocusChanged(View view, boolean hasFocus) {
    if (hasFocus) {
      TitledItemHolder<T> ih = (TitledItemHolder<T>) findContainingViewHolder(view);

      if (null != ih) {
        notifyItemFocusGained(ih);
      }
    } else {
      TitledItemHolder<T> ih = (TitledItemHolder<T>) findContainingViewHolder(view);

      if (null != ih) {
        notifyItemFocusLost(ih);
      }
    }
  }

  private void onItemSelected(Object item, TitledItemHolder<T> ih) {
    notifyItemSelected(ih);
  }

  private SelectableListAdapter.ItemEventListener<T> adapterListener =
      (o, b_) -> onItemSelected(o, b_);

  /**
   * A click on a child is reported to the listeners as onItemDeselected.
   */
  private void notifyItemFocused(TitledItemHolder<T> ih) {
    for (ExpandStateListener<T> listener : listeners) {
      listener.onItemDeselected(ih.getItem(), ih, selectorManager);
    }
  }

  /**
   * The Enter key press is reported as onItemSelected.
   */
  private void notifyKeyPressed(TitledItemHolder<T> ih) {
    for (ExpandStateListener<T> listener : listeners) {
      listener.onItemSelected(ih.getItem(), ih, selectorManager);
    }
  }

  /**
   * Adapter item events and the expandable focus direction arrive here as onItemCollapsed, and are
   * then forwarded to the ItemSelectedListener.
   */
  private void notifyItemSelected(TitledItemHolder<T> ih) {
    for (ExpandStateListener<T> listener : listeners) {
      listener.onItemCollapsed(ih.getItem(), ih, selectorManager);
    }

    if (itemSelectedListener != null) {
      itemSelectedListener.onSelected(ih.getItem());
    }
  }

  private void notifyItemFocusGained(TitledItemHolder<T> ih) {
    for (ExpandStateListener<T> listener : listeners) {
      listener.onItemFocused(ih.getItem(), ih, selectorManager);
    }
  }

  /**
   * Losing focus is reported as onItemExpanded; onGlobalFocusChanged also calls this when the
   * first child loses focus to nothing.
   */
  private void notifyItemFocusLost(TitledItemHolder<T> ih) {
    for (ExpandStateListener<T> listener : listeners) {
      listener.onItemExpanded(ih.getItem(), ih, selectorManager);
    }
  }

  private void moveFocus(int direction, Rect previouslyFocusedRect) {
    if (previouslyFocusedRect == null) {
      previouslyFocusedRect = new Rect(0, 0, 0, 0);
    }

    // Searches within this list from the given rectangle (an empty one at the origin when none was
    // passed) and falls back to the child at index 0; with no children, nothing is focused.
    View nextView = FocusFinder.getInstance().findNextFocusFromRect(this, previouslyFocusedRect,
        direction);

    if (nextView == null) {
      nextView = getChildAt(0);
    }

    if (nextView != null) {
      nextView.requestFocus();
    }
  }

  /**
   * Duplicates are not filtered, so a listener added twice is notified twice.
   */
  public void addActionListener(ExpandStateListener<T> listener) {
    if (listeners == null) {
      listeners = new ArrayList<>();
    }

    listeners.add(listener);
    actionListener = listener;
  }

  public void setItemSelectedListener(ItemSelectedListener<T> listener) {
    itemSelectedListener = listener;
  }

  public void setFlingListener(ScrollDirectionListener l) {
    flingListener = l;
  }

  //   ----------------------Overriding inherited methods------------------------------

  /*
  Descendants never take focus through a focus request on this view.
   */
  @Override
  protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
    return false;
  }

  @Override
  public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
    // An unfocused list offers only itself as a focus target, so directional navigation enters
    // through onFocusChanged instead of jumping to an arbitrary child.
    if (hasFocus()) {
      super.addFocusables(views, direction, focusableMode);
    } else if (isFocusable()) {
      views.add(this);
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);

    // In portrait orientation every added child is made non-focusable, which leaves focus handling
    // to the list itself.
    if (this.getRootView()
        .getContext()
        .getResources()
        .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      child.setFocusable(false);
    }

    if (child.isClickable()) {
      // Only children that are already clickable get the click hook; every child gets the focus
      // hook, replacing any focus listener it already had.
      child.setOnClickListener(v -> onItemClicked(v));
    }

    child.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(v, hasFocus));
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    int keyCode = event.getKeyCode();
    int action = event.getAction();

    // Enter is consumed on both down and up without reaching super, so children never receive it;
    // listeners hear only the first down, because repeats from a held key are skipped.
    if (action == KeyEvent.ACTION_DOWN && isSelectionKey(event)) {
      //cancel handling up events, handle down only.
      View childAt = getFocusedChild();

      if (childAt != null) {
        RecyclerView.ViewHolder vh = getChildViewHolder(childAt);

        if (vh != null && event.getRepeatCount() == 0) {
          notifyKeyPressed((TitledItemHolder<T>) vh);
        }
      }

      return true;
    } else if (action == KeyEvent.ACTION_UP && isSelectionKey(event)) {
      return true;
    }

    return super.dispatchKeyEvent(event);
  }

  @Override
  public View focusSearch(View focused, int direction) {
    // The configured direction never moves focus: an active item is reported as selected, and
    // returning null keeps focus where it is.
    if (expandableDirection ==
        direction) { // perform selection here instead of searching for the next view.
      TitledItemHolder<T> ih = (TitledItemHolder<T>) findContainingViewHolder(focused);

      if (ih != null && ih.isActive()) {
        notifyItemSelected(ih);
      }

      return null;
    }

    return super.focusSearch(focused, direction);
  }

  /*
  Scrolls to the position and focuses its child after the next layout.
   @param position Position of child which should be focused.
  */
  public void requestFocusAfterLayout(int position) {
    if (position != -1) {
      getViewTreeObserver().addOnGlobalLayoutListener(new PendingFocusListener(position));
    }
  }

  public int getExpandableDirection() {
    return expandableDirection;
  }

  public ExpandStateListener<T> getOnActionListItemListener() {
    return actionListener;
  }

  /*
  * @return position of the focused child, independently of selection.
  * */
  public int getSelectedItemPosition() {
    // Reflects the focused child, so it is -1 (RecyclerView.NO_POSITION) whenever no child has
    // focus.
    return getChildAdapterPosition(getFocusedChild());
  }

  public SelectionController<T> getSelectorManager() {
    return selectorManager;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the removal in onDetachedFromWindow so the tree observer does not keep a
    // detached list.
    getViewTreeObserver().addOnGlobalFocusChangeListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
  }

  @Override
  protected void onFocusChanged(boolean gainFocus, int direction,
      Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    // Only an idle list places focus on a child; during a scroll the list view keeps focus.
    if (gainFocus && getScrollState() == SCROLL_STATE_IDLE) {
      // A nearest-child search happens only when rememberLastFocus is off and the focus arrived
      // with a source rectangle; a stored position cancels it.
      boolean handleFocusSearch = !rememberLastFocus && previouslyFocusedRect != null;

      ItemHolder ih = selectorManager.getSelectedHolder();
      //restore last focus if it exists
      if (ih != null) {
        ih.isLoading(); // ItemHolder's name for moving focus back to the row
      } else {
        int focus = selectorManager.getStatePosition();

        if (focus != -1) {
          // Waits for the next layout so the stored position's view exists before focus is
          // requested.
          getViewTreeObserver().addOnGlobalLayoutListener(new PendingFocusListener(focus));

          handleFocusSearch = false;
        }
      }

      if (handleFocusSearch) // move focus to the nearest child in the given direction.
      {
        moveFocus(direction, previouslyFocusedRect);
      }
    }
  }

  @Override
  public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    // the first child lost focus and nothing else took it.
    if (isFirstChildView(oldFocus) && newFocus == null) {
      TitledItemHolder<T> ih = (TitledItemHolder<T>) findContainingViewHolder(oldFocus);

      if (null != ih) {
        notifyItemFocusLost(ih);
      }
    }
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    // The observer and item listener are detached from the old adapter before super swaps it, so
    // old adapter events no longer update this list.
    final RecyclerView.Adapter oldAdapter = getAdapter();

    if (oldAdapter != null) { //clean up.
      oldAdapter.unregisterAdapterDataObserver(dataObserver);
      this.adapter.removeItemListener(adapterListener);
    }

    super.setAdapter(adapter);

    if (adapter != null) {
      adapter.registerAdapterDataObserver(dataObserver);
      itemCount = adapter.getItemCount();
      // The cast requires every adapter passed in to be a SelectableListAdapter.
      this.adapter = (SelectableListAdapter<T>) adapter;
      this.adapter.addItemListener(adapterListener);

      if (selectorManager != null) {
        selectorManager.setSelectionAdapter(this.adapter);
      }
    }
  }

  public void setSelectedItem(int position) {
    // Intentionally empty.
  }

  //  ------------------------Own public methods.--------------------------

  public void setCyclicScrolling(boolean cyclicScrolling) {
    this.cyclicScrolling = cyclicScrolling;
  }

  public void setExpandableDirection(int expandableDirection) {
    this.expandableDirection = expandableDirection;
  }

  public void setRememberLastFocus(boolean rememberLastFocus) {
    this.rememberLastFocus = rememberLastFocus;
  }

  /**
   * Requires an adapter to be set first; the controller is updated before scrolling, and the
   * position is recorded last.
   */
  public void setSelection(int position) {
    selectorManager.select(position, adapter.getItemAt(position));
    scrollToPosition(position);
    selectedPosition = position;
  }

  public void setSelectorManager(SelectionController<T> selectorManager) {
    this.selectorManager = selectorManager;
  }
}
