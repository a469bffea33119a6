/*
 * Header Filter entry for FILTER_YEAR, titled by a fixed string resource.
 */
package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

class HeaderYears : Filter<YearsPeriod>(
    isHeader = true,
    typeId = FILTER_YEAR
) {
    override var titleIdFilter: Int? = R.string.header_years
}
