/*
 * Finds the holder's four views by id in the row view and stores them in its fields, throwing if a
 * view is missing or, for the text and image, has the wrong type. unbind sets the same fields back
 * to null and forgets the holder.
 */
package com.lorranix.ngtv.ui.channelmenu.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import tv.hls.omegatv.box.R

class `CategoryAdapter$CategoryViewHolder_ViewBinding` : Unbinder {
    private var target: CategoryAdapter.CategoryViewHolder? = null

    constructor(target: CategoryAdapter.CategoryViewHolder, source: View) {
        this.target = target
        target.bgFocused = Utils.findRequiredView(source, R.id.item_category_bg_focused, "field 'bgFocused'")
        target.bgExpanded = Utils.findRequiredView(source, R.id.item_category_bg_expanded, "field 'bgExpanded'")
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.item_category_tv_category_name, "field 'tvCategoryName'", TextView::class.java)
        target.ivCategoryImage = Utils.findRequiredViewAsType(source, R.id.item_category_iv_category_image, "field 'ivCategoryImage'", ImageView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        val target: CategoryAdapter.CategoryViewHolder = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.bgFocused = null
        target.bgExpanded = null
        target.tvCategoryName = null
        target.ivCategoryImage = null
    }
}
