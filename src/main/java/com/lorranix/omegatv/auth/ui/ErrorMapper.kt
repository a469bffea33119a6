/*
 * Converts any throwable from the authentication flow into an AuthError for display. toAuthError
 * picks a branch by exception type, and server errors go through buildAuthError, which applies the
 * blocking and region rules in that order. Network, parse, HTTP and captcha failures get a fixed
 * resource description and an error icon. Most branches attach the current public key from
 * AccessTokenManager, and getErrorText turns numeric codes into the shown message.
 */
package com.lorranix.omegatv.auth.ui

import app.platform.NetworkChecker
import app.platform.ResourceProvider
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.lorranix.omegatv.auth.domain.exception.ServerError
import com.lorranix.omegatv.auth.domain.exception.ServerException
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import com.lorranix.omegatv.auth.domain.model.ContactPartnerCompany
import com.lorranix.omegatv.auth.domain.recaptcha.CaptchaError
import com.lorranix.omegatv.auth.ui.activation.AuthError
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMapper(
    private val connectionChecker: NetworkChecker,
    private val accessTokenManager: AccessTokenManager,
    private val resourceProvider: ResourceProvider
) {

    /**
     * The code is passed as a string into the error-code template, so 404 fills the template with
     * "404".
     */
    private fun getErrorText(errorCode: Int): String {
        return resourceProvider.getFormattedString(ResourceIds.errorCodeTemplate, errorCode.toString())
    }

    private fun isLimitedByRegion(serverError: ServerError) =
        serverError.code == 1 && serverError.type == ServerError.Type.LIMITED_BY_REGION

    /**
     * Code 1 blocks only with type PAUSED, codes 3 and 17 block whatever their type, and any other
     * code is not blocking.
     */
    private fun isBlockingError(serverError: ServerError) =
        when (serverError.code) {
            1 -> serverError.type == ServerError.Type.PAUSED
            3, 17 -> true
            else -> false
        }

    /**
     * Blocking is tested before region limits, so a code 1 error reaches the region branch only
     * when its type is LIMITED_BY_REGION. Anything else, e.g. code 5, shows the code through the
     * template and passes the server's own message as the description.
     */
    private fun buildAuthError(serverError: ServerError) =
        when {
            isBlockingError(serverError) -> AuthError(
                code = serverError.code,
                message = resourceProvider.getStringRes(ResourceIds.accessRestrictedTitle),
                description = resourceProvider.getStringRes(ResourceIds.accountSuspendedMessage),
                publicKey = getCurrentPublicKey(),
                company = serverError.company
            )

            isLimitedByRegion(serverError) -> AuthError(
                code = serverError.code,
                message = resourceProvider.getStringRes(ResourceIds.accessRestrictedTitle),
                description = resourceProvider.getStringRes(ResourceIds.regionRestrictedMessage),
                company = serverError.company,
                publicKey = getCurrentPublicKey()
            )

            else -> AuthError(
                code = serverError.code,
                message = getErrorText(serverError.code),
                description = serverError.message,
                company = serverError.company,
                publicKey = getCurrentPublicKey()
            )
        }

    /**
     * Branches are tried top to bottom and the first matching type wins. HTTP errors use the
     * status code, e.g. 503, both as code and inside the message. The unknown-host branch sets
     * only code, description and icon, leaving the other fields at the AuthError defaults. Captcha
     * failures reuse the connection error code but show the captcha error's own message. Unlisted
     * throwables fall through to the last branch, whose description is the exception's simple
     * class name, e.g. "IllegalStateException".
     */
    fun toAuthError(throwable: Throwable): AuthError =
        when (throwable) {
            is ServerException -> buildAuthError(throwable.serverError)
            is JsonSyntaxException, is MalformedJsonException -> AuthError(
                message = getErrorText(ErrorCodes.parseErrorCode()),
                description = resourceProvider.getStringRes(ResourceIds.requestFailedMessage),
                company = getDefaultCompany(),
                publicKey = getCurrentPublicKey(),
                drawableRes = DrawableRes.errorIcon
            )

            is UnknownHostException -> AuthError(
                code = ErrorCodes.unknownHostCode(),
                description = resourceProvider.getStringRes(ResourceIds.noConnectionMessage),
                drawableRes = DrawableRes.errorIcon
            )

            is HttpException -> AuthError(
                code = throwable.code(),
                message = getErrorText(throwable.code()),
                description = resourceProvider.getStringRes(ResourceIds.requestFailedMessage),
                drawableRes = DrawableRes.errorIcon
            )

            is SocketTimeoutException, is ConnectException -> AuthError(
                message = getErrorText(ErrorCodes.connectionErrorCode()),
                description = resourceProvider.getStringRes(ResourceIds.requestFailedMessage),
                company = getDefaultCompany(),
                publicKey = getCurrentPublicKey(),
                drawableRes = DrawableRes.errorIcon
            )

            is CaptchaError -> AuthError(
                message = getErrorText(ErrorCodes.connectionErrorCode()),
                description = throwable.message,
                company = getDefaultCompany(),
                publicKey = getCurrentPublicKey(),
                drawableRes = DrawableRes.errorIcon
            )

            else -> with(ErrorCodes) {
                // This branch alone uses the unknown-error icon, while the listed branches that
                // set an icon share the plain error icon.
                AuthError(
                    message = getErrorText(unknownErrorCode()),
                    code = unknownErrorCode(),
                    description = throwable.javaClass.simpleName,
                    publicKey = getCurrentPublicKey(),
                    company = getDefaultCompany(),
                    drawableRes = DrawableRes.unknownErrorIcon
                )
            }
        }

    /**
     * Null when AccessTokenManager holds no current token, so the AuthError then carries no public
     * key.
     */
    fun getCurrentPublicKey() = accessTokenManager.currentToken?.publicKey

    /**
     * Returns null unconditionally, so every branch that asks for the default company sets company
     * to null.
     */
    fun getDefaultCompany(): ContactPartnerCompany? = null

}
