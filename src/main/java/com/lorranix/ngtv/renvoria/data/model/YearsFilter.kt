package com.lorranix.ngtv.renvoria.data.model

/**
 * One year range in the filter list, titled with the server's text.
 */
class YearsFilter(period: YearsPeriod) : Filter<YearsPeriod>(
    titleFilter = period.title,
    typeId = FILTER_YEAR
)
