package com.lorranix.debuglogger.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lorranix.debuglogger.data.Event;
import com.lorranix.debuglogger.data.TimeStamp;

import java.util.ArrayList;
import java.util.List;

import r0.g_2;
import r0.k_2;
import r0.l_2;

import v0.n_2;

public final class LoggerDao_Impl implements LoggerDao {
  private final RoomDatabase database;

  private final g_2<Event> eventInsertionAdapter;

  private final EventConverters converters = new EventConverters();

  private final g_2<TimeStamp> timeStampInsertionAdapter;

  private final l_2 deleteUpToIdStatement;

  private final l_2 deleteRangeStatement;

  private final l_2 deleteAllStatement;

  public LoggerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.eventInsertionAdapter = new g_2<Event>(database) {
      @Override
      public String d() {
        // nullif binds an id of 0 as NULL so AUTOINCREMENT assigns a fresh id; a nonzero id is
        // stored as given, and OR ABORT fails on a duplicate.
        return "INSERT OR ABORT INTO `debugLogger_events` (`id`,`flag`,`type`,`msg`,`timeStampMs`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(n_2 statement, Event entity) {
        statement.J(1, entity.getId());
        statement.J(2, converters.fromEventFlag(entity.getFlag()));
        final String _tmp = converters.fromEventType(entity.getType());
        // A null type is bound as NULL, which the NOT NULL type column rejects, so that insert
        // aborts.
        if (_tmp == null) {
          statement.g0(3);
        } else {
          statement.n(3, _tmp);
        }
        if (entity.getMsg() == null) {
          statement.g0(4);
        } else {
          statement.n(4, entity.getMsg());
        }
        statement.J(5, entity.getTimeStampMs());
      }
    };
    this.timeStampInsertionAdapter = new g_2<TimeStamp>(database) {
      @Override
      public String d() {
        // OR REPLACE keyed on uid: a second stamp with the same uid overwrites that row instead of
        // adding one.
        return "INSERT OR REPLACE INTO `debugLogger_events_timestamp_success_sending` (`timeStamp`,`uid`) VALUES (?,?)";
      }

      @Override
      public void g(n_2 statement, TimeStamp entity) {
        statement.J(1, entity.getTimeStamp());
        statement.J(2, entity.getUid());
      }
    };
    this.deleteUpToIdStatement = new l_2(database) {
      @Override
      public String d() {
        // Inclusive: the event whose id equals the argument is deleted too.
        final String _query = "DELETE FROM  debugLogger_events WHERE id <= ?";
        return _query;
      }
    };
    this.deleteRangeStatement = new l_2(database) {
      @Override
      public String d() {
        // Both bounds are inclusive here, unlike getEventsBetween, whose start is exclusive;
        // deleting with the same bounds also removes rows at exactly startTs that were not
        // returned.
        final String _query = "DELETE FROM debugLogger_events WHERE timeStampMs >= ? AND timeStampMs <= ?";
        return _query;
      }
    };
    this.deleteAllStatement = new l_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM debugLogger_events";
        return _query;
      }
    };
  }

  @Override
  public List<Event> getLastEvents(int limit) {
    // The inner query takes the newest limit rows, and the outer one returns them oldest first;
    // timestamps 1..5 with limit 2 give [4, 5]. In SQLite a negative limit means no limit.
    final String _sql = "SELECT * from (SELECT * from debugLogger_events  ORDER BY timeStampMs DESC LIMIT ?) ORDER BY timeStampMs ASC";
    final k_2 _statement = k_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.J(_argIndex, limit);
    database.d();
    final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = t0.b_2.e(_cursor, "id");
      final int _cursorIndexOfFlag = t0.b_2.e(_cursor, "flag");
      final int _cursorIndexOfType = t0.b_2.e(_cursor, "type");
      final int _cursorIndexOfMsg = t0.b_2.e(_cursor, "msg");
      final int _cursorIndexOfTimeStampMs = t0.b_2.e(_cursor, "timeStampMs");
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
        // The id is set after construction because the Event constructor takes none.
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
  public void insertEvent(Event event) {
    database.d();
    database.e();
    try {
      eventInsertionAdapter.i(event);
      database.C();
    } finally {
      // Called in finally, so it runs even when the insert throws.
      database.i();
    }
  }

  @Override
  public void insertTimeStamp(TimeStamp stamp) {
    database.d();
    database.e();
    try {
      timeStampInsertionAdapter.i(stamp);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public List<Event> getEventsBetween(long startTs, long endTs) {
    // Start is exclusive and end inclusive; results come newest first.
    final String _sql = "SELECT * from debugLogger_events  WHERE timeStampMs > ? AND timeStampMs <= ? ORDER BY timeStampMs DESC";
    final k_2 _statement = k_2.e(_sql, 2);
    int _argIndex = 1;
    _statement.J(_argIndex, startTs);
    _argIndex = 2;
    _statement.J(_argIndex, endTs);
    database.d();
    final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = t0.b_2.e(_cursor, "id");
      final int _cursorIndexOfFlag = t0.b_2.e(_cursor, "flag");
      final int _cursorIndexOfType = t0.b_2.e(_cursor, "type");
      final int _cursorIndexOfMsg = t0.b_2.e(_cursor, "msg");
      final int _cursorIndexOfTimeStampMs = t0.b_2.e(_cursor, "timeStampMs");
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
    database.d();
    final n_2 _stmt = deleteUpToIdStatement.a();
    int _argIndex = 1;
    _stmt.J(_argIndex, id);
    database.e();
    try {
      _stmt.r();
      database.C();
    } finally {
      database.i();
      // The statement taken from a is passed back to f in finally, also when execution throws.
      deleteUpToIdStatement.f(_stmt);
    }
  }

  @Override
  public long getMaxEventId() {
    // MAX returns a single row, so the ORDER BY has no effect; on an empty table that row holds
    // NULL.
    final String _sql = "SELECT MAX(id) from debugLogger_events  ORDER BY timeStampMs DESC";
    final k_2 _statement = k_2.e(_sql, 0);
    database.d();
    final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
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
    // Without ORDER BY, which row LIMIT 1 picks is not fixed when several uids are stored; an
    // empty table yields null.
    final String _sql = "SELECT timeStamp FROM debugLogger_events_timestamp_success_sending LIMIT 1";
    final k_2 _statement = k_2.e(_sql, 0);
    database.d();
    final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
    try {
      final Long _result;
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
    // Newest events first; ties on timeStampMs have no fixed order.
    final String _sql = "SELECT * from debugLogger_events  ORDER BY timeStampMs DESC";
    final k_2 _statement = k_2.e(_sql, 0);
    database.d();
    final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = t0.b_2.e(_cursor, "id");
      final int _cursorIndexOfFlag = t0.b_2.e(_cursor, "flag");
      final int _cursorIndexOfType = t0.b_2.e(_cursor, "type");
      final int _cursorIndexOfMsg = t0.b_2.e(_cursor, "msg");
      final int _cursorIndexOfTimeStampMs = t0.b_2.e(_cursor, "timeStampMs");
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
    database.d();
    final n_2 _stmt = deleteRangeStatement.a();
    int _argIndex = 1;
    _stmt.J(_argIndex, startTs);
    _argIndex = 2;
    _stmt.J(_argIndex, endTs);
    database.e();
    try {
      _stmt.r();
      database.C();
    } finally {
      database.i();
      deleteRangeStatement.f(_stmt);
    }
  }
}
