/*
 * RecyclerView that hands key dispatch and focus search to a RecyclerFocusHelper created during
 * construction. Each key event goes to the helper instead of the normal RecyclerView path, and
 * dispatchKeyEventSuper keeps that normal path reachable. Focus search first computes the
 * framework's candidate and then lets the helper keep or replace it.
 */
package com.lorranix.ngtv.widgets.multileveldrawer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.FocusConfig;
import app.focus.RecyclerFocusHelper;

public abstract  class HelperRecyclerView extends RecyclerView {


    private RecyclerFocusHelper helper;

    public HelperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    /**
     * This runs from the constructor, so an override of getRecyclerViewHelper executes before the
     * subclass's own field initializers and must not depend on them.
     */
    private void initHelper() {

        helper = getRecyclerViewHelper();

    }

    public void registerListener(FocusConfig focusConfig) {
        helper.applyConfig(focusConfig);
    }

    /**
     * Calls RecyclerView's own key dispatch, which the override below bypasses.
     */
    public boolean dispatchKeyEventSuper(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return helper.dispatchKeyEvent(keyEvent);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The default candidate is computed first so the helper receives both the focused view and
        // the view the framework would move to.
        View view = super.focusSearch(focused, direction);
        return helper.focusSearch(focused, view, direction);
    }


    protected RecyclerFocusHelper getRecyclerViewHelper() {
        return new RecyclerFocusHelper(this);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    }


}
