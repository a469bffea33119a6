/*
 * Looks up the main image, thumbnail recycler, two arrow images, download progress bar and the
 * recycler's holder inside a GalleryViewMediateka's view, and stores each in the matching target
 * field. unbind() nulls the same six fields. Every lookup is required: a missing id or a view of
 * the wrong class stops binding with an exception naming the field, so layout and fields must
 * change together.
 */
package com.lorranix.ngtv.mediateka.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranix.ngtv.widgets.gallery.GalleryRecyclerView;

import tv.hls.omegatv.box.R;

public final class GalleryViewMediateka_ViewBinding implements Unbinder {
  private GalleryViewMediateka target;

  public GalleryViewMediateka_ViewBinding(GalleryViewMediateka target, View source) {
    this.target = target;

    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.gallery_view_main_image, "field 'mainImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_view_recycler_view, "field 'recyclerView'", GalleryRecyclerView.class);
    target.arrowLeft = Utils.findRequiredViewAsType(source, R.id.gallery_view_arrow_left, "field 'arrowLeft'", ImageView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.gallery_view_arrow_right, "field 'arrowRight'", ImageView.class);
    target.mainDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.gallery_view_main_download_progress, "field 'mainDownloadProgressBar'", ProgressBar.class);
    target.recyclerViewHolder = Utils.findRequiredViewAsType(source, R.id.gallery_view_recycler_holder, "field 'recyclerViewHolder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GalleryViewMediateka target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() throw instead of clearing the fields a
    // second time.
    this.target = null;

    target.mainImageView = null;
    target.recyclerView = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.mainDownloadProgressBar = null;
    target.recyclerViewHolder = null;
  }
}
