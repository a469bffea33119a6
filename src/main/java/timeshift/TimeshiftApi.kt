/*
 * Declares the Retrofit call that fetches a channel's timeshift source as an RxJava Single.
 */
package timeshift

import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface TimeshiftApi {

    /**
     * Path values are URL-encoded, and the relative path resolves against the base URL set in
     * TimeshiftApiProvider.
     */
    @GET("timeshift/get/{playlistToken}/{channelId}/{timestamp}/index.json")
    fun getSource(
        @Path("playlistToken") playlistToken: String,
        @Path("channelId") channelId: Int,
        @Path("timestamp") timestamp: Long,
    ): Single<TimeshiftResponse>
}
