/*
 * Configures a HelperRecyclerView for D-pad navigation from a FocusConfig and steers focus at the
 * list's ends. applyConfig installs the layout manager, a fresh DpadKeyHandler, the config's
 * strategy as scroll and D-pad listener, optional sticky headers and caching. The host then
 * forwards key events to dispatchKeyEvent and focus searches to focusSearch. With keepFocus on,
 * leaving the first or last item wraps to the other end: the list scrolls there, and a one-shot
 * layout listener focuses the target once its holder exists.
 */
package app.focus;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.ngtv.mediateka.ui.programs.grid.FocusableGridLayoutManager;
import com.lorranix.ngtv.mediateka.ui.programs.grid.GridConfig;
import com.lorranix.ngtv.ui.channelmenu.epg.HeaderItemDecoration;
import com.lorranix.ngtv.widgets.multileveldrawer.HelperRecyclerView;
import com.lorranix.ngtv.widgets.multileveldrawer.recyclerview.SnapLayoutManager;

public class RecyclerFocusHelper {

    protected RecyclerView recyclerView;
    /**
     * Replaced by initKeyHandler on each applyConfig, so anything set on the constructor's
     * instance is discarded then.
     */
    private DpadKeyHandler focusHelper;
    protected FocusConfig config;

    protected Boolean useSmoothScroll = false;
    protected SnapLayoutManager layoutManager;
    /**
     * Kept so the next applyConfig can remove it before adding a new one.
     */
    private HeaderItemDecoration headerDecoration;

    public RecyclerFocusHelper(HelperRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.focusHelper = new DpadKeyHandler(recyclerView);
    }

    private void initKeyHandler() {
        focusHelper = new DpadKeyHandler((HelperRecyclerView)recyclerView);
        if (config.isPreferGrid()) {
            // Up and down key-downs closer than 90 ms to the last accepted press are consumed, so
            // a held key moves at most about one row per 90 ms.
            focusHelper.setKeyDelay(KeyEvent.KEYCODE_DPAD_DOWN, 90);
            focusHelper.setKeyDelay(KeyEvent.KEYCODE_DPAD_UP, 90);
        }
    }

    // -1 when moving up from the first item, 1 when moving down from the last one, otherwise 0
    private int edgeDirection(View focused, int direction) {
        int adapterPosition = recyclerView.getChildAdapterPosition(focused);
        if (direction == View.FOCUS_UP && adapterPosition == 0) {
            return -1;
        }
        if (direction == View.FOCUS_DOWN && adapterPosition == (recyclerView.getAdapter().getItemCount() - 1)) {
            return 1;
        }
        return 0;
    }

    private void scrollToView(View scrollee) {
        try {
            // Scrolls only when the target's id equals the first attached child's id, that is when
            // the new focus is the top visible row. Any ClassCastException raised on the way is
            // swallowed.
            if (scrollee != null && isFirstChildFocused(scrollee)) {
                int t = recyclerView.getChildAdapterPosition(scrollee);
                if (t != RecyclerView.NO_POSITION) {
                    if (useSmoothScroll) {
                        recyclerView.smoothScrollToPosition(t);
                    } else {
                        recyclerView.scrollToPosition(t);
                    }
                }
            }
        } catch (ClassCastException ex) {
            // ignore
        }

    }

    private boolean isFirstChildFocused(View scrollee) {
        return scrollee != null && recyclerView.getChildCount() > 0 && scrollee.getId() == recyclerView.getChildAt(0).getId();
    }

    protected void applyLayoutManager() {
        // The grid manager is used only for a GridConfig with more than one span. Only the other
        // branch sets layoutManager.
        if (config instanceof GridConfig && ((GridConfig)config).getSpanCount() > 1) {
            FocusableGridLayoutManager lm = new FocusableGridLayoutManager(recyclerView.getContext(), ((GridConfig)config).getSpanCount());
            if (this.config.getScrollFactor() != -1.0f) {
                lm.enableFocusScroll(this.config.getScrollFactor());
            }
            recyclerView.setLayoutManager(lm);
        } else {
            this.layoutManager = new SnapLayoutManager(recyclerView.getContext());
            this.layoutManager.setOrientation(this.config.getSpanCount());
            if (this.config.getScrollFactor() != -1.0f) {
                this.layoutManager.setSnapFactor(this.config.getScrollFactor());
            }
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.focusHelper.onKeyEvent(event);
    }

    protected int getItemCount2() {
        return this.recyclerView.getAdapter().getItemCount();
    }

    public View focusSearch(View focused, View nextItem, int direction) {
        if (this.config.isKeepFocus()) {
            // At an edge, scrollToEdge does the wrap and null is returned, so the default search
            // gets no next view. Otherwise the list may scroll to nextItem, and nextItem is
            // returned unchanged.
            int t = edgeDirection(focused, direction);
            if (isEdgeDirection(t)) {
                scrollToEdge(t);
                return null;
            }
        }
        scrollToView(nextItem);
        return nextItem;
    }

    protected void focusItem(int position) {
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Does nothing when the position has no bound holder, for example while it is still
            // off screen.
            holder.itemView.requestFocus();
        }
    }

