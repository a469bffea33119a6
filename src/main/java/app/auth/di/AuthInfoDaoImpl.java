/*
 * Implements AuthInfoDao on a Room database. Each table operation pairs a prepared SQL statement
 * with a bind step that copies object fields into numbered placeholders. The constructor builds
 * the statement adapters against one shared RoomDatabase. insert and insertAnswer each wrap one
 * insertion-adapter call in a transaction. getAll returns a Single that reruns a SELECT and maps
 * every cursor row back into an AuthInfo. Type converters turn the nested company, type-error and
 * promo values of an answer into strings before they are bound.
 */
package app.auth.di;

import io.reactivex.Single;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase;
import com.lorranix.omegatv.auth.data.api.response.CompanyConverter;
import com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo;
import com.lorranix.omegatv.auth.data.api.response.PromoConverter;
import com.lorranix.omegatv.auth.data.api.response.TypeErrorConverter;
import com.lorranix.omegatv.auth.domain.model.AuthInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthInfoDaoImpl implements AuthInfoDao {
  // Database handle shared by every adapter and query below; all transactions and cursors in this
  // class go through it.
  private final RoomDatabase __db;

  // Writes an AuthInfo row with INSERT OR IGNORE; its query below gives the conflict rule.
  private final androidx.room.EntityInsertionAdapter<AuthInfo> __insertionAdapterOfAuthInfo;

  // Writes an ApiAnswerBase row with INSERT OR REPLACE, binding its nested objects through the
  // converters below.
  private final androidx.room.EntityInsertionAdapter<ApiAnswerBase> __insertionAdapterOfApiAnswerBase;

  // Deletion adapters find a row by id alone, so only the id of the passed object matters.
  private final androidx.room.EntityDeletionOrUpdateAdapter<AuthInfo> __deletionAdapterOfAuthInfo;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ApiAnswerBase> __deletionAdapterOfApiAnswerBase;

  private final androidx.room.EntityDeletionOrUpdateAdapter<DeviceBindInfo> __deletionAdapterOfDeviceBindInfo;

  // Update adapters rewrite every column of the row whose id matches the object's id.
  private final androidx.room.EntityDeletionOrUpdateAdapter<AuthInfo> __updateAdapterOfAuthInfo;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ApiAnswerBase> __updateAdapterOfApiAnswerBase;

  private final androidx.room.EntityDeletionOrUpdateAdapter<DeviceBindInfo> __updateAdapterOfDeviceBindInfo;

  // Inserts DeviceBindInfo rows with OR IGNORE, storing its two flags as 1 or 0.
  private final androidx.room.EntityInsertionAdapter<DeviceBindInfo> __insertionAdapterOfDeviceBindInfo;

  // Each converter is created once per DAO and shared by the ApiAnswerBase insert and update
  // binds. Field initializers run before the constructor body, so the converters already exist
  // when the adapters are built.
  private final CompanyConverter __companyConverter = new CompanyConverter();

  private final TypeErrorConverter __typeErrorConverter = new TypeErrorConverter();

  private final PromoConverter __promoConverter = new PromoConverter();

  // Builds every statement adapter up front against the given database; no SQL runs until an
  // adapter or query method is called.
  public AuthInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL once through createQuery, and fills a compiled
    // statement for each object in bind.
    this.__insertionAdapterOfAuthInfo = new androidx.room.EntityInsertionAdapter<AuthInfo>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict the new row is skipped silently and the existing row stays
        // unchanged. The thirteen columns map, in order, to placeholders 1 to 13.
        return "INSERT OR IGNORE INTO `AuthInfo` (`id`,`uniq`,`hashMode`,`stbUniq`,`model`,`sn`,`macWifi`,`companyId`,`macEth`,`version`,`platform`,`hash`,`info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AuthInfo value) {
        // Placeholders are 1-based and follow the column list in the query, so id binds to 1 and
        // info binds to 13. Reordering one list without the other stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // A null getter result is written as SQL NULL; the same check repeats for every nullable
        // string column below.
        if (value.getUniq() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniq());
        }
        if (value.getHashMode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHashMode());
        }
        if (value.getStbUniq() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStbUniq());
        }
        if (value.getModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModel());
        }
        if (value.getSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSn());
        }
        if (value.getMacWifi() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMacWifi());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyId());
        }
        if (value.getMacEth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacEth());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersion());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlatform());
        }
        if (value.getHash() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHash());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInfo());
        }
      }
    };
    this.__insertionAdapterOfApiAnswerBase = new androidx.room.EntityInsertionAdapter<ApiAnswerBase>(__db) {
      @Override
      public String createQuery() {
        // On a conflict, the existing row that conflicts is removed and this one is written in its
        // place, so the newest answer wins. Seventeen columns bind to placeholders 1 to 17.
        return "INSERT OR REPLACE INTO `ApiAnswerBase` (`id`,`errorCode`,`errorMsg`,`interval`,`uniq`,`token`,`company`,`typeError`,`isResponseSuccessful`,`playlistUrl`,`epgBaseUrl`,`playlistToken`,`customCdn`,`event`,`timeshiftCdn`,`clientIP`,`promo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ApiAnswerBase value) {
        // errorCode and interval are nullable numbers bound with bindLong, or bound as SQL NULL
        // when absent.
        stmt.bindLong(1, value.getId());
        if (value.getErrorCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getErrorCode());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorMsg());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getInterval());
        }
        if (value.getUniq() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniq());
        }
        if (value.getToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToken());
        }
        // The converter's string is stored, not the company object itself; a null result becomes
        // SQL NULL. typeError below follows the same rule.
        final String _tmp = __companyConverter.fromCompany(value.getCompany());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __typeErrorConverter.fromTypeError(value.getTypeError());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // The nullable Boolean becomes 1 for true, 0 for false and SQL NULL for null; for example,
        // false binds 0 to placeholder 9.
        final Integer _tmp_2;
        if (value.isResponseSuccessful() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isResponseSuccessful() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getPlaylistUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlaylistUrl());
        }
        if (value.getEpgBaseUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEpgBaseUrl());
        }
        if (value.getPlaylistToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlaylistToken());
        }
        if (value.getCustomCdn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomCdn());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvent());
        }
        if (value.getTimeshiftCdn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimeshiftCdn());
        }
        if (value.getClientIP() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getClientIP());
        }
        // promo goes through its converter like company and typeError, and it fills the last
        // placeholder, 17.
        final String _tmp_3 = __promoConverter.fromPromo(value.getPromo());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfAuthInfo = new androidx.room.EntityDeletionOrUpdateAdapter<AuthInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AuthInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AuthInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfApiAnswerBase = new androidx.room.EntityDeletionOrUpdateAdapter<ApiAnswerBase>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ApiAnswerBase` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ApiAnswerBase value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfDeviceBindInfo = new androidx.room.EntityDeletionOrUpdateAdapter<DeviceBindInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceBindInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DeviceBindInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAuthInfo = new androidx.room.EntityDeletionOrUpdateAdapter<AuthInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 set the columns and the 14th fills the WHERE clause. If no row has
        // that id, nothing changes; a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `AuthInfo` SET `id` = ?,`uniq` = ?,`hashMode` = ?,`stbUniq` = ?,`model` = ?,`sn` = ?,`macWifi` = ?,`companyId` = ?,`macEth` = ?,`version` = ?,`platform` = ?,`hash` = ?,`info` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AuthInfo value) {
        // The id binds twice: here as the value assigned to id, and again at 14 to select the row,
        // so the row keeps its id.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUniq());
        stmt.bindString(3, value.getHashMode());
        stmt.bindString(4, value.getStbUniq());
        stmt.bindString(5, value.getModel());
        stmt.bindString(6, value.getSn());
        stmt.bindString(7, value.getMacWifi());
        stmt.bindString(8, value.getCompanyId());
        stmt.bindString(9, value.getMacEth());
        stmt.bindString(10, value.getVersion());
        stmt.bindString(11, value.getPlatform());
        stmt.bindString(12, value.getHash());
        stmt.bindString(13, value.getInfo());
        stmt.bindLong(14, value.getId());
      }
    };
    this.__updateAdapterOfApiAnswerBase = new androidx.room.EntityDeletionOrUpdateAdapter<ApiAnswerBase>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ApiAnswerBase` SET `id` = ?,`errorCode` = ?,`errorMsg` = ?,`interval` = ?,`uniq` = ?,`token` = ?,`company` = ?,`typeError` = ?,`isResponseSuccessful` = ?,`playlistUrl` = ?,`epgBaseUrl` = ?,`playlistToken` = ?,`customCdn` = ?,`event` = ?,`timeshiftCdn` = ?,`clientIP` = ?,`promo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ApiAnswerBase value) {
        // Mirrors the ApiAnswerBase insert bind for placeholders 1 to 17, with the same null
        // handling and converters. The id is bound again at 18 for the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getErrorCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getErrorCode());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorMsg());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getInterval());
        }
        if (value.getUniq() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniq());
        }
        if (value.getToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToken());
        }
        final String _tmp_7 = __companyConverter.fromCompany(value.getCompany());
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_7);
        }
        final String _tmp_8 = __typeErrorConverter.fromTypeError(value.getTypeError());
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_8);
        }
        // The Boolean is converted inline here, without a temporary, and gives the same 1, 0 or
        // NULL result.
        if (value.isResponseSuccessful() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isResponseSuccessful() ? 1 : 0);
        }
        if (value.getPlaylistUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlaylistUrl());
        }
        if (value.getEpgBaseUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEpgBaseUrl());
        }
        if (value.getPlaylistToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlaylistToken());
        }
        if (value.getCustomCdn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomCdn());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvent());
        }
        if (value.getTimeshiftCdn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimeshiftCdn());
        }
        if (value.getClientIP() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getClientIP());
        }
        final String _tmp_17 = __promoConverter.fromPromo(value.getPromo());
        if (_tmp_17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_17);
        }
        stmt.bindLong(18, value.getId());
      }
    };
    this.__updateAdapterOfDeviceBindInfo = new androidx.room.EntityDeletionOrUpdateAdapter<DeviceBindInfo>(__db) {
      @Override
      public String createQuery() {
        // Five columns are set from placeholders 1 to 5, and the sixth selects the row by id.
        return "UPDATE OR ABORT `DeviceBindInfo` SET `id` = ?,`b2c` = ?,`idCompany` = ?,`idCustomer` = ?,`newDevice` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DeviceBindInfo value) {
        stmt.bindLong(1, value.getId());
        // b2c and newDevice are stored as 1 for true and 0 for false, so these two columns never
        // receive NULL from this bind. idCompany and idCustomer bind as longs.
        stmt.bindLong(2, value.getB2c() ? 1 : 0);
        stmt.bindLong(3, value.getIdCompany());
        stmt.bindLong(4, value.getIdCustomer());
        stmt.bindLong(5, value.getNewDevice() ? 1 : 0);
        stmt.bindLong(6, value.getId());
      }
    };
    this.__insertionAdapterOfDeviceBindInfo = new androidx.room.EntityInsertionAdapter<DeviceBindInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, inserting a DeviceBindInfo that conflicts with a stored row leaves the
        // stored row as it was.
        return "INSERT OR IGNORE INTO `DeviceBindInfo` (`id`,`b2c`,`idCompany`,`idCustomer`,`newDevice`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DeviceBindInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getB2c() ? 1 : 0);
        stmt.bindLong(3, value.getIdCompany());
        stmt.bindLong(4, value.getIdCustomer());
        stmt.bindLong(5, value.getNewDevice() ? 1 : 0);
      }
    };
  }

  // Returns the shared immutable empty list, so callers cannot add to it.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  // Stores one AuthInfo inside its own transaction. Because the query uses OR IGNORE, a
  // conflicting row leaves the table untouched and raises no error.
  @Override
  public void insert(final AuthInfo info) {
    // The call in finally runs whether or not the insert throws. setTransactionSuccessful() is
    // reached only when the insert returns normally.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert commit as one unit. endTransaction commits only when
    // setTransactionSuccessful was reached, and otherwise rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each subscription runs the SELECT afresh, on whatever scheduler the caller subscribes on, and
  // emits one list. It does not watch the table for later changes.
  @Override
  public io.reactivex.Single<List<AuthInfo>> getAll() {
    // Reads every column of every AuthInfo row, in no guaranteed order, because the query has no
    // ORDER BY.
    final String _sql = "SELECT * FROM AuthInfo";
    // The query object comes from Room's pool with zero bind arguments. It is created once here,
    // reused by every subscription, and returned to the pool in finalize below.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<AuthInfo>>() {
      @Override
      public List<AuthInfo> call() throws Exception {
        // No cancellation signal is passed and the cursor is not copied, so rows are read directly
        // from the cursor the database returns.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUniq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uniq");
          final int _cursorIndexOfHashMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hashMode");
          final int _cursorIndexOfStbUniq = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stbUniq");
          final int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfSn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfMacWifi = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "macWifi");
          final int _cursorIndexOfCompanyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfMacEth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "macEth");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPlatform = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          // The list is sized from the row count. An empty table gives an empty list, not an
          // error.
          final List<AuthInfo> _result = new ArrayList<AuthInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and ends
          // the loop after the last.
          while (_cursor.moveToNext()) {
            final AuthInfo _item;
            _item = new AuthInfo();
            final long _tmpId;
            // id is read as a primitive long with no null check, unlike the text columns that
            // follow.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUniq;
            // Each nullable text column maps SQL NULL to Java null before its setter is called;
            // the same pattern repeats through info.
            if (_cursor.isNull(_cursorIndexOfUniq)) {
              _tmpUniq = null;
            } else {
              _tmpUniq = _cursor.getString(_cursorIndexOfUniq);
            }
            _item.setUniq(_tmpUniq);
            final String _tmpHashMode;
            if (_cursor.isNull(_cursorIndexOfHashMode)) {
              _tmpHashMode = null;
            } else {
              _tmpHashMode = _cursor.getString(_cursorIndexOfHashMode);
            }
            _item.setHashMode(_tmpHashMode);
            final String _tmpStbUniq;
            if (_cursor.isNull(_cursorIndexOfStbUniq)) {
              _tmpStbUniq = null;
            } else {
              _tmpStbUniq = _cursor.getString(_cursorIndexOfStbUniq);
            }
            _item.setStbUniq(_tmpStbUniq);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final String _tmpMacWifi;
            if (_cursor.isNull(_cursorIndexOfMacWifi)) {
              _tmpMacWifi = null;
            } else {
              _tmpMacWifi = _cursor.getString(_cursorIndexOfMacWifi);
            }
            _item.setMacWifi(_tmpMacWifi);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpMacEth;
            if (_cursor.isNull(_cursorIndexOfMacEth)) {
              _tmpMacEth = null;
            } else {
              _tmpMacEth = _cursor.getString(_cursorIndexOfMacEth);
            }
            _item.setMacEth(_tmpMacEth);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item.setVersion(_tmpVersion);
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            _item.setPlatform(_tmpPlatform);
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            _item.setHash(_tmpHash);
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _item.setInfo(_tmpInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a lookup or setter throws; the Single
          // then signals that error.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this Callable is finalized, because the statement is
      // shared across subscriptions and must outlive any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same transaction pattern as insert, but the query uses OR REPLACE, so a stored answer
  // that conflicts is overwritten rather than kept.
  @Override
  public void insertAnswer(final ApiAnswerBase answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiAnswerBase.insert(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
