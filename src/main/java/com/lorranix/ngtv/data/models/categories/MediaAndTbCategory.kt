/*
 * Playlist category that only swaps in its own drawable resource and leaves the id as its parent
 * sets it.
 */
package com.lorranix.ngtv.data.models.categories

import tv.hls.omegatv.box.R

class MediaAndTbCategory(
    name: String
) : PlaylistCategory(name) {
    init {
        drawableResId = R.drawable.ic_mediateka_new
    }
}
