package auth.api

import com.lorranix.omegatv.auth.data.api.response.AuthCustomResult
import gc.t_2
import kf.c_2
import kf.e_2
import kf.o_2

internal interface CustomAuthService {
    /**
     * The Kotlin parameter uniq is sent under the key "uniq".
     */
    @e_2
    @o_2("stat/example-app.php")
    fun authorizeCustom(
        @c_2("uniq") uniq: String
    ): t_2<AuthCustomResult>
}
