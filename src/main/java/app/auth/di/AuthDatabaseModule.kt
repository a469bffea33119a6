/*
 * Exposes the shared AuthDatabase obtained through its getInstance accessor.
 */
package app.auth.di

import android.content.Context
import com.lorranix.omegatv.auth.di.AuthDatabase

class AuthDatabaseModule {
    fun provideAuthDatabase(context: Context) = AuthDatabase.getInstance(context)
}
