/*
 * Gson model of a titled year range with an id; each field stays null when its JSON key is absent.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YearsPeriod {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("year_from")
    @Expose
    var yearFrom: Int? = null
    @SerializedName("year_to")
    @Expose
    var yearTo: Int? = null
}
