/*
 * Connects a PortraitMenuChanelView to its layout: it finds the container FrameLayout and four tab
 * TextViews by id inside the source view, stores them on the target, and routes each tab's click
 * to the matching handler on the target through a debouncing click listener. The four clicked
 * views are kept here so unbind can remove their listeners after clearing the target's fields.
 */
package com.lorranix.ngtv.ui.portraitmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class PortraitMenuChanelView_ViewBinding implements Unbinder {
  private PortraitMenuChanelView target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tabTelecastInfoView;

  private View tabTelecastView;

  private View tabChanelView;

  private View tabCategoryView;

  public PortraitMenuChanelView_ViewBinding(final PortraitMenuChanelView target, View source) {
    this.target = target;

    View view;
    // A required lookup: it fails, naming the field in its message, if the id is absent or the
    // view has another type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.menu_chanel_container, "field 'containerView'", FrameLayout.class);
    // The same pattern repeats for each tab: tab_1 category, tab_2 channel, tab_3 telecast, tab_4
    // telecast info.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tabCategory' and method 'onClickTabCategory'");
    target.tabCategory = Utils.castView(view, R.id.tab_1, "field 'tabCategory'", TextView.class);
    tabCategoryView = view;
    // The anonymous listener captures target, so it stays reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tabChanel' and method 'onClickTabChanel'");
    target.tabChanel = Utils.castView(view, R.id.tab_2, "field 'tabChanel'", TextView.class);
    tabChanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabChanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tabTelecast' and method 'onClickTabTelecast'");
    target.tabTelecast = Utils.castView(view, R.id.tab_3, "field 'tabTelecast'", TextView.class);
    tabTelecastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabTelecast();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_4, "field 'tabTelecastInfo' and method 'onClickTabTelecastInfo'");
    target.tabTelecastInfo = Utils.castView(view, R.id.tab_4, "field 'tabTelecastInfo'", TextView.class);
    tabTelecastInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabTelecastInfo();
      }
    });
  }

  @Override
  public void unbind() {
    PortraitMenuChanelView target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.tabCategory = null;
    target.tabChanel = null;
    target.tabTelecast = null;
    target.tabTelecastInfo = null;

    // Removing the listeners releases the target captured by each anonymous listener.
    tabCategoryView.setOnClickListener(null);
    tabCategoryView = null;
    tabChanelView.setOnClickListener(null);
    tabChanelView = null;
    tabTelecastView.setOnClickListener(null);
    tabTelecastView = null;
    tabTelecastInfoView.setOnClickListener(null);
    tabTelecastInfoView = null;
  }
}
