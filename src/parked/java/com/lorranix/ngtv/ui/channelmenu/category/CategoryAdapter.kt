/*
 * Inflates category rows for a multi-level drawer list and fills each row with a Category's name
 * and image. Each holder wires its views through ButterKnife when it is built and keeps the bound
 * Category, so getItem and getCategory return it until clear resets it. Two stacked background
 * views are switched between visible and invisible to mark a row as focused, as expanded, or as
 * neither.
 */
package com.lorranix.ngtv.ui.channelmenu.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.widgets.multileveldrawer.adapter.MultiLevelAdapter
import com.squareup.picasso.Picasso

import tv.hls.omegatv.box.R

class CategoryAdapter : MultiLevelAdapter() {
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createCategoryViewHolder(group, i) as RecyclerView.ViewHolder
    }

    fun createCategoryViewHolder(group: ViewGroup, i: Int): MultiLevelViewHolder<Category> {
        // The view type i is ignored, so every row uses the item_category layout; attachToRoot is
        // false because the RecyclerView adds the row itself.
        return CategoryViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_category, group, false))
    }

    inner class CategoryViewHolder(itemView: View) : MultiLevelViewHolder<Category>(itemView) {
        @BindView(R.id.item_category_bg_focused)
        @JvmField var bgFocused: View? = null
        @BindView(R.id.item_category_bg_expanded)
        @JvmField var bgExpanded: View? = null
        @BindView(R.id.item_category_tv_category_name)
        @JvmField var tvCategoryName: TextView? = null
        @BindView(R.id.item_category_iv_category_image)
        @JvmField var ivCategoryImage: ImageView? = null

        private var category: Category? = null
        override fun getItem(): Category? {
            return category
        }

        /**
         * Only this path stores the Category and draws it; onBindItem below goes to the empty
         * onBindCategory and changes nothing on screen.
         */
        override fun bindItem(i: Category) {
            bindCategory(i)
        }

        fun onBindCategory(category: Category) {}

        override fun onBindItem(i: Category) {
            onBindCategory(i)
        }

        /**
         * Ends in the same state as showExpandedAlt, with expanded shown and focused hidden; only
         * the order of the two changes differs.
         */
        override fun showExpanded() {
            bgFocused!!.visibility = View.INVISIBLE
            bgExpanded!!.visibility = View.VISIBLE
        }

        override fun showExpandedAlt() {
            bgExpanded!!.visibility = View.VISIBLE
            bgFocused!!.visibility = View.INVISIBLE
        }

        override fun showFocused() {
            bgExpanded!!.visibility = View.INVISIBLE
            bgFocused!!.visibility = View.VISIBLE
        }

        override fun hideBackgrounds() {
            bgExpanded!!.visibility = View.INVISIBLE
            bgFocused!!.visibility = View.INVISIBLE
        }

        /**
         * Drops the stored Category, so getItem returns null, and hides both backgrounds until the
         * row is bound again.
         */
        override fun clear() {
            category = null
            hideBackgrounds()
        }

        fun getCategory(): Category? {
            return category
        }

        fun bindCategory(category: Category) {
            this.category = category
            tvCategoryName!!.text = category.name
            // Image priority: a URL loads through Picasso with the default icon shown while
            // loading, then a nonzero resource id, then the default icon; with a null URL and
            // imageRes 0 the row shows ic_category_all.
            if (category.imageUrl != null) {
                val p = Picasso.get().load(category.imageUrl)
                p.placeholder(R.drawable.ic_category_all)
                p.into(ivCategoryImage!!)
            } else if (category.imageRes != 0) {
                ivCategoryImage!!.setImageResource(category.imageRes)
            } else {
                ivCategoryImage!!.setImageResource(R.drawable.ic_category_all)
            }
        }

        init {
            isExpandable = true
            // Binding runs here so the view fields are filled before any show or bind call uses
            // them with !!.
            ButterKnife.bind(this, itemView)
        }
    }
}
