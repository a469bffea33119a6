package com.lorranix.omegatv.auth.domain.exception

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.TypeError
import com.lorranix.omegatv.auth.domain.model.ContactPartnerCompany
import com.lorranix.omegatv.auth.domain.model.toContactPartnerCompany

/**
 * An error answer of the auth server: its code and message, the kind of refusal the server
 * names, and the partner company to contact when the answer names one.
 */
data class ServerError(
    val code: Int,
    val message: String?,
    val type: Type,
    val company: ContactPartnerCompany?
) {
    enum class Type {
        NONE,
        LIMITED_BY_REGION,
        PAUSED,
        NO_PROMO;

        companion object {
            fun of(typeError: TypeError?): Type = when (typeError?.type) {
                TypeError.LIMITED_BY_REGION -> LIMITED_BY_REGION
                TypeError.PAUSED -> PAUSED
                TypeError.NO_PROMO -> NO_PROMO
                else -> NONE
            }
        }
    }

    companion object {
        fun from(answer: ApiAnswer): ServerError = ServerError(
            code = answer.errorCode ?: 0,
            message = answer.errorMsg,
            type = Type.of(answer.typeError),
            company = answer.company?.toContactPartnerCompany()
        )
    }
}
