/*
 * Loads guide data from the remote EPG API with blocking Retrofit calls wrapped in
 * Single.fromCallable, so each request runs on whatever scheduler the caller subscribes on. The
 * channel list carries a mode read from a response header. Programme pages are tagged with the
 * requested channel id, and detail loads return the body as given. Each method asks the factory
 * for the API anew.
 */
package com.lorranix.ngtv.data.repository.epg

import app.api.EpgApiFactory
import app.contract.EpgService
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.ProgramDetail
import com.lorranix.ngtv.data.models.epg.response.EpgResponse
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse
import com.lorranix.ngtv.domain.epg.EpgMode
import com.lorranix.ngtv.domain.playlist.SourcesConfig
import io.reactivex.Single
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale

class RemoteEpgProvider(
    private val defaultEpgClient: EpgApiFactory,
    private val sourceManager: SourceContract.SourceManager,
    private val sourcesConfig: SourcesConfig
) : EpgService
{
    // Reads the EPG_MODE header as a decimal integer. A missing header or a non-numeric value
    // leaves CURRENT: for example, "abc" stays CURRENT, while "1" goes through
    // EpgMode.fromValue(1).
    private fun parseEpgMode(response: Response<List<Epg>>): EpgMode {
        var mode: EpgMode = DEFAULT_MODE

        try {
            val parsedMode: String? = response.headers()["EPG_MODE"]
            if (parsedMode != null) {
                mode = EpgMode.fromValue(Integer.parseInt(parsedMode))
            }
        } catch (e: NumberFormatException) {
            // A malformed header keeps the default mode.
        }

        return mode
    }

    override fun loadChannels(): Single<EpgResponse> = Single.fromCallable {
        val sourceId: String = sourceManager.getSourceId()
        val language: String = Locale.getDefault().language
        val isDetailed: Boolean = sourcesConfig.isDetailedEpg()

        // The query takes the detail flag as an integer: 1 when detailed guides are enabled,
        // otherwise 0.
        val call: Call<List<Epg>> = defaultEpgClient
            .createEpgApi()
            .getEpg(sourceId, language, if (isDetailed) 1 else 0)

        val response: Response<List<Epg>> = call.execute()
        // A refusal (such as 403) goes to the repository's error mapping.
        if (!response.isSuccessful) throw HttpException(response)
        val mode: EpgMode = parseEpgMode(response)
        // A successful answer without a body gives null, passed into EpgResponse as it is.
        val epgList: List<Epg>? = response.body()

        return@fromCallable EpgResponse(mode, epgList)
    }

    override fun loadPrograms(
        channelID: Int,
        from: Int,
        to: Int
    ): Single<ProgramResponse> = Single.fromCallable {
        // The status code is not inspected here; only the presence of a body decides the result.
        val call = defaultEpgClient
            .createEpgApi()
            .getEpgForSpecifiedNumberOfDays(
                sourceManager.getChannelSourceId(channelID),
                Locale.getDefault().language,
                from,
                to
            )

        val response = call.execute()
        val programs = response.body()

        if (programs != null) {
            // Copies the response list into a new ArrayList; each programme belongs to the asked channel.
            programs.forEach { it.channelId = channelID }
            return@fromCallable ProgramResponse(ArrayList(programs))
        }

        // Reached when the body is null. RxJava's fromCallable does not accept null and signals an
        // error to the subscriber instead.
        null
    }

    override fun getProgramDetail(path: String): Single<ProgramDetailResponse> = Single.fromCallable {
        val call: Call<ProgramDetail> = defaultEpgClient.createEpgApi().getProgramDetail(path)
        val response: Response<ProgramDetail> = call.execute()
        val detail: ProgramDetail? = response.body()

        if (detail != null) {
            return@fromCallable ProgramDetailResponse(detail)
        }

        // Same null path as loadPrograms: an empty body becomes an error for the subscriber.
        null
    }

    companion object {
        /**
         * Used when the mode header is absent or not a number.
         */
        private val DEFAULT_MODE: EpgMode = EpgMode.CURRENT
    }
}
