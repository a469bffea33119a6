package auth.api

import com.lorranix.omegatv.auth.data.api.response.ApiAnswer
import com.lorranix.omegatv.auth.data.api.response.ResponseQrBinding
import com.lorranix.omegatv.auth.data.api.response.ResponseQrCheckUrl
import com.lorranix.omegatv.auth.domain.recaptcha.ResponseCaptchaConfig
import gc.t_2
import kf.d_2
import kf.e_2
import kf.f_2
import kf.o_2
import kf.s_2
import kf.y_2

internal interface AuthService {
    @o_2("v4/hlsclient/auth")
    @e_2
    fun authorizeV4(@d_2 fields: Map<String, String>): t_2<ApiAnswer>

    /**
     * The annotation carries no path; the target comes from the caller's url argument.
     */
    @e_2
    @o_2
    fun checkQrAuthBinding(
        @y_2 url: String,
        @kf.d_2 fields: HashMap<String, String>): t_2<ResponseQrBinding>

    @e_2
    @o_2
    fun getQrCheckUrl(
        @y_2 url: String,
        @kf.d_2 fields: HashMap<String, String>
    ): t_2<ResponseQrCheckUrl>

    /**
     * Overloaded by argument count. With a company id, the path gains a segment, e.g.
     * /v4/hlsclient/{platform}/{version}/{company_id}/config.json.
     */
    @f_2("/v4/hlsclient/{platform}/{version}/config.json")
    fun getCaptchaConfig(@s_2("platform") platform: String, @s_2("version") version: String): t_2<ResponseCaptchaConfig>

    @f_2("/v4/hlsclient/{platform}/{version}/{company_id}/config.json")
    fun getCaptchaConfig(
        @s_2("platform") platform: String,
        @s_2("version") version: String,
        @s_2("company_id") companyId: String
    ): t_2<ResponseCaptchaConfig>
}
