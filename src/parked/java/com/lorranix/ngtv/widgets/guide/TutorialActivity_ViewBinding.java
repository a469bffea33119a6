/*
 * Connects a TutorialActivity to its layout. The constructor finds the pager, both buttons and
 * three containers by id, stores them in the activity's fields, and routes clicks on next and prev
 * to onCLickNext and onCLickPrev. unbind sets those fields to null and detaches the two click
 * listeners, and it may be called only once.
 */
package com.lorranix.ngtv.widgets.guide;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  /**
   * Kept so that unbind can detach the listeners after the activity's button fields have already
   * been set to null.
   */
  private View nextView;
  private View prevView;

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onCLickNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it calls
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.prev, "field 'prev' and method 'onCLickPrev'");
    target.prev = Utils.castView(view, R.id.prev, "field 'prev'", Button.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickPrev();
      }
    });
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'indicatorLayout'", LinearLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", FrameLayout.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.buttonContainer, "field 'buttonContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // target is set to null before the fields are reset, so a second call fails here instead of
    // reaching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.next = null;
    target.prev = null;
    target.indicatorLayout = null;
    target.containerLayout = null;
    target.buttonContainer = null;

    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
  }
}
