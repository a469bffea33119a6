/*
 * Adapts a list of Genre items for a selectable list, with one view holder for real genres and
 * another for divider rows. getItemViewType maps isDivider to a view type, and onCreateViewHolder
 * inflates the binding that matches that type. The genre holder keeps the bound item and fills the
 * title from a string resource or from the plain name. It loads the image from a URL with Picasso,
 * or else from a drawable resource. Its start, reset, release and dismiss hooks switch between a
 * focused background, an expanded background, or neither.
 */
package com.lorranix.ngtv.mediateka.ui.genre

import adapter2.SelectableListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.CategoryDividerBinding
import app.binding.ItemGenreCategoryBinding
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.squareup.picasso.Picasso
import tv.hls.omegatv.box.R

class GenreAdapter : SelectableListAdapter<Genre>() {

    /**
     * Type 0 is a genre row and type 1 a divider, and onCreateViewHolder relies on these same two
     * numbers.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isDivider) 1 else 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SelectableViewHolder<Genre> {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 gets the divider holder.
        return if (viewType == 0) {
            GenreItemViewHolder(ItemGenreCategoryBinding.inflate(inflater, parent, false))
        } else {
            DividerViewHolder(CategoryDividerBinding.inflate(inflater, parent, false))
        }
    }

    inner class GenreItemViewHolder(binding: ItemGenreCategoryBinding) : SelectableViewHolder<Genre>(
        binding.root,
    ) {

        /**
         * Set in bindItem and cleared in stop.
         */
        private var currentItem: Genre? = null

        private val bgFocused: View? = binding.bgFocused
        private val bgExpanded: View? = binding.bgExpanded
        private val titleView: TextView? = binding.tvCategoryName
        private val imageView: ImageView? = binding.ivCategoryImage


        init {
            setFocusable(true)
        }

        /**
         * Before the first bind or after stop, Genre.All is returned in place of a bound item.
         */
        override fun getItem(): Genre =
            currentItem ?: Genre.All

        /**
         * Reads back whatever text bindItem put on the title view.
         */
        override fun getTitle(): String =
            titleView?.text.toString()

        /**
         * Clears the selection and the item first, then release hides both backgrounds.
         */
        override fun stop() {
            setSelected(false)
            currentItem = null
            release()
        }

        /**
         * The focused look shows the focused background and hides the expanded one.
         */
        override fun start() {
            bgExpanded?.visibility = View.GONE
            bgFocused?.visibility = View.VISIBLE
        }

        /**
         * Gives the same expanded look as dismiss.
         */
        override fun reset() {
            bgExpanded?.visibility = View.VISIBLE
            bgFocused?.visibility = View.GONE
        }

        override fun release() {
            bgExpanded?.visibility = View.GONE
            bgFocused?.visibility = View.GONE
        }

        override fun dismiss() {
            bgExpanded?.visibility = View.VISIBLE
            bgFocused?.visibility = View.GONE
        }

        /**
         * Bound rows are never refreshed in place.
         */
        override fun updateItem(item: Genre) = Unit

        override fun bindItem(item: Genre) {
            currentItem = item
            var titleSet = false
            // nameId is turned into an Int and used as a string resource id; titleSet stays false
            // when nameId is null or there is no title view, and then the plain name is used.
            item.nameId?.toInt()?.let { nameRes ->
                titleView?.apply {
                    setText(nameRes)
                    titleSet = true
                }
            }
            if (!titleSet) {
                titleView?.setText(item.name)
            }

            // A non-null SD URL wins over drawableResId, and ic_category_all shows both while
            // loading and on error.
            val categoryImageUrlPortraitSd = item.drawableUrlSd
            if (categoryImageUrlPortraitSd != null) {
                Picasso
                    .get()
                    .load(categoryImageUrlPortraitSd)
                    .error(R.drawable.ic_category_all)
                    .placeholder(R.drawable.ic_category_all)
                    .into(imageView)
            } else {
                when {
                    // A drawableResId of 0 counts as no image, so the default category icon is
                    // shown.
                    item.drawableResId != 0 -> imageView?.setImageResource(item.drawableResId)
                    else -> imageView?.setImageResource(R.drawable.ic_category_all)
                }
            }
        }
    }

    /**
     * Divider rows use the simple holder and add no behaviour of their own.
     */
    inner class DividerViewHolder(
        binding: CategoryDividerBinding,
    ) : SelectableViewHolder.SimpleViewHolder<Genre>(binding.root) {}

    companion object
}
