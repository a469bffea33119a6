/*
 * Turns a list of channel items into rows of four kinds: loading-progress rows, divider rows,
 * genre-category rows and ordinary channel rows, picked per position by the item's runtime type.
 * Channel rows get the current programme and its elapsed share from the EPG holder. They keep
 * programme info out of rows for channels blocked under active parental control, and load logos
 * with Picasso, falling back to one cached image. The selectable base class moves each row through
 * bindItem and then start, reset, release, dismiss or clear as focus changes. A companion flag
 * switches all rows between the compact and detailed layouts.
 */
package com.lorranix.ngtv.ui.channelmenu.channel

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import app.binding.CategoryDividerBinding
import app.binding.ItemChannelBinding
import app.binding.ItemGenreCategoryBinding
import app.util2.isPortrait
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.channel.ChannelDivider
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.ChannelProgress
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.mediateka.data.model.GenreChannelAdapter
import com.lorranix.ngtv.mediateka.ui.programs.ProgressItemView
import com.lorranix.ngtv.widgets.multileveldrawer.content.TypeVisibleContent
import adapter2.SelectableListAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import tv.hls.omegatv.box.R

class ChannelAdapter(
        private val epgHolder: EpgHolder,
        private val parentalControlManager: ParentalControlManager
) : SelectableListAdapter<ChannelItem>() {

    /**
     * detailedMode lives on the companion, so it is shared by every adapter instance;
     * setDetailedMode only stores the flag, and rows change only when they are next bound or
     * updated.
     */
    companion object {
        /**
         * getItemViewType produces these codes and onCreateViewHolder maps them back; any code
         * other than divider, progress or genre gets a channel row.
         */
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VIEW_TYPE_CHANNEL = 2
        private const val VIEW_TYPE_DIVIDER = 3
        private const val VIEW_TYPE_GENRE = 4
        private var detailedMode = false

        fun setDetailedMode(detailed: Boolean) {
            detailedMode = detailed
        }
    }

    /**
     * Filled on first use and then reused for every row of this adapter, so the drawable resource
     * is looked up only once.
     */
    private var placeholderDrawable: Drawable? = null

    /**
     * Declared as an extension on the holder so it can set the holder's logo view while writing to
     * the adapter-level cache.
     */
    private fun ChannelViewHolder.bindPlaceholder(context: Context) {
        placeholderDrawable =
                placeholderDrawable ?: AppCompatResources.getDrawable(context, R.drawable.ic_tv_rotated)
        logo.setImageDrawable(placeholderDrawable)
    }

    /**
     * Refreshes the EPG-dependent parts of a row. bindItem calls it after setting the static
     * parts, and updateItem calls it alone. It reads paidIcon's visibility, so bindItem must have
     * set that first.
     */
    private fun ChannelViewHolder.bindChannel() {
        item?.let { channel ->
            if (channel.isBlocked && parentalControlManager.isEnabled) return
            // A channel whose paid icon is showing counts as having no EPG, so its timeshift icon
            // stays hidden and this branch does not make it focusable.
            val hasEpg =
                    epgHolder.hasEpgForChannel(channel) &&
                            paidIcon.visibility != View.VISIBLE
            timeshiftIcon.visibility =
                    if (channel.hasTimeshift() && hasEpg) View.VISIBLE else View.INVISIBLE
            // Genre items become focusable even without EPG. The arrow is revealed only when the
            // row already has focus, is active and shows the focused background that start() sets.
            if (channel is GenreChannelAdapter || hasEpg) {
                setFocusable(true)
                if (itemView.hasFocus() &&
                        isActive &&
                        focusedBackground.visibility == View.VISIBLE
                ) {
                    arrow.visibility = View.VISIBLE
                }
            }
            val program = epgHolder.getCurrentProgramForChannel(channel)

            if (detailedMode) {
                channelName.text = channel.getLocalizeName()
            }

            if (program != null) {
                // Elapsed share as a whole percent, with times in seconds: a programme that
                // started 600 s ago with duration 1800 gives 600 / 1800 * 100 = 33.3, truncated to
                // 33. Values before the start come out negative.
                val progress = ((System.currentTimeMillis() / 1000 - program.startAt).toDouble() /
                        program.duration * 100).toInt()
                // In compact mode the programme title is written into channelName, replacing the
                // channel name on that row.
                val programView =
                        if (detailedMode) {
                            currentProgramView.visibility = View.VISIBLE
                            currentProgramView
                        } else {
                            currentProgramView.visibility = View.GONE
                            channelName
                        }
                // Text is written only when it differs from the bare title. With a non-blank
                // titlePart the shown text is "title part", which never equals the title, so it is
                // written again on every call.
                if (programView.text.toString() != program.title) {
                    if (!program.titlePart.isNullOrBlank()) {
                        programView.text = "${program.title} ${program.titlePart}"
                    } else {
                        programView.text = program.title
                    }
                }
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress
            } else {
                // With no current programme both modes fall back to the channel name and hide the
                // programme line and progress bar.
                channelName.text = channel.getLocalizeName()
                currentProgramView.visibility = View.GONE
                progressBar.visibility = View.INVISIBLE
            }
            // Runs after the programme branch, so in detailed mode the paid-channel message
            // replaces any programme title on the second line.
            if (detailedMode && channel.isPaidChannel) {
                currentProgramView.visibility = View.VISIBLE
                currentProgramView.text =
                        context.resources.getString(R.string.msg_channel_is_paid_port)
            }
        }
    }

    /**
     * Divider and genre rows are inflated from their bindings, the progress row is built in code,
     * and every other type gets a channel row.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): SelectableViewHolder<ChannelItem> {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_DIVIDER -> {
                val binding =
                        CategoryDividerBinding.inflate(inflater, parent, false)

                DividerViewHolder(binding)
            }
            VIEW_TYPE_PROGRESS -> ProgramViewHolder(ProgressItemView(parent.context))
            VIEW_TYPE_GENRE ->
                    GenreViewHolder(
                        ItemGenreCategoryBinding.inflate(inflater, parent, false)
                    )
            else -> ChannelViewHolder(ItemChannelBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Only these three item types get their own layout; every other ChannelItem is drawn as a
     * channel row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItemAt(position)) {
            is ChannelProgress -> VIEW_TYPE_PROGRESS
            is ChannelDivider -> VIEW_TYPE_DIVIDER
            is GenreChannelAdapter -> VIEW_TYPE_GENRE
            else -> VIEW_TYPE_CHANNEL
        }
    }

    /**
     * Holds the progress view with no binding logic of its own.
     */
    inner class ProgramViewHolder(itemView: View) : SelectableViewHolder.SimpleViewHolder<ChannelItem>(itemView)

    inner class DividerViewHolder(
            binding: CategoryDividerBinding
    ) : SelectableViewHolder.SimpleViewHolder<ChannelItem>(binding.root) {

        /**
         * Replaces only the right padding with the arrow-margin dimension and keeps the inflated
         * left, top and bottom padding.
         */
        init {
            itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.context.resources
                            .getDimensionPixelSize(R.dimen.default_menu_margin_for_arrow),
                    itemView.paddingBottom
            )
        }

    }

    inner class ChannelViewHolder(binding: ItemChannelBinding) :
            SelectableViewHolder<ChannelItem>(
                    binding.root
            ) {
        val context: Context = binding.root.context
        /**
         * True when the bound item was the focused item at bind time; release() then shows the
         * expanded look through dismiss() instead of the plain dimmed look.
         */
        private var wasSelected = false
        val focusedBackground: View = binding.channelBgFocused
        val selectedBackground: View = binding.channelBgSelected
        val expandedBackground: View = binding.channelBgExpanded
        val channelNumber: TextView = binding.tvChannelNumber
        val channelName: TextView = binding.tvChannelName
        val logo: ImageView = binding.ivChannelLogo
        val arrow: ImageView = binding.ivRightArrow
        /**
         * Set only in portrait, where it points at the same view as arrow; in landscape it stays
         * null, so every portraitArrow?. call does nothing.
         */
        var portraitArrow: ImageView? = null
        val favoriteIcon: AppCompatImageView =
                binding.ivFavorite as AppCompatImageView
        val paidIcon: AppCompatImageView =
                binding.ivPaid as AppCompatImageView
        val timeshiftIcon: AppCompatImageView =
                binding.ivCatchUp as AppCompatImageView
        val progressBar: ProgressBar = binding.progress
        val blockedOverlay: ImageView = binding.ivBlockedChannelFg
        val currentProgramView: TextView = binding.tvCurrentProgram
        val blackoutOverlay: LinearLayout = binding.overlayBlackout
        /**
         * The JVM getter is renamed so this property does not clash with the getItem() override
         * below.
         */
        @get:JvmName("boundItem") var item: ChannelItem? = null

        override fun getItem(): ChannelItem? = item

        /** Nothing to stop on recycling: the next bind sets every view of the row again. */
        override fun stop() {}

        init {
            itemView.isFocusable = true
            itemView.isFocusableInTouchMode = true

            // Taps on the arrow reach bindListener only while the row is active, with the row's
            // current adapter position.
            arrow.setOnClickListener {
                if (isActive) {
                    bindListener.onBind(adapterPosition, this)
                }
            }

            if (itemView.context.resources.configuration.orientation
                    == Configuration.ORIENTATION_PORTRAIT
            ) {
                portraitArrow = binding.ivRightArrow
                portraitArrow?.setOnClickListener {
                    if (isActive) {
                        bindListener.onBind(adapterPosition, this)
                    }
                }
            } else {
                portraitArrow?.visibility = View.INVISIBLE
            }
        }

        /**
         * Runs in a fixed order: static icons and text first, then the logo, then bindChannel,
         * which depends on the paid icon state set here, then the arrow alpha, and last
         * wasSelected.
         */
        override fun bindItem(item: ChannelItem) {
            this.item = item

            with(item) {
                val isGenre = item is GenreChannelAdapter
                channelNumber.visibility = if (isGenre) View.GONE else View.VISIBLE
                paidIcon.visibility = if (isGenre) View.GONE else View.VISIBLE
                favoriteIcon.visibility = if (isGenre) View.GONE else View.VISIBLE
                arrow.visibility = if (isGenre) View.GONE else View.VISIBLE

                if (isEnabled()) reset()

                channelNumber.text = keycode
                // The blocked text stays only while parental control is enabled; otherwise
                // bindChannel later writes the programme title or channel name over it.
                if (isBlocked) {
                    channelName.text =
                            context.resources.getString(R.string.blocked_channel)

                    currentProgramView.visibility = View.GONE
                    blockedOverlay.visibility = View.VISIBLE
                }
                blockedOverlay.visibility =
                        if (isBlocked) View.VISIBLE else View.GONE

                favoriteIcon.visibility = if (isFavorite) View.VISIBLE else View.GONE
                if (isPaidChannel) paidIcon.visibility = View.VISIBLE else paidIcon.visibility = View.GONE
                blackoutOverlay.visibility =
                        if (isPaidChannel) View.VISIBLE else View.GONE

                timeshiftIcon.visibility =
                        if (hasTimeshift()) View.VISIBLE else View.INVISIBLE

                // Paid channels never show the timeshift icon; GONE also gives up the icon's space
                // in the layout.
                if (paidIcon.visibility == View.VISIBLE) timeshiftIcon.visibility = View.GONE

                // Inside with(item), logo is the item's logo address, so the ImageView has to be
                // qualified with this@ChannelViewHolder.
                if (!logo.isNullOrEmpty()) {
                    Picasso.get()
                            .load(logo)
                            .into(this@ChannelViewHolder.logo, object : Callback {
                                override fun onSuccess() {
                                }

                                // Falls back to the default channel image when the logo can't be loaded
                                override fun onError(e: Exception?) {
                                    bindPlaceholder(context)
                                }
                            })
                } else {
                    // Cancels any Picasso load still pending for this recycled view, so an earlier
                    // channel's logo cannot replace the placeholder later.
                    Picasso.get().cancelRequest(this@ChannelViewHolder.logo)
                    bindPlaceholder(context)
                }

                bindChannel()

                // The portrait arrow shows only for active rows of channels that are not paid.
                portraitArrow?.visibility =
                        if (!isPaidChannel && isActive) View.VISIBLE else View.GONE

                // Outside full content mode the paid icon and arrows get alpha 0, so they are
                // hidden but still take up their space.
                if (visibleContentType == TypeVisibleContent.Type.FULL) {
                    paidIcon.alpha = 1F
                    arrow.alpha = 1F
                    portraitArrow?.alpha = 1F
                } else {
                    paidIcon.alpha = 0F
                    arrow.alpha = 0F
                    portraitArrow?.alpha = 0F
                }
            }

            wasSelected = focusedItem == this.item
        }

        /**
         * Ignores its argument and refreshes EPG data for the item already bound, so programme and
         * progress change without reloading the logo.
         */
        override fun updateItem(item: ChannelItem) {
            bindChannel()
        }

        /**
         * release() runs first, so a row that was focused when bound shows the expanded look. With
         * item set to null, later bindChannel calls do nothing.
         */
        override fun clear() {
            progressBar.visibility = View.INVISIBLE
            release()
            setSelected(false)
            setFocusable(false)
            item = null
        }

        /**
         * The focused look. Text marquees scroll only while their TextView is selected, so the
         * name and programme lines are selected here, and the blackout overlay is cleared.
         */
        override fun start() {
            blackoutOverlay.alpha = 0F
            channelName.isSelected = true
            currentProgramView.isSelected = true
            channelName.ellipsize = TextUtils.TruncateAt.MARQUEE
            currentProgramView.ellipsize = TextUtils.TruncateAt.MARQUEE
            focusedBackground.visibility = View.VISIBLE
            selectedBackground.visibility = View.INVISIBLE
            expandedBackground.visibility = View.INVISIBLE
            if (isActive) arrow.visibility = View.VISIBLE
            progressBar.isSelected = true
        }

        /**
         * The selected look. Landscape stops the marquee and cuts text at the end, while portrait
         * keeps both lines scrolling.
         */
        override fun reset() {
            selectedBackground.visibility = View.VISIBLE
            if (itemView.context.resources.configuration.orientation !=
                    Configuration.ORIENTATION_PORTRAIT
            ) {
                channelName.isSelected = false
                currentProgramView.isSelected = false
                channelName.ellipsize = TextUtils.TruncateAt.END
                currentProgramView.ellipsize = TextUtils.TruncateAt.END
            } else {
                channelName.isSelected = true
                currentProgramView.isSelected = true
                channelName.ellipsize = TextUtils.TruncateAt.MARQUEE
                currentProgramView.ellipsize = TextUtils.TruncateAt.MARQUEE
            }
            focusedBackground.visibility = View.INVISIBLE
            expandedBackground.visibility = View.INVISIBLE
            arrow.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            progressBar.isSelected = itemView.isPortrait()
        }

        /**
         * The look for a row without focus or selection: a 0.3 alpha blackout, with marquees
         * stopped.
         */
        override fun release() {
            if (wasSelected) {
                dismiss()
                return
            }
            blackoutOverlay.alpha = 0.3F
            channelName.isSelected = false
            currentProgramView.isSelected = false
            channelName.ellipsize = TextUtils.TruncateAt.END
            currentProgramView.ellipsize = TextUtils.TruncateAt.END
            selectedBackground.visibility = View.INVISIBLE
            focusedBackground.visibility = View.INVISIBLE
            expandedBackground.visibility = View.INVISIBLE
            arrow.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            progressBar.isSelected = false
        }

        /**
         * The expanded look: only the expanded background shows; the progress bar stays selected
         * in portrait only.
         */
        override fun dismiss() {
            expandedBackground.visibility = View.VISIBLE
            channelName.isSelected = false
            currentProgramView.isSelected = false
            selectedBackground.visibility = View.INVISIBLE
            focusedBackground.visibility = View.INVISIBLE
            arrow.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            progressBar.isSelected = itemView.isPortrait()
        }
    }

    /**
     * Nested rather than inner, so it cannot reach the adapter. Its states only switch two
     * backgrounds: start shows the focused one, reset and dismiss show the expanded one, and
     * release hides both.
     */
    class GenreViewHolder(
            binding: ItemGenreCategoryBinding
    ) : SelectableViewHolder<ChannelItem>(binding.root) {

        init {
            setFocusable(true)
        }

        private val contentView: View? = binding.bgFocused
        private val placeholderView: View? = binding.bgExpanded

        private val titleView: TextView? = binding.tvCategoryName
        private val icon: ImageView? = binding.ivCategoryImage

        override fun clear() {
            setSelected(false) // сбросим обратно (в false) значение selected
            item = null
            release()
        }

        override fun start() {
            placeholderView?.visibility = View.GONE
            contentView?.visibility = View.VISIBLE
        }

        override fun reset() {
            placeholderView?.visibility = View.VISIBLE
            contentView?.visibility = View.GONE
        }

        override fun release() {
            placeholderView?.visibility = View.GONE
            contentView?.visibility = View.GONE
        }

        override fun dismiss() {
            placeholderView?.visibility = View.VISIBLE
            contentView?.visibility = View.GONE
        }

        override fun getTitle(): String =
            titleView?.text.toString()

        @get:JvmName("boundItem") var item: ChannelItem? = null

        override fun getItem(): ChannelItem? = item

        /** Nothing to stop on recycling: the next bind sets every view of the row again. */
        override fun stop() {}

        /**
         * Only genre items fill the row; for any other item the stored item changes but the
         * previous title and icon stay.
         */
        override fun bindItem(itemChannel: ChannelItem) {
            item = itemChannel
            (item as? GenreChannelAdapter)?.genre?.let {
                var isTitleFound = false
                // A string resource id is used first, and the plain name only when there is none.
                it.nameId?.let { strId ->
                    titleView?.setText(strId)
                    isTitleFound = true
                }
                if (!isTitleFound) {
                    titleView?.text = it.name
                }

                // Icon order: remote image with the default category icon as placeholder and error
                // image, then a local resource id if it is not 0, then the default icon.
                if (it.drawableUrlSd != null) {
                    Picasso.get().load(it.drawableUrlSd)
                            .placeholder(R.drawable.ic_category_all)
                            .error(R.drawable.ic_category_all)
                            .into(icon)
                } else if (it.drawableResId != 0) {
                    icon?.setImageResource(it.drawableResId)
                } else {
                    icon?.setImageResource(R.drawable.ic_category_all)
                }
            }
        }

        /**
         * Genre rows carry no EPG data, so nothing is refreshed here.
         */
        override fun updateItem(item: ChannelItem) {
        }
    }
}
