/*
 * Wires a GalleryView to the views inside its inflated layout. The constructor looks up each
 * required child by id, stores it in the target's fields and attaches click handlers to the two
 * arrow images, and unbind undoes all of this. The constructor must run once the layout exists,
 * because each lookup throws when an id is missing or the view has the wrong type. Each binding
 * may be unbound only once.
 */
package com.lorranix.ngtv.widgets.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class GalleryView_ViewBinding implements Unbinder {
    private GalleryView target;

    /**
     * Kept apart from the target's arrow fields so that unbind can still remove the click
     * listeners after it has set those fields to null.
     */
    private View arrowLeftView;
    private View arrowRightView;

    public GalleryView_ViewBinding(final GalleryView target, View source) {
        this.target = target;

        View view;
        target.mainImageView = Utils.findRequiredViewAsType(source, R.id.gallery_view_main_image, "field 'mainImageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_view_recycler_view, "field 'recyclerView'", GalleryRecyclerView.class);
        // One lookup serves both as the field value and as the click source. The description
        // string names both uses, so the error for a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.gallery_view_arrow_left, "field 'arrowLeft' and method 'scrollLeft'");
        target.arrowLeft = Utils.castView(view, R.id.gallery_view_arrow_left, "field 'arrowLeft'", ImageView.class);
        arrowLeftView = view;
        // Clicks on the left arrow call scrollLeft on the target. The debouncing listener drops
        // repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery_view_arrow_right, "field 'arrowRight' and method 'scrollRight'");
        target.arrowRight = Utils.castView(view, R.id.gallery_view_arrow_right, "field 'arrowRight'", ImageView.class);
        arrowRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollRight();
            }
        });
        target.mainDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.gallery_view_main_download_progress, "field 'mainDownloadProgressBar'", ProgressBar.class);
        target.recyclerViewHolder = Utils.findRequiredView(source, R.id.gallery_view_recycler_holder, "field 'recyclerViewHolder'");
    }

    @Override
    public void unbind() {
        GalleryView target = this.target;
        // A second unbind fails here instead of going on to touch listener views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainImageView = null;
        target.recyclerView = null;
        target.arrowLeft = null;
        target.arrowRight = null;
        target.mainDownloadProgressBar = null;
        target.recyclerViewHolder = null;

        arrowLeftView.setOnClickListener(null);
        arrowLeftView = null;
        arrowRightView.setOnClickListener(null);
        arrowRightView = null;
    }
}
