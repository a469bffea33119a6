package ma

import androidx.annotation.LayoutRes

/**
 * The layout that one page of the first-run guide shows under its title.
 */
open class SlideLayout(@LayoutRes val layoutId: Int)