    public boolean isEdgeDirection(int direction) {
        return direction == 1 || direction == -1;
    }

    // Moves focus to the opposite end of the list
    public void scrollToEdge(int direction) {
        View focused = recyclerView.findFocus();
        // The cast assumes the current layout manager is a LinearLayoutManager.
        LinearLayoutManager lm = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (direction == -1) {
            // Direction -1 comes from moving up at item 0 and wraps to the last item. Example with
            // 20 items: if the last completely visible position is 7, focus is cleared, the list
            // scrolls to 19, and 19 gets focus after the next layout. If 19 is already completely
            // visible, it is focused at once.
            int firstVisible = lm.findLastCompletelyVisibleItemPosition();
            if (firstVisible < (getItemCount2() - 1)) {
                if (focused != null) {
                    focused.clearFocus();
                }
                this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(getItemCount2() - 1));
            } else if (firstVisible == getItemCount2() - 1) {
                this.recyclerView.findViewHolderForAdapterPosition(firstVisible).itemView.requestFocus();
            }
        } else if (direction == 1) {
            // Direction 1 wraps from the last item to item 0. Item 0 is focused directly when it
            // is the first completely visible one; otherwise it is reached by scrolling and a
            // layout listener.
            int lastVisible = lm.findFirstCompletelyVisibleItemPosition();
            if (lastVisible == 0) {
                this.recyclerView.findViewHolderForAdapterPosition(0).itemView.requestFocus();
            } else {
                if (focused != null) {
                    focused.clearFocus();
                }
                this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(0));
            }
        }
    }

    public void applyConfig(FocusConfig config) {
        // The previous config's scroll listener and header decoration are removed first, so
        // switching configs does not stack them.
        if (this.config != null && this.config.getStrategy() != null) {
            recyclerView.removeOnScrollListener(this.config.getStrategy());
        }
        if (headerDecoration != null) {
            recyclerView.removeItemDecoration(headerDecoration);
            headerDecoration = null;
        }
        this.config = config;
        applyLayoutManager();
        // Rebuilt after the layout manager and before the listener is set, because initKeyHandler
        // replaces the instance and would drop an earlier listener.
        initKeyHandler();
        if (config.getStrategy() != null) {
            recyclerView.addOnScrollListener(config.getStrategy());
            focusHelper.setDpadListener(config.getStrategy());
        }
        if (config.isStickyHeaders()) {
            // Sticky headers need an adapter already attached that implements HeaderCallbacks;
            // otherwise this throws.
            if (!(recyclerView.getAdapter() instanceof HeaderItemDecoration.HeaderCallbacks)) {
                throw new UnsupportedOperationException(recyclerView.getAdapter().getClass().getSimpleName() + " must implement HeaderItemDecoration.StickyHeaderInterface");
            }
            HeaderItemDecoration decoration = new HeaderItemDecoration(recyclerView, (HeaderItemDecoration.HeaderCallbacks) recyclerView.getAdapter());
            recyclerView.addItemDecoration(decoration);
            headerDecoration = decoration;
        }
        if (config.isFixedSize()) {
            this.recyclerView.setHasFixedSize(true);
            // Keeps up to 30 off-screen views ready for reuse without rebinding.
            this.recyclerView.setItemViewCacheSize(30);
            this.recyclerView.setDrawingCacheEnabled(true);
            this.recyclerView.setDrawingCacheQuality(1048576);
        }
        this.useSmoothScroll = config.enabled;
    }


    /**
     * One-shot helper: the constructor starts the scroll at once. The first global layout
     * afterwards focuses the position and unregisters the listener, so later layouts do not pull
     * focus back.
     */
    public class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int position;

        public ScrollOnLayoutListener(int position) {
            this.position = position;
            recyclerView.scrollToPosition(position);
        }

        @Override
        public void onGlobalLayout() {
            focusItem(position);
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        }
    }
}
