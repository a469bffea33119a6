package com.lorranix.ngtv.mediateka.ui.program_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranix.ngtv.renvoria.ui.views.ExpandableTextView;
import com.lorranix.ngtv.widgets.tagview.TagView;

import tv.hls.omegatv.box.R;

/**
 * Binds the programme detail's views and its two buttons' clicks (back to the list, watch now), as ButterKnife
 * generates it for the view's annotations; unbind undoes this, and only once.
 */
public final class ProgramDetailView_ViewBinding implements Unbinder {
  private ProgramDetailView target;

  private View backListView;

  private View watchNowView;

  public ProgramDetailView_ViewBinding(final ProgramDetailView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_list, "field 'btnBackList' and method 'onBackListClick'");
    target.btnBackList = view;
    backListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_watch_now, "field 'btnWatchNow' and method 'onWatchNowClick'");
    target.btnWatchNow = view;
    watchNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchNowClick(p0);
      }
    });
    target.posterView = Utils.findRequiredViewAsType(source, R.id.iv_view_poster, "field 'posterView'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.view_info_telecast_tv_detail_desc, "field 'tvDescription'", ExpandableTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name, "field 'tvName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.info_telecast_progress, "field 'progressBar'", ProgressBar.class);
    target.ratingLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_rating, "field 'ratingLabel'", TextView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.tags_view, "field 'tagsView'", TagView.class);
    target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'ivChannelLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backListView.setOnClickListener(null);
    backListView = null;
    watchNowView.setOnClickListener(null);
    watchNowView = null;
  }
}
