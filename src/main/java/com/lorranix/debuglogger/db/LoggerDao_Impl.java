/*
 * Stores debug log events and a per-uid send timestamp in SQLite through Room, and reads the
 * events back. The constructor builds two insert adapters and three reusable delete statements on
 * the passed RoomDatabase. Each write method runs one statement inside its own transaction. Each
 * read method acquires a pooled RoomSQLiteQuery, walks the cursor and closes and releases both in
 * finally. The three list reads share one row-to-Event mapping, and flag and type pass through the
 * same EventConverters instance that the insert binding uses.
 */
package com.lorranix.debuglogger.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lorranix.debuglogger.data.Event;
import com.lorranix.debuglogger.data.TimeStamp;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LoggerDao_Impl implements LoggerDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Event> eventInsertionAdapter;

  /**
   * One converter instance serves both directions: bind turns the flag into an int and the type
   * into a string, and the read methods turn them back, so the two mappings must stay inverse of
   * each other.
   */
  private final EventConverters converters = new EventConverters();

  private final EntityInsertionAdapter<TimeStamp> timeStampInsertionAdapter;

  /**
   * Each SharedSQLiteStatement compiles its DELETE once and hands the same statement out through
   * acquire and release, so each call must bind fresh arguments before executing.
   */
  private final SharedSQLiteStatement deleteUpToIdStatement;

  private final SharedSQLiteStatement deleteRangeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public LoggerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.eventInsertionAdapter = new EntityInsertionAdapter<Event>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new Event with id 0 gets its id from
        // AUTOINCREMENT, for example 8 after a largest id of 7. Any other id is inserted as given,
        // and a clash with an existing id aborts the statement and throws.
        return "INSERT OR ABORT INTO `debugLogger_events` (`id`,`flag`,`type`,`msg`,`timeStampMs`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, converters.fromEventFlag(entity.getFlag()));
        // A null from fromEventType is bound as NULL, which the NOT NULL type column rejects, so
        // the insert throws.
        final String _tmp = converters.fromEventType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // msg is the only nullable event column, so a null message is stored as NULL rather than
        // failing.
        if (entity.getMsg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMsg());
        }
        statement.bindLong(5, entity.getTimeStampMs());
      }
    };
    this.timeStampInsertionAdapter = new EntityInsertionAdapter<TimeStamp>(database) {
      @Override
      public String createQuery() {
        // uid is the primary key of this table, so OR REPLACE keeps one row per uid: a second
        // stamp with the same uid overwrites the first one's timeStamp.
        return "INSERT OR REPLACE INTO `debugLogger_events_timestamp_success_sending` (`timeStamp`,`uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TimeStamp entity) {
        statement.bindLong(1, entity.getTimeStamp());
        statement.bindLong(2, entity.getUid());
      }
    };
    this.deleteUpToIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Every id up to and including the argument is removed. Because AUTOINCREMENT ids only
        // grow, passing a value read from getMaxEventId removes the rows seen by that read, and
        // rows inserted later keep larger ids and survive.
        final String _query = "DELETE FROM  debugLogger_events WHERE id <= ?";
        return _query;
      }
    };
    this.deleteRangeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive here, unlike getEventsBetween, so a row at exactly startTs is
        // deleted by this statement even though that query does not return it.
        final String _query = "DELETE FROM debugLogger_events WHERE timeStampMs >= ? AND timeStampMs <= ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM debugLogger_events";
        return _query;
      }
    };
  }

  @Override
  public List<Event> getLastEvents(int limit) {
    // The inner query keeps the newest limit rows and the outer one puts them back oldest first:
    // with timestamps 10, 20 and 30 and a limit of 2, the inner query gives 30 and 20, and the
    // result is 20 then 30.
    final String _sql = "SELECT * from (SELECT * from debugLogger_events  ORDER BY timeStampMs DESC LIMIT ?) ORDER BY timeStampMs ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite treats a negative LIMIT as no limit, so a negative argument returns every event,
    // oldest first.
    _statement.bindLong(_argIndex, limit);
    // Room rejects this blocking call when it is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfTimeStampMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampMs");
      // The list is presized from the cursor's row count, so it does not grow while rows are
      // added.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Event.EventFlag _tmpFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlag);
        _tmpFlag = converters.toEventFlag(_tmp);
        final Event.EventType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = converters.toEventType(_tmp_1);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        final long _tmpTimeStampMs;
        _tmpTimeStampMs = _cursor.getLong(_cursorIndexOfTimeStampMs);
        // The Event constructor takes no id, so the stored id is set afterward. Without setId, the
        // returned events would not carry the ids that deleteEventsUpToId compares against.
        _item = new Event(_tmpFlag,_tmpType,_tmpMsg,_tmpTimeStampMs);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool, and both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertEvent(Event event) {
    database.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    database.beginTransaction();
    try {
      eventInsertionAdapter.insert(event);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertTimeStamp(TimeStamp stamp) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      timeStampInsertionAdapter.insert(stamp);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Event> getEventsBetween(long startTs, long endTs) {
    // The range is half-open, (startTs, endTs], and newest first: with startTs 100 and endTs 200,
    // a row at 100 is left out and a row at 200 is the first one returned.
    final String _sql = "SELECT * from debugLogger_events  WHERE timeStampMs > ? AND timeStampMs <= ? ORDER BY timeStampMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTs);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTs);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfTimeStampMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampMs");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Event.EventFlag _tmpFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlag);
        _tmpFlag = converters.toEventFlag(_tmp);
        final Event.EventType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = converters.toEventType(_tmp_1);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        final long _tmpTimeStampMs;
        _tmpTimeStampMs = _cursor.getLong(_cursorIndexOfTimeStampMs);
        _item = new Event(_tmpFlag,_tmpType,_tmpMsg,_tmpTimeStampMs);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEventsUpToId(long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteUpToIdStatement.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts, so the transaction only covers
    // execution.
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement taken from acquire is passed back to release in finally, also when execution throws.
      deleteUpToIdStatement.release(_stmt);
    }
  }

  @Override
  public long getMaxEventId() {
    // An aggregate always yields exactly one row, even on an empty table, so moveToFirst succeeds
    // here and the value comes from that row's MAX cell.
    final String _sql = "SELECT MAX(id) from debugLogger_events  ORDER BY timeStampMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // This fallback is reached only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLastSuccessTimeStamp() {
    final String _sql = "SELECT timeStamp FROM debugLogger_events_timestamp_success_sending LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final Long _result;
      // null comes back both when the table has no row and when the first row's timeStamp is NULL,
      // so callers must handle null.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Event> getAll() {
    // Returns the whole table newest first, with no limit, mapped the same way as getLastEvents.
    final String _sql = "SELECT * from debugLogger_events  ORDER BY timeStampMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfTimeStampMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampMs");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        final Event.EventFlag _tmpFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFlag);
        _tmpFlag = converters.toEventFlag(_tmp);
        final Event.EventType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = converters.toEventType(_tmp_1);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        final long _tmpTimeStampMs;
        _tmpTimeStampMs = _cursor.getLong(_cursorIndexOfTimeStampMs);
        _item = new Event(_tmpFlag,_tmpType,_tmpMsg,_tmpTimeStampMs);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEventsBetween(long startTs, long endTs) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startTs);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endTs);
    // On failure, endTransaction rolls back the delete, and the statement is still released
    // afterward.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteRangeStatement.release(_stmt);
    }
  }
}
