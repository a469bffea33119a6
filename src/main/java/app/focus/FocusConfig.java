/*
 * Mutable builder-style settings: each with* setter changes one field and returns the same
 * instance. RecyclerFocusHelper.applyConfig reads these values to pick the layout manager, key
 * throttling, scroll listener, sticky headers and view caching.
 */
package app.focus;

public class FocusConfig {
    /**
     * Besides the grid span count, RecyclerFocusHelper passes this value to
     * SnapLayoutManager.setOrientation when no multi-span grid is used.
     */
    private int spanCount = 1;
    private RecyclerKeyNavigator strategy;
    /**
     * -1.0f marks the factor as unset; RecyclerFocusHelper applies it only when it differs from
     * -1.0f.
     */
    private float scrollFactor = -1.0f;
    private boolean fixedSize;
    private boolean keepFocus = false;
    private boolean stickyHeaders = false;
    private boolean preferGrid = false;

    /**
     * Public and boxed; applyConfig copies it into the helper's smooth-scroll switch.
     */
    public Boolean enabled = false;

    public int getSpanCount() {
        return spanCount;
    }

    public RecyclerKeyNavigator getStrategy() {
        return strategy;
    }

    public float getScrollFactor() {
        return scrollFactor;
    }

    public boolean isStickyHeaders() {
        return stickyHeaders;
    }

    public boolean isKeepFocus() {
        return keepFocus;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    public boolean isPreferGrid() {
        return preferGrid;
    }

    public FocusConfig withKeepFocus(boolean keepFocus) {
        this.keepFocus = keepFocus;
        return this;
    }

    public FocusConfig withFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
        return this;
    }

    public FocusConfig withSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public FocusConfig withPreferGrid(boolean preferGrid) {
        this.preferGrid = preferGrid;
        return this;
    }

    public FocusConfig withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public FocusConfig withScrollFactor(float factor) {
        this.scrollFactor = factor;
        return this;
    }

    /**
     * Only turns sticky headers on; no setter here turns them off again.
     */
    public FocusConfig withStickyHeaders() {
        this.stickyHeaders = true;
        return this;
    }

    public FocusConfig withStrategy(RecyclerKeyNavigator strategy) {
        this.strategy = strategy;
        return this;
    }
}
