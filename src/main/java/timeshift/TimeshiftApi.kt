package timeshift

import com.lorranix.ngtv.api.timeshift.response.TimeshiftResponse
import gc.t_2
import kf.f_2
import kf.s_2

interface TimeshiftApi {

    /**
     * Each braced name in the path matches the string given to a parameter below.
     */
    @f_2("timeshift/get/{playlistToken}/{channelId}/{timestamp}/index.json")
    fun getSource(
        @s_2("playlistToken") playlistToken: String,
        @s_2("channelId") channelId: Int,
        @s_2("timestamp") timestamp: Long,
    ): t_2<TimeshiftResponse>
}
