package api

import com.lorranix.omegatvb2c.data.api.response.AuthCheckinResponse
import com.lorranix.omegatvb2c.data.api.response.AuthCodeResponse
import com.lorranix.omegatvb2c.data.api.response.AuthInResponse
import com.lorranix.omegatvb2c.data.api.response.CustomerTokenResponse
import com.lorranix.omegatvb2c.data.api.response.ProfileInfo
import com.lorranix.omegatvb2c.data.api.response.WrapperResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * B2C sign-in API on EndpointConfig.apiUrl: phone check-in, code confirmation, profile and QR
 * binding. The session interceptor adds the account token to every request.
 */
interface AuthB2CService {

    /** Sends a code to the phone; answers the temporary id and the code. */
    @FormUrlEncoded
    @POST("checkin")
    fun checkin(@Field("phone") mobilePhone: Long): Single<WrapperResponse<AuthCheckinResponse>>

    /** Signs in with the phone and its stored hash; answers a temporary id. */
    @FormUrlEncoded
    @POST("signInHash")
    fun signInHash(
        @Field("phone") mobilePhone: Long,
        @Field("hash") hash: String
    ): Single<WrapperResponse<AuthInResponse>>

    /** Confirms the code sent for the temporary id; answers the account token. */
    @FormUrlEncoded
    @POST("activate")
    fun activate(
        @Field("code") authCode: Int,
        @Field("tempid") tempToken: String
    ): Single<WrapperResponse<AuthCodeResponse>>

    /** Same as activate, telling whether the account is a legacy (mystery) one. */
    @FormUrlEncoded
    @POST("activateWithMystery")
    fun activateWithMystery(
        @Field("code") authCode: Int,
        @Field("tempid") tempToken: String,
        @Field("mystery") mystery: Boolean
    ): Single<WrapperResponse<AuthCodeResponse>>

    /** The signed-in account's profile, not wrapped. */
    @GET("profileInfo")
    fun profileInfo(): Single<ProfileInfo>

    /** Checks a customer token; answers its billing token and phone, not wrapped. */
    @FormUrlEncoded
    @POST("checkToken")
    fun checkToken(@Field("customer_token") token: String?): Single<CustomerTokenResponse>

    /** Binds the QR token shown on another screen to this account. */
    @FormUrlEncoded
    @POST("authorizationByQrCode")
    fun authorizationByQrCode(
        @Field("qr_token") qrToken: String,
        @Field("access_token") accessToken: String
    ): Single<WrapperResponse<Any>>
}
