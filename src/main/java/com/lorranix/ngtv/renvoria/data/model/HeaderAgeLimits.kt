/*
 * Header row of the age-limit filter group, titled from a string resource.
 */
package com.lorranix.ngtv.renvoria.data.model

import tv.hls.omegatv.box.R

class HeaderAgeLimits: Filter<AgeLimit>(isHeader = true, typeId = FILTER_AGE_LIMIT) {
    override var titleIdFilter : Int? =
        R.string.header_age_limits

}
