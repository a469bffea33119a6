package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

/**
 * Sort orders, each pairing a type name with a label string resource. resIdName may be null,
 * though all three constants set it.
 */
enum class RenvoriaSortType(val typeName: String, val resIdName: Int? = null) {
    RECOMMENDED("recommended", R.string.sort_by_recomended),
    POPULAR("popular", R.string.sort_by_popular),
    ADD("add", R.string.sort_by_add)
}
