package app.channel.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.j0_2;

import com.lorranix.ngtv.data.models.MetadataChannel;

import v0.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the metadata_channel table. Each statement's SQL text is in its d() override. Only the
 * insert, clear and read paths are wired to methods here.
 */
public final class MetadataChannelDaoImpl implements MetadataChannelDao {
    private final RoomDatabase database;

    private final r0.g_2<MetadataChannel> channelInsertionAdapter;

    private final r0.l_2 unblockedAdultUpdater;

    private final r0.l_2 deleteAllStatement;

    private final r0.l_2 deleteByChannelIdStatement;

    public MetadataChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.channelInsertionAdapter = new r0.g_2<MetadataChannel>(database) {
            @Override
            public void g(n_2 statement, MetadataChannel value) {
                // Slots 1 to 9 follow the column list in d(). uid fills slot 1, which the SQL
                // wraps in nullif.
                statement.J(1, value.getUid());
                // channelId is an Integer. Null takes the g0 branch and is read back as null
                // through the isNull check.
                if (value.getChannelId() == null) {
                    statement.g0(2);
                } else {
                    statement.J(2, value.getChannelId());
                }
                if (value.getChannelUrl() == null) {
                    statement.g0(3);
                } else {
                    statement.n(3, value.getChannelUrl());
                }
                // Flags are written as 1 or 0 and read back with != 0, so any nonzero stored value
                // counts as true.
                final int _tmp = value.isFavorite() ? 1 : 0;
                statement.J(4, _tmp);
                final int _tmp_1 = value.isBlocked() ? 1 : 0;
                statement.J(5, _tmp_1);
                statement.J(6, value.getAspectRatio());
                if (value.getPreferAudioLang() == null) {
                    statement.g0(7);
                } else {
                    statement.n(7, value.getPreferAudioLang());
                }
                statement.J(8, value.getPreferVideoHeightMax());
                final int _tmp_2 = value.isUnblockedAdultChannel() ? 1 : 0;
                statement.J(9, _tmp_2);
            }

            @Override
            public String d() {
                // nullif(?, 0) turns a uid of 0 into NULL, so 0 is never written as a uid value.
                // OR REPLACE deletes a conflicting row first, so an insert overwrites all nine
                // columns rather than merging them.
                final String query = "INSERT OR REPLACE INTO `metadata_channel` (`uid`,`channel_id`,`channel_url`,`favorite`,`blocked`,`aspectRatio`,`preferAudioLang`,`preferVideoHeightMax`,`unblocked_adult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
                return query;
            }
        };
        this.unblockedAdultUpdater = new r0.l_2(database) {
            @Override
            public String d() {
                final String query = "UPDATE metadata_channel SET unblocked_adult=? WHERE channel_id=?";
                return query;
            }
        };
        this.deleteAllStatement = new r0.l_2(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM metadata_channel";
                return query;
            }
        };
        this.deleteByChannelIdStatement = new r0.l_2(database) {
            @Override
            public String d() {
                final String query = "DELETE FROM metadata_channel WHERE channel_id LIKE ?";
                return query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void insert(final MetadataChannel metadataChannel) {
        database.d();
        database.e();
        try {
            // C() is reached only when the insert returns normally. i() in the finally block runs
            // on every path.
            channelInsertionAdapter.i(metadataChannel);
            database.C();
        } finally {
            database.i();
        }
    }

    @Override
    public void clear() {
        // Removes every row in metadata_channel; on an empty table nothing changes. The finally
        // block runs i() and passes stmt back through f(stmt) even if r() throws.
        database.d();
        final n_2 stmt = deleteAllStatement.a();
        database.e();
        try {
            stmt.r();
            database.C();
        } finally {
            database.i();
            deleteAllStatement.f(stmt);
        }
    }

    @Override
    public gc.g_2<List<MetadataChannel>> getAllChannels() {
        // No WHERE or ORDER BY, so every row is returned, in whatever order the database yields.
        final String _sql = "SELECT * FROM metadata_channel";
        final r0.k_2 _statement = r0.k_2.e(_sql, 0);
        return j0_2.a(database, false, new String[]{
                "metadata_channel"}, new Callable<List<MetadataChannel>>() {
            @Override
            public List<MetadataChannel> call() {
                final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = t0.b_2.e(_cursor, "uid");
                    final int _cursorIndexOfChannelId = t0.b_2.e(_cursor, "channel_id");
                    final int _cursorIndexOfChannelUrl = t0.b_2.e(_cursor, "channel_url");
                    final int _cursorIndexOfFavorite = t0.b_2.e(_cursor, "favorite");
                    final int _cursorIndexOfBlocked = t0.b_2.e(_cursor, "blocked");
                    final int _cursorIndexOfAspectRatio = t0.b_2.e(_cursor, "aspectRatio");
                    final int _cursorIndexOfPreferAudioLang = t0.b_2.e(_cursor, "preferAudioLang");
                    final int _cursorIndexOfPreferVideoHeightMax = t0.b_2.e(_cursor, "preferVideoHeightMax");
                    final int _cursorIndexOfUnblockedAdult = t0.b_2.e(_cursor, "unblocked_adult");
                    // An empty table gives an empty list, never null.
                    final List<MetadataChannel> _result = new ArrayList<MetadataChannel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MetadataChannel _item;
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final Integer _tmpChannelId;
                        // A NULL channel_id stays null instead of becoming 0, matching the g0
                        // branch on insert.
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                        }
                        final String _tmpChannelUrl;
                        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
                            _tmpChannelUrl = null;
                        } else {
                            _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
                        }
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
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
                    // The cursor is closed even if reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
