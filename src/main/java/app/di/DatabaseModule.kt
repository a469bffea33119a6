/*
 * Supplies an application-scoped position repository wrapping the injected AppDatabase, under the
 * provider name provideEpgLocalSource.
 */
package app.di

import app.renvoria.position.RenvoriaPositionRepository
import com.lorranix.ngtv.data.database.db.AppDatabase
import dagger.Provides

class DatabaseModule {

    @Provides
    @ApplicationScope
    fun provideEpgLocalSource(
        appDatabase: AppDatabase
    ): RenvoriaPositionRepository {
        return RenvoriaPositionRepository(appDatabase)
    }
}
