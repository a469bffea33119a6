/*
 * Binds the title text, sort button and HD-only view of a GridHeaderView by resource id and clears
 * them again on unbind. The constructor fills the target's fields from the source view. unbind()
 * drops the target before nulling the fields, so it works once and a second call throws.
 */
package com.lorranix.ngtv.mediateka.ui.programs.grid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class GridHeaderView_ViewBinding implements Unbinder {
  private GridHeaderView target;

  public GridHeaderView_ViewBinding(GridHeaderView target, View source) {
    this.target = target;

    // Binding fails right here if header_title is missing or is not a TextView.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerSortButton = Utils.findRequiredView(source, R.id.bt_sort, "field 'headerSortButton'");
    target.headerHdOnlyView = Utils.findRequiredView(source, R.id.hd_only, "field 'headerHdOnlyView'");
  }

  @Override
  public void unbind() {
    GridHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerSortButton = null;
    target.headerHdOnlyView = null;
  }
}
