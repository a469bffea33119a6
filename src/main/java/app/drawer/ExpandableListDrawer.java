/*
 * Wraps an ExpandableRecyclerView in a drawer panel whose list, empty view, header and progress
 * bar come from one inflated layout, and relays list and focus events to a list of
 * ContentListener.ItemListener callbacks. The Builder creates the view, requires a size and a
 * SelectableListAdapter, and applies callbacks, adapter, direction, focus config, background and
 * header before returning it. setAdapter must run before setItems, setSelectedItem, selectItem or
 * setPendingFocusOnItem, since those read the adapter field. open and close toggle visibility and
 * the opened flag and notify both the callbacks and the optional stage listener; dim and showAll
 * toggle alpha and the contentReady flag.
 */
package app.drawer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.widgets.multileveldrawer.content.TypeVisibleContent.Type;
import com.lorranix.ngtv.widgets.multileveldrawer.recyclerview.ExpandableRecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import tv.hls.omegatv.box.R;

import app.focus.ExpandStateListener;
import app.focus.FocusConfig;
import app.focus.RecyclerKeyNavigator;
import app.focus.SelectionController;
import app.player.StageController;
import app.util.DeviceUtils;
import adapter2.SelectableListAdapter;
import direction.DirectionMapper;

public class ExpandableListDrawer<T> extends FrameLayout implements ContentListener<T> {
    public ExpandableRecyclerView<T> expandableList;
    /**
     * Listeners are notified in insertion order by every event relay below; duplicates are kept,
     * so a listener added twice receives each event twice.
     */
    protected ArrayList<ContentListener.ItemListener<T>> callbacks = new ArrayList<>();
    /**
     * Set by open and cleared by close, each time after the callbacks have run; reported by
     * isOpened.
     */
    protected boolean opened = false;
    protected ViewGroup emptyView;
    protected ViewGroup headerContainer;
    protected StageController.OnStageChangedListener stageListener;
    private SelectableListAdapter<T> adapter;
    private SelectionController<T> selectorManager;
    private FocusConfig recyclerConfig;
    /**
     * Focus direction constant produced by DirectionMapper and compared in focusSearch. It stays 0
     * until setExpandableDirection runs, and 0 matches none of the View.FOCUS_* constants, so no
     * direction is intercepted before then.
     */
    private int expandableDirection;
    /**
     * True after showAll and false after dim; it starts false, so isContentReady reports false
     * until showAll is first called.
     */
    private boolean contentReady = false;
    /**
     * Replaced on each setAdapter with a lambda bound to that adapter; setType does nothing while
     * it is null.
     */
    private ContentVisibilityListener typeChangeCallback;
    /**
     * Last type accepted by setType; it starts at FULL, so setType(FULL) on a fresh drawer changes
     * nothing.
     */
    private Type type = Type.FULL;
    /**
     * Registered on the current adapter in setAdapter. Only onChanged is overridden, so range
     * notifications such as inserts or removals leave the empty view as it was; only a full
     * data-set change re-checks it.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setEmptyVisible(adapter.getItems().isEmpty());
        }
    };
    /**
     * Receives items reported by the list and fans them out to the callbacks.
     */
    private ExpandableRecyclerView.ItemSelectedListener<T> itemActionCallback = item -> notifyCallbacks(item);
    private ProgressBar progressBar;

    public ExpandableListDrawer(Context context) {
        super(context);
        initViews();
    }

