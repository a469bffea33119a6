/*
 * Chooses the programme-guide source from the current source type. Loading goes either to the
 * default service or to the custom source, and failures pass through a shared error mapper.
 * loadEpg first checks that a source exists, then marks the mapper with a source index and returns
 * the provider's Single, with errors resumed through the mapper. Programme page and detail loads
 * always go to the default service, and detail loads skip the mapper.
 */
package com.lorranix.ngtv.data.repository.epg

import app.contract.EpgService
import app.contract.EpgSource
import app.contract.ProgramRepository
import com.lorranix.core.SourceType
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.response.EpgResponse
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse
import com.lorranix.ngtv.domain.epg.EpgErrorMapper
import com.lorranix.ngtv.domain.epg.exception.EmptySourceEpgException
import io.reactivex.Single

class EpgRepository(
    private val sourceManager: SourceContract.SourceManager,
    private val defaultEpgProvider: EpgService,
    private val customEpgProvider: EpgSource
) : ProgramRepository
{
    // Shared by all loads. The index is set when a Single is built, not when it is subscribed, so
    // a later load overwrites it before an earlier Single fails.
    private val statusTracker = EpgErrorMapper<EpgResponse>()

    override fun loadEpg(): Single<EpgResponse> {
        val type: SourceType = sourceManager.getSourceType()

        if (!sourceManager.hasSource()) {
            // The supplier form builds a new exception for each subscriber.
            return Single.error { emptySourceError() }
        }

        return when (type) {
            SourceType.DEFAULT -> {
                statusTracker.setEpgSource(0)
                defaultEpgProvider
                    .loadChannels()
                    .doOnSuccess(::acceptResult)
                    .onErrorResumeNext { statusTracker.handleError(it) }
            }

            SourceType.CUSTOM,
            SourceType.OPERATOR,
            SourceType.FIRMWARE -> {
                statusTracker.setEpgSource(1)
                customEpgProvider
                    .loadEpg(sourceManager.getSourceUrl(type))
                    .onErrorResumeNext { statusTracker.handleError(it) }
            }
        }
    }

    override fun loadChannelPrograms(channel: ChannelItem): Single<ProgramResponse> {
        // Throws at once when the channel has no id. Its storage days become the lower bound and
        // DAYS_AHEAD (7) the upper.
        return loadProgramPage(channel.id!!, channel.storageTimeDay, DAYS_AHEAD)
    }

    override fun loadProgramPage(
        channelID: Int,
        from: Int,
        to: Int
    ): Single<ProgramResponse> {
        statusTracker.setEpgSource(0)
        return defaultEpgProvider
            .loadPrograms(channelID, from, to)
            .doOnSuccess(::acceptProgram)
    }

    override fun getProgramDetail(path: String?): Single<ProgramDetailResponse> {
        // A null or empty path fails without a network call.
        return if (path != null && path.isNotEmpty()) {
            defaultEpgProvider.getProgramDetail(path)
        } else {
            Single.error(EmptySourceEpgException())
        }
    }

    companion object {
        private val TAG: String = EpgRepository::class.java.simpleName

        private const val DAYS_BEHIND: Int = -7
        private const val DAYS_AHEAD: Int = 7

        private fun emptySourceError(): Throwable {
            return EmptySourceEpgException()
        }

        private fun acceptResult(response: EpgResponse) {

        }

        private fun acceptProgram(response: ProgramResponse) {

        }
    }
}
