/*
 * Wires seven child views of the playback state layout into fields of the target view, among them
 * an info container, a progress bar, an action button, an overlay frame and a nested info overlay
 * view, and nulls them again on unbind. The constructor must run against an inflated layout that
 * holds every id, since each lookup is required and typed. After unbind the binding keeps no
 * target, so calling unbind again throws.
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

public final class PlaybackStateView_ViewBinding implements Unbinder {
  private PlaybackStateView target;

  public PlaybackStateView_ViewBinding(PlaybackStateView target, View source) {
    this.target = target;

    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.playback_state_info_container, "field 'infoContainer'", ViewGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.playback_state_image, "field 'imageView'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.playback_state_tv_msg, "field 'tvMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.playback_state_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.playback_state_view_action, "field 'btnAction'", Button.class);
    target.frOverlay = Utils.findRequiredViewAsType(source, R.id.playback_state_overlay, "field 'frOverlay'", FrameLayout.class);
    // Typed as the overlay view class, so the layout must declare that custom view under this id.
    target.stateSeekProgressView = Utils.findRequiredViewAsType(source, R.id.state_seek_view, "field 'stateSeekProgressView'", PlaybackStateInfoOverlayView.class);
  }

  @Override
  public void unbind() {
    PlaybackStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing the fields makes any later unbind throw, even
    // though the fields themselves are just being nulled.
    this.target = null;

    target.infoContainer = null;
    target.imageView = null;
    target.tvMessage = null;
    target.progressBar = null;
    target.btnAction = null;
    target.frOverlay = null;
    target.stateSeekProgressView = null;
  }
}
