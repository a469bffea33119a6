/*
 * Reads and writes the metadata_channel table for MetadataChannel objects: a live list of every
 * row, a single-row upsert and a full wipe. Insert binds nine columns through
 * channelInsertionAdapter, and getAllChannels maps each cursor row back through setters. The two
 * sides must agree on column names and on how nulls and booleans are stored. Writes run inside a
 * transaction on the shared RoomDatabase. Reads run inside an RxRoom Flowable that queries again
 * whenever Room reports that the table changed.
 */
package app.channel.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.ngtv.data.models.MetadataChannel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the metadata_channel table. Each statement's SQL text is in its createQuery() override. Only the
 * insert, clear and read paths are wired to methods here.
 */
public final class MetadataChannelDaoImpl implements MetadataChannelDao {
    /**
     * The single RoomDatabase that every statement and query here runs against; its
     * beginTransaction and endTransaction calls bracket each write.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insert, so each insert only rebinds the
     * nine slots rather than building a new statement object.
     */
    private final EntityInsertionAdapter<MetadataChannel> channelInsertionAdapter;

    private final SharedSQLiteStatement unblockedAdultUpdater;

    /**
     * Parameterless statement that clear() acquires, runs and releases; keeping one instance lets
     * Room hand back the same compiled DELETE on each call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByChannelIdStatement;

    public MetadataChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.channelInsertionAdapter = new EntityInsertionAdapter<MetadataChannel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MetadataChannel value) {
                // Slots 1 to 9 follow the column list in createQuery(). uid fills slot 1, which the SQL
                // wraps in nullif.
                statement.bindLong(1, value.getUid());
                // channelId is an Integer. Null takes the bindNull branch and is read back as null
                // through the isNull check.
                if (value.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getChannelId());
                }
                if (value.getChannelUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getChannelUrl());
                }
                // Booleans are stored as 1 or 0. The reader treats any nonzero value as true, so a
                // row edited outside this class to hold 2 still reads back as true.
                final int _tmp = value.isFavorite() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1 = value.isBlocked() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                // aspectRatio and preferVideoHeightMax are primitive ints, so unlike channelId
                // they are always bound as numbers and never as NULL.
                statement.bindLong(6, value.getAspectRatio());
                if (value.getPreferAudioLang() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPreferAudioLang());
                }
                statement.bindLong(8, value.getPreferVideoHeightMax());
                final int _tmp_2 = value.isUnblockedAdultChannel() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a unique or primary key is
                // replaced instead of raising a constraint error. Through nullif, a uid of 0 is
                // written as NULL, while any other uid, say 7, is written as 7.
                final String query = "INSERT OR REPLACE INTO `metadata_channel` (`uid`,`channel_id`,`channel_url`,`favorite`,`blocked`,`aspectRatio`,`preferAudioLang`,`preferVideoHeightMax`,`unblocked_adult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
                return query;
            }
        };
        this.unblockedAdultUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE metadata_channel SET unblocked_adult=? WHERE channel_id=?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM metadata_channel";
                return query;
            }
        };
        this.deleteByChannelIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM metadata_channel WHERE channel_id LIKE ?";
                return query;
            }
        };
    }

    /**
     * Returns an empty list: every column here maps to a primitive, an Integer or a String, so no
     * type converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Upserts one row synchronously on the calling thread. assertNotSuspendingTransaction runs
     * before beginTransaction, so Room checks the caller is not inside a suspending transaction
     * before a new transaction is opened.
     */
    @Override
    public void insert(final MetadataChannel metadataChannel) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only when the insert returns normally. endTransaction() in the finally block runs
            // on every path.
            channelInsertionAdapter.insert(metadataChannel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Removes every row in metadata_channel; on an empty table nothing changes. The finally
        // block runs endTransaction() and passes stmt back through release(stmt) even if executeUpdateDelete() throws.
        database.assertNotSuspendingTransaction();
        // acquire returns Room's cached compiled statement when no other caller holds it. The
        // statement is taken before the transaction opens, and the existing finally block hands it
        // back for the next clear().
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns a Flowable that runs the SELECT on subscription and again each time Room reports a
     * change to metadata_channel, emitting the full list each time. An empty table emits an empty
     * list, not null.
     */
    @Override
    public Flowable<List<MetadataChannel>> getAllChannels() {
        final String _sql = "SELECT * FROM metadata_channel";
        // Zero bind arguments. This one RoomSQLiteQuery is shared by every run of the callable
        // below and only goes back to Room's pool in finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(database, new String[]{
                "metadata_channel"}, new Callable<List<MetadataChannel>>() {
            @Override
            public List<MetadataChannel> call() {
                // Opens a cursor over the table's current rows; the finally block closes it even
                // if mapping a row throws, and then that emission fails.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the order of columns
                    // in SELECT * does not matter. A renamed or dropped column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
                    final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
                    final int _cursorIndexOfPreferAudioLang = CursorUtil.getColumnIndexOrThrow(_cursor, "preferAudioLang");
                    final int _cursorIndexOfPreferVideoHeightMax = CursorUtil.getColumnIndexOrThrow(_cursor, "preferVideoHeightMax");
                    final int _cursorIndexOfUnblockedAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "unblocked_adult");
                    // Presized to the row count so the list never grows inside the loop; with zero
                    // rows the loop body never runs and the list stays empty.
                    final List<MetadataChannel> _result = new ArrayList<MetadataChannel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MetadataChannel _item;
                        final int _tmpUid;
                        // uid is read with getInt and has no isNull branch, so it always yields a
                        // primitive int.
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final Integer _tmpChannelId;
                        // A NULL channel_id stays null instead of becoming 0, matching the bindNull
                        // branch on insert.
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                        }
                        final String _tmpChannelUrl;
                        // channel_url and preferAudioLang follow the same null pattern as
                        // channelId: an SQL NULL stays a null String rather than becoming text.
                        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                            _tmpChannelUrl = null;
                        } else {
                            _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                        }
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // Decodes the 1 or 0 written by bind(); any nonzero integer counts as
                        // true.
                        _tmpFavorite = _tmp != 0;
                        final boolean _tmpBlocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
                        _tmpBlocked = _tmp_1 != 0;
                        final int _tmpAspectRatio;
                        _tmpAspectRatio = _cursor.getInt(_cursorIndexOfAspectRatio);
                        final String _tmpPreferAudioLang;
                        if (_cursor.isNull(_cursorIndexOfPreferAudioLang)) {
                            _tmpPreferAudioLang = null;
                        } else {
                            _tmpPreferAudioLang = _cursor.getString(_cursorIndexOfPreferAudioLang);
                        }
                        final int _tmpPreferVideoHeightMax;
                        _tmpPreferVideoHeightMax = _cursor.getInt(_cursorIndexOfPreferVideoHeightMax);
                        final boolean _tmpUnblockedAdultChannel;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnblockedAdult);
                        _tmpUnblockedAdultChannel = _tmp_2 != 0;
                        // The entity is filled through setters only after every column has been
                        // read. There is one setter per column, in the same order as the insert's
                        // slots.
                        _item = new MetadataChannel();
                        _item.setUid(_tmpUid);
                        _item.setChannelId(_tmpChannelId);
                        _item.setChannelUrl(_tmpChannelUrl);
                        _item.setFavorite(_tmpFavorite);
                        _item.setBlocked(_tmpBlocked);
                        _item.setAspectRatio(_tmpAspectRatio);
                        _item.setPreferAudioLang(_tmpPreferAudioLang);
                        _item.setPreferVideoHeightMax(_tmpPreferVideoHeightMax);
                        _item.setUnblockedAdultChannel(_tmpUnblockedAdultChannel);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the shared query to Room's pool only when the callable itself is
            // garbage-collected. This keeps the statement usable for every re-run while the
            // Flowable is alive.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
