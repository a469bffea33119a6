/*
 * Connects a ViewInfoTelecast to the views inside source and later disconnects it. The constructor
 * looks up each view by id and assigns it to a field of the target. It forwards focus changes on
 * the scroll view to onFocusChangeDescription and clicks on the watch-now button to
 * onWatchNowClick. unbind clears those fields and detaches both listeners, and it may be called
 * only once. The binding keeps its own references to the two views that carry listeners, so it can
 * still reach them after the target's fields are nulled.
 */
package com.lorranix.ngtv.ui.channelmenu.infotelecast;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranix.ngtv.widgets.gallery.GalleryView;
import com.lorranix.ngtv.widgets.tagview.TagView;

import tv.hls.omegatv.box.R;

public class ViewInfoTelecast_ViewBinding implements Unbinder {
    private ViewInfoTelecast target;

    /**
     * Kept only so unbind can remove the focus listener.
     */
    private View viewScroll;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View viewWatchNow;

    public ViewInfoTelecast_ViewBinding(final ViewInfoTelecast target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so a layout without any of these views fails here at bind time.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.view_info_telecast_tv_detail_desc, "field 'tvDescription'", TextView.class);
        target.galleryPosters = Utils.findRequiredViewAsType(source, R.id.gallery_view_poster, "field 'galleryPosters'", GalleryView.class);
        target.tagsView = Utils.findRequiredViewAsType(source, R.id.tags_view, "field 'tagsView'", TagView.class);
        // Looked up untyped first because the same view is both cast into a field and given a
        // listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.view_info_telecast_scroll_view, "field 'scrollView' and method 'onFocusChangeDescription'");
        target.scrollView = Utils.castView(view, R.id.view_info_telecast_scroll_view, "field 'scrollView'", ScrollView.class);
        this.viewScroll = view;
        // The anonymous listener captures target, so it keeps the target reachable until unbind
        // clears it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                target.onFocusChangeDescription(hasFocus);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.info_telecast_progress, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_watch_now, "field 'btnWatchNow' and method 'onWatchNowClick'");
        // Stored as a plain View, so no cast is needed.
        target.btnWatchNow = view;
        this.viewWatchNow = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so onWatchNowClick is not
        // fired several times for one burst of presses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWatchNowClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and clears the field before anything else, so a second unbind fails at
        // once with IllegalStateException instead of acting on stale views.
        ViewInfoTelecast target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDescription = null;
        target.galleryPosters = null;
        target.tagsView = null;
        target.scrollView = null;
        target.progressBar = null;
        target.btnWatchNow = null;

        // Removes the listeners so the views no longer hold the target through the anonymous
        // classes.
        this.viewScroll.setOnFocusChangeListener(null);
        this.viewScroll = null;
        this.viewWatchNow.setOnClickListener(null);
        this.viewWatchNow = null;
    }
}
