/*
 * Builds, checks and opens the app's SQLite database through Room, and hands out one data-access
 * object per store interface. Room calls createOpenHelper, whose RoomOpenHelper callback runs the
 * Delegate hooks: createAllTables for a new file, dropAllTables for a destructive migration,
 * onValidateSchema to compare the file with the expected eight tables, and onOpen to record the
 * open database and start invalidation tracking. createInvalidationTracker names the same eight
 * tables so changes to them can be observed, and clearAllTables empties them in one transaction.
 * The six DAO accessors share one lock, the instance itself, and cache their objects in volatile
 * fields so each is created at most once.
 */
package com.lorranix.ngtv.data.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.channel.dao.ChannelDao;
import app.channel.dao.ChannelDaoImpl;
import app.channel.dao.RenvoriaPositionDaoImpl;
import app.channel.dao.RenvoriaPositionStore;
import app.channel.dao.MediatekaStore;
import app.channel.dao.MetadataChannelDao;
import app.channel.dao.MetadataChannelDaoImpl;
import app.channel.dao.RecommendDaoImpl;
import app.channel.dao.RecommendStore;
import app.channel.dao.SeriesPositionDaoImpl;
import app.channel.dao.SeriesPositionStore;
import app.channel.dao.WatchedMeDaoImpl;

