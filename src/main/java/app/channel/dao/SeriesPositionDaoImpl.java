/*
 * Persists viewing positions for series videos in the Room table series_positions and reads them
 * back by video id. savePosition writes one SeriesPosition through a shared INSERT OR REPLACE
 * adapter inside a transaction and is exposed as a Completable. getPositions returns the rows
 * matching a video id as a Single. Both do their database work only when subscribed, so nothing is
 * written or read unless the caller subscribes, and each new subscription runs the work again.
 */
package app.channel.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.ngtv.renvoria.data.model.SeriesPosition;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeriesPositionDaoImpl implements SeriesPositionStore {
    /**
     * The adapter and the query in getPositions both run against this database, and savePosition
     * begins and ends its transaction on it.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every savePosition call.
     */
    private final EntityInsertionAdapter<SeriesPosition> positionInsertionAdapter;

    public SeriesPositionDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE overwrites the existing row with the same key, so saving a position
        // again replaces the earlier one. Positions 1 to 8 follow the column list in createQuery().
        positionInsertionAdapter = new EntityInsertionAdapter<SeriesPosition>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `series_positions` (`idSeries`,`idVideo`,`season`,`series`,`seenDate`,`languageSelect`,`seenDot`,`durationVideoSec`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SeriesPosition entity) {
                // Positions 1 to 5 and 7 are bound straight from the getters with no null branch;
                // only languageSelect at 6 and durationVideoSec at 8 can be written as NULL.
                statement.bindLong(1, entity.getIdSeries());
                statement.bindLong(2, entity.getIdVideo());
                statement.bindLong(3, entity.getSeason());
                statement.bindLong(4, entity.getSeries());
                statement.bindLong(5, entity.getSeenDate());
                if (entity.getLanguageSelect() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLanguageSelect());
                }
                statement.bindLong(7, entity.getSeenDot());
                if (entity.getDurationVideoSec() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getDurationVideoSec());
                }
            }
        };
    }

    @Override
    public Completable savePosition(SeriesPosition seriesPosition) {
        return Completable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    positionInsertionAdapter.insert(seriesPosition);
                    database.setTransactionSuccessful();
                    // Callable<Void> can only return null; the value is ignored and the
                    // Completable simply completes.
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<SeriesPosition>> getPositions(int videoId) {
        final String _sql = "SELECT * FROM series_positions WHERE idVideo = ?";
        // Pooled query with one bind slot, filled once here and reused by each subscription; it
        // goes back to Room's pool in finalize() when the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, videoId);
        return Single.fromCallable(new Callable<List<SeriesPosition>>() {

            @Override
            public List<SeriesPosition> call() {
                // The cursor is closed in finally, so a column missing for getColumnIndexOrThrow
                // still closes it before the error reaches the subscriber.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfIdSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "idSeries");
                    final int _cursorIndexOfIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "idVideo");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                    final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDate");
                    final int _cursorIndexOfLanguageSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "languageSelect");
                    final int _cursorIndexOfSeenDot = CursorUtil.getColumnIndexOrThrow(_cursor, "seenDot");
                    final int _cursorIndexOfDurationVideoSec = CursorUtil.getColumnIndexOrThrow(_cursor, "durationVideoSec");
                    // Sized from the row count before the loop fills it, one entity per row in
                    // cursor order.
                    final List<SeriesPosition> _result = new ArrayList<SeriesPosition>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SeriesPosition _item;
                        _item = new SeriesPosition();
                        // The integer columns are read without isNull checks, matching the write
                        // side that binds them unconditionally; only languageSelect and
                        // durationVideoSec keep NULL as null.
                        final int _tmpIdSeries;
                        _tmpIdSeries = _cursor.getInt(_cursorIndexOfIdSeries);
                        _item.setIdSeries(_tmpIdSeries);
                        final int _tmpIdVideo;
                        _tmpIdVideo = _cursor.getInt(_cursorIndexOfIdVideo);
                        _item.setIdVideo(_tmpIdVideo);
                        final int _tmpSeason;
                        _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        _item.setSeason(_tmpSeason);
                        final int _tmpSeries;
                        _tmpSeries = _cursor.getInt(_cursorIndexOfSeries);
                        _item.setSeries(_tmpSeries);
                        final long _tmpSeenDate;
                        _tmpSeenDate = _cursor.getLong(_cursorIndexOfSeenDate);
                        _item.setSeenDate(_tmpSeenDate);
                        final String _tmpLanguageSelect;
                        if (_cursor.isNull(_cursorIndexOfLanguageSelect)) {
                            _tmpLanguageSelect = null;
                        } else {
                            _tmpLanguageSelect = _cursor.getString(_cursorIndexOfLanguageSelect);
                        }
                        _item.setLanguageSelect(_tmpLanguageSelect);
                        final long _tmpSeenDot;
                        _tmpSeenDot = _cursor.getLong(_cursorIndexOfSeenDot);
                        _item.setSeenDot(_tmpSeenDot);
                        final Long _tmpDurationVideoSec;
                        if (_cursor.isNull(_cursorIndexOfDurationVideoSec)) {
                            _tmpDurationVideoSec = null;
                        } else {
                            _tmpDurationVideoSec = _cursor.getLong(_cursorIndexOfDurationVideoSec);
                        }
                        _item.setDurationVideoSec(_tmpDurationVideoSec);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the pooled query back once the callable is garbage-collected, tying its
            // lifetime to the Single rather than to one run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column here maps to a long or string handled by the bind
     * and cursor calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
