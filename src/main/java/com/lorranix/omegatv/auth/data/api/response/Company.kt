/*
 * Gson-mapped company record from an auth API response; the phone field can hold several numbers,
 * which getContactPhones splits apart on demand.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

class Company {
    @SerializedName(value = "company_id")
    var companyId: Int = 0

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("customer_token")
    var customerToken: String? = null

    @SerializedName("new")
    var new: Boolean = true

    @SerializedName("b2c")
    var b2c: Boolean = true

    fun getContactPhones(): Array<String>? {
        // Splits only on comma plus space, so "111, 222" gives two numbers and "111, " gives one;
        // a null phone returns null.
        return phone?.split(Regex(", "))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
    }
}
