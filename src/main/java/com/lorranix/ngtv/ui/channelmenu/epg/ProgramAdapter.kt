/*
 * Feeds an EPG list made of day-header rows, program rows and progress rows, chosen per item by
 * isProgress and hasHeader. The paging methods edit the shared items list in place at either end
 * and send matching insert or remove notices, while loading records whether a progress row was
 * last added or removed. The adapter also implements HeaderCallbacks, so HeaderItemDecoration uses
 * isHeader, findHeaderPosition and bindHeader on the same list to draw the pinned day header.
 * ProgramViewHolder turns the SelectableViewHolder state hooks (start, reset, release, dismiss,
 * stop) into background, marquee and icon changes, with updateState setting the icons and dimming
 * from the bound item.
 */
package com.lorranix.ngtv.ui.channelmenu.epg

import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import app.binding.ItemHeaderDayProgramBinding
import app.binding.ItemProgramBinding
import app.binding.RenvoriaItemProgressBinding
import app.epg.EpgProgramItem
import app.epg.*
import adapter2.SelectableListAdapter
import adapter2.SelectableListAdapter.SelectableViewHolder
import app.util.TimeFormatUtils

import butterknife.ButterKnife

import com.lorranix.ngtv.ui.channelmenu.epg.HeaderItemDecoration.HeaderCallbacks

import extensions.capitalize

import tv.hls.omegatv.box.R

class ProgramAdapter : SelectableListAdapter<EpgProgramItem>(), HeaderCallbacks {

    /** The adapter's own row list, changed in place by the paging methods below. */
    private val data: MutableList<EpgProgramItem>
        get() = items

    /**
     * One flag serves both ends: it turns true when a progress row is added at either end and
     * false when one is removed.
     */
    var loading: Boolean = false

    /**
     * The progress row maps to TYPE_EMPTY, so it renders through EmptyViewHolder.
     */
    fun appendLoadingItem() {
        loading = true
        data.add(EpgProgramItem(isProgress = true))
        notifyItemInserted(data.lastIndex)
    }

    fun prependLoadingItem() {
        loading = true
        data.add(0, EpgProgramItem(isProgress = true))
        notifyItemInserted(0)
    }

    fun appendItems(additionalData: List<EpgProgramItem>) {
        // New items start right after the current last item
        val insertPosition = data.size
        data.addAll(additionalData)
        // An empty page results in a zero-length range notice.
        notifyItemRangeInserted(insertPosition, additionalData.size)
    }

    /**
     * Every existing row shifts down by newData.size positions, which the range notice reports.
     */
    fun prependItems(newData: List<EpgProgramItem>) {
        data.addAll(0, newData)
        notifyItemRangeInserted(0, newData.size)
    }

    companion object {
        private const val TYPE_HEADER: Int = 1
        private const val TYPE_PROGRAM: Int = 2
        private const val TYPE_EMPTY: Int = 3
    }

    /**
     * isProgress takes priority over hasHeader. A null item falls back to the program type.
     */
    override fun getItemViewType(position: Int): Int {
        val item: EpgProgramItem? = getItemAt(position)
        return when {
            item != null -> when {
                item.isProgress -> {
                    TYPE_EMPTY
                }
                item.hasHeader -> {
                    TYPE_HEADER
                }
                else -> {
                    TYPE_PROGRAM
                }
            }
            else -> {
                TYPE_PROGRAM
            }
        }
    }

    /**
     * Any view type other than TYPE_PROGRAM or TYPE_HEADER becomes a progress row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableViewHolder<EpgProgramItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROGRAM) {
            ProgramViewHolder(
                ItemProgramBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else if (viewType == TYPE_HEADER) {
            DateViewHolder(
                ItemHeaderDayProgramBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else {

            EmptyViewHolder(
                RenvoriaItemProgressBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Removes whatever row is last, so it assumes the last row is the progress row added by
     * appendLoadingItem.
     */
    fun removeLoadingFooter() {
        loading = false
        // The last index is captured before removal because that is the position to report as
        // removed.
        val size = data.lastIndex
        data.removeAt(data.lastIndex)
        notifyItemRemoved(size)
    }

