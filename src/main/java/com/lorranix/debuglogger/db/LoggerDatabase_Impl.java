/*
 * Builds the logger's Room database. It hands out one shared LoggerDao_Impl, registers the two
 * event tables for change tracking, and creates the open helper whose delegate creates, drops,
 * validates and opens the schema at version 1. On a fresh file the delegate creates both tables
 * plus room_master_table and records the identity string. On an existing file, onValidateSchema
 * compares each table's real columns with the expected ones and reports the first mismatch. The
 * helper itself comes from the factory in the passed configuration, with the Room callback
 * attached.
 */
package com.lorranix.debuglogger.db;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LoggerDatabase_Impl extends LoggerDatabase {
   /**
    * volatile makes a DAO published by one thread visible to readers that skip the lock in
    * getLoggerDao.
    */
   private volatile LoggerDao daoInstance;

   @Override
   public LoggerDao getLoggerDao() {
      // Fast path: once the DAO exists it is returned without locking.
      if (daoInstance != null) {
         return daoInstance;
      }
      // The null check is repeated under the lock, so two racing callers still create only one
      // LoggerDao_Impl.
      synchronized (this) {
         if (daoInstance == null) {
            daoInstance = new LoggerDao_Impl(this);
         }
         return daoInstance;
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // The two empty maps register no shadow tables and no views, so only the two named tables
      // are tracked.
      HashMap<String, String> map = new HashMap<>(0);
      HashMap<String, Set<String>> set = new HashMap<>(0);
            // These table names must match the tables created in createAllTables and checked in onValidateSchema.
            return new InvalidationTracker(this, map, set, "debugLogger_events", "debugLogger_events_timestamp_success_sending");
      }


   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 passed to Delegate is the schema version. A schema change means raising it and
      // replacing both strings after the delegate.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // The columns here must agree exactly with the expectations built in onValidateSchema, or validation
            // of an existing file fails.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `debugLogger_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flag` INTEGER NOT NULL, `type` TEXT NOT NULL, `msg` TEXT, `timeStampMs` INTEGER NOT NULL)");
            // uid is the sole primary key, which is what lets the DAO's INSERT OR REPLACE keep one
            // row per uid.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `debugLogger_events_timestamp_success_sending` (`timeStamp` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This identity string must stay equal to the first string passed to the RoomOpenHelper
            // constructor below; change both together.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '854353a8536a1ebefecb44ca2c203620')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // Both tables are dropped before the entries of mCallbacks are called, and mCallbacks is checked for
            // null before each loop.
            _db.execSQL("DROP TABLE IF EXISTS `debugLogger_events`");
            _db.execSQL("DROP TABLE IF EXISTS `debugLogger_events_timestamp_success_sending`");
            // room_master_table is not dropped here, so only the two entity tables are gone when
            // the callbacks run.
            if (LoggerDatabase_Impl.this.mCallbacks != null) {
               int _size = LoggerDatabase_Impl.this.mCallbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  LoggerDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
               }
            }
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase _db) {
            // These callbacks run only when the tables were created on this open, not on every
            // open.
            if (LoggerDatabase_Impl.this.mCallbacks != null) {
               int _size = LoggerDatabase_Impl.this.mCallbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  LoggerDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // Field mDatabase is set before internalInitInvalidationTracker and the loop run, so both see this connection.
            LoggerDatabase_Impl.this.mDatabase = _db;
            LoggerDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (LoggerDatabase_Impl.this.mCallbacks != null) {
               int _size = LoggerDatabase_Impl.this.mCallbacks.size();
               for (int _i = 0; _i < _size; _i++) {
                  LoggerDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
               }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Any FTS sync triggers are removed before a migration runs.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            final HashMap<String, TableInfo.Column> _columnsDebugLoggerEvents = new HashMap<String, TableInfo.Column>(5);
            // Third argument is true exactly for NOT NULL columns, and the fourth is 1 only for
            // the primary-key column, matching the CREATE TABLE text in createAllTables.
            _columnsDebugLoggerEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsDebugLoggerEvents.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
            _columnsDebugLoggerEvents.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            _columnsDebugLoggerEvents.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, 1));
            _columnsDebugLoggerEvents.put("timeStampMs", new TableInfo.Column("timeStampMs", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysDebugLoggerEvents = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesDebugLoggerEvents = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoDebugLoggerEvents = new TableInfo("debugLogger_events", _columnsDebugLoggerEvents, _foreignKeysDebugLoggerEvents, _indicesDebugLoggerEvents);
            // TableInfo.read builds the same description from the tables actually present in the
            // file.
            final TableInfo _existingDebugLoggerEvents = TableInfo.read(_db, "debugLogger_events");
            // The comparison covers columns, foreign keys and indices. The empty sets mean the
            // file must have no foreign keys or indices on this table.
            if (!_infoDebugLoggerEvents.equals(_existingDebugLoggerEvents)) {
               return new RoomOpenHelper.ValidationResult(false, "debugLogger_events(com.lorranix.debuglogger.data.Event).\n"
                     + " Expected:\n" + _infoDebugLoggerEvents + "\n"
                     + " Found:\n" + _existingDebugLoggerEvents);
            }
            final HashMap<String, TableInfo.Column> _columnsDebugLoggerEventsTimestampSuccessSending = new HashMap<String, TableInfo.Column>(2);
            _columnsDebugLoggerEventsTimestampSuccessSending.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
            _columnsDebugLoggerEventsTimestampSuccessSending.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysDebugLoggerEventsTimestampSuccessSending = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesDebugLoggerEventsTimestampSuccessSending = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoDebugLoggerEventsTimestampSuccessSending = new TableInfo("debugLogger_events_timestamp_success_sending", _columnsDebugLoggerEventsTimestampSuccessSending, _foreignKeysDebugLoggerEventsTimestampSuccessSending, _indicesDebugLoggerEventsTimestampSuccessSending);
            final TableInfo _existingDebugLoggerEventsTimestampSuccessSending = TableInfo.read(_db, "debugLogger_events_timestamp_success_sending");
            if (!_infoDebugLoggerEventsTimestampSuccessSending.equals(_existingDebugLoggerEventsTimestampSuccessSending)) {
               return new RoomOpenHelper.ValidationResult(false, "debugLogger_events_timestamp_success_sending(com.lorranix.debuglogger.data.TimeStamp).\n"
                     + " Expected:\n" + _infoDebugLoggerEventsTimestampSuccessSending + "\n"
                     + " Found:\n" + _existingDebugLoggerEventsTimestampSuccessSending);
            }
            // Success is returned only when both tables matched; the first mismatch returns
            // earlier with its Expected and Found text.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "854353a8536a1ebefecb44ca2c203620", "653fdba1effc8a749eb2934ff0265000");
      // The file name comes from the configuration, and the Room callback is attached so the
      // delegate methods above run as the file is created, migrated and opened.
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
      // The configuration's factory creates the actual SQLite open helper.
      final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }
}
