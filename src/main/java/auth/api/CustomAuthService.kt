/*
 * Posts the single form field "uniq" to a fixed relative path and emits the parsed result once
 * through a Single.
 */
package auth.api

import com.lorranix.omegatv.auth.data.api.response.AuthCustomResult
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CustomAuthService {
    @FormUrlEncoded
    @POST("stat/example-app.php")
    fun authorizeCustom(
        @Field("uniq") uniq: String
    ): Single<AuthCustomResult>
}
