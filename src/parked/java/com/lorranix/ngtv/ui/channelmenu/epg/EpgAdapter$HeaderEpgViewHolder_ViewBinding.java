/*
 * Binds a header holder's two text fields to views found by id in the inflated row, and clears
 * them again on unbind. The constructor must run first, and unbind may run only once.
 */
package com.lorranix.ngtv.ui.channelmenu.epg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public class EpgAdapter$HeaderEpgViewHolder_ViewBinding implements Unbinder {
  private EpgAdapter.HeaderEpgViewHolder target;

  public EpgAdapter$HeaderEpgViewHolder_ViewBinding(EpgAdapter.HeaderEpgViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    EpgAdapter.HeaderEpgViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDayOfWeek = null;
  }
}
