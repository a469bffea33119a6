package api

import com.lorranix.omegatvb2c.data.api.response.ActivationCodeDeviceResponse
import com.lorranix.omegatvb2c.data.api.response.ChangeTariffResponse
import com.lorranix.omegatvb2c.data.api.response.ChannelsTariffResponse
import com.lorranix.omegatvb2c.data.api.response.DeviceListResponse
import com.lorranix.omegatvb2c.data.api.response.LiqpayOmegaUrlCheckoutResponse
import com.lorranix.omegatvb2c.data.api.response.ListTariffInfoResponse
import com.lorranix.omegatvb2c.data.api.response.ListTariffPriceResponse
import com.lorranix.omegatvb2c.data.api.response.PlatonOmegaUrlCheckoutResponse
import com.lorranix.omegatvb2c.data.api.response.PromoActionResponse
import com.lorranix.omegatvb2c.data.api.response.TariffInfoUserResponse
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse
import com.lorranix.omegatvb2c.data.api.response.WrapperResponse
import com.lorranix.omegatvb2c.domain.model.ChannelTariff
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.model.Payment
import com.lorranix.omegatvb2c.domain.model.Promocode
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The B2C account API on EndpointConfig.apiUrl: account info, devices, tariffs, payments and
 * promo codes. The session interceptor adds the account token to every request.
 */
interface ApiService {

    @GET("getUserInfo")
    fun getUserInfo(): Single<WrapperResponse<UserInfoResponse>>

    @GET("getDeviceList")
    fun getDeviceList(): Single<WrapperResponse<DeviceListResponse>>

    @GET("getActivationCodeForDevice")
    fun getActivationCodeForDevice(): Single<WrapperResponse<ActivationCodeDeviceResponse>>

    @FormUrlEncoded
    @POST("deactivateDevice")
    fun deactivateDevice(@Field("uniq") uniq: String): Single<WrapperResponse<Any>>

    @FormUrlEncoded
    @POST("deactivatePlaylist")
    fun deactivatePlaylist(@Field("uniq") uniq: String): Single<WrapperResponse<Any>>

    /** Not wrapped. */
    @FormUrlEncoded
    @POST("addCommentForDeviceOmega")
    fun addCommentForDeviceOmega(
        @Field("uniq") uniq: String,
        @Field("comment") comment: String
    ): Single<DeviceComment>

    @GET("getTariffPrice")
    fun getTariffPrice(): Single<WrapperResponse<ListTariffPriceResponse>>

    @GET("getTariffInfoByUser")
    fun getTariffInfoByUser(): Single<WrapperResponse<TariffInfoUserResponse>>

    @GET("getListTariffs")
    fun getListTariffs(@Query("renvoria") renvoria: Boolean): Single<WrapperResponse<ListTariffInfoResponse>>

    @GET("getFullListChannelsByTariff")
    fun getFullListChannelsByTariff(): Single<WrapperResponse<ChannelsTariffResponse>>

    /** Not wrapped: the tariff list is in the answer itself. */
    @GET("getAvailableTariffsByChannelId")
    fun getAvailableTariffsByChannelId(
        @Query("channel_id") channelId: Int,
        @Query("renvoria") renvoria: Boolean
    ): Single<ChannelTariff>

    @FormUrlEncoded
    @POST("changeTariff")
    fun changeTariff(@Field("tariff_id") tariffId: Int): Single<WrapperResponse<ChangeTariffResponse>>

    @FormUrlEncoded
    @POST("resetTariff")
    fun resetTariff(@Field("reset") reset: Boolean = true): Single<WrapperResponse<Any>>

    /** Not wrapped. */
    @GET("checkPayment")
    fun checkPayment(@Query("order_id") orderId: String): Single<Payment>

    /** Not wrapped. */
    @FormUrlEncoded
    @POST("setPromocode")
    fun setPromocode(@Field("code") code: String?): Single<Promocode>

    @GET("getPromoActionInfo")
    fun getPromoActionInfo(): Single<PromoActionResponse>

    @FormUrlEncoded
    @POST("paymentOnOmegaPlaton")
    fun paymentOnOmegaPlaton(@Field("amount") amount: Int): Single<WrapperResponse<PlatonOmegaUrlCheckoutResponse>>

    @FormUrlEncoded
    @POST("paymentOnOmegaPlatonTariff")
    fun paymentOnOmegaPlatonTariff(
        @Field("amount") amount: Int,
        @Field("tariff_id") tariffId: Int
    ): Single<WrapperResponse<PlatonOmegaUrlCheckoutResponse>>

    @FormUrlEncoded
    @POST("paymentOnOmegaLiqpay")
    fun paymentOnOmegaLiqpay(@Field("amount") amount: Int): Single<WrapperResponse<LiqpayOmegaUrlCheckoutResponse>>

    @FormUrlEncoded
    @POST("paymentOnOmegaLiqpayTariff")
    fun paymentOnOmegaLiqpayTariff(
        @Field("amount") amount: Int,
        @Field("tariff_id") tariffId: Int
    ): Single<WrapperResponse<LiqpayOmegaUrlCheckoutResponse>>
}
