package api

import com.lorranix.omegatvb2c.data.api.response.AuthCodeResponse
import com.lorranix.omegatvb2c.data.api.response.AuthInResponse
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import com.lorranix.omegatvb2c.data.api.response.WrapperResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The legacy ("mystery") account API on EndpointConfig.mysteryUrl: phone sign-in, code
 * confirmation, account info and device unbinding.
 */
interface MysteryService {

    /** Sends a code to the phone; answers a temporary id. */
    @FormUrlEncoded
    @POST("signIn")
    fun signIn(@Field("phone") mobilePhone: Long): Single<WrapperResponse<AuthInResponse>>

    /** Confirms the code sent for the temporary id; answers the account token. */
    @FormUrlEncoded
    @POST("activate")
    fun activate(
        @Field("code") authCode: Int,
        @Field("tempid") tempToken: String
    ): Single<WrapperResponse<AuthCodeResponse>>

    /** Unbinds the device with this unique id from the account. */
    @FormUrlEncoded
    @POST("deactivateDevice")
    fun deactivateDevice(@Field("uniq") uniq: String): Single<WrapperResponse<Any>>

    /** The account's info. */
    @GET("getUserInfo")
    fun getUserInfo(): Single<WrapperResponse<UserInfoResponse>>
}