    /**
     * Like removeLoadingFooter, it assumes row 0 is the progress row added by prependLoadingItem.
     */
    fun removeLoadingHeader() {
        loading = false
        data.removeAt(0)
        notifyItemRemoved(0)
    }

    /**
     * Indexes the list directly, so itemPosition must be within range.
     */
    override fun isHeader(itemPosition: Int) = data[itemPosition].hasHeader

    /**
     * Fills the pinned header with the same date and " - Day" text that DateViewHolder shows. If
     * headerEpg or the view is null, nothing changes.
     */
    override fun bindHeader(view: View?, position: Int) {
        val headerEpg = data[position].headerEpg
        headerEpg?.let {
            view?.findViewById<TextView>(R.id.tv_date)?.text = it.date
            view?.findViewById<TextView>(R.id.tv_day_of_week)?.text =
                " - ${it.dayOfWeek.capitalize()}"
        }
    }

    override fun getHeaderLayout(headerPosition: Int) = R.layout.item_header_day_program

    /**
     * Walks backward to the nearest header row. With rows [H, P, P, H, P], position 4 yields 3 and
     * position 2 yields 0. If no header is found it returns null, and the decoration then draws
     * nothing.
     */
    override fun findHeaderPosition(itemPosition: Int): Int? {
        for (i in itemPosition downTo 0) {
            if (data[i].hasHeader) return i
        }
        return null
    }

