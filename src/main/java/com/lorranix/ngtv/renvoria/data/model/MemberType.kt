/*
 * Gson model of a credited member: a role type parsed from an upper-case JSON string into the
 * nested enum, plus a free-text title.
 */
package com.lorranix.ngtv.renvoria.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MemberType {

    @Expose
    @SerializedName("type")
    var type: Type? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * title is a mutable var on shared enum singletons and starts empty, so setting it on one
     * constant changes it for every holder. A JSON value matching no SerializedName deserializes
     * to a null type.
     */
    enum class Type(var title: String = "") {
        @Expose
        @SerializedName("ROLE")
        ROLE,

        @Expose
        @SerializedName("SCENARIO")
        SCENARIO,

        @Expose
        @SerializedName("PRODUCER")
        PRODUCER,

        @Expose
        @SerializedName("ARTIST")
        ARTIST,

        @Expose
        @SerializedName("COMPOSER")
        COMPOSER,

        @Expose
        @SerializedName("OPERATOR")
        OPERATOR,

        @Expose
        @SerializedName("DIRECTOR")
        DIRECTOR,

        @Expose
        @SerializedName("ASSEMBLY")
        ASSEMBLY,

        @Expose
        @SerializedName("ANNOUNCER")
        ANNOUNCER,

        @Expose
        @SerializedName("AUTHOR")
        AUTHOR,

        @Expose
        @SerializedName("CYPRESS_TEST_AUTO")
        CYPRESS_TEST_AUTO,

        @Expose
        @SerializedName("PERSONAGE")
        PERSONAGE,

        @Expose
        @SerializedName("TEAM")
        TEAM
    }
}
