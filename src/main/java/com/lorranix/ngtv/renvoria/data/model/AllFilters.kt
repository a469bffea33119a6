/*
 * Gson model of the available filter sets: categories, member types, genres, countries, age limits
 * and year periods. Each list starts empty, so a key missing from the JSON leaves an empty list
 * rather than null.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllFilters {
    @SerializedName("categories")
    @Expose
    var categories: List<Category> = arrayListOf()

    @SerializedName("member_types")
    @Expose
    var memberTypes: List<MemberType> = arrayListOf()

    @SerializedName("genres")
    @Expose
    var genres: List<Genre> = arrayListOf()

    @SerializedName("countries")
    @Expose
    var country: List<Country> = arrayListOf()

    @SerializedName("age_limits")
    @Expose
    var ageLimits: List<AgeLimit> = arrayListOf()

    @SerializedName("years")
    @Expose
    var years: List<YearsPeriod> = arrayListOf()

}
