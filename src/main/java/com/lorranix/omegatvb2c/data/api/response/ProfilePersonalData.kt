/*
 * Carries the person part of a profile: names, gender and birth date as strings, plus lists of
 * emails and phones.
 */
package com.lorranix.omegatvb2c.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The empty-list defaults for emails and phones apply when this constructor is called from Kotlin
 * code.
 */
data class ProfilePersonalData(
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("date_birth")
    val dateBirth: String,
    @SerializedName("emails")
    val emails: List<Email> = mutableListOf(),
    @SerializedName("phones")
    val phones: List<Phone> = mutableListOf()
)