    inner class ProgramViewHolder(binding: ItemProgramBinding) :
        SelectableViewHolder<EpgProgramItem>(binding.root) {

        private val focusedBackground = binding.bgFocused
        private val selectedBackground = binding.bgSelected
        private val expandedBackground = binding.bgExpanded
        private val startTime = binding.tvStartTime
        private val programName = binding.tvName
        private val rightArrow = binding.ivRightArrow
        private val replayIcon = binding.ivReplay
        private val playingIcon = binding.ivPlaying
        private val liveIcon = binding.ivLive

        /**
         * Set only by bindItem; getItem throws if called before the first bind.
         */
        private var currentItem: EpgProgramItem? = null

        /** True while this row holds the list's focused item (set by the selection controller). */
        private val isFocusedItem: Boolean
            get() = currentItem != null && currentItem == focusedItem

        /** The arrow that opens the detail panel shows only on rows that have a detail. */
        private val isArrowVisible: Boolean
            get() = currentItem?.hasDetail ?: false

        init {
            itemView.isFocusable = true
            itemView.isClickable = true
            // An arrow click passes this holder and its adapter position to bindListener.onBind.
            rightArrow.setOnClickListener { onArrowClick(this, it) }
        }

        private fun onArrowClick(holder: ProgramViewHolder, view: View) {
            bindListener.onBind(holder.adapterPosition, holder)
        }

        /**
         * Sets the text color, icons and alpha from the bound item and the focus state. For
         * example, a focused current program with catch-up shows the live icon, hides the playing
         * icon because it is current, hides the replay icon because current programs never show
         * it, and keeps full alpha.
         */
        private fun updateState() = currentItem?.let {
            val showReplay = it.isCatchUpAvailable
            val isCurrentProgram = it.program?.isCurrent ?: false
            val showPlaying = isFocusedItem && !isCurrentProgram
            if (isFocusedItem) {
                programName.setTextColor(
                    ResourcesCompat.getColorStateList(
                        itemView.resources,
                        R.color.color_accent_white_focusable,
                        null
                    )
                )
            } else {
                programName.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.white_television,
                        null
                    )
                );
            }
            // Only the replay choice depends on isCurrentProgram; the playing choice is the same
            // in both branches.
            val finalShowPlaying: Boolean
            val finalShowReplay: Boolean
            if (isCurrentProgram) {
                finalShowReplay = false
                finalShowPlaying = showPlaying
            } else {
                finalShowReplay = showReplay
                finalShowPlaying = showPlaying
            }
            setVisible(liveIcon, isCurrentProgram)
            setVisible(playingIcon, finalShowPlaying)
            setVisible(replayIcon, finalShowReplay)
            // Rows without catch-up are dimmed to 0.6, including the current program.
            itemView.alpha = if (showReplay) {
                1f
            } else {
                0.6f
            }
        };

        private fun setVisible(view: View, visible: Boolean) {
            if (visible) view.visibility = View.VISIBLE else view.visibility =
                View.GONE
        }

        /**
         * The order of these steps matters: release runs updateState, which may show the playing
         * icon for a focused item, and the explicit GONE afterward hides it again.
         */
        override fun stop() {
            release()
            playingIcon.visibility = View.GONE
            setSelected(false)
        }

        /**
         * A MARQUEE TextView scrolls only while it is selected, which is why isSelected is set
         * here.
         */
        override fun start() {
            programName.ellipsize = TextUtils.TruncateAt.MARQUEE
            programName.isSelected = true
            focusedBackground.visibility = View.VISIBLE
            selectedBackground.visibility = View.INVISIBLE
            expandedBackground.visibility = View.INVISIBLE
            updateState()
        }

        /**
         * In portrait the name keeps scrolling; in other orientations it is cut with an ellipsis
         * and shows the selected background.
         */
        override fun reset() {
            if (itemView.context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                programName.isSelected = false
                programName.ellipsize = TextUtils.TruncateAt.END
            } else {
                programName.isSelected = true
                programName.ellipsize = TextUtils.TruncateAt.MARQUEE
            }

            selectedBackground.visibility = View.VISIBLE
            focusedBackground.visibility = View.INVISIBLE
            expandedBackground.visibility = View.INVISIBLE
            updateState()
        }

        override fun release() {
            programName.isSelected = false
            programName.ellipsize = TextUtils.TruncateAt.END
            expandedBackground.visibility = View.INVISIBLE
            selectedBackground.visibility = View.INVISIBLE
            focusedBackground.visibility = View.INVISIBLE
            updateState()
        }

        /**
         * Unlike the other hooks, dismiss does not call updateState, so the icons and alpha stay
         * as they were.
         */
        override fun dismiss() {
            programName.isSelected = false
            expandedBackground.visibility = View.VISIBLE
            selectedBackground.visibility = View.INVISIBLE
            focusedBackground.visibility = View.INVISIBLE
        }

        override fun getItem(): EpgProgramItem = currentItem!!

        /**
         * Only items with a detail can take focus. The start time and name are written only when a
         * program is present.
         */
        override fun bindItem(item: EpgProgramItem) {
            currentItem = item
            setFocusable(item.hasDetail)

            item.program?.let { program ->
                startTime.text =
                    TimeFormatUtils.formatDateTime(program.startAtMillis, startTime.context)
                programName.text = program.fullName
            }

            // INVISIBLE rather than GONE keeps the arrow's space, so row layouts stay aligned.
            if (isArrowVisible) {
                rightArrow.visibility = View.VISIBLE
            } else {
                rightArrow.visibility = View.INVISIBLE
            }

            updateState()
        }

        /**
         * Intentionally empty; changes to an item appear only through bindItem.
         */
        override fun updateItem(item: EpgProgramItem) {}
    }

    /**
     * Header rows are neither focusable nor clickable, so focus moves past them.
     */
    inner class DateViewHolder(binding: ItemHeaderDayProgramBinding) :
        SelectableViewHolder.SimpleViewHolder<EpgProgramItem>(binding.root) {

        private val dateView = binding.date
        private val dayOfWeekView = binding.dayOfWeek


        init {
            ButterKnife.bind(this, itemView)
            setSelected(false)
            setFocusable(false)
            itemView.isFocusable = false
            itemView.isClickable = false
        }

        override fun bindItem(item: EpgProgramItem) {
            item.headerEpg?.let { headerEpg ->
                dateView.text = headerEpg.date
                dayOfWeekView.text = " - ${headerEpg.dayOfWeek.capitalize()}"
            }
        }
    }

    /**
     * Holder for progress rows; like the header rows, it is made non-focusable and non-clickable.
     */
    inner class EmptyViewHolder(binding: RenvoriaItemProgressBinding) :
        SelectableViewHolder.SimpleViewHolder<EpgProgramItem>(binding.root) {

        init {
            setSelected(false)
            setFocusable(false)
            itemView.isFocusable = false
            itemView.isClickable = false
        }
    }
}
