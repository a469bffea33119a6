/*
 * Header row of the country filter group, titled from a string resource.
 */
package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

class HeaderCountry: Filter<Country>(isHeader = true, typeId = FILTER_COUNTRY) {
    override var titleIdFilter : Int? =
        R.string.header_country
}
