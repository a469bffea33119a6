package com.lorranix.ngtv.renvoria.data.model

/**
 * One country in the filter list, titled with the server's text.
 */
class CountryFilter(country: Country) : Filter<Country>(
    titleFilter = country.title,
    typeId = FILTER_COUNTRY
)
