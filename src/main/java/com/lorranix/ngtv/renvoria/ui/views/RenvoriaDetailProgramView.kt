/*
 * A detail screen for one video program: it inflates its layout, binds views with ButterKnife,
 * gets its presenter by injection and, in bindDetail, fills in the poster, texts, cast, seasons,
 * episodes and recommendations from a VideoDetailPresenter. Button and list clicks are not handled
 * here but forwarded to the public nullable callbacks. The poster gallery can go full screen:
 * focus changes call showGalleryViewFull, which posts messages to a main-looper Handler that runs
 * the animations, while lastCommandShowFullscreenGallery records the requested state so Back first
 * leaves the gallery. The expected order is show() for a progress state, bindDetail() for content,
 * and hide() to clear everything.
 */
package com.lorranix.ngtv.renvoria.ui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.Unbinder
import app.util.DeviceUtils
import extensions.isNotNull
import com.lorranix.ngtv.App
import com.lorranix.ngtv.renvoria.data.model.Episode
import com.lorranix.ngtv.renvoria.data.model.Genre
import com.lorranix.ngtv.renvoria.data.model.Person
import com.lorranix.ngtv.renvoria.data.model.Season
import com.lorranix.ngtv.renvoria.data.model.VideoItem
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.ActorAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.EpisodeAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.ProgramAdapter
import com.lorranix.ngtv.renvoria.ui.adapters.SeasonAdapter
import com.lorranix.ngtv.renvoria.ui.presenters.RenvoriaDetailProgramPresenter
import com.lorranix.ngtv.renvoria.ui.presenters.VideoDetailPresenter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import com.lorranix.ngtv.mediateka.share.isContainerFor
import com.lorranix.ngtv.mediateka.ui.views.FlippableGalleryView
import com.lorranix.ngtv.mediateka.ui.views.ListImages
import com.lorranix.ngtv.mediateka.ui.views.MainImage
import com.lorranix.ngtv.mediateka.ui.views.MediatekaViewContract
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import javax.inject.Inject
import tv.hls.omegatv.box.R

/**
 * Works both in the running app and in the layout editor: every step that needs the application
 * component or the presenter is skipped while isInEditMode is true.
 */
