/*
 * Binds PlaybackActivity fields to views found by id under a root view and clears them again in
 * unbind(). The constructor and unbind() touch the same set of fields, so a field added to one
 * must be added to the other, or it will outlive the binding or never be set.
 */
package com.lorranix.ngtv.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.ngtv.renvoria.ui.views.RenvoriaView;
import com.lorranix.ngtv.ui.homemenu.HomeMenu;
import com.lorranix.ngtv.ui.portraitmenu.views.PortraitMenuChanelView;
import com.lorranix.ngtv.ui.screen.ScreenQRView;
import com.lorranix.ngtv.ui.screen.ScreenView;
import com.lorranix.ngtv.ui.selector.SelectorOfChannelView;
import com.lorranix.ngtv.widgets.multileveldrawer.MultiLevelNavigationDrawer;

import tv.hls.omegatv.box.R;

public final class PlaybackActivity_ViewBinding implements Unbinder {
  private PlaybackActivity target;

  public PlaybackActivity_ViewBinding(PlaybackActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class makes Butterknife throw
    // an IllegalStateException that names the field in quotes.
    target.multiLevelNavigationDrawer = Utils.findRequiredViewAsType(source, R.id.channel_menu, "field 'multiLevelNavigationDrawer'", MultiLevelNavigationDrawer.class);
    target.chanelMenuPortraitView = Utils.findRequiredViewAsType(source, R.id.channel_menu_portrait, "field 'chanelMenuPortraitView'", PortraitMenuChanelView.class);
    target.renvoriaView = Utils.findRequiredViewAsType(source, R.id.renvoria_fragment_container, "field 'renvoriaView'", RenvoriaView.class);
    target.screenView = Utils.findRequiredViewAsType(source, R.id.screen_view, "field 'screenView'", ScreenView.class);
    target.homeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenu'", HomeMenu.class);
    target.selectorOfChannelView = Utils.findRequiredViewAsType(source, R.id.selector_of_channel, "field 'selectorOfChannelView'", SelectorOfChannelView.class);
    target.downloadPlaylistStateView = Utils.findRequiredViewAsType(source, R.id.view_download_playlist_state, "field 'downloadPlaylistStateView'", DownloadPlaylistStateView.class);
    // clockView uses findRequiredView, which checks presence only and assigns a plain View without
    // a type cast.
    target.clockView = Utils.findRequiredView(source, R.id.clock_view, "field 'clockView'");
    target.qrScreenView = Utils.findRequiredViewAsType(source, R.id.screen_qr_view, "field 'qrScreenView'", ScreenQRView.class);
  }

  /**
   * Runs once; the null check on target makes a repeated call throw instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    PlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiLevelNavigationDrawer = null;
    target.chanelMenuPortraitView = null;
    target.renvoriaView = null;
    target.screenView = null;
    target.homeMenu = null;
    target.selectorOfChannelView = null;
    target.downloadPlaylistStateView = null;
    target.clockView = null;
    target.qrScreenView = null;
  }
}