/**
 * Fills in the abstract hooks of AppDatabase: schema creation and checking, the table list for
 * change tracking, table clearing, converter lookup, and the six DAO getters whose results are
 * cached in the fields below.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached result of channelDao(); null until the first call, and volatile so the unlocked read in
   * the getter sees a fully built object once another thread has stored it.
   */
  private volatile ChannelDao channelDao;

  /**
   * Cached result of metadataChannelDao(), created lazily under the same lock as the other DAO
   * fields.
   */
  private volatile MetadataChannelDao metadataChannelDao;

  /**
   * Backs recommendDao() despite its name; holds the RecommendDaoImpl built there.
   */
  private volatile RecommendStore recommendChannelDao;

  /**
   * Backs watchedMeDao(), typed as MediatekaStore and filled with a WatchedMeDaoImpl.
   */
  private volatile MediatekaStore watchedMeDao;

  /**
   * Backs renvoriaPositionDao(); stays null until that getter first runs.
   */
  private volatile RenvoriaPositionStore renvoriaPositionDao;

  /**
   * Backs seriesPositionDao(), set once and then returned on every later call.
   */
  private volatile SeriesPositionStore seriesPositionDao;

  /**
   * Wraps the Delegate below in a RoomOpenHelper and passes it as the open callback to the SQLite
   * helper factory from config, so the schema hooks run whenever the file is first opened, created
   * or migrated.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 12; the two hashes are the identity hash and the legacy identity hash
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      // Runs for a database file that has no tables yet; IF NOT EXISTS turns each statement into a
      // no-op for a table that is already there, and the last two statements store the identity
      // hash that later opens compare with the one passed to RoomOpenHelper.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the autoincrement row key, while the nullable id column is made unique by the
        // index on the next line; SQLite unique indexes allow several rows whose id is NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `hd` INTEGER, `category` TEXT, `keycode` TEXT, `name` TEXT NOT NULL, `url` TEXT, `logo` TEXT, `type` TEXT NOT NULL, `storageTimeSec` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, `number` INTEGER NOT NULL, `preferAudioLang` TEXT, `preferVideoHeightMax` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_id` ON `channel` (`id`)");
        // Rows here are reached through either channel_id or channel_url, and each of those
        // columns gets its own unique index below, so a second row repeating either value violates
        // the index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metadata_channel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER, `channel_url` TEXT, `favorite` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, `preferAudioLang` TEXT, `preferVideoHeightMax` INTEGER NOT NULL, `unblocked_adult` INTEGER NOT NULL)");
        // Unique on channel_id alone; must match the index named index_metadata_channel_channel_id
        // in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_metadata_channel_channel_id` ON `metadata_channel` (`channel_id`)");
        // Unique on channel_url alone; a row may share a channel_id of NULL with others but not a
        // non-null URL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_metadata_channel_channel_url` ON `metadata_channel` (`channel_url`)");
        // Keyed by channel_id, so at most one recommendation row exists for each channel value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommend_channels` (`channel_id` INTEGER, `homescreen_channel_id` INTEGER, `title` TEXT, `description` TEXT, `programm_id` INTEGER, `programm_uri` TEXT, `poster_art_uri` TEXT, PRIMARY KEY(`channel_id`))");
        // Keyed by programId; seasonListId, seasonId and programPartId default to -1, and
        // onValidateSchema expects that default as the string "-1", so the two must change
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_me_table` (`id` INTEGER NOT NULL, `title` TEXT, `titlePart` TEXT, `poster` TEXT, `startAt` INTEGER NOT NULL, `stopAt` INTEGER NOT NULL, `programId` INTEGER NOT NULL, `channel` TEXT, `channelId` INTEGER, `tsOffset` INTEGER NOT NULL, `detailUrl` TEXT, `seasonListId` INTEGER NOT NULL DEFAULT -1, `seasonId` INTEGER NOT NULL DEFAULT -1, `ratingImdb` REAL, `ratingKinopoisk` REAL, `programPartId` INTEGER NOT NULL DEFAULT -1, `episode` TEXT, `titleSub` TEXT, `year` TEXT, `timeAvailableSec` INTEGER NOT NULL, `timeFlagAddToWatchedMe` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `root_program` TEXT NOT NULL, PRIMARY KEY(`programId`))");
        // Keyed by id, and every column except durationVideoSec is NOT NULL, so an insert must
        // supply all the text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `renvoria_positions` (`id` INTEGER NOT NULL, `videoItem` TEXT NOT NULL, `season` INTEGER NOT NULL, `seasons` TEXT NOT NULL, `seria` INTEGER NOT NULL, `series` TEXT NOT NULL, `favorites` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `seenDate` INTEGER NOT NULL, `seenDot` INTEGER NOT NULL, `languageSelect` TEXT NOT NULL, `lastPosition` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, `durationVideoSec` INTEGER, `blocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by idSeries, so storing another row with the same idSeries targets the same key
        // rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_positions` (`idSeries` INTEGER NOT NULL, `idVideo` INTEGER NOT NULL, `season` INTEGER NOT NULL, `series` INTEGER NOT NULL, `seenDate` INTEGER NOT NULL, `languageSelect` TEXT, `seenDot` INTEGER NOT NULL, `durationVideoSec` INTEGER, PRIMARY KEY(`idSeries`))");
        // Composite key in the order programPartId, seasonListId, seasonId, programId; for example
        // two rows with programId 7 and seasonId 1 and 2 are both allowed, while repeating all
        // four values is a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_me_table_episode` (`id` INTEGER NOT NULL, `title` TEXT, `titlePart` TEXT, `poster` TEXT, `startAt` INTEGER NOT NULL, `stopAt` INTEGER NOT NULL, `programId` INTEGER NOT NULL, `channel` TEXT, `channelId` INTEGER, `tsOffset` INTEGER NOT NULL, `detailUrl` TEXT, `seriesUrl` TEXT, `seasonsUrl` TEXT, `seasonListId` INTEGER NOT NULL DEFAULT -1, `seasonId` INTEGER NOT NULL DEFAULT -1, `ratingImdb` REAL, `ratingKinopoisk` REAL, `programPartId` INTEGER NOT NULL DEFAULT -1, `episode` TEXT, `titleSub` TEXT, `year` TEXT, `timeAvailableSec` INTEGER NOT NULL, `timeFlagAddToWatchedMe` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `root_program` TEXT NOT NULL, PRIMARY KEY(`programPartId`, `seasonListId`, `seasonId`, `programId`))");
        // Keyed by programId; the column channwl_logo_uri is spelled exactly as in
        // onValidateSchema, and both spellings must stay identical for validation to pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommend_program` (`programId` INTEGER NOT NULL, `homescreen_channel_id` INTEGER, `title` TEXT, `poster_uri` TEXT, `channwl_logo_uri` TEXT, `startAt` INTEGER, `stopAt` INTEGER, `program_json` TEXT, PRIMARY KEY(`programId`))");
        // Holds the identity hash of the schema in one fixed row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with this id, so running table creation again never
        // leaves two identity rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6af2c2ed190bd6ad9a490653111db2cb')");
      }

      // Drops every table so a destructive migration can rebuild the schema with createAllTables,
      // then tells each registered callback through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop succeed whether or not the table is present. The loop over mCallbacks
        // runs only after all eight drops.
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `metadata_channel`");
        _db.execSQL("DROP TABLE IF EXISTS `recommend_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `watched_me_table`");
        _db.execSQL("DROP TABLE IF EXISTS `renvoria_positions`");
        _db.execSQL("DROP TABLE IF EXISTS `series_positions`");
        _db.execSQL("DROP TABLE IF EXISTS `watched_me_table_episode`");
        _db.execSQL("DROP TABLE IF EXISTS `recommend_program`");
        // A null list means no callbacks were registered, and the loop is then skipped entirely.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once, so elements added to mCallbacks during the loop are not visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables come from createAllTables; this hook only passes the new database to each
      // registered callback's onCreate, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker and the loop are called, so it already refers to _db while they
        // run.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this database for the tables named in
        // createInvalidationTracker before any callback sees the open database.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing is restored after migration, since none of the eight tables is a full-text table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes any full-text content-sync triggers before migrations alter tables; with no
      // full-text tables in this schema it finds none to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the eight tables one after another: for each it builds the expected TableInfo from
      // columns, foreign keys and indices, reads the real one with TableInfo.read, and compares
      // them with equals. The first mismatch returns an invalid result naming the table, its model
      // class and both descriptions, and later tables are not checked. The Column arguments are
      // name, type, not-null flag, position in the primary key (0 for none), default value text
      // and origin; for example uid with true and 1 is NOT NULL and the first key column.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 14 matches the fourteen columns of the channel CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(14);
        _columnsChannel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("hd", new TableInfo.Column("hd", "INTEGER", false, 0, null, 1));
        _columnsChannel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsChannel.put("keycode", new TableInfo.Column("keycode", "TEXT", false, 0, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsChannel.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChannel.put("storageTimeSec", new TableInfo.Column("storageTimeSec", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("preferAudioLang", new TableInfo.Column("preferAudioLang", "TEXT", false, 0, null, 1));
        _columnsChannel.put("preferVideoHeightMax", new TableInfo.Column("preferVideoHeightMax", "INTEGER", true, 0, null, 1));
        // Empty set because no table here declares foreign keys; a key added in SQL but not here
        // would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(1);
        // Unique, one column id, ascending; mirrors the CREATE UNIQUE INDEX for channel.
        _indicesChannel.add(new TableInfo.Index("index_channel_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        // Any difference in a column, key position, default or index makes equals false and ends
        // validation here.
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.lorranix.ngtv.data.models.channel.ChannelItem).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Nine columns, two unique indices, no foreign keys, matching the metadata_channel CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsMetadataChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsMetadataChannel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsMetadataChannel.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 0, null, 1));
        _columnsMetadataChannel.put("channel_url", new TableInfo.Column("channel_url", "TEXT", false, 0, null, 1));
        _columnsMetadataChannel.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsMetadataChannel.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsMetadataChannel.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, 1));
        _columnsMetadataChannel.put("preferAudioLang", new TableInfo.Column("preferAudioLang", "TEXT", false, 0, null, 1));
        _columnsMetadataChannel.put("preferVideoHeightMax", new TableInfo.Column("preferVideoHeightMax", "INTEGER", true, 0, null, 1));
        _columnsMetadataChannel.put("unblocked_adult", new TableInfo.Column("unblocked_adult", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetadataChannel = new HashSet<TableInfo.ForeignKey>(0);
        // Both single-column unique indices must be present with these exact names for the
        // comparison to succeed.
        final HashSet<TableInfo.Index> _indicesMetadataChannel = new HashSet<TableInfo.Index>(2);
        _indicesMetadataChannel.add(new TableInfo.Index("index_metadata_channel_channel_id", true, Arrays.asList("channel_id"), Arrays.asList("ASC")));
        _indicesMetadataChannel.add(new TableInfo.Index("index_metadata_channel_channel_url", true, Arrays.asList("channel_url"), Arrays.asList("ASC")));
        final TableInfo _infoMetadataChannel = new TableInfo("metadata_channel", _columnsMetadataChannel, _foreignKeysMetadataChannel, _indicesMetadataChannel);
        final TableInfo _existingMetadataChannel = TableInfo.read(_db, "metadata_channel");
        if (!_infoMetadataChannel.equals(_existingMetadataChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "metadata_channel(com.lorranix.ngtv.data.models.MetadataChannel).\n"
                  + " Expected:\n" + _infoMetadataChannel + "\n"
                  + " Found:\n" + _existingMetadataChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendChannels = new HashMap<String, TableInfo.Column>(7);
        // channel_id is expected nullable yet first in the primary key, matching the
        // recommend_channels CREATE statement, which gives it no NOT NULL.
        _columnsRecommendChannels.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", false, 1, null, 1));
        _columnsRecommendChannels.put("homescreen_channel_id", new TableInfo.Column("homescreen_channel_id", "INTEGER", false, 0, null, 1));
        _columnsRecommendChannels.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsRecommendChannels.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsRecommendChannels.put("programm_id", new TableInfo.Column("programm_id", "INTEGER", false, 0, null, 1));
        _columnsRecommendChannels.put("programm_uri", new TableInfo.Column("programm_uri", "TEXT", false, 0, null, 1));
        _columnsRecommendChannels.put("poster_art_uri", new TableInfo.Column("poster_art_uri", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendChannels = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are declared for this table, so an added index in the file would be reported
        // as a mismatch.
        final HashSet<TableInfo.Index> _indicesRecommendChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendChannels = new TableInfo("recommend_channels", _columnsRecommendChannels, _foreignKeysRecommendChannels, _indicesRecommendChannels);
        final TableInfo _existingRecommendChannels = TableInfo.read(_db, "recommend_channels");
        if (!_infoRecommendChannels.equals(_existingRecommendChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "recommend_channels(com.lorranix.ngtv.data.models.channel.RecommendChannel).\n"
                  + " Expected:\n" + _infoRecommendChannels + "\n"
                  + " Found:\n" + _existingRecommendChannels);
        }
        // Twenty-four columns; programId is the only key column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsWatchedMeTable = new HashMap<String, TableInfo.Column>(24);
        _columnsWatchedMeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("titlePart", new TableInfo.Column("titlePart", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("stopAt", new TableInfo.Column("stopAt", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, 1));
        _columnsWatchedMeTable.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, 1));
        _columnsWatchedMeTable.put("tsOffset", new TableInfo.Column("tsOffset", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0, null, 1));
        // The default is compared as the text "-1", matching DEFAULT -1 in the CREATE statement;
        // the same holds for seasonId and programPartId.
        _columnsWatchedMeTable.put("seasonListId", new TableInfo.Column("seasonListId", "INTEGER", true, 0, "-1", 1));
        _columnsWatchedMeTable.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, "-1", 1));
        _columnsWatchedMeTable.put("ratingImdb", new TableInfo.Column("ratingImdb", "REAL", false, 0, null, 1));
        _columnsWatchedMeTable.put("ratingKinopoisk", new TableInfo.Column("ratingKinopoisk", "REAL", false, 0, null, 1));
        _columnsWatchedMeTable.put("programPartId", new TableInfo.Column("programPartId", "INTEGER", true, 0, "-1", 1));
        _columnsWatchedMeTable.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("titleSub", new TableInfo.Column("titleSub", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTable.put("timeAvailableSec", new TableInfo.Column("timeAvailableSec", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("timeFlagAddToWatchedMe", new TableInfo.Column("timeFlagAddToWatchedMe", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTable.put("root_program", new TableInfo.Column("root_program", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedMeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedMeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedMeTable = new TableInfo("watched_me_table", _columnsWatchedMeTable, _foreignKeysWatchedMeTable, _indicesWatchedMeTable);
        final TableInfo _existingWatchedMeTable = TableInfo.read(_db, "watched_me_table");
        if (!_infoWatchedMeTable.equals(_existingWatchedMeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "watched_me_table(com.lorranix.ngtv.mediateka.data.model.MediatekaProgram).\n"
                  + " Expected:\n" + _infoWatchedMeTable + "\n"
                  + " Found:\n" + _existingWatchedMeTable);
        }
        // Fifteen columns keyed by id; durationVideoSec is the only nullable one, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsRenvoriaPositions = new HashMap<String, TableInfo.Column>(15);
        _columnsRenvoriaPositions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRenvoriaPositions.put("videoItem", new TableInfo.Column("videoItem", "TEXT", true, 0, null, 1));
        _columnsRenvoriaPositions.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("seasons", new TableInfo.Column("seasons", "TEXT", true, 0, null, 1));
        _columnsRenvoriaPositions.put("seria", new TableInfo.Column("seria", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, 1));
        _columnsRenvoriaPositions.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("seenDate", new TableInfo.Column("seenDate", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("seenDot", new TableInfo.Column("seenDot", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("languageSelect", new TableInfo.Column("languageSelect", "TEXT", true, 0, null, 1));
        _columnsRenvoriaPositions.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("aspectRatio", new TableInfo.Column("aspectRatio", "INTEGER", true, 0, null, 1));
        _columnsRenvoriaPositions.put("durationVideoSec", new TableInfo.Column("durationVideoSec", "INTEGER", false, 0, null, 1));
        _columnsRenvoriaPositions.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRenvoriaPositions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRenvoriaPositions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRenvoriaPositions = new TableInfo("renvoria_positions", _columnsRenvoriaPositions, _foreignKeysRenvoriaPositions, _indicesRenvoriaPositions);
        final TableInfo _existingRenvoriaPositions = TableInfo.read(_db, "renvoria_positions");
        if (!_infoRenvoriaPositions.equals(_existingRenvoriaPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "renvoria_positions(com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition).\n"
                  + " Expected:\n" + _infoRenvoriaPositions + "\n"
                  + " Found:\n" + _existingRenvoriaPositions);
        }
        // Eight columns keyed by idSeries; languageSelect and durationVideoSec are the nullable
        // ones.
        final HashMap<String, TableInfo.Column> _columnsSeriesPositions = new HashMap<String, TableInfo.Column>(8);
        _columnsSeriesPositions.put("idSeries", new TableInfo.Column("idSeries", "INTEGER", true, 1, null, 1));
        _columnsSeriesPositions.put("idVideo", new TableInfo.Column("idVideo", "INTEGER", true, 0, null, 1));
        _columnsSeriesPositions.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
        _columnsSeriesPositions.put("series", new TableInfo.Column("series", "INTEGER", true, 0, null, 1));
        _columnsSeriesPositions.put("seenDate", new TableInfo.Column("seenDate", "INTEGER", true, 0, null, 1));
        _columnsSeriesPositions.put("languageSelect", new TableInfo.Column("languageSelect", "TEXT", false, 0, null, 1));
        _columnsSeriesPositions.put("seenDot", new TableInfo.Column("seenDot", "INTEGER", true, 0, null, 1));
        _columnsSeriesPositions.put("durationVideoSec", new TableInfo.Column("durationVideoSec", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesPositions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesPositions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesPositions = new TableInfo("series_positions", _columnsSeriesPositions, _foreignKeysSeriesPositions, _indicesSeriesPositions);
        final TableInfo _existingSeriesPositions = TableInfo.read(_db, "series_positions");
        if (!_infoSeriesPositions.equals(_existingSeriesPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "series_positions(com.lorranix.ngtv.renvoria.data.model.SeriesPosition).\n"
                  + " Expected:\n" + _infoSeriesPositions + "\n"
                  + " Found:\n" + _existingSeriesPositions);
        }
        // Twenty-six columns: the twenty-four of watched_me_table plus seriesUrl and seasonsUrl.
        final HashMap<String, TableInfo.Column> _columnsWatchedMeTableEpisode = new HashMap<String, TableInfo.Column>(26);
        _columnsWatchedMeTableEpisode.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("titlePart", new TableInfo.Column("titlePart", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("stopAt", new TableInfo.Column("stopAt", "INTEGER", true, 0, null, 1));
        // programId is fourth in the key; with programPartId 1, seasonListId 2 and seasonId 3
        // below, these positions follow the PRIMARY KEY clause order, and a different order would
        // fail validation.
        _columnsWatchedMeTableEpisode.put("programId", new TableInfo.Column("programId", "INTEGER", true, 4, null, 1));
        _columnsWatchedMeTableEpisode.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("tsOffset", new TableInfo.Column("tsOffset", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("seriesUrl", new TableInfo.Column("seriesUrl", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("seasonsUrl", new TableInfo.Column("seasonsUrl", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("seasonListId", new TableInfo.Column("seasonListId", "INTEGER", true, 2, "-1", 1));
        _columnsWatchedMeTableEpisode.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 3, "-1", 1));
        _columnsWatchedMeTableEpisode.put("ratingImdb", new TableInfo.Column("ratingImdb", "REAL", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("ratingKinopoisk", new TableInfo.Column("ratingKinopoisk", "REAL", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("programPartId", new TableInfo.Column("programPartId", "INTEGER", true, 1, "-1", 1));
        _columnsWatchedMeTableEpisode.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("titleSub", new TableInfo.Column("titleSub", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("timeAvailableSec", new TableInfo.Column("timeAvailableSec", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("timeFlagAddToWatchedMe", new TableInfo.Column("timeFlagAddToWatchedMe", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        _columnsWatchedMeTableEpisode.put("root_program", new TableInfo.Column("root_program", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedMeTableEpisode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedMeTableEpisode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedMeTableEpisode = new TableInfo("watched_me_table_episode", _columnsWatchedMeTableEpisode, _foreignKeysWatchedMeTableEpisode, _indicesWatchedMeTableEpisode);
        final TableInfo _existingWatchedMeTableEpisode = TableInfo.read(_db, "watched_me_table_episode");
        if (!_infoWatchedMeTableEpisode.equals(_existingWatchedMeTableEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "watched_me_table_episode(com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode).\n"
                  + " Expected:\n" + _infoWatchedMeTableEpisode + "\n"
                  + " Found:\n" + _existingWatchedMeTableEpisode);
        }
        // Eight columns keyed by programId; unlike the watched tables, startAt and stopAt are
        // nullable here.
        final HashMap<String, TableInfo.Column> _columnsRecommendProgram = new HashMap<String, TableInfo.Column>(8);
        _columnsRecommendProgram.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, 1));
        _columnsRecommendProgram.put("homescreen_channel_id", new TableInfo.Column("homescreen_channel_id", "INTEGER", false, 0, null, 1));
        _columnsRecommendProgram.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsRecommendProgram.put("poster_uri", new TableInfo.Column("poster_uri", "TEXT", false, 0, null, 1));
        _columnsRecommendProgram.put("channwl_logo_uri", new TableInfo.Column("channwl_logo_uri", "TEXT", false, 0, null, 1));
        _columnsRecommendProgram.put("startAt", new TableInfo.Column("startAt", "INTEGER", false, 0, null, 1));
        _columnsRecommendProgram.put("stopAt", new TableInfo.Column("stopAt", "INTEGER", false, 0, null, 1));
        _columnsRecommendProgram.put("program_json", new TableInfo.Column("program_json", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendProgram = new TableInfo("recommend_program", _columnsRecommendProgram, _foreignKeysRecommendProgram, _indicesRecommendProgram);
        final TableInfo _existingRecommendProgram = TableInfo.read(_db, "recommend_program");
        if (!_infoRecommendProgram.equals(_existingRecommendProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "recommend_program(com.lorranix.ngtv.data.models.channel.RecommendedProgram).\n"
                  + " Expected:\n" + _infoRecommendProgram + "\n"
                  + " Found:\n" + _existingRecommendProgram);
        }
        // Reached only after all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6af2c2ed190bd6ad9a490653111db2cb", "706348588d19207400318aeff87530e8");
    // The file name comes from config.name and the RoomOpenHelper is installed as the callback,
    // which is how the Delegate hooks above get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    // The factory supplied in config decides which concrete helper opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empty shadow-table and view maps, since the schema has no full-text tables or views; only the
   * eight listed table names produce change notifications, so a new table left out here would go
   * unobserved.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","metadata_channel","recommend_channels","watched_me_table","renvoria_positions","series_positions","watched_me_table_episode","recommend_program");
  }

  /**
   * Empties all eight tables in one transaction (foreign keys are not used), then checkpoints the
   * WAL and vacuums outside the transaction, as Room does for its generated databases.
   */
  @Override
  public void clearAllTables() {
    // Throws before any write begins when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opened through the database rather than _db directly, so all eight DELETE statements
      // commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `metadata_channel`");
      _db.execSQL("DELETE FROM `recommend_channels`");
      _db.execSQL("DELETE FROM `watched_me_table`");
      _db.execSQL("DELETE FROM `renvoria_positions`");
      _db.execSQL("DELETE FROM `series_positions`");
      _db.execSQL("DELETE FROM `watched_me_table_episode`");
      _db.execSQL("DELETE FROM `recommend_program`");
      // Skipped if any DELETE throws; endTransaction in the finally block then rolls back instead
      // of committing.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Only the checkpoint side effect is wanted, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Keys are the six DAO interfaces and values come from a static method on each matching
   * implementation class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface mapped to the type converters its implementation requires
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MetadataChannelDao.class, MetadataChannelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecommendStore.class, RecommendDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediatekaStore.class, WatchedMeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RenvoriaPositionStore.class, RenvoriaPositionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeriesPositionStore.class, SeriesPositionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so no auto-migration spec class has to be supplied.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so no automatic migration comes from this class.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked creation: the unlocked read returns a cached DAO without locking, and the
   * second null check inside the lock stops two racing threads from both building one. For
   * example, threads A and B both read null; A takes the lock and builds the DAO, then B takes it,
   * finds the field set and returns A's object.
   */
  @Override
  public ChannelDao channelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      // All six getters lock the same monitor, this instance, so building one DAO briefly blocks
      // first-time creation of the others.
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  /**
   * Same double-checked creation as getChannelDao, so at most one RenvoriaPositionDaoImpl exists
   * per database instance.
   */
  @Override
  public RenvoriaPositionStore renvoriaPositionDao() {
    // Fast path once the field is set; no lock is taken.
    if (renvoriaPositionDao != null) {
      return renvoriaPositionDao;
    } else {
      synchronized(this) {
        if(renvoriaPositionDao == null) {
          renvoriaPositionDao = new RenvoriaPositionDaoImpl(this);
        }
        return renvoriaPositionDao;
      }
    }
  }

  /**
   * Returns a WatchedMeDaoImpl behind the MediatekaStore type, created once under the shared lock.
   */
  @Override
  public MediatekaStore watchedMeDao() {
    if (watchedMeDao != null) {
      return watchedMeDao;
    } else {
      synchronized(this) {
        if(watchedMeDao == null) {
          watchedMeDao = new WatchedMeDaoImpl(this);
        }
        return watchedMeDao;
      }
    }
  }

  /**
   * Same lazy pattern; the second null check inside the lock keeps a single
   * MetadataChannelDaoImpl.
   */
  @Override
  public MetadataChannelDao metadataChannelDao() {
    if (metadataChannelDao != null) {
      return metadataChannelDao;
    } else {
      synchronized(this) {
        if(metadataChannelDao == null) {
          metadataChannelDao = new MetadataChannelDaoImpl(this);
        }
        return metadataChannelDao;
      }
    }
  }

  /**
   * Stores its RecommendDaoImpl in the field recommendChannelDao, not in a field named after the
   * getter.
   */
  @Override
  public RecommendStore recommendDao() {
    if (recommendChannelDao != null) {
      return recommendChannelDao;
    } else {
      synchronized(this) {
        if(recommendChannelDao == null) {
          recommendChannelDao = new RecommendDaoImpl(this);
        }
        return recommendChannelDao;
      }
    }
  }

  /**
   * Same lazy pattern for SeriesPositionDaoImpl; after the first call every caller gets the same
   * instance.
   */
  @Override
  public SeriesPositionStore seriesPositionDao() {
    if (seriesPositionDao != null) {
      return seriesPositionDao;
    } else {
      synchronized(this) {
        if(seriesPositionDao == null) {
          seriesPositionDao = new SeriesPositionDaoImpl(this);
        }
        return seriesPositionDao;
      }
    }
  }
}
