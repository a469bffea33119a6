/*
 * Wires the EPG stack as an application-scoped chain. EpgHolder is built from the scheduler
 * provider, and the repository combines the source manager with a default EpgService and a custom
 * EpgSource. EpgInteractor receives both, plus a DownloadEpgManager. Callers see the interactor
 * only as ProgramLoader and the repository only as ProgramRepository.
 */
package app.di

import app.contract.EpgService
import app.contract.EpgSource
import app.contract.ProgramLoader
import app.contract.ProgramRepository
import schedulers.SchedulerProvider
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.data.repository.epg.EpgRepository
import com.lorranix.ngtv.domain.epg.DownloadEpgManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.domain.interactors.EpgInteractor
import dagger.Provides

open class EpgModule {

    @Provides
    @ApplicationScope
    fun provideEpgHolder(schedulerProvider: SchedulerProvider): EpgHolder {
        return EpgHolder(schedulerProvider)
    }

    @Provides
    @ApplicationScope
    fun provideEpgInteractor(
        repository: ProgramRepository,
        epgHolder: EpgHolder,
        schedulerProvider: SchedulerProvider,
        downloadEpgManager: DownloadEpgManager
    ):
            ProgramLoader {
        return EpgInteractor(
            repository,
            epgHolder,
            schedulerProvider,
            downloadEpgManager
        )
    }

    /**
     * Open, so a subclass can swap the repository implementation; the default and custom providers
     * are passed positionally in that order.
     */
    @Provides
    @ApplicationScope
    open fun provideEpgRepository(
        sourceManager: SourceContract.SourceManager,
        defaultEpgProvider: EpgService,
        customEpgProvider: EpgSource,
    ): ProgramRepository {
        return EpgRepository(
            sourceManager,
            defaultEpgProvider,
            customEpgProvider
        )
    }
}
