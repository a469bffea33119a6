/*
 * Stores and reads ChannelItem rows of the channel table through Room. Writes go through adapters
 * that bind each field to a numbered placeholder. The category is turned into a JSON string by
 * JsonConverters on write and parsed back on read. loadAll wraps one pooled SELECT in a Flowable
 * that reruns whenever Room reports a change to the table, so observers get a fresh full list
 * after each insertAll or deleteAll. Both writers run inside a transaction on the shared database.
 */
package app.channel.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.serialization.JsonConverters;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelDaoImpl implements ChannelDao {
  /**
   * Shared by every adapter and statement below; all transactions in this class begin and end on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelItem> __insertionAdapterOfChannelItem;

  private final EntityDeletionOrUpdateAdapter<ChannelItem> __deletionAdapterOfChannelItem;

  private final EntityDeletionOrUpdateAdapter<ChannelItem> __updateAdapterOfChannelItem;

  /**
   * Acquired and released around each deleteAll so that the next call can reuse the compiled
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelItem = new EntityInsertionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of a uid of 0, so an item whose uid is still 0 does not
        // claim key 0. OR REPLACE replaces a row that conflicts on a unique key instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `channel` (`uid`,`id`,`hd`,`category`,`keycode`,`name`,`url`,`logo`,`type`,`storageTimeSec`,`aspectRatio`,`number`,`preferAudioLang`,`preferVideoHeightMax`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        // Placeholder numbers follow the column list of the query. uid, storageTimeSec,
        // aspectRatio, number and preferVideoHeightMax are bound without a null check, and the
        // other fields bind NULL when absent.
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
        // The category object is serialized to JSON and a null result stores NULL; loadAll turns
        // the text back with fromJsonPlaylistCategory.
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
    this.__deletionAdapterOfChannelItem = new EntityDeletionOrUpdateAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // Matches on uid alone, so only the key of the passed item matters.
        return "DELETE FROM `channel` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfChannelItem = new EntityDeletionOrUpdateAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the fourteen SET values in column order, then the uid of the WHERE
        // clause. OR ABORT aborts the statement on a constraint conflict instead of replacing
        // rows.
        return "UPDATE OR ABORT `channel` SET `uid` = ?,`id` = ?,`hd` = ?,`category` = ?,`keycode` = ?,`name` = ?,`url` = ?,`logo` = ?,`type` = ?,`storageTimeSec` = ?,`aspectRatio` = ?,`number` = ?,`preferAudioLang` = ?,`preferVideoHeightMax` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelItem value) {
        bindColumns(stmt, value);
        // Binds the uid a second time for WHERE, so the row is matched by the item's current uid.
        stmt.bindLong(15, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed.
        final String _query = "DELETE FROM channel";
        return _query;
      }
    };
  }

  /**
   * Binds the 14 columns of the channel table in their order (uid first), as the insertion
   * adapter does; the update adapter adds the uid of its WHERE clause after them.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, ChannelItem value) {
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
    // Uses the same JSON conversion as the insertion adapter, so inserted and updated rows store
    // the category in one format.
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

  /**
   * Returns an empty list; the category is converted by direct JsonConverters calls in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room check that throws when blocking DAO code runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is handed
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the transaction for commit; if executeUpdateDelete throws, this is skipped and
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ChannelItem>> loadAll() {
    // Taken from Room's query pool with zero bind arguments. It is released in finalize below
    // rather than here, because the Flowable reruns it for as long as it lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channel", 0);
    // Room watches the channel table and calls call() again after each change to it, emitting a
    // new complete list every time.
    return RxRoom.createFlowable(__db, new String[] {"channel"}, new Callable<List<ChannelItem>>() {
      @Override
      public List<ChannelItem> call() {
        // Runs the pooled statement against the shared database; the cursor is closed in finally
        // whatever happens while mapping.
        final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop, and getColumnIndexOrThrow throws
          // if a name is missing from the result.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
          final int _cursorIndexOfHd = CursorUtil.getColumnIndexOrThrow(_cursor, "");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfKeycode = CursorUtil.getColumnIndexOrThrow(_cursor, "keycode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStorageTimeSec = CursorUtil.getColumnIndexOrThrow(_cursor, "storageTimeSec");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfPreferAudioLang = CursorUtil.getColumnIndexOrThrow(_cursor, "preferAudioLang");
          final int _cursorIndexOfPreferVideoHeightMax = CursorUtil.getColumnIndexOrThrow(_cursor, "preferVideoHeightMax");
          // Sized to the row count so the list does not grow while rows are added.
          final List<ChannelItem> _result = new ArrayList<ChannelItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelItem _item;
            _item = new ChannelItem();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final Integer _tmpId;
            // Checked with isNull first so that a NULL id stays null instead of becoming whatever
            // getInt yields for NULL.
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
            // The raw JSON text, or null, is handed to fromJsonPlaylistCategory, so a NULL
            // category column reaches the converter as null.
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
            // Read as a long, matching the bindLong on write; uid, aspectRatio and number are read
            // back with getInt.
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
          // Closed both on success and on any exception thrown while mapping rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the garbage collector finalizes this callable, after
        // the Flowable no longer references it.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<ChannelItem> channels) {
    // Same thread check as deleteAll. The whole list is written in one transaction, so a failing
    // row rolls back every row written before it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item goes through the OR REPLACE statement, so an item whose key already exists
      // replaces that row; an empty list commits nothing.
      __insertionAdapterOfChannelItem.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran, and otherwise rolls back.
      __db.endTransaction();
    }
  }
}
