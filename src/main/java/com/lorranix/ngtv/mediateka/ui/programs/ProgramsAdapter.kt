/*
 * Backs the programs list. Each MediatekaProgram row shows its name, channel, rating, quality and
 * poster, and a ProgramProgressItem row shows a loading indicator. Pagination code adds that
 * indicator to the end with showProgress, then calls removeProgress, which drops the last row,
 * before appendData adds the next page, so the indicator has to stay last while a page loads.
 * getItemViewType picks the holder per position. The program holder enlarges its view through
 * animateFocus and shifts edge items inward so the enlarged item stays inside the grid.
 */
package com.lorranix.ngtv.mediateka.ui.programs

import adapter2.SelectableListAdapter
import adapter2.SelectableListAdapter.SelectableViewHolder
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.lorranix.ngtv.mediateka.data.model.Channel
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.ui.views.QualityView
import com.lorranix.ngtv.mediateka.ui.views.RatingView
import com.squareup.picasso.Picasso
import extensions.setRoundedOutlineRes
import tv.hls.omegatv.box.R

class ProgramsAdapter : SelectableListAdapter<MediatekaProgram>() {

    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    init {
        // Ids come from getItemId, so every item in data, the progress item included, needs a
        // distinct id for rows to be tracked across inserts.
        setHasStableIds(true)
    }

    fun showProgress() {
        data.add(MediatekaProgram.ProgramProgressItem)
        notifyItemInserted(data.lastIndex)
    }

    fun removeProgress() {
        // Removes whatever row is last without checking its type, so call it only while the
        // progress item is last; on an empty list it does nothing.
        val index = data.lastIndex
        if (index >= 0) {
            data.removeAt(data.lastIndex)
            notifyItemRemoved(index)
        }
    }

    /**
     * New rows go after the current last row, so if the progress item is still present they land
     * after it; removeProgress is called first for that reason.
     */
    fun appendData(newData: List<MediatekaProgram>) {
        val index = data.size
        data.addAll(newData)
        notifyItemRangeInserted(index, newData.size)
    }

    override fun getItemId(position: Int) = this.data[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<MediatekaProgram> {
        return if (viewType == ITEM_TYPE_PROGRESS) {
            ProgressViewHolder(ProgressItemView(parent.context))
        } else {
            // Inflated directly rather than through ProgramItemView, so the focusable and
            // clickable flags are set here by hand.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mediateka_content_item, parent, false)
            itemView.isFocusable = true
            itemView.isClickable = true
            // parentSize is the parent's size when the holder is created, and verticalOffset uses
            // it to keep the enlarged item within the parent's height.
            MediatekaItemViewHolder(itemView, Point(parent.width, parent.height), handler)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position] is MediatekaProgram.ProgramProgressItem) ITEM_TYPE_PROGRESS else ITEM_TYPE_MEDIATEKA
    }

