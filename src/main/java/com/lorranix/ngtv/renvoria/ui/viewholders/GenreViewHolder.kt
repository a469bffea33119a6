/*
 * Shows a Genre as a chip that sits at 90% scale until it gains focus, then animates to full size,
 * and shrinks back when focus leaves. The close icon is visible only while the row is activated,
 * which the base bind sets when the genre is current or selected in the adapter's selection state.
 */
package com.lorranix.ngtv.renvoria.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.renvoria.data.model.Genre
import tv.hls.omegatv.box.R

class GenreViewHolder(
    itemView: View
) : BaseViewHolder2<Genre>(itemView) {

    private val genreName: TextView? = itemView.findViewById(R.id.tv_genre_name)
    private val closeIcon: View? = itemView.findViewById(R.id.iv_icon_close)

    private val scale = 0.9f

    companion object {
        fun createView(context: Context, parent: ViewGroup?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.renvoria_item_genre_chooser, parent, false)
            return view
        }

        /**
         * Reacts only when the event comes from focusableView; the init block passes itemView for
         * both view arguments, and the listener is set on itemView, so the check always matches
         * there.
         */
        private fun onFocusChanged(focusableView: View, itemView: View, holder: GenreViewHolder, view: View, hasFocus: Boolean) {
            if (view == focusableView) {
                if (hasFocus) {
                    itemView.animate().scaleX(1.0f).scaleY(1.0f).start()
                } else {
                    itemView.animate().scaleX(holder.scale).scaleY(holder.scale).start()
                }
            }
        }
    }

    init {
        itemView.scaleX = scale
        itemView.scaleY = scale
        itemView.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(itemView, itemView, this, view, hasFocus) }
    }

    override fun bind(item: Genre) {
        super.bind(item)
        item.titleResId?.let { genreName?.setText(it) } ?: run {
            genreName?.text = item.title
        }
        // Must run after super.bind, which sets isActivated from the selection state.
        closeIcon?.visibility = if (itemView.isActivated) View.VISIBLE else View.GONE
    }
}
