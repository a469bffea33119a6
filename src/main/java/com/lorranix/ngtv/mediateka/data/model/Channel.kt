/*
 * Gson model of a channel whose identity is its id alone: equals and hashCode ignore logo and
 * names, so channels with the same id collapse in sets and maps.
 */
package com.lorranix.ngtv.mediateka.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

class Channel {

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("id")
    var id = -1

    var names: HashMap<String, String> = HashMap()

    fun getLocalizeName(): String {
        var code: String = Locale.getDefault().getLanguage()
        if ("" == code) {
            code = ""
        }
        if (code == "") {
            code = ""
        }
        // A hit in names overwrites the serialized name field, so the localized text sticks for
        // later reads. A miss returns name, or an empty string when it is null.
        if (names.containsKey(code)) {
            name = names[code]!!
        }
        return name ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Channel

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

}
