package com.lorranix.omegatvb2c.data.api.response

import s6.c_2

/**
 * Constructor callers may omit phones and emails; both default to empty lists.
 */
data class PersonalData(
    @c_2("first_name")
    val firstName: String,
    @c_2("last_name")
    val lastName: String,
    @c_2("gender")
    val gender: Int,
    @c_2("date_birth")
    val birthday: String,
    @c_2("phones")
    val phones: List<Phone> = arrayListOf(),
    @c_2("emails")
    val emails: List<Email> = arrayListOf()
)
