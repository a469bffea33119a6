package com.lorranix.ngtv.renvoria.data.model

/**
 * One age limit in the filter list, titled with the server's text.
 */
class AgeLimitFilter(ageLimit: AgeLimit) : Filter<AgeLimit>(
    titleFilter = ageLimit.title,
    typeId = FILTER_AGE_LIMIT
)
