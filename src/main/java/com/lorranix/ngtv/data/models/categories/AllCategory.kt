/*
 * Predefined category fixed to id 0 with the shuffle icon.
 */
package com.lorranix.ngtv.data.models.categories

import tv.hls.omegatv.box.R

class AllCategory(name: String) : PredefinedCategory(name) {
    init {
        drawableResId = R.drawable.ic_category_shuffle
        id = 0
    }
}
