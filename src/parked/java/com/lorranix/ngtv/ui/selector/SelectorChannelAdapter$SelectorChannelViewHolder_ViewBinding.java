/*
 * Binds and releases the view fields of a SelectorChannelViewHolder with ButterKnife helpers. The
 * constructor looks up each child of the row view by resource id and assigns it to the holder. The
 * quoted field name is used in the error message if a view is missing. unbind nulls those fields
 * and drops its reference to the holder, so each binding can be released once; a second call
 * throws IllegalStateException.
 */
package com.lorranix.ngtv.ui.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class SelectorChannelAdapter$SelectorChannelViewHolder_ViewBinding implements Unbinder {
    private SelectorChannelAdapter.SelectorChannelViewHolder target;

    public SelectorChannelAdapter$SelectorChannelViewHolder_ViewBinding(
            SelectorChannelAdapter.SelectorChannelViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws instead of returning null when the id is absent from the source
        // view.
        target.bgFocused = Utils.findRequiredView(source, R.id.bg_selector_item_focused, "field 'bgFocused'");
        target.bgSelected = Utils.findRequiredView(source, R.id.bg_selector_item_selected, "field 'bgSelected'");
        // The typed variant also casts the found view to the given class, failing if it has
        // another type.
        target.tvKeyCodeChannel = Utils.findRequiredViewAsType(source, R.id.item_selector_tv_channel_number, "field 'tvKeyCodeChannel'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.item_selector_iv_channel_logo, "field 'ivLogo'", AppCompatImageView.class);
        target.tvNameChannel = Utils.findRequiredViewAsType(source, R.id.item_selector_tv_channel_name, "field 'tvNameChannel'", TextView.class);
        target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.item_selector_iv_blocked_channel_fg, "field 'ivBlocked'", ImageView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.item_channel_iv_favorite, "field 'ivFavorite'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SelectorChannelAdapter.SelectorChannelViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields marks this binding as released, so a repeated
        // unbind reaches the throw above.
        this.target = null;

        target.bgFocused = null;
        target.bgSelected = null;
        target.tvKeyCodeChannel = null;
        target.ivLogo = null;
        target.tvNameChannel = null;
        target.ivBlocked = null;
        target.ivFavorite = null;
    }
}
