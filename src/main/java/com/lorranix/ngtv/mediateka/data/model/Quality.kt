/*
 * Lists quality levels, each with a display label and a background color resource.
 */
package com.lorranix.ngtv.mediateka.data.model

import androidx.annotation.ColorRes
import tv.hls.omegatv.box.R

enum class Quality(val title: String, @ColorRes val colorId: Int) {
    SD("SD", R.color.color_quality_sd_background),
    HD("HD", R.color.color_quality_hd_background),
    UHD("UHD", R.color.color_quality_uhd_background);
}
