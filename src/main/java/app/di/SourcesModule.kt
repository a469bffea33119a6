/*
 * Binds the content sources: unscoped custom EPG and playlist providers, plus application-scoped
 * source callbacks and the SourceManager type requested by the EPG, playlist and timeshift
 * repository providers.
 */
package app.di

import android.content.Context
import app.contract.ChannelSearch
import app.contract.EpgSource
import app.sources.CustomEpgProviderImpl
import app.sources.CustomPlaylistProviderImpl
import app.sources.SourceCallbacksImpl
import app.sources.SourceManagerImpl
import com.lorranix.core.SessionManager
import com.lorranix.ngtv.contracts.SourceContract
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import dagger.Module
import dagger.Provides

/**
 * В этом модуле можно выбрать вариант скачивания плейлиста, списка передач
 * и пр для всего приложения
 */
@Module
open class SourcesModule {

    /**
     * Unscoped and open: each injection gets a new CustomEpgProviderImpl, and a subclass can
     * return a different EpgSource.
     */
    @Provides
    open fun provideCustomEpgProvider(): EpgSource = CustomEpgProviderImpl()

    /**
     * The playlist side follows the same pattern; PlaylistRepository's provider requests this
     * ChannelSearch as its custom provider.
     */
    @Provides
    open fun provideCustomPlaylistProvider(): ChannelSearch = CustomPlaylistProviderImpl()

    @Provides
    @ApplicationScope
    fun provideSourceCallbacks(): SourceContract.SourceCallbacks = SourceCallbacksImpl()

    @Provides
    @ApplicationScope
    open fun provideSourceManager(
        @ApplicationContext context: Context,
        sessionManager: SessionManager,
        appAnalytics: AppAnalytics
    ): SourceContract.SourceManager = SourceManagerImpl(
        sessionManager
    )
}
