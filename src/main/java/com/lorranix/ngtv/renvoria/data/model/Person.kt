/*
 * Gson model of a person: id, image, names and slug, with the JSON 'type' read into a
 * MemberType.Type.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Person {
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
     * Uses the shared MemberType enum, so an unmatched type string becomes null.
     */
    @Expose
    @SerializedName("type")
    var memberType: MemberType.Type? = null
}
