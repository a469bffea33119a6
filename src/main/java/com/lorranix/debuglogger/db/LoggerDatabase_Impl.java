package com.lorranix.debuglogger.db;

import androidx.room.h0_2;
import androidx.room.i_2;
import androidx.room.o_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import t0.g_2;

import v0.j_2;
import v0.k_2;

public final class LoggerDatabase_Impl extends LoggerDatabase {
   private volatile LoggerDao daoInstance;

   @Override
   public LoggerDao getLoggerDao() {
      // Double-checked lazy creation: volatile lets other threads see the finished DAO, and the
      // second check inside the lock stops two threads each building one.
      if (daoInstance != null) {
         return daoInstance;
      }
      synchronized (this) {
         if (daoInstance == null) {
            daoInstance = new LoggerDao_Impl(this);
         }
         return daoInstance;
      }
   }

   @Override
   protected o_2 g() {
      HashMap<String, String> map = new HashMap<>(0);
      HashMap<String, Set<String>> set = new HashMap<>(0);
            // These table names must match the tables created in a and checked in g.
            return new o_2(this, map, set, "debugLogger_events", "debugLogger_events_timestamp_success_sending");
      }


   @Override
   protected k_2 h(i_2 config) {
      h0_2 _openCallback = new h0_2(config, new h0_2.a_2(1) {
         @Override
         public void a(j_2 _db) {
            // The columns here must agree exactly with the expectations built in g, or validation
            // of an existing file fails.
            _db.m("CREATE TABLE IF NOT EXISTS `debugLogger_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flag` INTEGER NOT NULL, `type` TEXT NOT NULL, `msg` TEXT, `timeStampMs` INTEGER NOT NULL)");
            _db.m("CREATE TABLE IF NOT EXISTS `debugLogger_events_timestamp_success_sending` (`timeStamp` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
            _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This identity string must stay equal to the first string passed to the h0_2
            // constructor below; change both together.
            _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '854353a8536a1ebefecb44ca2c203620')");
         }

         @Override
         public void b(j_2 _db) {
            // Both tables are dropped before the entries of h are called, and h is checked for
            // null before each loop.
            _db.m("DROP TABLE IF EXISTS `debugLogger_events`");
            _db.m("DROP TABLE IF EXISTS `debugLogger_events_timestamp_success_sending`");
            if (LoggerDatabase_Impl.this.h != null) {
               int _size = LoggerDatabase_Impl.this.h.size();
               for (int _i = 0; _i < _size; _i++) {
                  LoggerDatabase_Impl.this.h.get(_i).b(_db);
               }
            }
         }

         @Override
         protected void c(j_2 _db) {
            if (LoggerDatabase_Impl.this.h != null) {
               int _size = LoggerDatabase_Impl.this.h.size();
               for (int _i = 0; _i < _size; _i++) {
                  LoggerDatabase_Impl.this.h.get(_i).a(_db);
               }
            }
         }

         @Override
         public void d(j_2 _db) {
            // Field a is set before v and the loop run, so both see this connection.
            LoggerDatabase_Impl.this.a = _db;
            LoggerDatabase_Impl.this.v(_db);
            if (LoggerDatabase_Impl.this.h != null) {
               int _size = LoggerDatabase_Impl.this.h.size();
               for (int _i = 0; _i < _size; _i++) {
                  LoggerDatabase_Impl.this.h.get(_i).c(_db);
               }
            }
         }

         @Override
         public void e(j_2 _db) {
         }

         @Override
         public void f(j_2 _db) {
            t0.c_2.a(_db);
         }

         @Override
         protected h0_2.b_2 g(j_2 _db) {
            final HashMap<String, g_2.a_2> _columnsDebugLoggerEvents = new HashMap<String, g_2.a_2>(5);
            // Third argument is true exactly for NOT NULL columns, and the fourth is 1 only for
            // the primary-key column, matching the CREATE TABLE text in a.
            _columnsDebugLoggerEvents.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
            _columnsDebugLoggerEvents.put("flag", new g_2.a_2("flag", "INTEGER", true, 0, null, 1));
            _columnsDebugLoggerEvents.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
            _columnsDebugLoggerEvents.put("msg", new g_2.a_2("msg", "TEXT", false, 0, null, 1));
            _columnsDebugLoggerEvents.put("timeStampMs", new g_2.a_2("timeStampMs", "INTEGER", true, 0, null, 1));
            final HashSet<g_2.b_2> _foreignKeysDebugLoggerEvents = new HashSet<g_2.b_2>(0);
            final HashSet<g_2.d_2> _indicesDebugLoggerEvents = new HashSet<g_2.d_2>(0);
            final g_2 _infoDebugLoggerEvents = new g_2("debugLogger_events", _columnsDebugLoggerEvents, _foreignKeysDebugLoggerEvents, _indicesDebugLoggerEvents);
            final g_2 _existingDebugLoggerEvents = g_2.a(_db, "debugLogger_events");
            // The first table that differs returns a failure at once, so the second table is
            // checked only when the first matches.
            if (!_infoDebugLoggerEvents.equals(_existingDebugLoggerEvents)) {
               return new h0_2.b_2(false, "debugLogger_events(com.lorranix.debuglogger.data.Event).\n"
                     + " Expected:\n" + _infoDebugLoggerEvents + "\n"
                     + " Found:\n" + _existingDebugLoggerEvents);
            }
            final HashMap<String, g_2.a_2> _columnsDebugLoggerEventsTimestampSuccessSending = new HashMap<String, g_2.a_2>(2);
            _columnsDebugLoggerEventsTimestampSuccessSending.put("timeStamp", new g_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
            _columnsDebugLoggerEventsTimestampSuccessSending.put("uid", new g_2.a_2("uid", "INTEGER", true, 1, null, 1));
            final HashSet<g_2.b_2> _foreignKeysDebugLoggerEventsTimestampSuccessSending = new HashSet<g_2.b_2>(0);
            final HashSet<g_2.d_2> _indicesDebugLoggerEventsTimestampSuccessSending = new HashSet<g_2.d_2>(0);
            final g_2 _infoDebugLoggerEventsTimestampSuccessSending = new g_2("debugLogger_events_timestamp_success_sending", _columnsDebugLoggerEventsTimestampSuccessSending, _foreignKeysDebugLoggerEventsTimestampSuccessSending, _indicesDebugLoggerEventsTimestampSuccessSending);
            final g_2 _existingDebugLoggerEventsTimestampSuccessSending = g_2.a(_db, "debugLogger_events_timestamp_success_sending");
            if (!_infoDebugLoggerEventsTimestampSuccessSending.equals(_existingDebugLoggerEventsTimestampSuccessSending)) {
               return new h0_2.b_2(false, "debugLogger_events_timestamp_success_sending(com.lorranix.debuglogger.data.TimeStamp).\n"
                     + " Expected:\n" + _infoDebugLoggerEventsTimestampSuccessSending + "\n"
                     + " Found:\n" + _existingDebugLoggerEventsTimestampSuccessSending);
            }
            return new h0_2.b_2(true, null);
         }
      }, "854353a8536a1ebefecb44ca2c203620", "653fdba1effc8a749eb2934ff0265000");
      final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.b)
            .c(config.c)
            .b(_openCallback)
            .a();
      final k_2 _helper = config.a.a(_sqliteConfig);
      return _helper;
   }
}
