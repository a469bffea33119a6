/*
 * Wires a PlaybackView to the views of its inflated layout. The constructor finds each required
 * child under source and fails on the first missing id or wrong type. It stores each view in the
 * target's field, and for the ten interactive controls it also attaches click handlers that
 * forward to the target's methods; the two mediateka buttons get focus handlers as well. Those ten
 * views are kept in fields here because unbind must later detach their listeners, while the other
 * views are only assigned to the target. unbind may run once, after construction.
 */
package com.lorranix.ngtv.ui.screen.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

public final class PlaybackView_ViewBinding implements Unbinder {
	/**
	 * Held until unbind and null afterwards, which is how a repeated unbind is detected.
	 */
	private PlaybackView target;

	/**
	 * Each of these ten fields keeps one listener-bearing view only so that unbind can reach it
	 * again; none is read anywhere else in this class.
	 */
	private View previousButton;

	private View nextButton;

	private View previousMediatekaButton;

	private View nextMediatekaButton;

	private View playPauseButton;

	private View blockButton;

	private View favoriteButton;

	private View liveButton;

	private View aspectButton;

	private View settingsButton;

	public PlaybackView_ViewBinding(final PlaybackView target, View source) {
		this.target = target;
		
		// Reused for each clickable control: it holds the found view while it is cast, stored and
		// given its listener, and is then replaced by the next lookup.
		View view;
		view = Utils.findRequiredView(source, R.id.playback_view_btn_previous, "field 'btnPrevious' and method 'onPreviousBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		// castView fails if the view with this id is not an AppCompatImageButton. The quoted text only names the
		// field in that error.
		target.btnPrevious = Utils.castView(view, R.id.playback_view_btn_previous, "field 'btnPrevious'", AppCompatImageButton.class);
		previousButton = view;
		// Clicks are debounced: after one is handled, further clicks are ignored until a re-enable
		// posted to the view's message queue runs, so a fast double press calls
		// onPreviousBtnClick$box once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onPreviousBtnClick$box();
			}
		});
		view = Utils.findRequiredView(source, R.id.playback_view_btn_next, "field 'btnNext' and method 'onNextBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnNext = Utils.castView(view, R.id.playback_view_btn_next, "field 'btnNext'", AppCompatImageButton.class);
		nextButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onNextBtnClick$box();
			}
		});
		// These two text views get no listener, so they are only assigned and need no field here.
		target.btnPreviousTextMediateka = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_previous_mediateka, "field 'btnPreviousTextMediateka'", TextView.class);
		target.btnNextTextMediateka = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_next_mediateka, "field 'btnNextTextMediateka'", TextView.class);
		// The mediateka buttons are stored as plain View, so no cast is done, and the same view
		// gets both a click listener and a focus listener.
		view = Utils.findRequiredView(source, R.id.playback_view_btn_previous_mediateka, "field 'btnPreviousMediateka', method 'onPreviousMediateka$app_omegatvappProdDefaulHlsauthMarketRelease', and method 'onFocusPreviousMediateka$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnPreviousMediateka = view;
		previousMediatekaButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onPreviousMediateka$box();
			}
		});
		// Forwards every focus change, with hasFocus true on gain and false on loss; unlike the
		// click path, it is not debounced.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View focused, boolean hasFocus) {
				target.onFocusPreviousMediateka$box(hasFocus);
			}
		});
		view = Utils.findRequiredView(source, R.id.playback_view_btn_next_mediateka, "field 'btnNextMediateka', method 'onNextMediateka$app_omegatvappProdDefaulHlsauthMarketRelease', and method 'onFocusNextMediateka$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnNextMediateka = view;
		nextMediatekaButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onNextMediateka$box();
			}
		});
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View focused, boolean hasFocus) {
				target.onFocusNextMediateka$box(hasFocus);
			}
		});
		// Rewind and forward are only looked up and typed, with no listener attached, so they are
		// not kept for unbind.
		target.btnRewind = Utils.findRequiredViewAsType(source, R.id.playback_view_btn_rewind, "field 'btnRewind'", AppCompatImageButton.class);
		view = Utils.findRequiredView(source, R.id.playback_view_btn_play_pause, "field 'btnPlayPause' and method 'onPlayPauseBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnPlayPause = Utils.castView(view, R.id.playback_view_btn_play_pause, "field 'btnPlayPause'", AppCompatImageButton.class);
		playPauseButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onPlayPauseBtnClick$box();
			}
		});
		target.btnForward = Utils.findRequiredViewAsType(source, R.id.playback_view_btn_forward, "field 'btnForward'", AppCompatImageButton.class);
		view = Utils.findRequiredView(source, R.id.playback_view_btn_block, "field 'btnBlock' and method 'onBlockBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnBlock = Utils.castView(view, R.id.playback_view_btn_block, "field 'btnBlock'", AppCompatImageButton.class);
		blockButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onBlockBtnClick$box();
			}
		});
		view = Utils.findRequiredView(source, R.id.playback_view_btn_favorite, "field 'btnFavorite' and method 'onFavoriteBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnFavorite = Utils.castView(view, R.id.playback_view_btn_favorite, "field 'btnFavorite'", AppCompatImageButton.class);
		favoriteButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onFavoriteBtnClick$box();
			}
		});
		view = Utils.findRequiredView(source, R.id.playback_view_btn_live, "field 'btnLive' and method 'onLiveBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnLive = Utils.castView(view, R.id.playback_view_btn_live, "field 'btnLive'", AppCompatImageButton.class);
		liveButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onLiveBtnClick$box();
			}
		});
		target.imLiveIndicator = Utils.findRequiredViewAsType(source, R.id.playback_view_live_indicator, "field 'imLiveIndicator'", AppCompatImageView.class);
		view = Utils.findRequiredView(source, R.id.playback_view_btn_aspect, "field 'btnAspect' and method 'onAspectBtnClick$app_omegatvappProdDefaulHlsauthMarketRelease'");
		target.btnAspect = Utils.castView(view, R.id.playback_view_btn_aspect, "field 'btnAspect'", AppCompatImageButton.class);
		aspectButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onAspectBtnClick$box();
			}
		});
		// The seek bar must be a CustomSeekBar; any other view class under this id makes the
		// lookup fail.
		target.seekBar = Utils.findRequiredViewAsType(source, R.id.playback_view_seekbar, "field 'seekBar'", CustomSeekBar.class);
		target.startTime = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_start_time, "field 'startTime'", TextView.class);
		target.endTime = Utils.findRequiredViewAsType(source, R.id.playback_view_tv_end_time, "field 'endTime'", TextView.class);
		// Stored untyped as a View, so this lookup only checks that the id exists.
		target.view = Utils.findRequiredView(source, R.id.playback_view_top_line, "field 'view'");
		view = Utils.findRequiredView(source, R.id.playback_bt_settings, "field 'btSettingsPlayback' and method 'onClickPlaybackSettings$app_omegatvappProdDefaulHlsauthMarketRelease'");
		// Unlike the other buttons, this one is cast to ImageView, so an AppCompatImageButton,
		// which extends ImageView, also passes.
		target.btSettingsPlayback = Utils.castView(view, R.id.playback_bt_settings, "field 'btSettingsPlayback'", ImageView.class);
		settingsButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickPlaybackSettings$box();
			}
		});
		// The badge is the last required lookup. Any earlier failure leaves the target with only
		// some fields set and some listeners already attached.
		target.btSettingsBadgePlayback = Utils.findRequiredViewAsType(source, R.id.playback_view_settings_badge, "field 'btSettingsBadgePlayback'", TextView.class);
	}

	@Override
	public void unbind() {
		PlaybackView target = this.target;
		// A second unbind throws here, before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the target's view fields drops its references to the layout, so no field keeps a
		// view from being freed through the target.
		target.btnPrevious = null;
		target.btnNext = null;
		target.btnPreviousTextMediateka = null;
		target.btnNextTextMediateka = null;
		target.btnPreviousMediateka = null;
		target.btnNextMediateka = null;
		target.btnRewind = null;
		target.btnPlayPause = null;
		target.btnForward = null;
		target.btnBlock = null;
		target.btnFavorite = null;
		target.btnLive = null;
		target.imLiveIndicator = null;
		target.btnAspect = null;
		target.seekBar = null;
		target.startTime = null;
		target.endTime = null;
		target.view = null;
		target.btSettingsPlayback = null;
		target.btSettingsBadgePlayback = null;

		// Removing the listeners breaks the link from each view back to target that the anonymous
		// listeners hold; skipping this would keep the target reachable from the views.
		previousButton.setOnClickListener(null);
		previousButton = null;
		nextButton.setOnClickListener(null);
		nextButton = null;
		// The two mediateka buttons also had a focus listener, so both listeners are removed for
		// them.
		previousMediatekaButton.setOnClickListener(null);
		previousMediatekaButton.setOnFocusChangeListener(null);
		previousMediatekaButton = null;
		nextMediatekaButton.setOnClickListener(null);
		nextMediatekaButton.setOnFocusChangeListener(null);
		nextMediatekaButton = null;
		playPauseButton.setOnClickListener(null);
		playPauseButton = null;
		blockButton.setOnClickListener(null);
		blockButton = null;
		favoriteButton.setOnClickListener(null);
		favoriteButton = null;
		liveButton.setOnClickListener(null);
		liveButton = null;
		aspectButton.setOnClickListener(null);
		aspectButton = null;
		settingsButton.setOnClickListener(null);
		settingsButton = null;
	}
}
