/*
 * Connects an InfoView to its inflated layout. The constructor finds five text and image views
 * plus two clickable image buttons under source, stores them in the target's fields, and hooks the
 * two buttons to the target's home and menu handlers. The button views are also kept here so that
 * unbind can detach their listeners later. unbind may run only once, after construction.
 */
package com.lorranix.ngtv.ui.screen.infoview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class InfoView_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks the bindings as already
	 * released.
	 */
	private InfoView target;

	private View homeButton;

	private View menuButton;

	public InfoView_ViewBinding(final InfoView target, View source) {
		this.target = target;
		
		View view;
		target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.info_view_tv_channel_name, "field 'tvChannelName'", TextView.class);
		target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.info_view_tv_category_name, "field 'tvCategoryName'", TextView.class);
		target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.info_view_tv_program_name, "field 'tvProgramName'", TextView.class);
		target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.info_view_iv_channel_logo, "field 'ivChannelLogo'", ImageView.class);
		target.ivDivider = Utils.findRequiredViewAsType(source, R.id.info_view_divider, "field 'ivDivider'", ImageView.class);
		// The lookup throws if no view with this id exists under source; the quoted text only
		// names what was expected in that error.
		view = Utils.findRequiredView(source, R.id.info_view_btn_home, "field 'ibHome' and method 'onHomeBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.ibHome = Utils.castView(view, R.id.info_view_btn_home, "field 'ibHome'", ImageView.class);
		homeButton = view;
		// Clicks are debounced, so a fast double press calls onHomeBtnClick$box once. The
		// anonymous listener holds target, which is why unbind removes it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onHomeBtnClick$box();
			}
		});
		view = Utils.findRequiredView(source, R.id.info_view_btn_menu, "field 'ibMenu' and method 'onMenuBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.ibMenu = Utils.castView(view, R.id.info_view_btn_menu, "field 'ibMenu'", ImageView.class);
		menuButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onMenuBtnClick$box();
			}
		});
	}

	@Override
	public void unbind() {
		InfoView target = this.target;
		// Clearing target first makes a second unbind call fail here instead of touching fields
		// that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvChannelName = null;
		target.tvCategoryName = null;
		target.tvProgramName = null;
		target.ivChannelLogo = null;
		target.ivDivider = null;
		target.ibHome = null;
		target.ibMenu = null;

		homeButton.setOnClickListener(null);
		homeButton = null;
		menuButton.setOnClickListener(null);
		menuButton = null;
	}
}
