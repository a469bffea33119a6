/*
 * Binds the general_rw RecyclerView of a GeneralMenuPortraitFragment into its generalRw field and
 * nulls it on unbind. The lookup throws if the view is absent or of another class. unbind() clears
 * the target before the field, so it works once and throws on a repeat.
 */
package com.lorranix.ngtv.ui.bottommenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class GeneralMenuPortraitFragment_ViewBinding implements Unbinder {
  private GeneralMenuPortraitFragment target;

  public GeneralMenuPortraitFragment_ViewBinding(GeneralMenuPortraitFragment target, View source) {
    this.target = target;

    target.generalRw = Utils.findRequiredViewAsType(source, R.id.general_rw, "field 'generalRw'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeneralMenuPortraitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalRw = null;
  }
}
