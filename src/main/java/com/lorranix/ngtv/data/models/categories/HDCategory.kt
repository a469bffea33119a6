/*
 * Predefined category fixed to id -5 with the HD icon.
 */
package com.lorranix.ngtv.data.models.categories

import tv.hls.omegatv.box.R

class HDCategory(name: String) : PredefinedCategory(name) {

    init {
        drawableResId = R.drawable.ic_category_hd
        id = -5
    }
}
