/*
 * Header entry for the sort list: a Filter over MediatekaSortType flagged as header, with type id
 * -2, titled by mediateka_sort.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.lorranix.ngtv.renvoria.data.model.Filter
import tv.hls.omegatv.box.R

class HeaderSort : Filter<MediatekaSortType>(
    isHeader = true,
    typeId = -2
) {
    override var titleIdFilter: Int? = R.string.mediateka_sort
}
