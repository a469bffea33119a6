/*
 * Gson model of a person's page: career and description text, the filmography as a VideoItem list,
 * and the same identity fields as Person.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PersonFilmography {
    @Expose
    @SerializedName("career")
    var career: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("filmography")
    var filmography: List<VideoItem>? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("image")
    var image: Image? = null
    @Expose
    @SerializedName("name")
    var name: String? = null
    @Expose
    @SerializedName("name_original")
    var nameOriginal: String? = null
    @Expose
    @SerializedName("slug")
    var slug: String? = null
    /**
     * Unlike Person, type stays a raw string here, so any value is kept as sent.
     */
    @Expose
    @SerializedName("type")
    var type: String? = null
}
