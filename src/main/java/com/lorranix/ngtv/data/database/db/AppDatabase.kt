/*
 * Declares a Room database that hands out the channel, metadata, recommendation, watched and
 * position stores, plus one Migration object per schema step from version 2 up to 12. Each
 * migration moves the schema forward by exactly one version. When these objects are given to
 * Room's builder, Room runs them in order, so a database at version 2 passes through every step in
 * turn. Several steps rebuild the channel table by creating a copy, moving the rows, dropping the
 * old table and renaming the copy, because SQLite cannot change keys or NOT NULL rules in place.
 */
package com.lorranix.ngtv.data.database.db

import androidx.room.RoomDatabase
import app.channel.dao.ChannelDao
import app.channel.dao.RenvoriaPositionStore
import app.channel.dao.MetadataChannelDao
import app.channel.dao.RecommendStore
import app.channel.dao.SeriesPositionStore
import app.channel.dao.MediatekaStore
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Abstract because Room generates the concrete subclass, including the bodies of the abstract
 * store accessors below.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun metadataChannelDao(): MetadataChannelDao
    abstract fun channelDao(): ChannelDao
    abstract fun recommendDao(): RecommendStore
    /**
     * Delegates to recommendDao, so both names return the same store instance that Room provides.
     */
    fun recommendChannelDao(): RecommendStore = recommendDao()
    abstract fun watchedMeDao(): MediatekaStore
    abstract fun renvoriaPositionDao(): RenvoriaPositionStore
    abstract fun seriesPositionDao(): SeriesPositionStore

    // Schema migrations between consecutive database versions
    companion object {

        /**
         * Adds an adult flag to metadata, then rebuilds the channel table so that it gains an
         * autoincrement uid primary key.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts a new NOT NULL column when it has a default, so every
                // existing row starts with 0.
                database.execSQL("ALTER TABLE metadata_channel ADD COLUMN unblocked_adult INTEGER NOT NULL DEFAULT 0")
                // The INSERT below leaves uid out, so each copied row gets a fresh value (1, 2, 3
                // and so on) rather than keeping any earlier key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `channel_new` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `category` TEXT, `keycode` TEXT, `name` TEXT, `url` TEXT, `logo` TEXT, `type` TEXT, `aspectRatio` INTEGER NOT NULL, `number` INTEGER NOT NULL)")
                database.execSQL("INSERT INTO `channel_new` (`id`, `category`, `keycode`,`name`,`url`,`logo`,`type`,`aspectRatio`,`number`) SELECT `id`, `category`, `keycode`,`name`,`url`,`logo`,`type`,`aspectRatio`,`number` FROM channel")
                database.execSQL("DROP TABLE channel")
                database.execSQL("ALTER TABLE channel_new RENAME TO channel")
                // Dropping the old table also dropped its indexes, so the index is rebuilt on the
                // renamed table. If two copied rows share a non-null id, this statement fails and
                // the migration throws. Several NULL ids are allowed.
                database.execSQL("CREATE UNIQUE INDEX `index_channel_id` ON `channel` (`id`)")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The same rebuild as above, but name and type are now NOT NULL. An old row with a
                // NULL name or type makes the INSERT fail.
                database.execSQL("CREATE TABLE IF NOT EXISTS `channel_new` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `category` TEXT, `keycode` TEXT, `name` TEXT NOT NULL, `url` TEXT, `logo` TEXT, `type` TEXT NOT NULL, `aspectRatio` INTEGER NOT NULL, `number` INTEGER NOT NULL)")
                database.execSQL("INSERT INTO `channel_new` (`id`, `category`, `keycode`,`name`,`url`,`logo`,`type`,`aspectRatio`,`number`) SELECT `id`, `category`, `keycode`,`name`,`url`,`logo`,`type`,`aspectRatio`,`number` FROM channel")
                database.execSQL("DROP TABLE channel")
                database.execSQL("ALTER TABLE channel_new RENAME TO channel")
                database.execSQL("CREATE UNIQUE INDEX `index_channel_id` ON `channel` (`id`)")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds the channel table with exactly the schema from version 4, which again
                // reassigns every uid. After that it adds the recommendation table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `channel_new` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `category` TEXT, `keycode` TEXT, `name` TEXT NOT NULL, `url` TEXT, `logo` TEXT, `type` TEXT NOT NULL, `aspectRatio` INTEGER NOT NULL, `number` INTEGER NOT NULL)")
                database.execSQL("INSERT INTO `channel_new` (`id`, `category`, `keycode`,`name`,`url`,`logo`,`type`,`aspectRatio`,`number`) SELECT `id`, `category`, `keycode`,`name`,`url`,`logo`,`type`,`aspectRatio`,`number` FROM channel")
                database.execSQL("DROP TABLE channel")
                database.execSQL("ALTER TABLE channel_new RENAME TO channel")
                database.execSQL("CREATE UNIQUE INDEX `index_channel_id` ON `channel` (`id`)")

                // All columns except the key are nullable. IF NOT EXISTS leaves an existing table
                // with this name untouched.
                database.execSQL("CREATE TABLE IF NOT EXISTS `recommend_channels` (`channel_id` INTEGER PRIMARY KEY AUTOINCREMENT, `homescreen_channel_id` INTEGER , `title` TEXT, `description` TEXT, `programm_id` INTEGER , `programm_uri` TEXT, `poster_art_uri` TEXT)")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A new table keyed by id alone, so the same id can be stored only once. Nothing
                // is copied into it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `watched_me_table` (`id` INTEGER NOT NULL, `title` TEXT, `titlePart` TEXT, `poster` TEXT, `startAt` INTEGER NOT NULL, `stopAt` INTEGER NOT NULL, `progId` INTEGER, `channel` TEXT, `tsOffset` INTEGER NOT NULL, `detail` TEXT, `timeFlagAddToWatchedMe` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `ratingImdb` REAL NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A new table, so no rows are affected. Every column except durationVideoSec is
                // NOT NULL with no default, so each insert must supply all of them.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `renvoria_positions` " +
                            "(`id` INTEGER PRIMARY KEY NOT NULL, 'videoItem' TEXT NOT NULL, " +
                            "'blocked' INTEGER NOT NULL, " +
                            "'aspectRatio' INTEGER NOT NULL, " +
                            "'durationVideoSec' INTEGER, " +
                            "'favorites' INTEGER NOT NULL, " +
                            "'seen' INTEGER NOT NULL, " +
                            "'seenDate' INTEGER NOT NULL," +
                            "'seenDot' INTEGER NOT NULL, " +
                            "'season' INTEGER NOT NULL, " +
                            "'seasons' TEXT NOT NULL, " +
                            "'seria' INTEGER NOT NULL, " +
                            "'series' TEXT NOT NULL, " +
                            "'languageSelect' TEXT NOT NULL, " +
                            "'lastPosition' INTEGER NOT NULL)"
                )
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Keyed by idSeries, which allows one row per series. Only languageSelect and
                // durationVideoSec may be NULL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `series_positions` " +
                            "(`idSeries` INTEGER PRIMARY KEY NOT NULL, `idVideo` INTEGER NOT NULL, " +
                            "'languageSelect' TEXT, " +
                            "`season` INTEGER NOT NULL, " +
                            "`series` INTEGER NOT NULL, " +
                            "`durationVideoSec` INTEGER, " +
                            "`seenDot` INTEGER NOT NULL, " +
                            "`seenDate` INTEGER NOT NULL)"
                )
            }
        }
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The same two columns are added to both metadata_channel and channel. The NOT
                // NULL height needs DEFAULT 0 so existing rows get a value, while preferAudioLang
                // is nullable and starts as NULL.
                database.execSQL("ALTER TABLE metadata_channel ADD COLUMN preferVideoHeightMax INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE metadata_channel ADD COLUMN preferAudioLang TEXT ")

                database.execSQL("ALTER TABLE channel ADD COLUMN preferVideoHeightMax INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE channel ADD COLUMN preferAudioLang TEXT")
            }
        }
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing watched rows get categoryId 0 through the default.
                database.execSQL("ALTER TABLE watched_me_table ADD COLUMN categoryId INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The episode table uses a four-part key. Two rows with the same programId but,
                // for example, seasonId 1 and seasonId 2 are separate entries. The -1 defaults
                // fill key parts that an insert leaves out.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `watched_me_table_episode` (" +
                            "`id` INTEGER NOT NULL, `title` TEXT, " +
                            "`titlePart` TEXT, `poster` TEXT, " +
                            "`startAt` INTEGER NOT NULL, " +
                            "`stopAt` INTEGER NOT NULL, " +
                            "`programId` INTEGER NOT NULL, " +
                            "`channel` TEXT, `channelId` INTEGER, " +
                            "`tsOffset` INTEGER NOT NULL, " +
                            "`detailUrl` TEXT, `seriesUrl` TEXT, " +
                            "`seasonsUrl` TEXT, " +
                            "`seasonListId` INTEGER NOT NULL DEFAULT -1, " +
                            "`seasonId` INTEGER NOT NULL DEFAULT -1, " +
                            "`ratingImdb` REAL, `ratingKinopoisk` REAL, " +
                            "`programPartId` INTEGER NOT NULL DEFAULT -1, " +
                            "`timeAvailableSec` INTEGER NOT NULL, " +
                            "`timeFlagAddToWatchedMe` INTEGER NOT NULL, " +
                            "`categoryId` INTEGER NOT NULL, " +
                            "`quality` INTEGER NOT NULL, " +
                            "`root_program` TEXT NOT NULL, " +
                            "`episode` TEXT, " +
                            "`titleSub` TEXT, " +
                            "`year` TEXT, " +
                            "PRIMARY KEY(`programPartId`, `seasonListId`, `seasonId`, `programId`))"
                )
                // Builds the replacement watched table keyed by programId only, with
                // timeAvailableSec defaulting to 604800 when an insert leaves it out.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `watched_me_table_new` (" +
                            "`id` INTEGER NOT NULL, `title` TEXT, " +
                            "`titlePart` TEXT, " +
                            "`poster` TEXT, " +
                            "`startAt` INTEGER NOT NULL, " +
                            "`stopAt` INTEGER NOT NULL, " +
                            "`programId` INTEGER NOT NULL, " +
                            "`channel` TEXT, `channelId` INTEGER, " +
                            "`tsOffset` INTEGER NOT NULL, " +
                            "`detailUrl` TEXT, " +
                            "`seasonListId` INTEGER NOT NULL DEFAULT -1, " +
                            "`seasonId` INTEGER NOT NULL DEFAULT -1, " +
                            "`ratingImdb` REAL, `ratingKinopoisk` REAL, " +
                            "`programPartId` INTEGER NOT NULL DEFAULT -1, " +
                            "`timeAvailableSec` INTEGER NOT NULL DEFAULT 604800, " +
                            "`timeFlagAddToWatchedMe` INTEGER NOT NULL, " +
                            "`categoryId` INTEGER NOT NULL, " +
                            "`quality` INTEGER NOT NULL, " +
                            "`root_program` TEXT NOT NULL, " +
                            "`episode` TEXT, `titleSub` TEXT, `year` TEXT, " +
                            "PRIMARY KEY(`programId`))"
                )
                // The old watched table is dropped without copying its rows, so entries saved
                // before version 11 do not carry over into the new table.
                database.execSQL("DROP TABLE watched_me_table")
                // The rename must follow the drop, because the target name is still taken until
                // the old table is gone.
                database.execSQL("ALTER TABLE watched_me_table_new RENAME TO watched_me_table")

                // All channel rows are deleted before the columns are added, so the channel list
                // is empty after this step until it is filled again. The new storageTimeSec is NOT
                // NULL with default 604800, and hd is nullable.
                database.execSQL("DELETE FROM channel")
                database.execSQL("ALTER TABLE channel ADD COLUMN storageTimeSec INTEGER NOT NULL DEFAULT 604800")
                database.execSQL("ALTER TABLE channel ADD COLUMN hd INTEGER")
            }
        }
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A new table keyed by programId. Every other column is nullable, and IF NOT
                // EXISTS leaves an existing table with this name untouched.
                database.execSQL("CREATE TABLE IF NOT EXISTS `recommend_program` (`programId` INTEGER NOT NULL, `homescreen_channel_id` INTEGER, `title` TEXT, `poster_uri` TEXT, `channwl_logo_uri` TEXT, `startAt` INTEGER, `stopAt` INTEGER, `program_json` TEXT, PRIMARY KEY(`programId`))")
            }
        }
    }
}
