/*
 * Binds the three child views of the playback state info overlay, an image and two text views,
 * into the target's fields, and clears them again on unbind under ButterKnife's Unbinder contract;
 * each lookup is required and typed, so the layout must hold all three ids.
 */
package com.lorranix.ngtv.ui.screen.stateview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class PlaybackStateInfoOverlayView_ViewBinding implements Unbinder {
  private PlaybackStateInfoOverlayView target;

  public PlaybackStateInfoOverlayView_ViewBinding(PlaybackStateInfoOverlayView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.playback_state_container_image, "field 'imageView'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.playback_state_container_tv_main, "field 'tvMain'", TextView.class);
    target.tvSecondary = Utils.findRequiredViewAsType(source, R.id.playback_state_container_tv_secondary, "field 'tvSecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaybackStateInfoOverlayView target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvMain = null;
    target.tvSecondary = null;
  }
}
