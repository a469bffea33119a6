/*
 * Binds a Category to a row with a name and an image. The name comes from the string resource
 * nameId when it is set, otherwise from title. The image is loaded by Picasso from drawableUrlSd
 * with drawableResId as the error fallback, or set directly from drawableResId when the URL is
 * null or blank.
 */
package com.lorranix.ngtv.renvoria.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranix.ngtv.renvoria.data.model.Category
import com.squareup.picasso.Picasso
import tv.hls.omegatv.box.R

class CategoryViewHolder(
    itemView: View
) : BaseViewHolder2<Category>(itemView) {

    private val categoryName: TextView? = itemView.findViewById(R.id.item_category_tv_category_name)
    private val categoryImage: ImageView? = itemView.findViewById(R.id.item_category_iv_category_image)

    companion object {
        // Inflates without attaching to the parent and returns the bare view for passing to the
        // constructor.
        fun createView(context: Context, parent: ViewGroup?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.renvoria_item_category, parent, false)
            return view
        }
    }

    override fun bind(item: Category) {
        super.bind(item)
        item.nameId?.let { categoryName?.setText(it) } ?: run {
            categoryName?.text = item.title
        }
        if (item.drawableUrlSd.isNullOrBlank()) {
            categoryImage?.setImageResource(item.drawableResId)
        } else {
            Picasso.get().load(item.drawableUrlSd)
                .error(item.drawableResId)
                .into(categoryImage)
        }
    }
}
