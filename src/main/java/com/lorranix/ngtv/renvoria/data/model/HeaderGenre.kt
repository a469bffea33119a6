/*
 * Header row of the genre filter group, titled from a string resource.
 */
package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

class HeaderGenre: Filter<Genre>(isHeader = true, typeId = FILTER_GENRE) {
    override var titleIdFilter : Int? =
        R.string.header_genre

}
