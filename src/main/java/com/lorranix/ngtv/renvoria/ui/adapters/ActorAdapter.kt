/*
 * Builds horizontal-row cells for Person items, each sized to a fixed share of the screen width
 * and drawn at 0.9 scale until focused. onCreateViewHolder inflates and sizes the cell.
 * ActorViewHolder listens for focus on the inner container and animates the whole cell between
 * focusScale and full size. bind loads a round-cropped photo and sets the name.
 */
package com.lorranix.ngtv.renvoria.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorranix.ngtv.renvoria.data.model.Person
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

class ActorAdapter(val countIntRow: Float) : AbstractItemAdapter<Person>() {
    val focusScale = 0.9f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Person> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.renvoria_item_actor, parent, false)
        // Width is the screen width divided by countIntRow, for example 1920 px / 6f = 320 px,
        // while the height stays wrap_content.
        val viewWidth = parent.resources.displayMetrics.widthPixels / countIntRow
        view.scaleX = focusScale
        view.scaleY = focusScale
        view.layoutParams.also { layoutParams ->
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = viewWidth.toInt()
            view.layoutParams = layoutParams
        }
        return ActorViewHolder(view)
    }

    inner class ActorViewHolder(v: View) : BaseViewHolder2<Person>(v) {
        private val imageView: ImageView = v.findViewById(R.id.iv_actor)
        private val nameView: TextView = v.findViewById(R.id.tv_actors_name)
        private val container: View = v.findViewById(R.id.actor_container)

        init {
            // Only the container's focus drives the animation, but the scale is applied to v, the
            // outer cell, so the whole card grows.
            container.setOnFocusChangeListener { view, hasFocus ->
                if (view == container) {
                    if (hasFocus) {
                        v.animate().scaleX(1.0f).scaleY(1.0f).start()
                    } else {
                        v.animate().scaleX(focusScale).scaleY(focusScale).start()
                    }
                }
            }
        }

        override fun bind(item: Person) {
            super.bind(item)
            // The same stub shows while loading and on failure, and circleCrop makes the photo
            // round.
            Glide.with(itemView.context).load(item.image?.small)
                .placeholder(R.drawable.stub_actors)
                .error(R.drawable.stub_actors)
                .circleCrop()
                .into(imageView)
            nameView.text = item.name
        }
    }

}
