/*
 * Predefined category fixed to id -3 with the closed icon.
 */
package com.lorranix.ngtv.data.models.categories

import tv.hls.omegatv.box.R

class BlockedCategory(name: String) : PredefinedCategory(name) {
    init {
        drawableResId = R.drawable.ic_category_closed
        id = -3
    }
}
