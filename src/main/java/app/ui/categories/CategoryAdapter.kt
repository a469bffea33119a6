/*
 * Adapts a list of Category items to rows of two view types, regular categories and dividers.
 * Regular rows show the name and an image. The SelectableListAdapter base drives each row's look
 * through start, reset, dismiss, release, clear and refresh, which toggle the expanded and focused
 * backgrounds, the progress view and the row's selected flag. Divider rows turn start, reset,
 * stop, release, dismiss and binding into no-ops.
 */
package app.ui.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.categories.DividerCategory
import com.squareup.picasso.Picasso
import adapter2.SelectableListAdapter
import tv.hls.omegatv.box.R
import app.binding.CategoryDividerBinding
import app.binding.CategoryItemBinding

class CategoryAdapter() : SelectableListAdapter<Category>() {

    // Index of the last item that is not a divider, or -1
    override fun getNoIndex(): Int {
        // The iterator starts past the end so previous() walks backwards; after previous() returns
        // an element, nextIndex() is that element's index. For example, items [A, B, divider] give
        // 1, and an empty list or one of only dividers gives -1.
        val iterator = items.listIterator(items.size)
        while (iterator.hasPrevious()) {
            if (!iterator.previous().isDivider)
                return iterator.nextIndex()
        }
        return -1
    }

    override fun getItemViewType(position: Int): Int {
        // These values must match onCreateViewHolder, which builds a category row for 0 and a
        // divider row for anything else.
        return if (items[position].isDivider)
            1
        else
            0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableListAdapter.SelectableViewHolder<Category> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0)
            CategoryViewHolder(CategoryItemBinding.inflate(inflater, parent, false))
        else
            DividerViewHolder(CategoryDividerBinding.inflate(inflater, parent, false))
    }

    inner class CategoryViewHolder(binding: CategoryItemBinding) :
        SelectableListAdapter.SelectableViewHolder<Category>(binding.root) {

        private var expandedBackground: View? = binding.expandedBackground

        private var focusedBackground: View? = binding.focusedBackground

        private var categoryProgress: View? = binding.categoryProgress

        private var channelName: TextView? = binding.categoryName

        private var categoryImage: ImageView? = binding.categoryImage

        private var currentItem: Category? = null

        init {
            setFocusable(true)
            ButterKnife.bind(this, itemView)
        }

        override fun getItem(): Category? =
            currentItem

        /**
         * clear shows the progress view and refresh hides it; neither touches the backgrounds or
         * the selected flag.
         */
        override fun clear() {
            categoryProgress?.visibility = View.VISIBLE
        }

        /**
         * Drops the bound category before resetting the look, so getItem returns null until the
         * next bindItem.
         */
        override fun stop() {
            currentItem = null
            release()
        }

        /**
         * Gives the focused look: only the focused background is visible, and the progress view is
         * marked selected.
         */
        override fun start() {
            expandedBackground?.visibility = View.GONE
            focusedBackground?.visibility = View.VISIBLE
            categoryProgress?.isSelected = true
        }

        /**
         * Has the same effect as dismiss: the expanded background shows without focus, and the row
         * stays selected.
         */
        override fun reset() {
            expandedBackground?.visibility = View.VISIBLE
            focusedBackground?.visibility = View.GONE
            categoryProgress?.setSelected(false)
            itemView.isSelected = true
        }

        /**
         * Returns the row to neutral, with no background shown and nothing selected.
         */
        override fun release() {
            expandedBackground?.visibility = View.GONE
            focusedBackground?.visibility = View.GONE
            categoryProgress?.setSelected(false)
            itemView.isSelected = false
        }

        override fun refresh() {
            categoryProgress?.visibility = View.GONE
        }

        override fun dismiss() {
            expandedBackground?.visibility = View.VISIBLE
            focusedBackground?.visibility = View.GONE
            categoryProgress?.setSelected(false)
            itemView.isSelected = true
        }

        override fun updateItem(item: Category) {
        }

        /**
         * Picks the image in priority order. A non-null URL comes first and falls back to the
         * default icon if loading fails, then a non-zero resource id, then the default icon. For
         * example, drawableUrlSd null and drawableResId 0 show ic_category_all.
         */
        override fun bindItem(category: Category) {
            currentItem = category
            channelName?.text = category.name
            val drawableUrl = category.drawableUrlSd
            if (drawableUrl != null) {
                Picasso.get().load(drawableUrl)
                    .error(R.drawable.ic_category_all)
                    .into(categoryImage)
            } else if (category.drawableResId != 0) {
                categoryImage?.setImageResource(category.drawableResId)
            } else {
                categoryImage?.setImageResource(R.drawable.ic_category_all)
            }
        }
    }

    companion object

    inner class DividerViewHolder(binding: CategoryDividerBinding) :
        SelectableListAdapter.SelectableViewHolder<Category>(binding.root) {
        /**
         * bindItem stores nothing here, so each call returns a new DividerCategory.
         */
        override fun getItem(): Category? =
            DividerCategory()

        override fun start() {}

        override fun reset() {}

        override fun stop() {}

        override fun release() {}

        override fun dismiss() {}

        override fun updateItem(item: Category) {}

        override fun bindItem(category: Category) {}
    }
}
