/*
 * Declares Retrofit endpoints for authorization, QR login and captcha configuration, each emitting
 * one parsed response or an error through an RxJava Single. The QR calls take a full URL at call
 * time through @Url. The captcha paths start with a slash, so they resolve from the host root and
 * drop any path in the base URL. The second getCaptchaConfig overload adds a company id segment to
 * the path.
 */
package auth.api

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatv.auth.domain.recaptcha.ResponseCaptchaConfig
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface AuthService {
    @POST("v4/hlsclient/auth")
    @FormUrlEncoded
    fun authorizeV4(@FieldMap fields: Map<String, String>): Single<ApiAnswer>

    @FormUrlEncoded
    @POST
    fun checkQrAuthBinding(
        @Url url: String,
        @FieldMap fields: HashMap<String, String>): Single<ResponseQrBinding>

    @FormUrlEncoded
    @POST
    fun getQrCheckUrl(
        @Url url: String,
        @FieldMap fields: HashMap<String, String>
    ): Single<ResponseQrCheckUrl>

    @GET("/v4/hlsclient/{platform}/{version}/config.json")
    fun getCaptchaConfig(@Path("platform") platform: String, @Path("version") version: String): Single<ResponseCaptchaConfig>

    @GET("/v4/hlsclient/{platform}/{version}/{company_id}/config.json")
    fun getCaptchaConfig(
        @Path("platform") platform: String,
        @Path("version") version: String,
        @Path("company_id") companyId: String
    ): Single<ResponseCaptchaConfig>
}
