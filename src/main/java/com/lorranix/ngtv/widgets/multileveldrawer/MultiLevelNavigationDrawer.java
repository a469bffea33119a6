/*
 * Side panel that holds level views in one content container under a header, and acts as a
 * StageController shown by start and hidden by close. Levels are added either plainly or keyed by
 * id. Every added level goes into levelList so close can close each one, while keyed levels are
 * also indexed by id. start opens and focuses the default level before showing the drawer. close
 * closes all levels, notifies the header, hides the drawer and reports the change to the stage
 * listener.
 */
package com.lorranix.ngtv.widgets.multileveldrawer;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderDrawerView;
import com.lorranix.ngtv.widgets.multileveldrawer.header.HeaderInteractor;

import app.drawer.ContentListener;
import app.drawer.ExpandableListDrawer;

import java.util.ArrayList;

import app.player.StageController;

import tv.hls.omegatv.box.R;

import app.util.DeviceUtils;

/**
 * Side navigation drawer made of several levels.
 */
public class MultiLevelNavigationDrawer extends LinearLayout implements StageController {

    @BindView(R.id.list_drawer_content) LinearLayout llDrawerContent;
    @BindView(R.id.drawer_header) public HeaderDrawerView headerDrawer;
    
    /**
     * All levels in the order they were added; close walks this list.
     */
    private ArrayList<ContentListener> levelList = new ArrayList<>(5);

    private Paint paint;
    private int selectedIndex = 0;
    /**
     * Holds only keyed levels, indexed by the id given to addKeyedLevel; a repeated id replaces
     * the earlier entry here while levelList keeps both.
     */
    private SparseArray<ContentListener> levels = new SparseArray<>();
    private OnStageChangedListener stageListener;
    private ContentListener defaultLevel;

    public MultiLevelNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View root = View.inflate(getContext(), R.layout.multi_level_drawer, this);
        ButterKnife.bind(this, root);
        // The drawer starts hidden, so isActive reports false until start makes it visible.
        setVisibility(GONE);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.default_background_color));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    @Override
    public void start() {
        // With no default level set, start only notifies the header and shows the drawer.
        if (defaultLevel != null) {
            defaultLevel.open();
            defaultLevel.focusList();
        }

        headerDrawer.onDrawerOpened();

        setVisibility(VISIBLE);
    }

    @Override
    public boolean isActive() {
        return getVisibility() == VISIBLE;
    }

    public void addLevel(View drawer, int id) {
        drawer.setId(id);
        // The cast throws ClassCastException for a view that does not implement ContentListener;
        // by then the id has already been set but the view is not added.
        levelList.add((ContentListener) drawer);
        llDrawerContent.addView(drawer);
    }

    @Override
    public void close() {
        for (ContentListener level : levelList) {
            level.close();
        }

        headerDrawer.onDrawerClosed();

        setVisibility(GONE);
        if (stageListener != null) {
            // Only close notifies the stage listener; start does not report the opposite change.
            stageListener.onStageChanged(false);
        }
    }

    public void addKeyedLevel(ExpandableListDrawer listDrawerView, int id) {
        listDrawerView.setId(id);
        levels.put(id, listDrawerView);
        levelList.add(listDrawerView);
        llDrawerContent.addView(listDrawerView);
    }

    /**
     * defaultLevel is kept, so a later start still opens it even though it is no longer a child
     * here.
     */
    public void clearLevels() {
        llDrawerContent.removeAllViews();
        levelList.clear();
        levels.clear();
    }

    public HeaderInteractor getHeaderInteractor() {
        return headerDrawer;
    }

    /**
     * level is a child index in llDrawerContent: with two children, level 1 targets the second
     * child and level 2 or higher does nothing.
     */
    public void setLevelMargin(int level, int margin) {
        if (llDrawerContent.getChildCount() > level) {
            View childAt = llDrawerContent.getChildAt(level);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();

            if (DeviceUtils.isSupported()) {
                lp.setMarginStart(margin);
            } else {
                // setMargins also resets the top, right and bottom margins to 0, while
                // setMarginStart changes only the start margin.
                lp.setMargins(margin, 0, 0, 0);
            }
            childAt.setLayoutParams(lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returning false keeps requestFocus on the drawer from moving focus into its levels; start
     * gives focus through focusList instead.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return false;
    }

    public void setDefaultLevel(ContentListener defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    @Override
    public void setOnStageChangedListener(OnStageChangedListener listener) {
        this.stageListener = listener;
    }

    @Override
    public boolean isReady() {
        // Always reports not ready.
        return false;
    }
}