    public ExpandableListDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this FrameLayout itself, so the views found below are its children; every
        // later method relies on these lookups having succeeded.
        inflate(getContext(), R.layout.multi_level_expandable_list_content, this);
        expandableList = findViewById(R.id.rw_expandable);
        emptyView = findViewById(R.id.rw_expandable_empty_view);
        headerContainer = findViewById(R.id.rw_expandable_header_container);
        progressBar = findViewById(R.id.expandable_list_progress);
        expandableList.setItemSelectedListener(itemActionCallback);
        // With no item animator, change notifications such as those from applyVisibleType redraw
        // rows without animation.
        expandableList.setItemAnimator(null);
        // Cached once here; resetSelection and clearSelection use this copy, while other methods
        // ask the list each time, and setSelectorManager does not replace it.
        selectorManager = expandableList.getSelectorManager();
        progressBar.setFocusable(true);
    }

    private void notifyCallbacks(Object item) {
        for (ContentListener.ItemListener<T> cb : callbacks) {
            // The cast to T is unchecked, so the item's type is not verified at this point.
            cb.onItemAction((T) item);
        }
    }

    private void applyVisibleType(SelectableListAdapter target, Type visibleType) {
        target.setVisibleContentType(visibleType);
        // The range length comes from the adapter field, not from target; the two are the same
        // object when called from the lambda set in setAdapter. Rebinding every row makes the
        // existing rows redraw with the new type.
        target.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? VISIBLE : GONE);
        // onEmpty fires on every call with visible true, repeated calls included, and nothing is
        // sent when the list becomes non-empty.
        if (visible) {
            for (ContentListener.ItemListener<T> cb : callbacks) {
                cb.onEmpty();
            }
        }
    }

    @Override
    public void open() {
        // Callbacks run before the view is shown and before opened is set, so a listener calling
        // isOpened inside onOpen still sees false.
        for (ContentListener.ItemListener<T> cb : callbacks) {
            cb.onOpen();
        }
        show();
        opened = true;
        // The stage listener is told last, once the open state is in place.
        if (stageListener != null) {
            stageListener.onStageChanged(true);
        }
    }

    public void showAll() {
        // Undoes dim: the list, empty view and header return to full opacity, and the content is
        // marked ready.
        expandableList.setAlpha(1f);
        emptyView.setAlpha(1f);
        headerContainer.setAlpha(1f);
        contentReady = true;
    }

    @Override
    public void focusList() {
        expandableList.requestFocus();
    }

    public void setItems(List<T> items) {
        // Selection is cleared before the items change, so no old selection carries over to the
        // new list. Requires setAdapter to have run, because the adapter field is null before
        // that.
        getSelectorManager().clearSelection();
        adapter.setItems(items);
        expandableList.scrollToPosition(0);
        // The empty view is updated directly here rather than left to the data observer, which
        // reacts only to onChanged.
        setEmptyVisible(adapter.getItems().isEmpty());
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    public void showLoading() {
        // The list and header become INVISIBLE rather than GONE, so they keep their layout space
        // while the spinner shows; the empty view is hidden outright.
        expandableList.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        headerContainer.setVisibility(INVISIBLE);
    }

    @Override
    public boolean isLoading() {
        // Loading is inferred from the spinner's visibility alone; showList is what clears it.
        return progressBar.getVisibility() == VISIBLE;
    }

    @Override
    public void close() {
        // Runs while opened is still true, mirroring open.
        for (ContentListener.ItemListener<T> cb : callbacks) {
            cb.onClose();
        }
        hide();
        opened = false;
        if (stageListener != null) {
            stageListener.onStageChanged(false);
        }
    }

    public void addCallback(ContentListener.ItemListener<T> cb) {
        // The field is protected and can be reassigned, so a null list is recreated before adding.
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(cb);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The default search runs on every call, even when its result is discarded below.
        View view = super.focusSearch(focused, direction);
        // Example: with the expand direction mapped to FOCUS_RIGHT, pressing right fires
        // onExpandRequested on each callback and returns null, so focus does not move; pressing
        // down notifies onFocusSearch and returns the normal target.
        if (direction == expandableDirection) {
            for (ContentListener.ItemListener<T> cb : callbacks) {
                cb.onExpandRequested();
            }
            return null;
        }
        for (ContentListener.ItemListener<T> cb : callbacks) {
            cb.onFocusSearch(direction, focused);
        }
        return view;
    }

    public void showList() {
        // Leaves the empty view alone, which showLoading hid; it reappears only through
        // setEmptyVisible.
        expandableList.setVisibility(VISIBLE);
        headerContainer.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public SelectableListAdapter<T> getAdapter() {
        return adapter;
    }

    public RecyclerKeyNavigator getPagination() {
        // Returns null when no FocusConfig has been set.
        if (recyclerConfig != null) {
            return recyclerConfig.getStrategy();
        }
        return null;
    }

    public SelectionController<T> getSelectorManager() {
        // Fetched from the list on each call, unlike the cached selectorManager field.
        return expandableList.getSelectorManager();
    }

    public Type getType() {
        return type;
    }

    public void notifyRefresh() {
        for (ContentListener.ItemListener<T> cb : callbacks) {
            cb.onRefresh();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            for (ContentListener.ItemListener<T> cb : callbacks) {
                cb.onFocusGained();
            }
        } else {
            for (ContentListener.ItemListener<T> cb : callbacks) {
                cb.onFocusLost();
            }
        }
    }

    public void resetSelection() {
        // Uses the selector cached at construction.
        selectorManager.activateItem();
    }

    public void focusStart() {
        // The selector state is set before focus is requested, so it is already in place when
        // focus reaches the list.
        expandableList.getSelectorManager().setState(1);
        expandableList.requestFocus();
    }

    public void focusEnd() {
        // Same order as focusStart with a different state value.
        expandableList.getSelectorManager().setState(7);
        expandableList.requestFocus();
    }

    public void setAdapter(SelectableListAdapter<T> adapter) {
        // The list switches to the new adapter first; once the observer is unregistered, the old
        // adapter's changes stop toggling the empty view.
        expandableList.setAdapter(adapter);
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
        // Overwrites any callback given earlier through setTypeChangeCallback, so a custom one has
        // to be set after setAdapter.
        setTypeChangeCallback(visibleType -> applyVisibleType(adapter, visibleType));
    }

    public void setExpandableDirection(int expandableDirection) {
        // The mapped value is kept for focusSearch, while the list receives the raw value
        // unchanged.
        this.expandableDirection = DirectionMapper.toFocusDirection(expandableDirection);
        expandableList.setExpandableDirection(expandableDirection);
    }

    public void setFocusStrategy(int strategy) {
        expandableList.getSelectorManager().setState(strategy);
    }

    public void setOnActionItemListener(ExpandStateListener<T> actionListItemActionCallback) {
        expandableList.addActionListener(actionListItemActionCallback);
    }

    public void setOnFlingListener(ExpandableRecyclerView.ScrollDirectionListener flingListener) {
        expandableList.setFlingListener(flingListener);
    }

    @Override
    public void setOnStageChangedListener(StageController.OnStageChangedListener l) {
        stageListener = l;
    }

    public void setPendingFocusOnItem(T item) {
        // The index from indexOf is passed on unchanged, -1 included.
        int pos = adapter.indexOf(item);
        expandableList.getSelectorManager().setPendingPosition(pos);
    }

    public void setRecyclerConfig(FocusConfig recyclerConfig) {
        this.recyclerConfig = recyclerConfig;
        expandableList.registerListener(recyclerConfig);
    }

    public void setSelectedItem(T item) {
        int pos = adapter.indexOf(item);
        // Both the item and its index are handed to the selector.
        expandableList.getSelectorManager().selectItem(item);
        expandableList.getSelectorManager().selectPosition(pos);
    }

    public void setSelectorManager(SelectionController<T> selectorManager) {
        // Do nothing
    }

    public void setType(Type currentType) {
        // Both conditions are needed: with no callback set, the type field is not updated either.
        // Example: with type FULL and a callback present, setType(FULL) does nothing, while any
        // other type is stored and then reported.
        if (typeChangeCallback != null && currentType != type) {
            type = currentType;
            typeChangeCallback.onVisibleContentChanged(currentType);
        }
    }

    public void setTypeChangeCallback(ContentVisibilityListener typeChangeCallback) {
        this.typeChangeCallback = typeChangeCallback;
    }

    public void focusCenter() {
        expandableList.getSelectorManager().setState(2);
        expandableList.requestFocus();
    }

    public void clearSelection() {
        selectorManager.clearSelection();
    }

    public void selectItem(T category, boolean requestFocus) {
        int pos = adapter.indexOf(category);
        // -1 means the item is not in the adapter, and then nothing happens.
        if (pos != -1) {
            if (requestFocus) {
                // With focus requested, the list defers it until after the next layout; otherwise
                // it only scrolls to the row.
                expandableList.requestFocusAfterLayout(pos);
            } else {
                expandableList.scrollToPosition(pos);
            }
        }
    }

    public void dim() {
        contentReady = false;
        // In touch mode the alpha stays as it is, but contentReady is still cleared.
        if (!isInTouchMode()) {
            expandableList.setAlpha(0.7f);
            emptyView.setAlpha(0.7f);
            headerContainer.setAlpha(0.7f);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Collects settings and applies them in build; a size or layout params and an adapter are
     * required.
     */
    public static class Builder<T> {
        protected Context context;

        protected int width;
        protected int height;

        protected FrameLayout.LayoutParams layoutParams;
        protected int expandableDirection;
        /**
         * Stays null until addCallback runs, and build skips it then.
         */
        protected ArrayList<ContentListener.ItemListener<T>> callbacks;
        protected ExpandStateListener<T> actionListener;
        private SelectableListAdapter<T> adapter;
        private FocusConfig recyclerConfig;
        /**
         * -1 means no resource, in which case build uses backgroundColor, whose default 0 is a
         * fully transparent ARGB color.
         */
        private int backgroundRes = -1;
        private int backgroundColor = 0;
        /**
         * 0 keeps the default scrollbar thumb.
         */
        private int scrollBarThumbRes = 0;
        private int marginStart;
        private int paddingTop = 0;
        private View headerView;
        private ViewGroup.LayoutParams headerLayoutParams;
        private ExpandableRecyclerView.ScrollDirectionListener flingListener;

        public Builder(Context context) {
            this.context = context;
            // A default FocusConfig, so build has one even when setRecyclerConfig2 is never
            // called.
            recyclerConfig = new FocusConfig();
        }

        public Builder<T> addCallback(ContentListener.ItemListener<T> cb) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }

            callbacks.add(cb);
            return this;
        }

        public Builder<T> setActionListener(ExpandStateListener<T> actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public Builder<T> setFlingListener(ExpandableRecyclerView.ScrollDirectionListener flingListener) {
            this.flingListener = flingListener;
            return this;
        }

        public ExpandableListDrawer<T> build() {
            ExpandableListDrawer<T> expandableListDrawer = new ExpandableListDrawer<>(context);

            // Explicit layout params win over setSize, and setSize only counts when both width and
            // height are non-zero. Example: setSize(300, 0) with no params throws.
            if (layoutParams != null) {
                expandableListDrawer.setLayoutParams(layoutParams);
            } else {
                if (width != 0 && height != 0) {
                    expandableListDrawer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                } else {
                    throw new RuntimeException("Need set LayoutParams for ExpandableListDrawer");
                }
            }

            // Callbacks are added in the order they were given to the Builder.
            if (callbacks != null) {
                for (ContentListener.ItemListener<T> cb : callbacks) {
                    expandableListDrawer.addCallback(cb);
                }
            }

            if (actionListener != null) {
                expandableListDrawer.setOnActionItemListener(actionListener);
            }

            // The adapter check runs after callbacks are attached; on failure the half-built
            // drawer is dropped along with the exception.
            if (adapter != null) {
                expandableListDrawer.setAdapter(adapter);
            } else {
                throw new RuntimeException("Need set Adapter what extended BaseExpandableAdapter");
            }

            // Applied after the adapter; the Builder's default direction is 0.
            expandableListDrawer.setExpandableDirection(expandableDirection);
            expandableListDrawer.setRecyclerConfig(recyclerConfig);
            if (backgroundRes != -1) {
                expandableListDrawer.setBackground(context.getResources().getDrawable(backgroundRes));
            } else {
                expandableListDrawer.setBackgroundColor(backgroundColor);
            }

            if (scrollBarThumbRes != 0) {
                // Replace the vertical scrollbar thumb through the hidden scroll cache
                try {
                    // Reaches View's private scroll cache by reflection. A missing field or
                    // method, or a null cache, ends in the catch, where the stack trace is printed
                    // and build goes on with the thumb unchanged.
                    Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
                    scrollCacheField.setAccessible(true);
                    Object scrollCache = scrollCacheField.get(expandableListDrawer.expandableList);

                    Field scrollBarField = scrollCache.getClass().getDeclaredField("scrollBar");
                    scrollBarField.setAccessible(true);
                    Object scrollBar = scrollBarField.get(scrollCache);

                    Method setVerticalThumbDrawable = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
                    setVerticalThumbDrawable.setAccessible(true);
                    setVerticalThumbDrawable.invoke(scrollBar, ResourcesCompat.getDrawable(context.getResources(), scrollBarThumbRes, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The cast holds because the params set at the top of build are
            // FrameLayout.LayoutParams, a MarginLayoutParams subtype.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) expandableListDrawer.getLayoutParams();
            // DeviceUtils.isSupported chooses between a start margin and a plain left margin.
            if (DeviceUtils.isSupported()) {
                params.setMarginStart(marginStart);
            } else {
                params.setMargins(marginStart, 0, 0, 0);
            }

            // Clears whatever the layout put in the header container before adding the optional
            // header.
            expandableListDrawer.headerContainer.removeAllViews();
            if (headerView != null) {
                if (headerLayoutParams == null) {
                    expandableListDrawer.headerContainer.addView(headerView);
                } else {
                    expandableListDrawer.headerContainer.addView(headerView, headerLayoutParams);
                }
            }

            // Only the top padding is replaced; left, right and bottom keep their current values.
            expandableListDrawer.setPadding(expandableListDrawer.getPaddingLeft(), paddingTop, expandableListDrawer.getPaddingRight(), expandableListDrawer.getPaddingBottom());
            if (flingListener != null) {
                expandableListDrawer.setOnFlingListener(flingListener);
            }
            return expandableListDrawer;
        }

        public Builder<T> setAdapter2(SelectableListAdapter<T> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder<T> setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder<T> setScrollBarThumb(int scrollBarThumbRes) {
            this.scrollBarThumbRes = scrollBarThumbRes;
            return this;
        }

        public Builder<T> setExpandableDirection2(int expandableDirection) {
            this.expandableDirection = expandableDirection;
            return this;
        }

        public Builder<T> setHeaderView(View headerView, ViewGroup.LayoutParams layoutParams) {
            this.headerView = headerView;
            this.headerLayoutParams = layoutParams;
            return this;
        }


        public Builder<T> setSize(int width, int height) {
            this.width = width;
            this.height = height;

            return this;
        }

        public Builder<T> setLayoutParams(FrameLayout.LayoutParams params) {
            layoutParams = params;
            return this;
        }

        public Builder<T> setRecyclerConfig2(FocusConfig focusConfig) {
            this.recyclerConfig = focusConfig;
            return this;
        }
    }
}
