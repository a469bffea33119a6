/*
 * Binds the channel selector's D-pad list and its key-code text view by id into the target's
 * fields and clears both on unbind; a second unbind throws because the target reference is already
 * null.
 */
package com.lorranix.ngtv.ui.selector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.ngtv.widgets.dpadrecyclerview.DpadRecyclerView;

import tv.hls.omegatv.box.R;

public final class SelectorOfChannelView_ViewBinding implements Unbinder {
  private SelectorOfChannelView target;

  public SelectorOfChannelView_ViewBinding(SelectorOfChannelView target, View source) {
    this.target = target;

    // The layout must declare the custom DpadRecyclerView class under this id, or the typed lookup
    // fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rw_selector_channel, "field 'recyclerView'", DpadRecyclerView.class);
    target.tvEnterKeyCode = Utils.findRequiredViewAsType(source, R.id.tv_enter_keycode, "field 'tvEnterKeyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectorOfChannelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEnterKeyCode = null;
  }
}
