package app.channel.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.j0_2;

import app.serialization.JsonConverters;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import dbutil.CursorHelper;
import dbutil.QueryHelper;

import persistence.DeletionAdapter;
import persistence.InsertionAdapter;
import persistence.RoomQuery;
import persistence.SharedStatement;

import reactive.ChannelItemFlow;

import sqlite.QueryStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelDaoImpl implements ChannelDao {
  private final RoomDatabase __db;

  private final InsertionAdapter<ChannelItem> __insertionAdapterOfChannelItem;

  private final DeletionAdapter<ChannelItem> __deletionAdapterOfChannelItem;

  private final DeletionAdapter<ChannelItem> __updateAdapterOfChannelItem;

  private final SharedStatement __preparedStmtOfDeleteAll;

  public ChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelItem = new InsertionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channel` (`uid`,`id`,`hd`,`category`,`keycode`,`name`,`url`,`logo`,`type`,`storageTimeSec`,`aspectRatio`,`number`,`preferAudioLang`,`preferVideoHeightMax`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(QueryStatement stmt, ChannelItem value) {
        stmt.bindLong(1, value.getUid());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getHd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHd());
        }
        final String _tmp;
        _tmp = JsonConverters.toJsonPlaylistCategory(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getKeycode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKeycode());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogo());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        stmt.bindLong(10, value.getStorageTimeSec());
        stmt.bindLong(11, value.getAspectRatio());
        stmt.bindLong(12, value.getNumber());
        if (value.getPreferAudioLang() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPreferAudioLang());
        }
        stmt.bindLong(14, value.getPreferVideoHeightMax());
      }
    };
    this.__deletionAdapterOfChannelItem = new DeletionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel` WHERE `uid` = ?";
      }
    };
    this.__updateAdapterOfChannelItem = new DeletionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `channel` SET `uid` = ?,`id` = ?,`hd` = ?,`category` = ?,`keycode` = ?,`name` = ?,`url` = ?,`logo` = ?,`type` = ?,`storageTimeSec` = ?,`aspectRatio` = ?,`number` = ?,`preferAudioLang` = ?,`preferVideoHeightMax` = ? WHERE `uid` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredMigrations() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.d();
    final QueryStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.e();
    try {
      _stmt.executeUpdateDelete();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ChannelItemFlow<List<ChannelItem>> loadAll() {
    final RoomQuery _statement = RoomQuery.acquire("SELECT * FROM channel", 0);
    return j0_2.a(__db, false, new String[] {"channel"}, new Callable<List<ChannelItem>>() {
      @Override
      public List<ChannelItem> call() {
        final Cursor _cursor = QueryHelper.query(ChannelDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorHelper.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfId = CursorHelper.getColumnIndex(_cursor, "");
          final int _cursorIndexOfHd = CursorHelper.getColumnIndex(_cursor, "");
          final int _cursorIndexOfCategory = CursorHelper.getColumnIndex(_cursor, "category");
          final int _cursorIndexOfKeycode = CursorHelper.getColumnIndex(_cursor, "keycode");
          final int _cursorIndexOfName = CursorHelper.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfUrl = CursorHelper.getColumnIndex(_cursor, "url");
          final int _cursorIndexOfLogo = CursorHelper.getColumnIndex(_cursor, "logo");
          final int _cursorIndexOfType = CursorHelper.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfStorageTimeSec = CursorHelper.getColumnIndex(_cursor, "storageTimeSec");
          final int _cursorIndexOfAspectRatio = CursorHelper.getColumnIndex(_cursor, "aspectRatio");
          final int _cursorIndexOfNumber = CursorHelper.getColumnIndex(_cursor, "number");
          final int _cursorIndexOfPreferAudioLang = CursorHelper.getColumnIndex(_cursor, "preferAudioLang");
          final int _cursorIndexOfPreferVideoHeightMax = CursorHelper.getColumnIndex(_cursor, "preferVideoHeightMax");
          final List<ChannelItem> _result = new ArrayList<ChannelItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelItem _item;
            _item = new ChannelItem();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpHd;
            if (_cursor.isNull(_cursorIndexOfHd)) {
              _tmpHd = null;
            } else {
              _tmpHd = _cursor.getInt(_cursorIndexOfHd);
            }
            _item.setHd(_tmpHd);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(JsonConverters.fromJsonPlaylistCategory(_tmp));
            final String _tmpKeycode;
            if (_cursor.isNull(_cursorIndexOfKeycode)) {
              _tmpKeycode = null;
            } else {
              _tmpKeycode = _cursor.getString(_cursorIndexOfKeycode);
            }
            _item.setKeycode(_tmpKeycode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            _item.setLogo(_tmpLogo);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final long _tmpStorageTimeSec;
            _tmpStorageTimeSec = _cursor.getLong(_cursorIndexOfStorageTimeSec);
            _item.setStorageTimeSec(_tmpStorageTimeSec);
            final int _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
            _item.setAspectRatio(_tmpAspectRatio);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpPreferAudioLang;
            if (_cursor.isNull(_cursorIndexOfPreferAudioLang)) {
              _tmpPreferAudioLang = null;
            } else {
              _tmpPreferAudioLang = _cursor.getString(_cursorIndexOfPreferAudioLang);
            }
            _item.setPreferAudioLang(_tmpPreferAudioLang);
            final int _tmpPreferVideoHeightMax;
            _tmpPreferVideoHeightMax = _cursor.getInt(_cursorIndexOfPreferVideoHeightMax);
            _item.setPreferVideoHeightMax(_tmpPreferVideoHeightMax);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<ChannelItem> channels) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfChannelItem.insert(channels);
      __db.C();
    } finally {
      __db.i();
    }
  }
}