class RenvoriaDetailProgramView(
    context: Context,
    attrs: AttributeSet?
) :
        FrameLayout(context, attrs) {

    @BindView(R.id.iv_view_poster)
    lateinit var ivPoster: ImageView
    @BindView(R.id.tv_info_telecast_name)
    lateinit var tvName: TextView
    @BindView(R.id.tv_info_telecast_name_original)
    lateinit var tvNameOriginal: TextView
    @BindView(R.id.view_info_telecast_tv_detail_desc)
    lateinit var tvDesc: ExpandableTextView
    @BindView(R.id.rv_actors)
    lateinit var rvPersons: SimpleRecyclerView<Person>
    @BindView(R.id.rv_episodes)
    lateinit var rvEpisode: SimpleRecyclerView<Episode>
    @BindView(R.id.rv_seasons)
    lateinit var rvSeasons: SimpleRecyclerView<Season>
    @BindView(R.id.rv_recommendation)
    lateinit var rvRecommendations: SimpleRecyclerView<VideoItem>
    @BindView(R.id.btn_back_list)
    lateinit var btBack: View
    @BindView(R.id.btn_favorite)
    lateinit var btFavorite: View
    @BindView(R.id.btn_trailer)
    lateinit var btTrailer: View
    @BindView(R.id.btn_watch_now)
    lateinit var btWatch: View
    @BindView(R.id.pb_load_poster)
    lateinit var progressBarPoster: ProgressBar

    /**
     * These views are looked up with findViewById in init rather than bound, and every use goes
     * through safe calls, so a layout without one of them still works.
     */
    var tvEpisodesHeader: TextView? = null
    var tvSeasonHeader: TextView? = null
    var tvRecommendationsHeader: TextView? = null
    var tvActorsHeader: TextView? = null
    var tvImdb: TextView? = null
    var contentGroup: Group? = null
    var scrollContainer: ViewGroup? = null
    var buttonsView: ViewGroup? = null
    var contentListContainer: ViewGroup? = null
    var galleryCloseButton: View? = null
    var tvDirector: TextView? = null
    var tvAdditionsInfo: TextView? = null
    /**
     * Assigned once in init. progressBar is the only one typed non-null and used without safe
     * calls.
     */
    val tvTitle: TextView?
    val progressBar: ProgressBar
    val progressBackFullScreen: View?

    val galleryPosterMain: MainImage?
    val galleryPosterList: ListImages?
    val galleryPosters: MediatekaViewContract

    /**
     * Auto-hide timeout in milliseconds: 100000 ms is 100 s after the last showGalleryViewFull
     * call, the gallery leaves full screen on its own.
     */
    private val hideGalleryDelay = 100000L
    /**
     * Short delay before entering full screen, so focus that passes through the gallery and leaves
     * within 100 ms cancels the show before it animates.
     */
    private val showGalleryDelay = 100L
    /**
     * Message codes the handler dispatches on; they only need to differ from each other.
     */
    private val hideGalleryMessage = 151
    private val showGalleryMessage = 152

    /**
     * Set by the owner of the view; a null callback means the click is ignored.
     */
    var onBackListClick: (() -> Unit)? = null
    var onFavoriteClick: (() -> Unit)? = null
    var onTrailerClick: (() -> Unit)? = null
    var onWatchClick: (() -> Unit)? = null
    var onSeasonClick: ((item: Season) -> Unit)? = null
    var onEpisodeClick: ((Episode) -> Unit)? = null
    var onPersonClick: ((Person) -> Unit)? = null
    var onRecommendedClick: ((VideoItem) -> Unit)? = null
    /**
     * Filled by saveFocusedView and consumed and cleared by restoreFocus.
     */
    var dumpFocusedView: View? = null
    /**
     * True from the moment full screen is requested, which is 100 ms before the show animation
     * actually runs; onBackPressed and showGalleryViewFull decide on it.
     */
    var lastCommandShowFullscreenGallery = false

    /**
     * Faded to alpha 0 for the full-screen gallery and back to 1 when it closes. It is lazy so it
     * is built after init has bound tvName and found buttonsView, tvImdb and the others; an eager
     * list would run before init and read the unset fields. Null entries are skipped by the safe
     * calls.
     */
    private val viewsForFullScreen by lazy {
        listOf(
                tvName, tvNameOriginal, buttonsView, tvDesc, ivPoster, tvImdb, tvAdditionsInfo, tvDirector, findViewById<View>(R.id.gallery_view_main_image_foreground)
        )
    }

    /**
     * Injected in init outside edit mode, bound to this view in onAttachedToWindow and asked to
     * close by onBackPressed.
     */
    @Inject
    lateinit var presenter: RenvoriaDetailProgramPresenter

    /**
     * Each adapter is built on first use and sized by its list's countItemsInRow; the set* methods
     * reattach it on every call.
     */
    private val actorsAdapter: AbstractItemAdapter<Person> by lazy {
        ActorAdapter(
            rvPersons.countItemsInRow,
        )
    }

    private val seasonsAdapter: AbstractItemAdapter<Season> by lazy {
        SeasonAdapter(
            rvSeasons.countItemsInRow,
        )
    }

    private val episodesAdapter: AbstractItemAdapter<Episode> by lazy {
        EpisodeAdapter(
            rvEpisode.countItemsInRow,
        )
    }

    private val recommendationAdapter: AbstractItemAdapter<VideoItem> by lazy {
        ProgramAdapter(
            rvRecommendations.countItemsInRow,
        )
    }

    /**
     * Each of the four item listeners only forwards the clicked item to its callback; their
     * onFocusEntered overrides just call the interface default.
     */
    private val seasonClickListener = object : SimpleRecyclerView.ItemListener<Season> {
        override fun onItemClicked(
                viewHolder: BaseViewHolder2<Season>,
                season: Season
        ) {
            onSeasonClick?.invoke(season)
        }

        override fun onFocusEntered() {
            super.onFocusEntered()
        }
    }

    private val episodeClickListener = object : SimpleRecyclerView.ItemListener<Episode> {
        override fun onItemClicked(
                viewHolder: BaseViewHolder2<Episode>,
                episode: Episode
        ) {
            onEpisodeClick?.invoke(episode)
        }

        override fun onFocusEntered() {
            super.onFocusEntered()
        }
    }

    private val recommendationClickListener = object : SimpleRecyclerView.ItemListener<VideoItem> {
        override fun onItemClicked(
                viewHolder: BaseViewHolder2<VideoItem>,
                recommended: VideoItem
        ) {
            onRecommendedClick?.invoke(recommended)
        }

        override fun onFocusEntered() {
            super.onFocusEntered()
        }
    }

    private val personClickListener = object : SimpleRecyclerView.ItemListener<Person> {
        override fun onItemClicked(
                viewHolder: BaseViewHolder2<Person>,
                person: Person
        ) {
            onPersonClick?.invoke(person)
        }

        override fun onFocusEntered() {
            super.onFocusEntered()
        }
    }

    init {

        // Inflation has to come first: ButterKnife.bind and every findViewById below need the
        // child views to exist.
        View.inflate(context, R.layout.renvoria_detail_program, this)
        // The Unbinder is kept in unbind, declared lateinit further down.
        ButterKnife.bind(this).also { unbind = it }
        if (!isInEditMode) {
            (context.applicationContext as App).getAppComponent().injectRenvoriaDetailProgram(this)
        }

        rvSeasons.addListener(seasonClickListener)
        rvEpisode.addListener(episodeClickListener)
        rvPersons.addListener(personClickListener)
        rvRecommendations.addListener(recommendationClickListener)

        // When the user leaves touch mode, for example by pressing a remote key, this view
        // requests focus so key events have a target.
        viewTreeObserver.addOnTouchModeChangeListener { isInTouchMode -> onTouchModeChanged(isInTouchMode) }

        rvSeasons.addDirectionFocusForExit(FOCUS_DOWN, FOCUS_UP)
        rvEpisode.addDirectionFocusForExit(FOCUS_DOWN, FOCUS_UP)
        rvPersons.addDirectionFocusForExit(FOCUS_DOWN, FOCUS_UP)
        rvRecommendations.addDirectionFocusForExit(FOCUS_DOWN, FOCUS_UP)

        galleryPosterMain = findViewById(R.id.gallery_part_main_image)
        galleryPosterList = findViewById(R.id.gallery_part_list_images)
        // A FlippableGalleryView in the layout is used directly; otherwise the main image and list
        // parts are wrapped in a RenvoriaGalleryView, and the !! requires such a layout to contain
        // both parts.
        galleryPosters =
                (findViewById<FlippableGalleryView>(R.id.gallery_view_poster_flippable)
                        ?: RenvoriaGalleryView(galleryPosterMain!!, galleryPosterList!!))

        tvEpisodesHeader = findViewById(R.id.tv_episodes_header)
        tvSeasonHeader = findViewById(R.id.tv_seasons_header)
        tvRecommendationsHeader = findViewById(R.id.tv_recommendation_header)
        tvActorsHeader = findViewById(R.id.tv_actors_header)
        tvImdb = findViewById(R.id.tv_imdb)
        contentGroup = findViewById(R.id.content_group)
        scrollContainer = findViewById(R.id.scroll_container)
        buttonsView = findViewById(R.id.buttons_view)
        contentListContainer = findViewById(R.id.content_list_container)
        galleryCloseButton = findViewById(R.id.gallery_close_in_touch_mode)
        tvDirector = findViewById(R.id.tv_info_telecast_name_director)
        tvAdditionsInfo = findViewById(R.id.tv_info_telecast_additional_info)
        tvTitle = findViewById(R.id.tv_title_detail)
        progressBar = findViewById(R.id.info_telecast_progress)
        progressBackFullScreen = findViewById(R.id.info_telecast_progress_back)

        // The gallery reports its focus as a Boolean straight into showGalleryViewFull, so focus
        // drives full-screen mode.
        galleryPosters.setOnHasFocusListener(this::showGalleryViewFull)
        // The close button is the way out of full screen in touch mode, where there is no focus
        // change to trigger it.
        galleryCloseButton?.setOnClickListener(this::onGalleryCloseClick)

        (galleryPosters as? FlippableGalleryView)?.setPagerIndicatorVisible(true)
    }

    private fun onTouchModeChanged(isInTouchMode: Boolean){
        if(!isInTouchMode) requestFocus()
    }

    private fun onGalleryCloseClick(view: View?) {
        showGalleryViewFull(false)
    }

    /**
     * Lines the lists and their headers up with the poster's left edge: ivPoster.x of 48.6 gives
     * 48 px of padding on both sides. It runs from onMeasure, so the padding follows every measure
     * pass.
     */
    private fun applyContentPadding() {
        val padding = ivPoster.x.toInt()
        rvEpisode.setPadding(padding, 0, padding, 0)
        rvSeasons.setPadding(padding, 0, padding, 0)
        rvPersons.setPadding(padding, 0, padding, 0)
        rvRecommendations.setPadding(padding, 0, padding, 0)
        tvActorsHeader?.setPadding(padding, 0, padding, 0)
        tvSeasonHeader?.setPadding(padding, 0, padding, 0)
        tvEpisodesHeader?.setPadding(padding, 0, padding, 0)
        tvRecommendationsHeader?.setPadding(padding, 0, padding, 0)
    }

    /**
     * The inverse of showProgress.
     */
    private fun showContent() {
        progressBar.visibility = View.GONE
        progressBackFullScreen?.visibility = View.GONE
        contentGroup?.visibility = View.VISIBLE
    }

    /**
     * Scrolls the container just far enough to reveal the bottom of the episode list. With scrollY
     * 200 and height 1000 the visible bottom is 1200; a list at y 900 inside a container at y 400
     * with height 300 ends at 1600, so diff is -400 and the container scrolls down by 400.
     */
    private fun makeEpisodeListVisible() {
        val containerBot = (scrollContainer?.scrollY ?: 0) + (scrollContainer?.measuredHeight ?: 0)
                .toFloat()
        val listBot = rvEpisode.y + (contentListContainer?.y ?: 0F) + rvEpisode.measuredHeight
        val diff = containerBot - listBot
        if (diff < 0) {
            scrollContainer?.scrollBy(0, -diff.toInt())
        }

    }

    /**
     * Returns a lambda rather than running at once; the handler invokes it, and its final true
     * tells the Handler the message was handled.
     */
    private fun showFullScreenGalleryAction() =
            {
                scrollToUp(true);
                galleryPosterList?.translationZ = 10f
                galleryPosterList?.let {
                    // Slides the image list down to the bottom edge of this view: with height
                    // 1080, list height 200 and y 600 it moves by 280 px over 400 ms.
                    it.animate()
                            ?.translationY((height - it.height - it.y))
                            ?.setDuration(400)?.start()
                }
                viewsForFullScreen.forEach {
                    // The other content fades out at the same time, and the lists below are
                    // removed. The close button is shown only in touch mode.
                    it?.animate()
                            ?.alpha(0f)
                            ?.setDuration(400)
                            ?.start()
                }
                contentListContainer?.visibility = View.GONE
                galleryCloseButton?.visibility = if (isInTouchMode) View.VISIBLE else View.GONE
                galleryCloseButton?.animate()?.alpha(1f)?.setDuration(400)?.start()
                true
            }

    /**
     * Reverses the show action and resets lastCommandShowFullscreenGallery. It is used by the
     * handler and also called directly by clearContent, which needs the reset at once.
     */
    private fun hideFullScreenGalleryAction() =
            {
                galleryPosterList?.translationZ = 10f
                galleryPosterList?.animate()
                        ?.translationY(0f)
                        ?.setDuration(400)?.start()
                viewsForFullScreen.forEach {
                    it?.animate()
                            ?.alpha(1f)
                            ?.setDuration(400)
                            ?.start()
                }
                contentListContainer?.visibility = View.VISIBLE
                galleryCloseButton?.animate()?.alpha(0f)?.setDuration(400)?.start()
                lastCommandShowFullscreenGallery = false
                true
            }


    /**
     * Runs on the main looper so the animations touch views on the UI thread. Both known codes
     * return true from their actions; any other message returns false and goes on to normal
     * handling.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            hideGalleryMessage -> {
                hideFullScreenGalleryAction().invoke()
            }
            showGalleryMessage -> {
                showFullScreenGalleryAction().invoke()
            }
            else -> false
        }
    }

    /**
     * The first Back leaves the full-screen gallery; only Back with the gallery closed asks the
     * presenter to close the screen.
     */
    private fun onBackPressed() {
        if (lastCommandShowFullscreenGallery) {
            showGalleryViewFull(false)
        } else {
            presenter.close()
        }
    }

    /**
     * Builds up to three lines: year and countries, plus an age mark such as 16+; then genres;
     * then audio languages, each list joined with ", ".
     */
    private fun setAdditionsInfo(
        year: Int?,
        countries: List<String>?,
        audioList: List<String>?,
        genres: List<Genre>?,
        ageLimit: Int?,
    ) {
        // With year 2019, countries " US" and "UK" and ageLimit 16, the first line is "2019   US,
        // UK   16+". With everything null the text is just spaces and newlines, so isNotBlank is
        // false and the view is hidden.
        val builder = StringBuilder()

        val countriesStr = countries?.joinToString { it.trim() }
        val genresStr = genres?.joinToString { it.title }
        val dubLang = audioList?.joinToString()
        builder.append(year ?: "")
        builder.append("   ")
        builder.append(countriesStr ?: "")
        if (ageLimit != null) {
            builder.append("   ")
            builder.append("$ageLimit" + "+")
        }
        builder.append("\n")
            .append(genresStr ?: "")
            .append("\n")
            .append(dubLang ?: "")

        tvAdditionsInfo?.visibility = if (builder.isNotBlank()) View.VISIBLE else View.GONE
        tvAdditionsInfo?.text = builder.toString()

    }

    /**
     * Hidden when there is no director; otherwise shows the member type title, a colon and the
     * name.
     */
    private fun setDirector(person: Person?) {
        tvDirector?.visibility = if (person == null) View.GONE else View.VISIBLE
        person ?: return
        tvDirector?.text = "${person.memberType?.title}" + ": " + "${person.name}"
    }

    /**
     * The header takes its text from the first person's member type, so it describes the whole
     * list. The list is scrolled back to its start on each call.
     */
    private fun setPersons(people: List<Person>?) {
        tvActorsHeader?.visibility =
                if (people.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvActorsHeader?.text = people?.firstOrNull()?.memberType?.title

        rvPersons.visibility =
                if (people.isNullOrEmpty()) View.GONE else View.VISIBLE
        rvPersons.adapter = actorsAdapter

        actorsAdapter.setItems(people)
        rvPersons.scrollToPosition(0)
    }

    /**
     * The spinner is shown only while a real URL loads; both callbacks hide it and show the
     * poster. The same stub drawable serves as placeholder and error image. clearContent passes
     * null.
     */
    private fun setPoster(url: String?) {
        progressBarPoster.visibility = View.GONE
        progressBarPoster.visibility = if (url != null) View.VISIBLE else View.GONE
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.mediateka_stub_program_posrter)
                .error(R.drawable.mediateka_stub_program_posrter)
                .into(ivPoster, object : Callback {
                    override fun onError(e: Exception) {
                        progressBarPoster.visibility = View.GONE
                        ivPoster.visibility = View.VISIBLE
                    }

                    override fun onSuccess() {
                        progressBarPoster.visibility = View.GONE
                        ivPoster.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * Header and list are shown only for a non-empty list, and the list returns to its first item.
     */
    private fun setRecommendation(recommended: List<VideoItem>?) {
        tvRecommendationsHeader?.visibility =
                if (recommended.isNullOrEmpty()) View.GONE else View.VISIBLE
        rvRecommendations.visibility =
                if (recommended.isNullOrEmpty()) View.GONE else View.VISIBLE
        rvRecommendations.adapter = recommendationAdapter

        recommendationAdapter.setItems(recommended)
        rvRecommendations.scrollToPosition(0)
    }

    /**
     * Seasons appear only when there are at least two; a single season's episodes are still shown
     * by updateEpisodes.
     */
    private fun setSeasons(seasons: List<Season>?) {
        tvSeasonHeader?.visibility = if ((seasons?.size ?: 0) > 1) View.VISIBLE else View.GONE
        rvSeasons.visibility = if ((seasons?.size ?: 0) > 1) View.VISIBLE else View.GONE
        rvSeasons.adapter = seasonsAdapter

        seasonsAdapter.setItems(seasons)
        rvSeasons.scrollToPosition(seasonsAdapter.selectedPosition)
        // The scroll-on-focus listener is installed only while the season list is visible, so
        // moving focus over seasons keeps the episode list in view.
        rvSeasons.onRequestChildFocusListener = (if (rvSeasons.visibility == View.VISIBLE) this::makeEpisodeListVisible else null)
    }

    /**
     * Episodes are shown only when the season has more than one; the header also needs hasSeasons.
     * The selection is set after clear and before setItems, and items are sorted by order before
     * the list scrolls to the selected one. A null season returns after clearing.
     */
    fun updateEpisodes(season: Season?, hasSeasons: Boolean = true, selected: Episode? = null) {

        tvEpisodesHeader?.visibility = if (season.isNotNull() && (season?.episodeList?.size ?: 0) > 1 && hasSeasons) View.VISIBLE else View.GONE
        rvEpisode.visibility =
            if (season.isNotNull() && (season?.episodeList?.size ?: 0) > 1) View.VISIBLE else View.GONE

        seasonsAdapter.setSelectedItem(season)
        rvSeasons.scrollToPosition(seasonsAdapter.selectedPosition)

        episodesAdapter.clear()
        episodesAdapter.setSelectedItem(selected)

        season ?: return
        if (season.episodeList.size > 1) {
            rvEpisode.adapter = episodesAdapter
            tvEpisodesHeader?.text = season.title
            episodesAdapter.setItems(
                    season.episodeList.sortedWith(EpisodeOrderComparator())
            )

            rvEpisode.scrollToPosition(episodesAdapter.selectedPosition)
        }
    }

    /**
     * Every call restarts the 100 s auto-hide timer. Only a change of the requested state touches
     * the show message: a show is delayed 100 ms, a hide is sent at once.
     */
    private fun showGalleryViewFull(isFull: Boolean) {
        if (handler.hasMessages(hideGalleryMessage)) {
            handler.removeMessages(hideGalleryMessage)
        }
        handler.sendEmptyMessageDelayed(hideGalleryMessage, hideGalleryDelay)

        // Example: focus enters at 0 ms, so the flag becomes true and a show is queued for 100 ms;
        // focus leaves at 50 ms, so the pending show is removed and a hide is sent now, and no
        // animation runs.
        if (lastCommandShowFullscreenGallery != isFull) {
            if (handler.hasMessages(showGalleryMessage)) {
                handler.removeMessages(showGalleryMessage)
            }
            if (isFull) {
                lastCommandShowFullscreenGallery = true
                handler.sendEmptyMessageDelayed(showGalleryMessage, showGalleryDelay)
            } else {
                handler.sendEmptyMessage(hideGalleryMessage)
                lastCommandShowFullscreenGallery = false
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the content's layout space. Focus is taken so that key
     * events, Back included, reach dispatchKeyEvent while loading.
     */
    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        progressBackFullScreen?.visibility = View.VISIBLE

        contentGroup?.visibility = View.INVISIBLE

        requestFocus()
    }

    /**
     * Bound to focus on any of the four buttons, so reaching the button row scrolls back to the
     * top; other code calls it with true to force that scroll.
     */
    @OnFocusChange(R.id.btn_watch_now, R.id.btn_trailer, R.id.btn_back_list, R.id.btn_favorite)
    fun scrollToUp(hasFocus: Boolean) {
        if (hasFocus)
            scrollContainer?.scrollTo(0, 0)
    }

    /**
     * Turns off the progress state and scrolls to the top before filling in any data. With a
     * remote, focus starts on the Watch button.
     */
    fun bindDetail(
        detail: VideoDetailPresenter,
        isContinueWatching: Boolean,
    ) {
        showContent()

        scrollToUp(true)
        if(!isInTouchMode)btWatch.requestFocus()

        tvName.text = detail.title

        tvNameOriginal.visibility =
            if (detail.titleOriginal != null) View.VISIBLE else View.GONE
        tvNameOriginal.text = detail.titleOriginal

        tvDesc.visibility =
                if (detail.description != null) View.VISIBLE else View.GONE
        tvDesc.setText(detail.description)

        // The rating is hidden unless it is above 0.
        tvImdb?.text = "Imdb ${detail.imdbRating}"
        tvImdb?.visibility = if (detail.imdbRating > 0f) View.VISIBLE else View.GONE

        btFavorite.isActivated = detail.favorite

        setDirector(detail.director)
        setAdditionsInfo(detail.year, detail.countries, detail.audioList, detail.genres, detail.ageLimit)

        // The gallery gets its own new ArrayList of the screenshots.
        galleryPosters.setData(ArrayList(detail.screenshots))
        setPoster(detail.bigImageUrl)

        setRecommendation(detail.recommended)
        setPersons(detail.people)
        // The first season, or null when there is none; hasSeasons is true only with more than one
        // season, so a single season's episode header stays hidden.
        updateEpisodes(detail.seasons.getOrNull(0), detail.seasons.size > 1)
        setSeasons(detail.seasons)

        (btWatch as? TextView
                ?: btWatch.findViewById(R.id.btn_watch_now_title))?.setText(
                if (isContinueWatching) R.string.continue_watch_renvoria else R.string.watch_now
        )
        // The trailer button appears only when the detail has a trailer.
        btTrailer.visibility =
            if (!detail.hasTrailer) View.GONE else View.VISIBLE
    }

    fun setTitleAppBar(title: String) {
        tvTitle?.text = title
    }

    fun setTitleAppBar(@StringRes titleRes: Int) {
        tvTitle?.setText(titleRes)
    }

    /**
     * Children get the event first. A RuntimeException during dispatch is swallowed and reported
     * as not handled.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val handled = try {
            super.dispatchKeyEvent(event)
        } catch (e: RuntimeException) {
            return false
        }
        // Если нажали кнопку назад
        if (!handled && event.action == KeyEvent.ACTION_DOWN && DeviceUtils.isBackKey(event.keyCode)) {
            // Only an unconsumed ACTION_DOWN reaches this point, so one Back press acts once.
            onBackPressed()
            return true
        }
        return handled
    }

    @OnClick(R.id.btn_trailer)
    fun watchTrailer() {
        onTrailerClick?.invoke()
    }

    @OnClick(R.id.btn_watch_now)
    fun watchVideo() {
        onWatchClick?.invoke()
    }


    @OnClick(R.id.btn_back_list)
    fun backList() {
        onBackListClick?.invoke()
    }

    /**
     * The favorite state is toggled locally after the callback; the next bindDetail sets it again
     * from detail.favorite.
     */
    @OnClick(R.id.btn_favorite)
    fun addFavorite() {
        onFavoriteClick?.invoke()
        btFavorite.isActivated = !btFavorite.isActivated
    }

    /**
     * The presenter is bound again on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.bindView(this)
        }
    }

    /**
     * Padding depends on the poster's position, so it is applied again after every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        applyContentPadding()
    }

    /**
     * Set in init from ButterKnife.bind.
     */
    private lateinit var unbind: Unbinder

    /**
     * show and hide only switch visibility and state; the data arrives later through bindDetail.
     */
    fun show() {
        visibility = View.VISIBLE
        showProgress()
    }

    fun hide() {
        visibility = View.GONE
        clearContent()
    }

    /**
     * A pair: restoreFocus gives focus back to the saved view once and then forgets it.
     */
    fun saveFocusedView() {
        dumpFocusedView = findFocus()
    }

    fun restoreFocus() {
        dumpFocusedView?.requestFocus()
        dumpFocusedView = null
    }

    /**
     * Resets every section to its empty state. The gallery is restored by calling the hide action
     * directly, so it happens at once and also clears lastCommandShowFullscreenGallery.
     */
    fun clearContent() {
        scrollToUp(true)
        setPoster(null)
        setSeasons(null)
        updateEpisodes(null)
        setPersons(null)
        setRecommendation(null)
        tvName.text = null
        tvNameOriginal.text = null
        tvDesc.reset()
        tvImdb?.text = null

        hideFullScreenGalleryAction().invoke()
        galleryPosters.showError()
    }

    /**
     * Focus moving into the gallery's image list calls galleryPosters.clearContent() and lands on
     * the list container itself. A target outside this view is refused and focus stays where it
     * is, so directional keys cannot move it out of the screen.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val view = super.focusSearch(focused, direction)
        return when {
            galleryPosterList?.isContainerFor(view) == true -> {
                galleryPosters.clearContent()
                galleryPosterList
            }
            isContainerFor(view) -> view
            else -> focused
        }
    }

    /**
     * Sorts episodes in ascending order of their order value.
     */
    private class EpisodeOrderComparator : Comparator<Episode> {
        override fun compare(o1: Episode, o2: Episode) = compareValues(o1.order, o2.order)
    }


    /**
     * Button labels are set through a child tagged "text"; a button without such a TextView is
     * skipped.
     */
    fun setButtonTexts() {

        (btTrailer.findViewWithTag<View?>("text") as? TextView)?.setText(R.string.trailer)
        (btBack.findViewWithTag<View?>("text") as? TextView)?.setText(R.string.back_to_list)
        (btFavorite.findViewWithTag<View?>("text") as? TextView)?.setText(R.string.category_favorites)
        (btWatch.findViewWithTag<View?>("text") as? TextView)?.setText(R.string.watch_now)
        tvRecommendationsHeader?.setText(R.string.renvoria_recommendation)
        tvSeasonHeader?.setText(R.string.renvoria_seasons)

    }

}
