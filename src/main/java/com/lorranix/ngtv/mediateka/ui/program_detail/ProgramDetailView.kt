/*
 * Shows the detail screen for a media program inside a drawer: poster, image gallery, description,
 * tags, rating, quality, and lists of seasons and episodes. The constructor inflates the layout,
 * binds views with ButterKnife, injects the presenter and binds this view to it. setData hides the
 * content, shows the progress bar and hands the program to the presenter. The presenter answers
 * through showLoading, showInfoTelecast, showError and the season and episode setters.
 * isGalleryExpanded is shared state: animateContent toggles it, and the back key checks it to
 * decide between collapsing the gallery and leaving the screen.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.ui.views.ExpandableTextView
import com.lorranix.ngtv.renvoria.ui.views.SimpleRecyclerView
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.share.isContainerFor
import com.lorranix.ngtv.mediateka.ui.views.FlippableGalleryView
import com.lorranix.ngtv.mediateka.ui.views.GalleryViewMediatekaSplit
import com.lorranix.ngtv.mediateka.ui.views.ListImages
import com.lorranix.ngtv.mediateka.ui.views.MainImage
import com.lorranix.ngtv.mediateka.ui.views.MediatekaViewContract
import com.lorranix.ngtv.mediateka.ui.views.QualityView
import com.lorranix.ngtv.mediateka.ui.views.RatingView
import com.lorranix.ngtv.widgets.tagview.TagView
import com.squareup.picasso.Picasso

import app.drawer.ContentListener
import app.drawer.DrawerContent
import app.logging.AppLogging
import app.player.StageController
import app.util.DeviceUtils

import tv.hls.omegatv.box.R

class ProgramDetailView constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), DrawerContent<MediatekaProgram>, ProgramDetailView2
    , SimpleRecyclerView.ItemListener<MediatekaProgram> {

	@BindView(R.id.btn_back_list)
	lateinit var btnBackList: View

	@BindView(R.id.btn_watch_now)
	lateinit var btnWatchNow: View

	@BindView(R.id.iv_view_poster)
	lateinit var posterView: ImageView

	@BindView(R.id.view_info_telecast_tv_detail_desc)
	lateinit var tvDescription: ExpandableTextView

	@BindView(R.id.tv_info_telecast_name)
	lateinit var tvName: TextView

	@BindView(R.id.info_telecast_progress)
	lateinit var progressBar: ProgressBar

	@BindView(R.id.tv_label_rating)
	lateinit var ratingLabel: TextView

	@BindView(R.id.tags_view)
	lateinit var tagsView: TagView

	@BindView(R.id.channel_logo)
	lateinit var ivChannelLogo: ImageView

	// The default is a no-op, so onPaidContentClick can call it without a null check.
	var listenerOnClickPaidContent: (Int, MediatekaProgram) -> Unit = { _, _ -> }

	// Receives onOpen from show, onClose from close and onReturnBack from onBackListClick.
	// addListener does not filter duplicates, so a listener added twice is notified twice.
	private val listeners = ArrayList<ContentListener.ItemListener<MediatekaProgram>>()

	// When non-null, it is handed to presenter.subscribe on a Watch Now click and on an episode
	// click. When null, no subscription is made.
	var listenerOnWatchSuccess: (() -> Any)? = null


	// Assigned by the dependency injection in init. That must happen before bindView runs at the
	// end of init.
	lateinit var infoTelecastPresenter: ProgramDetailPresenter2


	// Set to true when showInfoTelecast receives at least one image, and cleared by close.
	private var isGalleryShown = false
	private var mainImage: MainImage? = null
	private var listImages: ListImages? = null

	var tvTitle: TextView? = null
	private var posterProgressBar: ProgressBar? = null


	private var mainImageForeground: View? = null
	private var closeInTouchMode: View? = null
	private var closeInTouchModeOutside: View? = null
	// True while the gallery is expanded. It decides what the back key does and whether
	// animateContent moves listImages.
	private var isGalleryExpanded = false

	private var seasonsRecyclerView: SimpleRecyclerView<MediatekaSeason>? = null
	private var episodesRecyclerView: SimpleRecyclerView<EpisodeItem>? = null

	private var seasonsAdapter: SeasonAdapter? = null
	private var episodesAdapter: EpisodeAdapter? = null

	private var scrollView: NestedScrollView? = null
	private var qualityLabel: QualityView? = null
	private var seasonsHeader: TextView? = null
	var contentContainer: ViewGroup? = null
	private var isEpisodesLoading: Boolean = false
	private var isSeasonsLoading: Boolean = false
	// Either the flippable gallery from the layout or, when the layout has none, a split gallery
	// built from mainImage and listImages.
	private var gallery: MediatekaViewContract? = null


	init {
		val root = View.inflate(context, R.layout.item_info_telecast_mediateka, this)
		ButterKnife.bind(this, root)

		mainImage = root.findViewById(R.id.gallery_part_main_image)
		listImages = root.findViewById(R.id.gallery_part_list_images)
		tvTitle = root.findViewById(R.id.tv_title_detail)
		posterProgressBar = root.findViewById(R.id.pb_load_poster)
		mainImageForeground = root.findViewById(R.id.gallery_view_main_image_foreground)
		closeInTouchMode = root.findViewById(R.id.gallery_close_in_touch_mode)
		closeInTouchModeOutside = root.findViewById(R.id.gallery_close_in_touch_mode_outside)
		seasonsRecyclerView = root.findViewById(R.id.rv_seasons_mediateka)
		episodesRecyclerView = root.findViewById(R.id.rv_series)
		scrollView = root.findViewById(R.id.view_info_mediateka_scroll_view)
		qualityLabel = root.findViewById(R.id.quality_label)
		seasonsHeader = root.findViewById(R.id.view_info_telecast_tv_rv_seasons_mediateka_header)
		contentContainer = root.findViewById(R.id.view_info_telecast_scroll_view_content_container)
		gallery = root.findViewById<FlippableGalleryView>(R.id.gallery_view_poster_flippable)
				?: GalleryViewMediatekaSplit.create(mainImage, listImages)

		// Tapping the image foreground expands the gallery. Both touch-mode close views collapse
		// it.
		mainImageForeground?.setOnClickListener { animateContent(true, 400) }
		closeInTouchMode?.setOnClickListener { animateContent(false, 400) }
		closeInTouchModeOutside?.setOnClickListener { animateContent(false, 400) }

		gallery?.setOnHasFocusListener(this::onGalleryFocusChanged)
		// Tapping an image toggles between expanded and collapsed.
		gallery?.setOnClickImageListener { animateContent(!isGalleryExpanded, 400) }

		(gallery as? FlippableGalleryView)?.setPagerIndicatorVisible(true)

		// Runs before injection. Its click lambdas touch the presenter only when an item is
		// clicked, so the presenter does not have to exist yet.
		setupRecyclerViews()


		// isInEditMode is true in the layout editor preview, where the application component is
		// skipped.
		if (!isInEditMode) {
			(context.applicationContext as App).getAppComponent().injectProgramDetail(this)
		}

		infoTelecastPresenter.bindView(this)

	}


	private fun setupRecyclerViews() {
		// Falls back to 1 item per row for episodes and 10 for seasons when a list view is missing
		// from the layout.
		episodesAdapter = EpisodeAdapter(episodesRecyclerView?.countItemsInRow ?: 1f)
		seasonsAdapter = SeasonAdapter(seasonsRecyclerView?.countItemsInRow ?: 10f)
		seasonsRecyclerView?.adapter = seasonsAdapter
		episodesRecyclerView?.adapter = episodesAdapter

		seasonsRecyclerView?.addDirectionFocusForExit(View.FOCUS_DOWN, View.FOCUS_UP)
		episodesRecyclerView?.addDirectionFocusForExit(View.FOCUS_DOWN, View.FOCUS_UP, View.FOCUS_LEFT)

		episodesRecyclerView?.layoutManager = FlexboxLayoutManager(context).apply {
			flexDirection = 0
			justifyContent = 0
			alignItems = 0
		}

		// Clicking an episode asks the presenter to show that episode's program, then subscribes
		// the watch listener if one is set.
		episodesRecyclerView?.addListener(SimpleRecyclerView.ClickListener<EpisodeItem>({ _, item ->
			infoTelecastPresenter.showProgram(item.program)
			listenerOnWatchSuccess?.let { infoTelecastPresenter.subscribe(it) }
		}))

		seasonsRecyclerView?.addListener(SimpleRecyclerView.ClickListener<MediatekaSeason>({ _, item ->
			infoTelecastPresenter.showSeason(item)
		}))

		// When a season takes focus, the scroll view moves so the seasons list is brought into
		// view.
		seasonsRecyclerView?.onRequestChildFocusListener = { scrollToView(seasonsRecyclerView) }
	}

	// Fades the detail content out while the gallery is expanded and slides the image list down
	private fun animateContent(show: Boolean, duration: Long = 400) {
		// Expanding fades these views to 0 and collapsing restores them to 1. The lists and
		// description below only dim to 0.1, so they stay faintly visible behind the gallery.
		val viewsToAlpha = arrayOf<View?>(btnWatchNow, btnBackList, posterView, tagsView, ratingLabel,
				tvName, ivChannelLogo, mainImageForeground, qualityLabel, findViewById<View>(R.id.channel_logo_group))


		for (view in viewsToAlpha) {
			view?.animate()?.alpha(if (show) 0f else 1f)?.setDuration(duration)?.start()
		}

		val viewsToAlpha2 = arrayOf<View?>(episodesRecyclerView, seasonsRecyclerView, tvDescription, seasonsHeader)

		for (view in viewsToAlpha2)
			view?.animate()?.alpha(if (show) 0.1f else 1f)?.setDuration(duration)?.start()

		closeInTouchMode?.animate()?.alpha(if (show) 1f else 0f)?.setDuration(duration)?.start()

		// The distance is measured from current layout. For example, with a main image height of
		// 600 and listImages at y 500, translateY is 100 and listImages slides down by 105.
		val translateY = (mainImage?.measuredHeight ?: 0) - (listImages?.y ?: 0f)
		val distance = translateY * 1.05f

		// listImages moves only when the state actually changes. setData calls this with false on
		// an already collapsed gallery, and the list does not move.
		if (show != isGalleryExpanded) {
			listImages?.animate()
					?.translationY(if (show) distance else 0f)
					?.setDuration(duration)?.start()
		}

		// The foreground is clickable only while collapsed, so tapping it cannot re-expand an
		// expanded gallery.
		mainImageForeground?.isClickable = !show
		closeInTouchMode?.apply {
			visibility = if (isInTouchMode) View.VISIBLE else View.GONE
			isClickable = isInTouchMode
		}
		// The outside close area exists only in touch mode while expanded, which lets a tap
		// anywhere outside collapse the gallery.
		closeInTouchModeOutside?.apply {
			visibility = if (isInTouchMode && show) View.VISIBLE else View.GONE
			isClickable = isInTouchMode && show
		}

		isGalleryExpanded = show
	}

	// The gallery applies the visibility to its own children through setVisibilityViews.
	private fun setVisibilityContentViewsInfoTelecast(visibility: Int) {
		tvName.visibility = visibility
		tvDescription.visibility = visibility

		gallery?.setVisibilityViews(visibility)

		tagsView.visibility = visibility
		tvDescription.visibility = visibility
		ivChannelLogo.visibility = visibility
		ratingLabel.visibility = visibility
		episodesRecyclerView?.visibility = visibility
		seasonsRecyclerView?.visibility = visibility
		qualityLabel?.visibility = visibility
		seasonsHeader?.visibility = visibility
	}


	private fun setVisibilityProgressDownload(visibility: Int) {
		progressBar.visibility = visibility
	}

	// Losing focus collapses the gallery. Gaining focus scrolls back to the top so the gallery is
	// in view.
	private fun onGalleryFocusChanged(hasFocus: Boolean) {
		if (!hasFocus) animateContent(false, 400)
		if (hasFocus)
			scrollToView(null)
	}

	// Rebinds the presenter, because onDetachedFromWindow unbinds it. reset runs last so focus is
	// placed only after the view is visible.
	override fun show() {
		infoTelecastPresenter.bindView(this)
		AppLogging.getUiLogger().trackScreenOpen("DESC_PROGRAM")

		for (listener in listeners)
			listener.onOpen()
		visibility = View.VISIBLE
		reset()
	}

	override fun requestBackFocus() {
		btnBackList.requestFocus()
	}

	// Listeners are notified first, then resetView hides and clears the screen.
	override fun close() {

		isGalleryShown = false

		for (listener in listeners)
			listener.onClose()
		resetView()
	}

	// Only ACTION_DOWN of a back key is handled, and it is always consumed. The first back press
	// collapses an expanded gallery; a back press while collapsed leaves through onBackListClick.
	// Other keys and back key releases go to the default dispatch.
	override fun dispatchKeyEvent(e: KeyEvent): Boolean {
		val keyCode = e.keyCode
		if (DeviceUtils.isBackKey(keyCode) && e.action == KeyEvent.ACTION_DOWN) {
			if (isGalleryExpanded) {
				animateContent(false)
			} else {
				onBackListClick()
			}
			return true
		} else {
			return super.dispatchKeyEvent(e)
		}
	}

	override fun isDisplayed() = visibility == View.VISIBLE


	override fun showLoading() {
		setVisibilityContentViewsInfoTelecast(View.GONE)
		setVisibilityProgressDownload(View.VISIBLE)
	}

	// Uses "Error" as the title when the program has none. Besides the poster, only the title,
	// gallery, channel logo and the two buttons are made visible. Focus goes to the back button.
	override fun showError(mediatekaProgram: MediatekaProgram, error: Throwable) {
		setVisibilityProgressDownload(View.GONE)

		setTitle(mediatekaProgram.title ?: "Error")
		Picasso.get().load(R.drawable.error517).into(posterView)
		Picasso.get().load(mediatekaProgram.channel?.logo?.takeIf { it.isNotBlank() }).into(ivChannelLogo)
		setPaidContent(mediatekaProgram.isPaidContent)
		gallery?.setVisibilityViews(View.VISIBLE)
		gallery?.showContent()
		tvName.visibility = View.VISIBLE
		btnWatchNow.visibility = View.VISIBLE
		btnBackList.visibility = View.VISIBLE
		ivChannelLogo.visibility = View.VISIBLE
		posterView.visibility = View.VISIBLE
		Glide.with(posterView).load(mediatekaProgram.poster)
				.error(R.drawable.mediateka_stub_program_posrter)
				.placeholder(R.drawable.mediateka_stub_program_posrter)
				.centerCrop()
				.into(posterView)
		Picasso.get().load(mediatekaProgram.channel?.logo?.takeIf { it.isNotBlank() }).fit().centerInside().into(ivChannelLogo)

		btnBackList.requestFocus()
	}

	// Calls show first if the view is hidden, so presenter results can open the screen on their
	// own.
	override fun showInfoTelecast(infoTelecast: ProgramDetailModel) {
		if (!isDisplayed())
			show()

		val seasons = infoTelecast.seasons
		val description = infoTelecast.description

		scrollToView(null)
		setVisibilityProgressDownload(View.GONE)
		setVisibilityContentViewsInfoTelecast(View.VISIBLE)
		setTitle(infoTelecast.title)
		btnBackList.requestFocus()
		tvName.isFocusable = false

		tvDescription.reset()
		// The description collapses to 4 lines only when seasons follow it. Otherwise null is
		// passed to setMaxCollapseLines.
		tvDescription.setMaxCollapseLines(if (seasons.isNotEmpty()) 4 else null)
		tvDescription.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
		tvDescription.setTextWithFormatting(description)
		// Focusability changes only in this case. Otherwise it keeps its current value, which
		// resetView sets to true.
		if (infoTelecast.onlyOneImageOrMissing) {
			tvDescription.isFocusable = infoTelecast.needFocusOnDescription
		}

		if (infoTelecast.atLeastOneImage) {
			isGalleryShown = true
			gallery?.setVisibilityViews(View.VISIBLE)
			gallery?.setData(infoTelecast.arrayPosters)

		} else {
			gallery?.setVisibilityViews(View.INVISIBLE)
		}

		if (infoTelecast.hasTags) {
			tagsView.visibility = View.VISIBLE
			tagsView.setTags(infoTelecast.arrayTags, "  ")

		} else {
			tagsView.visibility = View.GONE
		}

		Picasso.get().load(infoTelecast.channelLogo.takeIf { it.isNotBlank() }).into(ivChannelLogo)

		posterProgressBar?.visibility = View.GONE
		posterProgressBar?.postDelayed({
			posterProgressBar?.visibility = View.GONE
		}, 2000)

		Glide.with(posterView).load(infoTelecast.poster)
				.placeholder(R.drawable.mediateka_stub_program_posrter)
				.error(R.drawable.bg_popup_black)
				.centerCrop()
				.into(posterView)
		setCurrentPlayingProgram(infoTelecast.isFavorite)

		setSeasons(seasons)
		setEpisodes(infoTelecast.episodes)
		// Some layouts use a RatingView for this label. A plain TextView gets text such as "7.5
		// IMDb" for a rating of 7.5.
		if (ratingLabel is RatingView) {
			(ratingLabel as RatingView).rating = infoTelecast.ratingImdb
		} else {
			ratingLabel.text = """${infoTelecast.ratingImdb} IMDb"""
		}

		// A rating of 0 or less hides the label.
		ratingLabel.visibility = if (infoTelecast.ratingImdb > 0) View.VISIBLE else View.GONE
		qualityLabel?.quality = infoTelecast.quality
		seasonsHeader?.setText(if (infoTelecast.isShows) R.string.text_other_seasons else R.string.text_recomended_films)

		// Watch Now is shown only for a playable program without episodes, and it takes focus.
		// When episodes exist, the episode list takes focus instead. resetView is what hides Watch
		// Now.
		if (infoTelecast.canPlay && infoTelecast.episodes.isEmpty()) {
			btnWatchNow.visibility = View.VISIBLE
			btnWatchNow.requestFocus()
		} else if (infoTelecast.episodes.isNotEmpty()) {
			episodesRecyclerView?.requestFocus()
		}

		btnBackList.visibility = View.VISIBLE

		// Re-runs reset after 200 ms so the final focus follows its rules.
		postDelayed({ reset() }, 200)

	}

	// Pressing left on either button leaves the screen and keeps focus where it is. Pressing left
	// from the episode list goes to the description only if the description has children. Pressing
	// up from the description goes to Watch Now when it is visible. Any other result for which
	// isContainerFor is false falls back to the back button.
	override fun focusSearch(focused: View, direction: Int): View {

		if (direction == View.FOCUS_LEFT && (focused === btnBackList || focused === btnWatchNow)) {
			onBackListClick()
			return focused
		}

		if (focused === episodesRecyclerView) {
			if (direction == View.FOCUS_LEFT && tvDescription.childCount != 0) {
				return tvDescription
			}
		}

		val nextFocused = super.focusSearch(focused, direction)


		if (direction == View.FOCUS_UP && focused === tvDescription && btnWatchNow.visibility == View.VISIBLE) {
			return btnWatchNow
		}

		return if (!isContainerFor(nextFocused)) {
			btnBackList
		} else nextFocused
	}

	// The activated state marks free content; paid content shows the paid icon inside the button
	// instead.
	override fun setPaidContent(paidContent: Boolean) {
		btnWatchNow.isActivated = !paidContent
		val ivPaid: View? = btnWatchNow.findViewById(R.id.btn_watch_now_ic_paid)
		ivPaid?.visibility = if (paidContent) View.VISIBLE else View.GONE
	}

	fun setButtonTitles() {
		val tvBackTitle: TextView? = btnBackList.findViewById(R.id.btn_back_list_title)
		tvBackTitle?.setText(R.string.back)

		val tvWatchNowTitle: TextView? = btnWatchNow.findViewById(R.id.btn_watch_now_title)
		tvWatchNowTitle?.setText(R.string.watch_now)
	}

	override fun onPaidContentClick(type: Int, program: MediatekaProgram) {
		listenerOnClickPaidContent(type, program)
	}

	// Hides and clears the screen, notifies listeners, then tells the presenter to hide loading.
	@OnClick(R.id.btn_back_list)
	fun onBackListClick() {
		resetView()
		for (l in listeners) {
			l.onReturnBack()
		}

		infoTelecastPresenter.hideLoading()

	}

	// Hides the view, scrolls to the top and restores description focusability. It also clears the
	// poster, logo and both adapters, and puts the gallery into its error state, so a later
	// program starts from an empty screen.
	private fun resetView() {
		btnWatchNow.visibility = View.GONE
		visibility = View.GONE
		scrollView?.scrollTo(0, 0)
		tvDescription.isFocusable = true

		posterView.setImageDrawable(null)
		ivChannelLogo.setImageDrawable(null)

		gallery?.showError()
		episodesAdapter?.clear()
		seasonsAdapter?.clear()
	}

	private fun scrollToView(view: View?) {
		// view.y is relative to its parent, so null or a view at the top scrolls to 0.
		scrollView?.smoothScrollTo(0, if (view == null) 0 else view.y.toInt())
	}

	// Unbinds before the default detach; show binds again.
	override fun onDetachedFromWindow() {
		infoTelecastPresenter.unbindView()
		super.onDetachedFromWindow()
	}

	@OnFocusChange(R.id.view_info_telecast_tv_detail_desc)
	fun onFocusChangeDescription(hasFocus: Boolean) {
		// Full opacity when focused, 0.8 otherwise.
		tvDescription.alpha = if (hasFocus) FOCUSED_ALPHA else UNFOCUSED_ALPHA
	}

	@OnClick(R.id.btn_watch_now)
	fun onWatchNowClick(view: View) {
		// Subscribes the watch listener before asking the presenter to show loading.
		listenerOnWatchSuccess?.let { infoTelecastPresenter.subscribe(it) }
		infoTelecastPresenter.showLoading()
	}

	// showInfoTelecast passes isFavorite here. True switches the button text to the
	// continue-watching title.
	override fun setCurrentPlayingProgram(isOldProgram: Boolean) {
		val tvWatchNowTitle: TextView? = btnWatchNow.findViewById(R.id.btn_watch_now_title)
		tvWatchNowTitle?.setText(if (isOldProgram) R.string.continue_watch_renvoria else R.string.watch_now)

	}


	// Always throws; this view does not take a stage listener.
	override fun setOnStageChangedListener(onStageChangedListener: StageController.OnStageChangedListener?) {
		throw UnsupportedOperationException()
	}


	// A null or empty list hides the episodes and gives the adapter an empty list instead of null.
	override fun setEpisodes(episodes: List<EpisodeItem>?) {
		episodesRecyclerView?.visibility = if (!episodes.isNullOrEmpty()) VISIBLE else GONE
		episodesAdapter?.setItems(episodes.orEmpty())
	}

	override fun setSeasons(seasons: List<MediatekaSeason>) {
		seasonsRecyclerView?.visibility = if (seasons.isNotEmpty()) VISIBLE else GONE
		seasonsHeader?.visibility = if (seasons.isEmpty()) GONE else VISIBLE
		seasonsAdapter?.setItems(seasons)
	}

	override fun setSelectedSeason(season: MediatekaSeason?) {
		// Films and null both clear the selection; any other season becomes the selected item.
		if (season == null || season.isFilm) seasonsAdapter?.setSelectedItem(null) else seasonsAdapter?.setSelectedItem(season)
	}

	// Starting a load clears the items by passing null. Ending a load leaves the current items in
	// place.
	override fun setLoaderEpisodes(loading: Boolean) {
		if (loading) episodesAdapter?.setItems(null)
		isEpisodesLoading = loading
	}

	override fun getLoaderEpisodes() = isEpisodesLoading

	override fun setLoaderSeasons(loading: Boolean) {
		if (loading) seasonsAdapter?.setItems(null)
		isSeasonsLoading = loading
	}

	override fun getLoaderSeasons() = isSeasonsLoading

	override fun setDirectionReturnBack(newDirection: Int) {
	}

	fun setTitle(title: String) {
		tvName.text = title
	}

	override fun setTitleAppBar(title: Int) {
		tvTitle?.setText(title)
	}

	override fun setTitleAppBar(title: String) {
		tvTitle?.text = title
	}

	override fun setSelectedEpisode(episode: MediatekaEpisode?) {

	}

	// In touch mode only the back button gets focus. Otherwise this view takes focus first, then
	// the first visible of Watch Now and the episode list, falling back to the back button.
	override fun reset() {
		if (isInTouchMode) {
			btnBackList.requestFocus()
			return
		}
		requestFocus()

		when {
			btnWatchNow.visibility == View.VISIBLE -> btnWatchNow.requestFocus()
			episodesRecyclerView?.visibility == View.VISIBLE -> episodesRecyclerView?.requestFocus()
			else -> btnBackList.requestFocus()
		}

	}

	// Collapses the gallery with no animation. INVISIBLE keeps the content's layout space while
	// the progress bar shows. A program with neither seasons nor episodes goes to playProgram; any
	// other goes to addToFavorites.
	override fun setData(mediatekaProgram: MediatekaProgram) {
		animateContent(false, 0)
		setVisibilityContentViewsInfoTelecast(View.INVISIBLE)
		setVisibilityProgressDownload(View.VISIBLE)
		if (!mediatekaProgram.hasSeasons && !mediatekaProgram.hasEpisodes) {
			infoTelecastPresenter.playProgram(mediatekaProgram)
		} else infoTelecastPresenter.addToFavorites(mediatekaProgram)

	}

	override fun setData(bundle: Bundle?) {

	}

	override fun addListener(listener: ContentListener.ItemListener<MediatekaProgram>) {
		listeners.add(listener)
	}

	companion object {
		/**
		 * Alpha values for the description when it has focus and when it does not.
		 */
		private val FOCUSED_ALPHA = 1f
		private val UNFOCUSED_ALPHA = 0.8f
	}
}
