/*
 * Holds a person's record as Gson parses it; "date_birth" fills birthday as a String, and phones
 * and emails default to empty lists when Kotlin code leaves them out.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

data class PersonalData(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("date_birth")
    val birthday: String,
    @SerializedName("phones")
    val phones: List<Phone> = arrayListOf(),
    @SerializedName("emails")
    val emails: List<Email> = arrayListOf()
)
