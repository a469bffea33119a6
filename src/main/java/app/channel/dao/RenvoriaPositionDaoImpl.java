/*
 * Stores records keyed by an integer id in the renvoria_positions table and returns them through
 * RxJava types. One insertion adapter binds fifteen columns, turning the video item and the season
 * and series lists into JSON text and the aspect ratio into an int; three row readers undo those
 * conversions column by column. Each update and delete borrows a shared compiled statement, runs
 * it in a transaction and hands it back in a finally block. Reads bind any arguments once, when
 * the method is called. The Rx wrappers run the query on each subscription, and for the count they
 * also run it again whenever the table changes.
 */
package app.channel.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.serialization.JsonConverters;

import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the renvoria_positions table. Each statement's SQL text is in its createQuery() override, but the
 * method that runs a statement decides the effect. Check which statement a method uses before
 * relying on its name.
 */
public final class RenvoriaPositionDaoImpl implements RenvoriaPositionStore {
    /**
     * Shared by the insertion adapter, every SharedSQLiteStatement and every read. Each write
     * opens and ends its own transaction on it, so writes do not join a caller's transaction
     * unless the caller already opened one.
     */
    private final RoomDatabase database;

    /**
     * Used only by savePosition, which binds all fifteen columns from one RenvoriaPosition and
     * runs the upsert.
     */
    private final EntityInsertionAdapter<RenvoriaPosition> positionInsertionAdapter;

    /**
     * Two slots: slot 1 is the new favorites value and slot 2 is the id. updateWatchTime fills
     * them with watchTime and then id.
     */
    private final SharedSQLiteStatement favoritesUpdater;

    /**
     * Two slots: slot 1 is the new blocked value and slot 2 is the id. updateProgress fills them
     * with progress and then id.
     */
    private final SharedSQLiteStatement blockedUpdater;

    private final SharedSQLiteStatement seenUpdater;

    private final SharedSQLiteStatement lastPositionUpdater;

    /**
     * No slots and no WHERE clause, so one run touches every row; deleteAll is the method that
     * runs it.
     */
    private final SharedSQLiteStatement clearLastPositionUpdater;

