/*
 * Binds ScreenView's layout children to its fields and connects the activate-promo button to the
 * view's click handler, then undoes both in unbind. The constructor runs once with the inflated
 * root. unbind may be called only once after that, and a second call throws.
 */
package com.lorranix.ngtv.ui.screen;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranix.ngtv.exoplayer.VideoView;
import com.lorranix.ngtv.ui.screen.infoview.InfoView;
import com.lorranix.ngtv.ui.screen.paidcontent.CompareTariffPaidChannelView;
import com.lorranix.ngtv.ui.screen.playback.PlaybackView;
import com.lorranix.ngtv.ui.screen.stateview.PlaybackStateView;

import tv.hls.omegatv.box.R;

public class ScreenView_ViewBinding implements Unbinder {
  private ScreenView target;

  /**
   * This is kept apart from target.btnActivate so that unbind can still detach the click listener
   * after the target's fields are cleared.
   */
  private View btnActivateView;

  public ScreenView_ViewBinding(final ScreenView target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils throws if the id is absent under source or the view is of another type,
    // naming the field, so a layout mismatch shows up at bind time.
    target.newVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'newVideoView'", VideoView.class);
    target.playbackView = Utils.findRequiredViewAsType(source, R.id.playback_view, "field 'playbackView'", PlaybackView.class);
    target.playbackViewBackground = Utils.findRequiredViewAsType(source, R.id.playback_view_background, "field 'playbackViewBackground'", FrameLayout.class);
    target.playbackStateView = Utils.findRequiredViewAsType(source, R.id.playback_state_info_view, "field 'playbackStateView'", PlaybackStateView.class);
    target.infoViewBackground = Utils.findRequiredViewAsType(source, R.id.info_view_background, "field 'infoViewBackground'", FrameLayout.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", InfoView.class);
    target.programInfoView = Utils.findRequiredViewAsType(source, R.id.program_info_view, "field 'programInfoView'", ProgramInfoView.class);
    target.flActivate = Utils.findRequiredViewAsType(source, R.id.activate_view, "field 'flActivate'", FrameLayout.class);
    target.overlayPaid = Utils.findRequiredViewAsType(source, R.id.view_overlay_paid, "field 'overlayPaid'", CompareTariffPaidChannelView.class);
    view = Utils.findRequiredView(source, R.id.btn_activate, "field 'btnActivate' and method 'onClickActivatePromoButton'");
    target.btnActivate = Utils.castView(view, R.id.btn_activate, "field 'btnActivate'", Button.class);
    btnActivateView = view;
    // The anonymous listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActivatePromoButton();
      }
    });
  }

  @Override
  public void unbind() {
    ScreenView target = this.target;
    // target is cleared before the fields, so any later call trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newVideoView = null;
    target.playbackView = null;
    target.playbackViewBackground = null;
    target.playbackStateView = null;
    target.infoViewBackground = null;
    target.infoView = null;
    target.programInfoView = null;
    target.flActivate = null;
    target.overlayPaid = null;
    target.btnActivate = null;

    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
  }
}