    inner class MediatekaItemViewHolder(
        itemView: View,
        private val parentSize: Point,
        private val handler: Handler
    ) : SelectableViewHolder<MediatekaProgram>(itemView) {
        /**
         * Hidden in start while the row is selected, and shown again in release only outside touch
         * mode.
         */
        private var unfocusedBackground: View? = itemView.findViewById(R.id.item_bg_unfocused)
        private val programName: TextView = itemView.findViewById(R.id.tv_name_program)
        private val channelName: TextView? = itemView.findViewById(R.id.tv_name_channel)
        private val tagsView: TextView? = itemView.findViewById(R.id.tv_name_tags)
        private val channelLogo: ImageView? = itemView.findViewById(R.id.iv_channel_logo)
        private val posterView: ImageView = itemView.findViewById(R.id.iv_program_poster)
        private val ratingView: RatingView? = itemView.findViewById(R.id.rating_imdb_label)
        private val qualityView: QualityView? = itemView.findViewById(R.id.quality_label)
        private val rootView: View? = itemView.findViewById(R.id.mediateka_content_item_root)

        private val padding = itemView.context.resources.getDimension(R.dimen.padding_mediateka_items)
        private val columns: Int = 5
        private val rows: Int = 3
        /**
         * Computed once, on first access, from the measured width. With padding 10 px and a 300 px
         * wide item, 1 + 3 * 10 / 300 gives 1.1, and later size changes keep that value.
         */
        private val scaleForFocused: Float by lazy {
            1 + rows * padding / itemView.measuredWidth
        }

        init {
            setFocusable(true)
            rootView?.setRoundedOutlineRes(R.dimen.radius_round_views_small)
        }

        private var currentItem: MediatekaProgram? = null

        // Items in the first and last column are shifted inward so the scaled item stays inside the list
        private fun horizontalOffset(): Float {
            val horizontalBorder = rows * .6f * padding
            // Here horizontalBorder is 1.8 * padding, for example 18 px with padding 10. With five
            // columns, position 10 (column 0) moves right by that amount, position 9 (column 4)
            // moves left by it, and position 7 stays put.
            return when (adapterPosition % columns) {
                0 -> horizontalBorder
                columns - 1 -> -horizontalBorder
                else -> 0f
            }
        }

        // Items that would overflow the parent's top or bottom edge when scaled are shifted back inside
        private fun verticalOffset(): Float {
            return when {
                // With scale 1.1, a 200 px high item at y 10 gives 10 - 20 < 0, so it moves down
                // by 1.8 * padding. The second check compares y plus the full scaled height
                // against parentSize.y.
                itemView.y - itemView.measuredHeight * (scaleForFocused - 1) < 0 -> rows * .6f * padding
                itemView.y + itemView.measuredHeight * (scaleForFocused - 1 + 1) > parentSize.y -> -rows * .6f * padding
                else -> 0f
            }
        }

        private val resetScaleTask = Runnable { itemView.resetAnimation() }
        private val focusTask = Runnable { itemView.animateFocus(this) }
        private var lastPoster: String? = null

        /**
         * The program from the last bindItem, or null after stop.
         */
        override fun getItem(): MediatekaProgram? =
            currentItem

        override fun updateItem(program: MediatekaProgram) {}

        override fun dismiss() {}

        override fun bindItem(mediateka: MediatekaProgram) {
            Picasso.get().cancelRequest(this.posterView)
            this.currentItem = mediateka
            programName.text = mediateka.getFullNameWithoutType()
            bindChannel(mediateka.channel)
            ratingView?.rating = mediateka.ratingImdb
            qualityView?.quality = mediateka.quality
            // The poster is reloaded only when its URL differs from the previous bind; stop clears
            // lastPoster, so a recycled holder reloads.
            if (lastPoster != mediateka.poster) {
                if (!mediateka.poster.isNullOrEmpty()) {
                    Glide.with(itemView.context).load(mediateka.poster).error(R.drawable.mediateka_stub_program_posrter).placeholder(R.drawable.mediateka_stub_program_posrter).into(posterView)
                } else {
                    posterView.setImageResource(R.drawable.mediateka_stub_program_posrter)
                }
                lastPoster = mediateka.poster
            }

            // A null or empty poster skips the load above and lands here on every bind, which
            // clears any Glide request on the view and shows the stub.
            if (lastPoster.isNullOrEmpty()) {
                Glide.with(itemView.context).clear(posterView)
                posterView.setImageResource(R.drawable.mediateka_stub_program_posrter)
            }
        }

        private fun bindChannel(channel: Channel?) {
            // A null channel leaves the name empty.
            channelName?.text = channel?.getLocalizeName() ?: ""
            channelLogo?.let {
                Picasso.get()
                    .load(channel?.logo?.toUri())
                    .placeholder(R.drawable.ngd_transparent)
                    .into(it)
            }
        }

        override fun start() {
            // Marks the row selected and hides the unfocused background; release undoes both.
            itemView.isSelected = true
            unfocusedBackground?.visibility = View.GONE
        }

        override fun stop() {
            // Clears the bound state so the next bindItem starts fresh, then deselects through
            // release.
            Picasso.get().cancelRequest(this.posterView)
            setSelected(false)
            lastPoster = null
            this.currentItem = null
            release()
        }

        override fun reset() {
            itemView.isSelected = true
        }

        override fun release() {
            // In touch mode the unfocused background stays hidden.
            unfocusedBackground?.visibility = if (itemView.isInTouchMode) View.GONE else View.VISIBLE
            itemView.isSelected = false
        }

        /**
         * Returns the view to normal scale and position over 100 ms and lowers it to z -10, below
         * a focused item, which is raised to z padding.
         */
        private fun View.resetAnimation() {
            animate()
                .setDuration(100)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .z(-10f)
                .start()
        }

        private fun View.animateFocus(viewHolder: MediatekaItemViewHolder) {
            // The offsets use translationBy, which adds to the current translation, so the
            // animation starts only from an unshifted view; otherwise each repeated focus would
            // push the item further.
            if (!(translationX == 0f && translationY == 0f)) {
                return
            }
            animate()
                .setDuration(400)
                .translationYBy(viewHolder.verticalOffset())
                .translationXBy(viewHolder.horizontalOffset())
                .scaleX(viewHolder.scaleForFocused)
                .scaleY(viewHolder.scaleForFocused)
                .z(viewHolder.padding)
                .start()
        }
    }

    /**
     * Holder for the progress row: it exposes no item and ignores every lifecycle call.
     */
    inner class ProgressViewHolder(itemView: View) : SelectableViewHolder<MediatekaProgram>(itemView) {

        override fun getItem(): MediatekaProgram? =
            null

        override fun bindItem(program: MediatekaProgram) {}
        override fun updateItem(program: MediatekaProgram) {}

        override fun dismiss() {}

        override fun start() {}

        override fun stop() {}

        override fun reset() {}

        override fun release() {}
    }

    companion object {
        private const val ITEM_TYPE_MEDIATEKA = 0
        private const val ITEM_TYPE_PROGRESS = 1
    }
}
