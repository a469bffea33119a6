/*
 * Fills StepFragment's six view fields from an inflated view by id, and unbind sets them all back
 * to null. The title id comes from butterknife.R, while the other ids use the app's R.
 */
package com.lorranix.ngtv.widgets.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StepFragment_ViewBinding implements Unbinder {
  private StepFragment target;

  public StepFragment_ViewBinding(StepFragment target, View source) {
    this.target = target;

    // Each lookup casts to the declared type. It throws, quoting the field name, when the id is
    // absent or the view is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, tv.hls.omegatv.box.R.id.content, "field 'content'", TextView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, tv.hls.omegatv.box.R.id.main_image, "field 'mainImage'", ImageView.class);
    target.additionalImage = Utils.findRequiredViewAsType(source, tv.hls.omegatv.box.R.id.additional_image, "field 'additionalImage'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, tv.hls.omegatv.box.R.id.container, "field 'layout'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, tv.hls.omegatv.box.R.id.banner, "field 'banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    StepFragment target = this.target;
    // Calling unbind twice is an error. Because target is cleared first, the second call is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.mainImage = null;
    target.additionalImage = null;
    target.layout = null;
    target.banner = null;
  }
}
