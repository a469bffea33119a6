/*
 * Connects a HeaderDrawerView to its inflated children. It finds the back icon, navigation arrow
 * and title by id, stores them in the view's package-private fields, and routes clicks on the icon
 * and arrow to the view's methods, which pass them to its listeners. Every lookup is required, so
 * both header layouts must contain all three ids.
 */
package com.lorranix.ngtv.widgets.multileveldrawer.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public class HeaderDrawerView_ViewBinding implements Unbinder {
    private HeaderDrawerView target;

    private View backIconView;
    private View navArrowView;

    public HeaderDrawerView_ViewBinding(HeaderDrawerView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'ivIconBack' and method 'onBackClick'");
        target.ivIconBack = Utils.castView(view, R.id.icon_back, "field 'ivIconBack'", ImageView.class);
        backIconView = view;
        // The debouncing listener ignores a second click that arrives before the reset posted by
        // the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_arrow, "field 'ivNavArrow' and method 'onArrowClick'");
        target.ivNavArrow = Utils.castView(view, R.id.nav_arrow, "field 'ivNavArrow'", ImageView.class);
        navArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onArrowClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderDrawerView target = this.target;
        // Unbinding twice throws; the first call nulls the fields and detaches both click
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIconBack = null;
        target.ivNavArrow = null;
        target.tvTitle = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
        navArrowView.setOnClickListener(null);
        navArrowView = null;
    }
}
