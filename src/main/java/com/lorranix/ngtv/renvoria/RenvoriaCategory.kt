package com.lorranix.ngtv.renvoria

import com.lorranix.ngtv.data.models.categories.Category
import tv.hls.omegatv.box.R

/**
 * This category always carries the renvoria icon, set at construction.
 */
class RenvoriaCategory(name: String) : Category(name) {
    init {
        drawableResId = R.drawable.ic_renvoria
    }
}
