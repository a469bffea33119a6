package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.Gson

/** Stores the partner company of an auth answer as JSON text in the auth database. */
class CompanyConverter {
    private val gson = Gson()

    fun fromCompany(company: Company?): String? = company?.let { gson.toJson(it) }

    fun toCompany(json: String?): Company? = json?.let { gson.fromJson(it, Company::class.java) }
}

/** Stores the error type of an auth answer as JSON text in the auth database. */
class TypeErrorConverter {
    private val gson = Gson()

    fun fromTypeError(typeError: TypeError?): String? = typeError?.let { gson.toJson(it) }

    fun toTypeError(json: String?): TypeError? = json?.let { gson.fromJson(it, TypeError::class.java) }
}

/** Stores the promo period of an auth answer as JSON text in the auth database. */
class PromoConverter {
    private val gson = Gson()

    fun fromPromo(promo: Promo?): String? = promo?.let { gson.toJson(it) }

    fun toPromo(json: String?): Promo? = json?.let { gson.fromJson(it, Promo::class.java) }
}
