package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Kotlin callers may omit emails and phones, which then start as empty lists.
 */
data class ProfilePersonalData(
    @c_2("last_name")
    val lastName: String,
    @c_2("first_name")
    val firstName: String,
    @c_2("gender")
    val gender: String,
    @c_2("date_birth")
    val dateBirth: String,
    @c_2("emails")
    val emails: List<Email> = mutableListOf(),
    @c_2("phones")
    val phones: List<Phone> = mutableListOf()
)
