/*
 * Header row of the sort group, titled from the sort string resource.
 */
package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

class HeaderSort : Filter<RenvoriaSortType>(isHeader = true, typeId = SORT_TYPE) {
    override var titleIdFilter: Int? =
        R.string.mediateka_sort
}
