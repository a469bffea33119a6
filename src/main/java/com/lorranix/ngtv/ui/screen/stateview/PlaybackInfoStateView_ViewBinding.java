/*
 * Wires PlaybackInfoStateView's view fields to child views found by resource id under a source
 * view, and clears them again through ButterKnife's Unbinder contract.
 */
package com.lorranix.ngtv.ui.screen.stateview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class PlaybackInfoStateView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null marks the bindings as already cleared.
   */
  private PlaybackInfoStateView target;

  public PlaybackInfoStateView_ViewBinding(PlaybackInfoStateView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted string names the field in that message.
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.error_view_info_container, "field 'infoContainer'", ViewGroup.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.error_view_iv_error, "field 'ivError'", ImageView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_view_tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.error_view_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.error_view_btn_error_view_action, "field 'btnAction'", Button.class);
    target.frOverlay = Utils.findRequiredViewAsType(source, R.id.info_view_overlay, "field 'frOverlay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlaybackInfoStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() hits the check above and throws instead
    // of running twice.
    this.target = null;

    // Nulling the fields drops the target's references to the bound views.
    target.infoContainer = null;
    target.ivError = null;
    target.tvErrorMsg = null;
    target.progressBar = null;
    target.btnAction = null;
    target.frOverlay = null;
  }
}
