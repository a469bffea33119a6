package com.lorranix.ngtv.initializereciever

import androidx.annotation.DrawableRes

/**
 * One channel the app recommends on the Android TV home screen: the app channel id it opens, its
 * title and description, and its poster.
 */
data class ChannelSpec(
    val id: Int,
    val name: String,
    val description: String,
    @DrawableRes val iconRes: Int
)
