/*
 * Connects a DownloadPlaylistStateView to its child views. The constructor looks up each child by
 * resource id inside the given root view and stores it in the matching field of the target, and
 * unbind() later clears those same fields. The binding keeps a reference to the target until
 * unbind() runs, after which it is unusable.
 */
package com.lorranix.ngtv.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class DownloadPlaylistStateView_ViewBinding implements Unbinder {
  private DownloadPlaylistStateView target;

  public DownloadPlaylistStateView_ViewBinding(DownloadPlaylistStateView target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType fails with an IllegalStateException if the id is absent
    // under source or the view has a different type; the quoted field name appears in that
    // message.
    target.ivError = Utils.findRequiredViewAsType(source, R.id.error_view_iv_error, "field 'ivError'", ImageView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_view_tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.error_view_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.error_view_btn_error_view_action, "field 'btnAction'", Button.class);
    target.llContainerCompany = Utils.findRequiredViewAsType(source, R.id.error_view_container_company, "field 'llContainerCompany'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvPhone'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_url, "field 'tvUrl'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_format_ip, "field 'tvIp'", TextView.class);
    target.tvUniq = Utils.findRequiredViewAsType(source, R.id.tv_format_uniq, "field 'tvUniq'", TextView.class);
  }

  /**
   * Can run only once. The first call drops the target reference and nulls every field set in the
   * constructor, and a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    DownloadPlaylistStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivError = null;
    target.tvErrorMsg = null;
    target.progressBar = null;
    target.btnAction = null;
    target.llContainerCompany = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvUrl = null;
    target.tvIp = null;
    target.tvUniq = null;
  }
}
