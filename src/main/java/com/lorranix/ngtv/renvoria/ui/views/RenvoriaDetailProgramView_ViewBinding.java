package com.lorranix.ngtv.renvoria.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.hls.omegatv.box.R;

/**
 * Binds RenvoriaDetailProgramView's fields to the views of renvoria_detail_program, wires the four
 * button clicks (trailer, watch, back to list, favorite) and, on the same four buttons, the focus
 * change that scrolls the detail back to the top. Every lookup is required, so a missing id fails
 * here. unbind() undoes both and may run only once.
 */
public final class RenvoriaDetailProgramView_ViewBinding implements Unbinder {
	private RenvoriaDetailProgramView target;

	private View trailerButton;

	private View watchButton;

	private View backListButton;

	private View favoriteButton;

	public RenvoriaDetailProgramView_ViewBinding(RenvoriaDetailProgramView target) {
		this(target, target);
	}

	public RenvoriaDetailProgramView_ViewBinding(final RenvoriaDetailProgramView target, View source) {
		this.target = target;

		// Reused for each clickable view. The holder fields keep each one so unbind() can detach
		// its listeners.
		View view;
		target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_view_poster, "field 'ivPoster'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name, "field 'tvName'", TextView.class);
		target.tvNameOriginal = Utils.findRequiredViewAsType(source, R.id.tv_info_telecast_name_original, "field 'tvNameOriginal'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.view_info_telecast_tv_detail_desc, "field 'tvDesc'", ExpandableTextView.class);
		target.rvPersons = Utils.findRequiredViewAsType(source, R.id.rv_actors, "field 'rvPersons'", SimpleRecyclerView.class);
		target.rvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_episodes, "field 'rvEpisode'", SimpleRecyclerView.class);
		target.rvSeasons = Utils.findRequiredViewAsType(source, R.id.rv_seasons, "field 'rvSeasons'", SimpleRecyclerView.class);
		target.rvRecommendations = Utils.findRequiredViewAsType(source, R.id.rv_recommendation, "field 'rvRecommendations'", SimpleRecyclerView.class);
		target.progressBarPoster = Utils.findRequiredViewAsType(source, R.id.pb_load_poster, "field 'progressBarPoster'", ProgressBar.class);

		view = Utils.findRequiredView(source, R.id.btn_back_list, "field 'btBack', method 'backList', and method 'scrollToUp'");
		target.btBack = view;
		backListButton = view;
		// A repeat click arriving before the next frame is dropped, so a double press calls the
		// handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.backList();
			}
		});
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View focused, boolean hasFocus) {
				target.scrollToUp(hasFocus);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btFavorite', method 'addFavorite', and method 'scrollToUp'");
		target.btFavorite = view;
		favoriteButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.addFavorite();
			}
		});
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View focused, boolean hasFocus) {
				target.scrollToUp(hasFocus);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_trailer, "field 'btTrailer', method 'watchTrailer', and method 'scrollToUp'");
		target.btTrailer = view;
		trailerButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.watchTrailer();
			}
		});
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View focused, boolean hasFocus) {
				target.scrollToUp(hasFocus);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_watch_now, "field 'btWatch', method 'watchVideo', and method 'scrollToUp'");
		target.btWatch = view;
		watchButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.watchVideo();
			}
		});
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View focused, boolean hasFocus) {
				target.scrollToUp(hasFocus);
			}
		});
	}

	@Override
	public void unbind() {
		RenvoriaDetailProgramView target = this.target;
		// A second unbind() fails here because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivPoster = null;
		target.tvName = null;
		target.tvNameOriginal = null;
		target.tvDesc = null;
		target.rvPersons = null;
		target.rvEpisode = null;
		target.rvSeasons = null;
		target.rvRecommendations = null;
		target.btBack = null;
		target.btFavorite = null;
		target.btTrailer = null;
		target.btWatch = null;
		target.progressBarPoster = null;

		// The listeners capture target, so they are removed to stop the views keeping it
		// reachable.
		backListButton.setOnClickListener(null);
		backListButton.setOnFocusChangeListener(null);
		backListButton = null;
		favoriteButton.setOnClickListener(null);
		favoriteButton.setOnFocusChangeListener(null);
		favoriteButton = null;
		trailerButton.setOnClickListener(null);
		trailerButton.setOnFocusChangeListener(null);
		trailerButton = null;
		watchButton.setOnClickListener(null);
		watchButton.setOnFocusChangeListener(null);
		watchButton = null;
	}
}
