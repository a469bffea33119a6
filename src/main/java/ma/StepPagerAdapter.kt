package ma

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the guide's pager: one page per slide, showing the slide's layout. The same list
 * as the steps column, so a page index is also a row index.
 */
class StepPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val slides = mutableListOf<TutorialSlide>()

    fun setItems(items: List<TutorialSlide>) {
        slides.clear()
        slides.addAll(items)
        notifyDataSetChanged()
    }

    fun getSlide(position: Int): TutorialSlide? = slides.getOrNull(position)

    override fun getItemCount(): Int = slides.size

    override fun createFragment(position: Int): Fragment =
        SlidePageFragment.newInstance(slides[position].layout.layoutId)

    /**
     * Inflates one slide layout. The layout id travels in the arguments, so a page recreated by
     * the system shows the same slide.
     */
    class SlidePageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false)

        companion object {
            private const val ARG_LAYOUT = "slide_layout"

            fun newInstance(layoutId: Int) = SlidePageFragment().apply {
                arguments = Bundle().apply { putInt(ARG_LAYOUT, layoutId) }
            }
        }
    }
}
