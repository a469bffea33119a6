/*
 * Assigns six views found in source to the fields of a ContinueWatchingView, and clears them again
 * on unbind. No listeners are attached, so unbind only nulls fields. Every lookup is required, so
 * a layout missing one of these ids, or holding a view of another type under one, fails in the
 * constructor.
 */
package com.lorranix.ngtv.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class ContinueWatchingView_ViewBinding implements Unbinder {
  private ContinueWatchingView target;

  public ContinueWatchingView_ViewBinding(ContinueWatchingView target, View source) {
    this.target = target;
    target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.iv_channel_logo, "field 'ivChannelLogo'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'tvProgramName'", TextView.class);
    target.tvProgramDate = Utils.findRequiredViewAsType(source, R.id.program_date, "field 'tvProgramDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind throw IllegalStateException instead of
    // running twice.
    ContinueWatchingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's fields are null, so any code in ContinueWatchingView that runs after
    // unbind must not touch them.
    target.ivChannelLogo = null;
    target.tvChannelName = null;
    target.tvProgramName = null;
    target.tvProgramDate = null;
    target.progressBar = null;
    target.tvTimeProgress = null;
  }
}
