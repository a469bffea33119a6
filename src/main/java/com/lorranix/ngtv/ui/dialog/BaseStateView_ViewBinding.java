/*
 * Binds the progress and error container views of BaseStateView, plus the error icon and message,
 * into its fields; unbind releases them again.
 */
package com.lorranix.ngtv.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class BaseStateView_ViewBinding implements Unbinder {
  private BaseStateView target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type, so the
   * layout must hold all four views.
   */
  public BaseStateView_ViewBinding(BaseStateView target, View source) {
    this.target = target;

    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.ll_progress_container, "field 'progressContainer'",
        LinearLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'errorContainer'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.dg_error_iv, "field 'ivError'", ImageView.class);
    target.tvMsgError = Utils.findRequiredViewAsType(source, R.id.dg_error_tv_msg_err, "field 'tvMsgError'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseStateView target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContainer = null;
    target.errorContainer = null;
    target.ivError = null;
    target.tvMsgError = null;
  }
}
