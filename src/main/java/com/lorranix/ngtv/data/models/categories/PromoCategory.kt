/*
 * Predefined category fixed to id -4 with the promo icon.
 */
package com.lorranix.ngtv.data.models.categories

import tv.hls.omegatv.box.R

class PromoCategory(name: String) : PredefinedCategory(name) {

    init {
        drawableResId = R.drawable.ic_promo
        id = -4
    }

}
