/*
 * Looks up the six views of a program row by id, assigns them to the holder's fields, and nulls
 * all six on unbind. Each lookup throws and names the field if the row lacks that id or the view
 * has the wrong type, so a layout change shows up as soon as the holder is built.
 */
package com.lorranix.ngtv.ui.channelmenu.epg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public class EpgAdapter$SimpleTelecastViewHolder_ViewBinding implements Unbinder {
  private EpgAdapter.SimpleTelecastViewHolder target;

  public EpgAdapter$SimpleTelecastViewHolder_ViewBinding(EpgAdapter.SimpleTelecastViewHolder target,
      View source) {
    this.target = target;

    // The three backgrounds are kept as plain views, so no type cast is checked for them.
    target.bgFocused = Utils.findRequiredView(source, R.id.program_item_bg_focused, "field 'bgFocused'");
    target.bgSelected = Utils.findRequiredView(source, R.id.program_item_bg_selected, "field 'bgSelected'");
    target.bgExpanded = Utils.findRequiredView(source, R.id.program_item_bg_expanded, "field 'bgExpanded'");
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time_program, "field 'tvStartTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_program, "field 'tvName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    EpgAdapter.SimpleTelecastViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw above rather than run again.
    this.target = null;

    target.bgFocused = null;
    target.bgSelected = null;
    target.bgExpanded = null;
    target.tvStartTime = null;
    target.tvName = null;
    target.ivArrow = null;
  }
}
