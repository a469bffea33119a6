/*
 * Provides one process-wide Room database for stored auth info. The database is created on the
 * first getInstance call and reused after that, and its DAO is reached through getAuthDao.
 */
package com.lorranix.omegatv.auth.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.auth.di.AuthInfoDao

abstract class AuthDatabase : RoomDatabase() {

    abstract fun getAuthDao(): AuthInfoDao

    companion object {
        @Volatile
        private var instance: AuthDatabase? = null
        private val lock = Any()

        private fun buildDatabase(context: Context): AuthDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                AuthDatabase::class.java,
                "auth.db"
            ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }

        fun getInstance(context: Context): AuthDatabase? {
            // The @Volatile field and the second null check inside synchronized(lock) ensure that
            // concurrent first callers build only one database.
            if (instance == null)
                synchronized(lock) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            return instance
        }
    }
}
