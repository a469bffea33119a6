/*
 * Holds the three views of one what's-new page and fills them from a FeatureStep. create inflates
 * the page layout, and bind can be called again with other steps as the RecyclerView recycles the
 * holder.
 */
package app.whatsnew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.hls.omegatv.box.R

class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.what_new_page_title)
    private val textView: TextView = itemView.findViewById(R.id.what_new_page_text)
    private val imageView: ImageView = itemView.findViewById(R.id.what_new_page_image)

    fun bind(newFeature: FeatureStep) {
        titleView.text = newFeature.title
        textView.text = newFeature.content
        imageView.setImageResource(newFeature.mainDrawable)
    }

    companion object {
        /**
         * The parent supplies layout params, but attachToRoot is false because RecyclerView adds
         * the view itself.
         */
        fun create(parent: ViewGroup): StepViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.what_new_release_page, parent, false)
            return StepViewHolder(itemView)
        }
    }
}
