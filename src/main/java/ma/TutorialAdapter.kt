package ma

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.renvoria.ui.adapters.AbstractItemAdapter
import com.lorranix.ngtv.renvoria.ui.viewholders.BaseViewHolder2
import tv.hls.omegatv.box.R

/**
 * The steps column of the guide: one focusable row per slide title. The selected slide (the page
 * the pager shows after a swipe) is drawn activated.
 */
class TutorialAdapter : AbstractItemAdapter<TutorialSlide>() {

    fun getSelectedSlide(): TutorialSlide? = selectedItem

    /**
     * Null clears the highlight.
     */
    fun setSelectedSlide(slide: TutorialSlide?) = setSelectedItem(slide)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<TutorialSlide> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tutorial_step, parent, false)
        view.isClickable = true
        view.isFocusable = true
        return StepViewHolder(view as TextView)
    }

    class StepViewHolder(private val titleView: TextView) : BaseViewHolder2<TutorialSlide>(titleView) {
        override fun bind(item: TutorialSlide) {
            super.bind(item)
            titleView.text = item.title.text
        }
    }
}