    /**
     * One slot, the id; deletePosition binds it on each subscription.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Each SharedSQLiteStatement holds only its SQL text here. Methods borrow the compiled form
     * with acquire and must give it back with release, or later calls cannot reuse the cached
     * statement.
     */
    public RenvoriaPositionDaoImpl(RoomDatabase database) {
        this.database = database;
        // Slots 1 to 15 follow the column list in createQuery(). Adding, removing or moving a column means
        // renumbering the slots here and the list there together.
        this.positionInsertionAdapter = new EntityInsertionAdapter<RenvoriaPosition>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RenvoriaPosition value) {
                // id is bound as given, with no nullif, so the object's id is always the stored
                // id. An object whose id matches an existing row replaces that row with all
                // fifteen of its values, including any it left at their defaults.
                statement.bindLong(1, value.getId());
                // The video item, seasons and series are stored as JSON text. A null converter
                // result takes the bindNull branch instead of being written as text, and on read it
                // comes back as null through the isNull checks.
                String tmp = JsonConverters.toJsonVideoItem(value.getVideoItem());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                // season and seria are plain ints bound directly, while the seasons and series
                // lists next to them go through toJsonIntList.
                statement.bindLong(3, value.getSeason());
                String tmp_1 = JsonConverters.toJsonIntList(value.getSeasons());
                if (tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp_1);
                }
                statement.bindLong(5, value.getSeria());
                String tmp_2 = JsonConverters.toJsonIntList(value.getSeries());
                if (tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, tmp_2);
                }
                // favorites is bound as a long and read back with getLong, so values beyond int
                // range survive a round trip. getRecentPositions and observeCount both filter and
                // sort on this column.
                statement.bindLong(7, value.getFavorites());
                final int _tmp = value.getSeen() ? 1 : 0;
                statement.bindLong(8, _tmp);
                // seenDate and seenDot are longs bound as they are. getPositionsFrom sorts on
                // seenDate in descending order, so larger values come first in its pages.
                statement.bindLong(9, value.getSeenDate());
                statement.bindLong(10, value.getSeenDot());
                if (value.getLanguageSelect() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getLanguageSelect());
                }
                // lastPosition, like seen and blocked, is stored as 1 or 0, and the readers treat
                // any nonzero value as true.
                final int _tmp_1 = value.getLastPosition() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                // The aspect ratio is stored as the int from aspectRatioOrdinal and read back
                // through toAspectRatio. The two must stay inverse, or a saved row comes back with
                // a different ratio.
                statement.bindLong(13, JsonConverters.aspectRatioOrdinal(value.getAspectRatio()));
                // durationVideoSec is the only nullable number here. Null takes the bindNull branch, so
                // an unknown duration stays distinct from 0 seconds.
                final Long _tmp_2 = value.getDurationVideoSec();
                if (_tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_2);
                }
                final int _tmp_3 = value.getBlocked() ? 1 : 0;
                statement.bindLong(15, _tmp_3);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a row that clashes on a unique or primary key is deleted and
                // the new one inserted instead of raising a constraint error. As a result,
                // savePosition can be called again for an id already stored.
                return "INSERT OR REPLACE INTO `renvoria_positions` (`id`,`videoItem`,`season`,`seasons`,`seria`,`series`,`favorites`,`seen`,`seenDate`,`seenDot`,`languageSelect`,`lastPosition`,`aspectRatio`,`durationVideoSec`,`blocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.favoritesUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE renvoria_positions SET favorites = ? WHERE id = ? ";
                return query;
            }
        };
        this.blockedUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE renvoria_positions SET blocked = ? WHERE id = ? ";
                return query;
            }
        };
        this.seenUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE renvoria_positions SET seen = 1, seenDate =?, seenDot =?,  lastPosition = 1 WHERE id = ? ";
                return query;
            }
        };
        this.lastPositionUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE renvoria_positions SET  lastPosition = 1 WHERE id = ? ";
                return query;
            }
        };
        this.clearLastPositionUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause, each run sets lastPosition to 0 on every row in the table;
                // an empty table is left as it is.
                final String query = "UPDATE renvoria_positions SET lastPosition = 0";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes only rows whose id equals the bound value; an id with no row deletes
                // nothing and raises no error.
                final String query = "DELETE FROM renvoria_positions WHERE id = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM renvoria_positions";
                return query;
            }
        };
    }

    /**
     * Returns an empty list; JsonConverters is called statically in bind() and in the readers, not
     * registered as a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * The Completable is lazy: nothing is written until it is subscribed, and each subscription
     * repeats the upsert. No scheduler is chosen here, so the write runs on whichever thread
     * subscribes, and an exception from the insert reaches the subscriber as onError.
     */
    @Override
    public Completable savePosition(final RenvoriaPosition position) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only when the insert returns normally. endTransaction() in the finally
                    // block runs on every path, including when a JSON converter throws.
                    positionInsertionAdapter.insert(position);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Runs synchronously on the calling thread. watchTime fills slot 1 of favoritesUpdater, its
     * favorites value, and id fills slot 2. For example, (5, 120) sets favorites to 120 on row 5,
     * and an id with no row changes nothing.
     */
    @Override
    public void updateWatchTime(int id, long watchTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = favoritesUpdater.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, watchTime);
        _argIndex = 2;
        stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the update back.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // This finally block runs endTransaction() and then passes stmt back through release(stmt), even when executeUpdateDelete()
            // throws.
            database.endTransaction();
            favoritesUpdater.release(stmt);
        }
    }

    /**
     * Synchronous like updateWatchTime. progress fills slot 1 of blockedUpdater, its blocked
     * value, and id fills slot 2. For example, (5, 1) sets blocked to 1 on row 5; the readers
     * decode any nonzero progress as blocked true.
     */
    @Override
    public void updateProgress(int id, int progress) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = blockedUpdater.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            blockedUpdater.release(stmt);
        }
    }

    /**
     * Returns one page of rows with seen = 1, ordered by seenDate with the largest first. The
     * query is built and bound when this method is called, and each subscription runs it again
     * with those same arguments.
     */
    @Override
    public Single<List<RenvoriaPosition>> getPositionsFrom(int offset, int limit) {
        final String _sql = "SELECT * from renvoria_positions WHERE seen = 1  ORDER BY seenDate DESC LIMIT ? OFFSET ?";
        // The 2 is the number of ? placeholders in the SQL; it must change whenever placeholders
        // are added or removed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The SQL takes LIMIT before OFFSET, so limit binds to slot 1 and offset to slot 2, the
        // reverse of the parameter order. With offset 20 and limit 10, the first 20 matches are
        // skipped and at most the next 10 come back. In SQLite a negative limit means no upper
        // bound.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        return Single.fromCallable(new Callable<List<RenvoriaPosition>>() {
            @Override
            public List<RenvoriaPosition> call() {
                // The finally block closes the cursor even if a converter throws partway through.
                // In that case the Single fails and the partly built list is dropped.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are resolved by column name once per run, so the column order of
                    // SELECT * does not matter. A missing column throws before any row is mapped.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVideoItem = CursorUtil.getColumnIndexOrThrow(_cursor, "videoItem");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
                    final int _cursorIndexOfSeria = CursorUtil.getColumnIndexOrThrow(_cursor, "seria");
                    final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                    final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
                    final int _cursorIndexOfSeenDot = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDot");
                    final int _cursorIndexOfLanguageSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "languageSelect");
                    final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                    final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
                    final int _cursorIndexOfDurationVideoSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationVideoSec");
                    final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
                    // Presized to the row count. An empty page yields an empty list and the Single
                    // succeeds with it instead of failing.
                    final List<RenvoriaPosition> _result = new ArrayList<RenvoriaPosition>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RenvoriaPosition _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmp;
                        // videoItem, seasons and series are read as raw JSON text. A NULL column
                        // becomes null and is passed to the fromJson converters as null.
                        if (_cursor.isNull(_cursorIndexOfVideoItem)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfVideoItem);
                        }
                        final int _tmpSeason;
                        _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSeasons)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSeasons);
                        }
                        final int _tmpSeria;
                        _tmpSeria = _cursor.getInt(_cursorIndexOfSeria);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSeries)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSeries);
                        }
                        final long _tmpFavorites;
                        _tmpFavorites = _cursor.getLong(_cursorIndexOfFavorites);
                        final boolean _tmpSeen;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
                        _tmpSeen = _tmp_3 != 0;
                        final long _tmpSeenDate;
                        _tmpSeenDate = _cursor.getLong(_cursorIndexOfSeenDate);
                        final long _tmpSeenDot;
                        _tmpSeenDot = _cursor.getLong(_cursorIndexOfSeenDot);
                        final String _tmpLanguageSelect;
                        if (_cursor.isNull(_cursorIndexOfLanguageSelect)) {
                            _tmpLanguageSelect = null;
                        } else {
                            _tmpLanguageSelect = _cursor.getString(_cursorIndexOfLanguageSelect);
                        }
                        final boolean _tmpLastPosition;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfLastPosition);
                        _tmpLastPosition = _tmp_4 != 0;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAspectRatio);
                        final Long _tmpDurationVideoSec;
                        if (_cursor.isNull(_cursorIndexOfDurationVideoSec)) {
                            _tmpDurationVideoSec = null;
                        } else {
                            _tmpDurationVideoSec = _cursor.getLong(_cursorIndexOfDurationVideoSec);
                        }
                        final boolean _tmpBlocked;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
                        _tmpBlocked = _tmp_6 != 0;
                        // The JSON columns are decoded only here, after every cursor read. The
                        // fromJson converters alone decide what these fields hold for null or
                        // malformed text.
                        _item = new RenvoriaPosition();
                        _item.setId(_tmpId);
                        _item.setVideoItem(JsonConverters.fromJsonVideoItem(_tmp));
                        _item.setSeason(_tmpSeason);
                        _item.setSeasons(JsonConverters.fromJsonIntList(_tmp_1));
                        _item.setSeria(_tmpSeria);
                        _item.setSeries(JsonConverters.fromJsonIntList(_tmp_2));
                        _item.setFavorites(_tmpFavorites);
                        _item.setSeen(_tmpSeen);
                        _item.setSeenDate(_tmpSeenDate);
                        _item.setSeenDot(_tmpSeenDot);
                        _item.setLanguageSelect(_tmpLanguageSelect);
                        _item.setLastPosition(_tmpLastPosition);
                        _item.setAspectRatio(JsonConverters.toAspectRatio(_tmp_5));
                        _item.setDurationVideoSec(_tmpDurationVideoSec);
                        _item.setBlocked(_tmpBlocked);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the query to Room's pool only when the callable is garbage-collected, which
            // keeps its bound limit and offset available for every later subscription.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns one page of rows whose favorites value is above 0, largest first, with limit in slot
     * 1 and offset in slot 2 as in getPositionsFrom. Rows at 0 or below never appear. Given values
     * 300, 50 and 0, offset 0 and limit 2 return 300 and then 50. Rows with equal favorites values
     * have no defined relative order in SQLite.
     */
    @Override
    public Single<List<RenvoriaPosition>> getRecentPositions(int offset, int limit) {
        final String _sql = "SELECT * from renvoria_positions WHERE favorites > 0 ORDER BY favorites DESC LIMIT ?  OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        return Single.fromCallable(new Callable<List<RenvoriaPosition>>() {
            @Override
            public List<RenvoriaPosition> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVideoItem = CursorUtil.getColumnIndexOrThrow(_cursor, "videoItem");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
                    final int _cursorIndexOfSeria = CursorUtil.getColumnIndexOrThrow(_cursor, "seria");
                    final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                    final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
                    final int _cursorIndexOfSeenDot = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDot");
                    final int _cursorIndexOfLanguageSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "languageSelect");
                    final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                    final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
                    final int _cursorIndexOfDurationVideoSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationVideoSec");
                    final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
                    // This row mapping repeats getPositionsFrom's column for column, so a column
                    // change must be made in all three readers and in bind().
                    final List<RenvoriaPosition> _result = new ArrayList<RenvoriaPosition>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RenvoriaPosition _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfVideoItem)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfVideoItem);
                        }
                        final int _tmpSeason;
                        _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSeasons)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSeasons);
                        }
                        final int _tmpSeria;
                        _tmpSeria = _cursor.getInt(_cursorIndexOfSeria);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSeries)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSeries);
                        }
                        final long _tmpFavorites;
                        _tmpFavorites = _cursor.getLong(_cursorIndexOfFavorites);
                        final boolean _tmpSeen;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
                        _tmpSeen = _tmp_3 != 0;
                        final long _tmpSeenDate;
                        _tmpSeenDate = _cursor.getLong(_cursorIndexOfSeenDate);
                        final long _tmpSeenDot;
                        _tmpSeenDot = _cursor.getLong(_cursorIndexOfSeenDot);
                        final String _tmpLanguageSelect;
                        if (_cursor.isNull(_cursorIndexOfLanguageSelect)) {
                            _tmpLanguageSelect = null;
                        } else {
                            _tmpLanguageSelect = _cursor.getString(_cursorIndexOfLanguageSelect);
                        }
                        final boolean _tmpLastPosition;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfLastPosition);
                        _tmpLastPosition = _tmp_4 != 0;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAspectRatio);
                        final Long _tmpDurationVideoSec;
                        if (_cursor.isNull(_cursorIndexOfDurationVideoSec)) {
                            _tmpDurationVideoSec = null;
                        } else {
                            _tmpDurationVideoSec = _cursor.getLong(_cursorIndexOfDurationVideoSec);
                        }
                        final boolean _tmpBlocked;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
                        _tmpBlocked = _tmp_6 != 0;
                        _item = new RenvoriaPosition();
                        _item.setId(_tmpId);
                        _item.setVideoItem(JsonConverters.fromJsonVideoItem(_tmp));
                        _item.setSeason(_tmpSeason);
                        _item.setSeasons(JsonConverters.fromJsonIntList(_tmp_1));
                        _item.setSeria(_tmpSeria);
                        _item.setSeries(JsonConverters.fromJsonIntList(_tmp_2));
                        _item.setFavorites(_tmpFavorites);
                        _item.setSeen(_tmpSeen);
                        _item.setSeenDate(_tmpSeenDate);
                        _item.setSeenDot(_tmpSeenDot);
                        _item.setLanguageSelect(_tmpLanguageSelect);
                        _item.setLastPosition(_tmpLastPosition);
                        _item.setAspectRatio(JsonConverters.toAspectRatio(_tmp_5));
                        _item.setDurationVideoSec(_tmpDurationVideoSec);
                        _item.setBlocked(_tmpBlocked);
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

    /**
     * Reads the single row for one id. Unlike the list readers, an empty result is not returned as
     * an empty value; it fails the Single.
     */
    @Override
    public Single<RenvoriaPosition> getPosition(int id) {
        final String _sql = "SELECT * FROM renvoria_positions WHERE id = ?";
        // One placeholder, the id, bound below before the Single is built.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return Single.fromCallable(new Callable<RenvoriaPosition>() {
            @Override
            public RenvoriaPosition call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVideoItem = CursorUtil.getColumnIndexOrThrow(_cursor, "videoItem");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
                    final int _cursorIndexOfSeria = CursorUtil.getColumnIndexOrThrow(_cursor, "seria");
                    final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                    final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
                    final int _cursorIndexOfSeenDot = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDot");
                    final int _cursorIndexOfLanguageSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "languageSelect");
                    final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                    final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
                    final int _cursorIndexOfDurationVideoSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationVideoSec");
                    final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
                    final RenvoriaPosition _result;
                    // moveToFirst reads at most the first row; when the cursor is empty, _result
                    // is set to null below.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfVideoItem)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfVideoItem);
                        }
                        final int _tmpSeason;
                        _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSeasons)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSeasons);
                        }
                        final int _tmpSeria;
                        _tmpSeria = _cursor.getInt(_cursorIndexOfSeria);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSeries)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSeries);
                        }
                        final long _tmpFavorites;
                        _tmpFavorites = _cursor.getLong(_cursorIndexOfFavorites);
                        final boolean _tmpSeen;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
                        _tmpSeen = _tmp_3 != 0;
                        final long _tmpSeenDate;
                        _tmpSeenDate = _cursor.getLong(_cursorIndexOfSeenDate);
                        final long _tmpSeenDot;
                        _tmpSeenDot = _cursor.getLong(_cursorIndexOfSeenDot);
                        final String _tmpLanguageSelect;
                        if (_cursor.isNull(_cursorIndexOfLanguageSelect)) {
                            _tmpLanguageSelect = null;
                        } else {
                            _tmpLanguageSelect = _cursor.getString(_cursorIndexOfLanguageSelect);
                        }
                        final boolean _tmpLastPosition;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfLastPosition);
                        _tmpLastPosition = _tmp_4 != 0;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAspectRatio);
                        final Long _tmpDurationVideoSec;
                        if (_cursor.isNull(_cursorIndexOfDurationVideoSec)) {
                            _tmpDurationVideoSec = null;
                        } else {
                            _tmpDurationVideoSec = _cursor.getLong(_cursorIndexOfDurationVideoSec);
                        }
                        final boolean _tmpBlocked;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
                        _tmpBlocked = _tmp_6 != 0;
                        _result = new RenvoriaPosition();
                        _result.setId(_tmpId);
                        _result.setVideoItem(JsonConverters.fromJsonVideoItem(_tmp));
                        _result.setSeason(_tmpSeason);
                        _result.setSeasons(JsonConverters.fromJsonIntList(_tmp_1));
                        _result.setSeria(_tmpSeria);
                        _result.setSeries(JsonConverters.fromJsonIntList(_tmp_2));
                        _result.setFavorites(_tmpFavorites);
                        _result.setSeen(_tmpSeen);
                        _result.setSeenDate(_tmpSeenDate);
                        _result.setSeenDot(_tmpSeenDot);
                        _result.setLanguageSelect(_tmpLanguageSelect);
                        _result.setLastPosition(_tmpLastPosition);
                        _result.setAspectRatio(JsonConverters.toAspectRatio(_tmp_5));
                        _result.setDurationVideoSec(_tmpDurationVideoSec);
                        _result.setBlocked(_tmpBlocked);
                    } else {
                        _result = null;
                    }
                    // A missing row becomes EmptyResultSetException, which Single.fromCallable
                    // delivers as onError, so subscribers never receive a null item. The message
                    // carries the SQL text with its placeholder, not the id that was searched.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

    /**
     * Lazy like savePosition: each subscription deletes the row with this id. A missing id
     * completes normally with nothing removed.
     */
    @Override
    public Completable deletePosition(final int id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is acquired and released inside call(), so each subscription
                // borrows it for exactly one run.
                final SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(stmt);
                }
                return null;
            }
        });
    }

    /**
     * Each subscription runs clearLastPositionUpdater, which sets lastPosition to 0 on every row
     * and changes only that column. The Completable also completes on an empty table.
     */
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Acquired before the transaction opens; the finally block ends the transaction
                // first and then hands the statement back.
                final SupportSQLiteStatement stmt = clearLastPositionUpdater.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    clearLastPositionUpdater.release(stmt);
                }
                return null;
            }
        });
    }

    /**
     * Counts rows whose favorites value is above 0. The Observable emits on subscription and again
     * each time Room marks renvoria_positions changed, including writes that leave the count
     * unchanged, so subscribers can receive the same number twice in a row.
     */
    @Override
    public Observable<Integer> observeCount() {
        final String _sql = "SELECT COUNT() from renvoria_positions where favorites > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createObservable(database, new String[]{
                "renvoria_positions"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT() over this filter returns one row holding a non-negative integer, 0
                    // when no row has favorites above 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed after every run, since the callable runs again on each table change
                    // while the Observable stays subscribed.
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
