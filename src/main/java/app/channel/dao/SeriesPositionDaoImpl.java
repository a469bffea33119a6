package app.channel.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.j0_2;

import com.lorranix.ngtv.renvoria.data.model.SeriesPosition;

import gc.a_2;
import gc.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import r0.g_2;
import r0.k_2;
import v0.n_2;

/**
 * Store for the series_positions table. The write and the read are both deferred until their
 * Callable runs.
 */
public final class SeriesPositionDaoImpl implements SeriesPositionStore {
    private final RoomDatabase database;
    private final g_2<SeriesPosition> positionInsertionAdapter;

    public SeriesPositionDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE overwrites the existing row with the same key, so saving a position
        // again replaces the earlier one. Positions 1 to 8 follow the column list in d().
        positionInsertionAdapter = new g_2<SeriesPosition>(database) {

            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `series_positions` (`idSeries`,`idVideo`,`season`,`series`,`seenDate`,`languageSelect`,`seenDot`,`durationVideoSec`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(n_2 statement, SeriesPosition entity) {
                // Only languageSelect and durationVideoSec may be null. The other six fields are
                // primitives and are always bound.
                statement.J(1, entity.getIdSeries());
                statement.J(2, entity.getIdVideo());
                statement.J(3, entity.getSeason());
                statement.J(4, entity.getSeries());
                statement.J(5, entity.getSeenDate());
                if (entity.getLanguageSelect() == null) {
                    statement.g0(6);
                } else {
                    statement.n(6, entity.getLanguageSelect());
                }
                statement.J(7, entity.getSeenDot());
                if (entity.getDurationVideoSec() == null) {
                    statement.g0(8);
                } else {
                    statement.J(8, entity.getDurationVideoSec());
                }
            }
        };
    }

    @Override
    public a_2 savePosition(SeriesPosition seriesPosition) {
        return a_2.n(new Callable<Void>() {

            @Override
            public Void call() {
                database.e();
                try {
                    positionInsertionAdapter.i(seriesPosition);
                    database.C();
                    return null;
                } finally {
                    database.i();
                }
            }
        });
    }

    @Override
    public t_2<List<SeriesPosition>> getPositions(int videoId) {
        final String _sql = "SELECT * FROM series_positions WHERE idVideo = ?";
        // videoId is bound once here. Every run of call() queries that same value.
        final k_2 _statement = k_2.e(_sql, 1);
        _statement.J(1, videoId);
        return j0_2.e(new Callable<List<SeriesPosition>>() {

            @Override
            public List<SeriesPosition> call() {
                final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfIdSeries = t0.b_2.e(_cursor, "idSeries");
                    final int _cursorIndexOfIdVideo = t0.b_2.e(_cursor, "idVideo");
                    final int _cursorIndexOfSeason = t0.b_2.e(_cursor, "season");
                    final int _cursorIndexOfSeries = t0.b_2.e(_cursor, "series");
                    final int _cursorIndexOfSeenDate = t0.b_2.e(_cursor, "seenDate");
                    final int _cursorIndexOfLanguageSelect = t0.b_2.e(_cursor, "languageSelect");
                    final int _cursorIndexOfSeenDot = t0.b_2.e(_cursor, "seenDot");
                    final int _cursorIndexOfDurationVideoSec = t0.b_2.e(_cursor, "durationVideoSec");
                    // The list is sized to the row count. No matching rows gives an empty list,
                    // never null.
                    final List<SeriesPosition> _result = new ArrayList<SeriesPosition>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SeriesPosition _item;
                        _item = new SeriesPosition();
                        final int _tmpIdSeries;
                        // Columns bound from primitives are read without an isNull check. Only
                        // languageSelect and durationVideoSec map NULL to null.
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

            // The statement outlives each run of call() and is released only when this Callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * No type converters are listed, since every column maps to an int, long, Long or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
