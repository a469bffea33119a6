package app.channel.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.j0_2;

import com.lorranix.ngtv.data.models.channel.RecommendChannel;
import com.lorranix.ngtv.data.models.channel.RecommendedProgram;

import gc.a_2;
import gc.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import r0.g_2;
import r0.k_2;
import r0.l_2;
import v0.n_2;

/**
 * Store over the recommend_channels and recommend_program tables. Writes go through prepared
 * statements and the two insert adapters below. Reads return every matching row as a list.
 */
public final class RecommendDaoImpl implements RecommendStore {

    private final RoomDatabase database;
    private final g_2<RecommendChannel> channelInsertionAdapter;
    private final g_2<RecommendedProgram> programInsertionAdapter;
    private final l_2 deleteChannelStatement;
    private final l_2 clearChannelsStatement;
    private final l_2 clearProgramsStatement;

    public RecommendDaoImpl(RoomDatabase database) {
        this.database = database;

        // INSERT OR REPLACE overwrites an existing row that has the same key instead of rejecting
        // it. If one list holds two channels with the same key, the later one is the one kept.
        channelInsertionAdapter = new g_2<RecommendChannel>(database) {

            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `recommend_channels` (`channel_id`,`homescreen_channel_id`,`title`,`description`,`programm_id`,`programm_uri`,`poster_art_uri`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(n_2 statement, RecommendChannel entity) {
                // Bind positions 1 to 7 follow the column list in d(). Reordering one side without
                // the other puts values into the wrong columns. Every field here is nullable, so
                // each one goes to g0 when null.
                if (entity.getChannelId() == null) {
                    statement.g0(1);
                } else {
                    statement.J(1, entity.getChannelId());
                }
                if (entity.getHomescreenChannelId() == null) {
                    statement.g0(2);
                } else {
                    statement.J(2, entity.getHomescreenChannelId());
                }
                if (entity.getTitle() == null) {
                    statement.g0(3);
                } else {
                    statement.n(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.g0(4);
                } else {
                    statement.n(4, entity.getDescription());
                }
                if (entity.getProgrammId() == null) {
                    statement.g0(5);
                } else {
                    statement.J(5, entity.getProgrammId());
                }
                if (entity.getProgrammUri() == null) {
                    statement.g0(6);
                } else {
                    statement.n(6, entity.getProgrammUri());
                }
                if (entity.getPosterArtUri() == null) {
                    statement.g0(7);
                } else {
                    statement.n(7, entity.getPosterArtUri());
                }
            }
        };

        programInsertionAdapter = new g_2<RecommendedProgram>(database) {

            @Override
            public String d() {
                // The column name channwl_logo_uri must match the table and the lookup in
                // getRecommendedPrograms exactly. Changing the spelling in only one place breaks
                // the other.
                return "INSERT OR REPLACE INTO `recommend_program` (`programId`,`homescreen_channel_id`,`title`,`poster_uri`,`channwl_logo_uri`,`startAt`,`stopAt`,`program_json`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(n_2 statement, RecommendedProgram entity) {
                // programId is the only field bound without a null check. It is read back with
                // getInt, also without one.
                statement.J(1, entity.getProgramId());
                if (entity.getHomescreenChannelId() == null) {
                    statement.g0(2);
                } else {
                    statement.J(2, entity.getHomescreenChannelId());
                }
                if (entity.getTitle() == null) {
                    statement.g0(3);
                } else {
                    statement.n(3, entity.getTitle());
                }
                if (entity.getPosterUri() == null) {
                    statement.g0(4);
                } else {
                    statement.n(4, entity.getPosterUri());
                }
                if (entity.getChannelLogoUri() == null) {
                    statement.g0(5);
                } else {
                    statement.n(5, entity.getChannelLogoUri());
                }
                if (entity.getStartAtMs() == null) {
                    statement.g0(6);
                } else {
                    statement.J(6, entity.getStartAtMs());
                }
                if (entity.getStopAtMs() == null) {
                    statement.g0(7);
                } else {
                    statement.J(7, entity.getStopAtMs());
                }
                if (entity.getMediatekaProgramStr() == null) {
                    statement.g0(8);
                } else {
                    statement.n(8, entity.getMediatekaProgramStr());
                }
            }
        };

        // Removes only the rows whose channel_id equals the single bound argument.
        deleteChannelStatement = new l_2(database) {
            @Override
            public String d() {
                return "DELETE FROM recommend_channels WHERE channel_id= ?";
            }
        };

        clearChannelsStatement = new l_2(database) {
            @Override
            public String d() {
                return "DELETE FROM recommend_channels";
            }
        };

        clearProgramsStatement = new l_2(database) {
            @Override
            public String d() {
                return "DELETE FROM recommend_program";
            }
        };
    }

    @Override
    public void clearRecommended() {
        database.d();
        // The statement is taken before the try, so once it exists f(_stmt) in finally is reached
        // on every path, even when r() or C() throws.
        n_2 _stmt = clearProgramsStatement.a();
        database.e();
        try {
            _stmt.r();
            database.C();
        } finally {
            database.i();
            clearProgramsStatement.f(_stmt);
        }
    }

    @Override
    public void saveChannels(List<RecommendChannel> channels) {
        database.d();
        database.e();
        try {
            channelInsertionAdapter.h(channels);
            database.C();
        } finally {
            database.i();
        }
    }

    @Override
    public void insertRecommended(List<RecommendedProgram> recommendedPrograms) {
        database.d();
        database.e();
        try {
            programInsertionAdapter.h(recommendedPrograms);
            database.C();
        } finally {
            database.i();
        }
    }

    @Override
    public t_2<List<RecommendChannel>> getChannels() {
        final String _sql = "SELECT * FROM recommend_channels";
        // The query has no placeholders, so the statement is created with 0 arguments.
        final k_2 _statement = k_2.e(_sql, 0);
        // The query does not run here. It runs each time call() is invoked.
        return j0_2.e(new Callable<List<RecommendChannel>>() {
            @Override
            public List<RecommendChannel> call() {
                final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run. Only the column names
                    // matter, not their order in the table.
                    final int _cursorIndexOfChannelId = t0.b_2.e(_cursor, "channel_id");
                    final int _cursorIndexOfHomescreenChannelId = t0.b_2.e(_cursor, "homescreen_channel_id");
                    final int _cursorIndexOfTitle = t0.b_2.e(_cursor, "title");
                    final int _cursorIndexOfDescription = t0.b_2.e(_cursor, "description");
                    final int _cursorIndexOfProgrammId = t0.b_2.e(_cursor, "programm_id");
                    final int _cursorIndexOfProgrammUri = t0.b_2.e(_cursor, "programm_uri");
                    final int _cursorIndexOfPosterArtUri = t0.b_2.e(_cursor, "poster_art_uri");
                    // The list is sized to the row count. An empty table gives an empty list,
                    // never null.
                    final List<RecommendChannel> _result = new ArrayList<RecommendChannel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecommendChannel _item;
                        _item = new RecommendChannel();
                        final Integer _tmpChannelId;
                        // SQL NULL becomes a null field. channel_id is read as an int, while the
                        // homescreen and programm ids below are read as longs.
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final Long _tmpHomescreenChannelId;
                        if (_cursor.isNull(_cursorIndexOfHomescreenChannelId)) {
                            _tmpHomescreenChannelId = null;
                        } else {
                            _tmpHomescreenChannelId = _cursor.getLong(_cursorIndexOfHomescreenChannelId);
                        }
                        _item.setHomescreenChannelId(_tmpHomescreenChannelId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final Long _tmpProgrammId;
                        if (_cursor.isNull(_cursorIndexOfProgrammId)) {
                            _tmpProgrammId = null;
                        } else {
                            _tmpProgrammId = _cursor.getLong(_cursorIndexOfProgrammId);
                        }
                        _item.setProgrammId(_tmpProgrammId);
                        final String _tmpProgrammUri;
                        if (_cursor.isNull(_cursorIndexOfProgrammUri)) {
                            _tmpProgrammUri = null;
                        } else {
                            _tmpProgrammUri = _cursor.getString(_cursorIndexOfProgrammUri);
                        }
                        _item.setProgrammUri(_tmpProgrammUri);
                        final String _tmpPosterArtUri;
                        if (_cursor.isNull(_cursorIndexOfPosterArtUri)) {
                            _tmpPosterArtUri = null;
                        } else {
                            _tmpPosterArtUri = _cursor.getString(_cursorIndexOfPosterArtUri);
                        }
                        _item.setPosterArtUri(_tmpPosterArtUri);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    _cursor.close();
                }
            }

            // The statement is built outside call() and reused by every run. It is released only
            // when this Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public t_2<List<RecommendedProgram>> getRecommendedPrograms(long channelId) {
        // The argument is bound once, when this method is called. Every later run of call() uses
        // that value.
        final String _sql = "SELECT * FROM recommend_program WHERE programId==?";
        final k_2 _statement = k_2.e(_sql, 1);
        _statement.J(1, channelId);
        return j0_2.e(new Callable<List<RecommendedProgram>>() {
                           @Override
                           public List<RecommendedProgram> call() {
                               final Cursor _cursor = t0.c_2.b(database, _statement, false, null);
                               try {
                                   final int _cursorIndexOfProgramId = t0.b_2.e(_cursor, "programId");
                                   final int _cursorIndexOfHomescreenChannelId = t0.b_2.e(_cursor, "homescreen_channel_id");
                                   final int _cursorIndexOfTitle = t0.b_2.e(_cursor, "title");
                                   final int _cursorIndexOfPosterUri = t0.b_2.e(_cursor, "poster_uri");
                                   final int _cursorIndexOfChannelLogoUri = t0.b_2.e(_cursor, "channwl_logo_uri");
                                   final int _cursorIndexOfStartAtMs = t0.b_2.e(_cursor, "startAt");
                                   final int _cursorIndexOfStopAtMs = t0.b_2.e(_cursor, "stopAt");
                                   final int _cursorIndexOfMediatekaProgramStr = t0.b_2.e(_cursor, "program_json");
                                   final List<RecommendedProgram> _result = new ArrayList<RecommendedProgram>(_cursor.getCount());
                                   while (_cursor.moveToNext()) {
                                       final RecommendedProgram _item;
                                       _item = new RecommendedProgram();
                                       final int _tmpProgramId;
                                       // There is no isNull branch for this column, unlike every
                                       // other column read below.
                                       _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId);
                                       _item.setProgramId(_tmpProgramId);
                                       final Long _tmpHomescreenChannelId;
                                       if (_cursor.isNull(_cursorIndexOfHomescreenChannelId)) {
                                           _tmpHomescreenChannelId = null;
                                       } else {
                                           _tmpHomescreenChannelId = _cursor.getLong(_cursorIndexOfHomescreenChannelId);
                                       }
                                       _item.setHomescreenChannelId(_tmpHomescreenChannelId);
                                       final String _tmpTitle;
                                       if (_cursor.isNull(_cursorIndexOfTitle)) {
                                           _tmpTitle = null;
                                       } else {
                                           _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                       }
                                       _item.setTitle(_tmpTitle);
                                       final String _tmpPosterUri;
                                       if (_cursor.isNull(_cursorIndexOfPosterUri)) {
                                           _tmpPosterUri = null;
                                       } else {
                                           _tmpPosterUri = _cursor.getString(_cursorIndexOfPosterUri);
                                       }
                                       _item.setPosterUri(_tmpPosterUri);
                                       final String _tmpChannelLogoUri;
                                       if (_cursor.isNull(_cursorIndexOfChannelLogoUri)) {
                                           _tmpChannelLogoUri = null;
                                       } else {
                                           _tmpChannelLogoUri = _cursor.getString(_cursorIndexOfChannelLogoUri);
                                       }
                                       _item.setChannelLogoUri(_tmpChannelLogoUri);
                                       final Long _tmpStartAtMs;
                                       if (_cursor.isNull(_cursorIndexOfStartAtMs)) {
                                           _tmpStartAtMs = null;
                                       } else {
                                           _tmpStartAtMs = _cursor.getLong(_cursorIndexOfStartAtMs);
                                       }
                                       _item.setStartAtMs(_tmpStartAtMs);
                                       final Long _tmpStopAtMs;
                                       if (_cursor.isNull(_cursorIndexOfStopAtMs)) {
                                           _tmpStopAtMs = null;
                                       } else {
                                           _tmpStopAtMs = _cursor.getLong(_cursorIndexOfStopAtMs);
                                       }
                                       _item.setStopAtMs(_tmpStopAtMs);
                                       final String _tmpMediatekaProgramStr;
                                       if (_cursor.isNull(_cursorIndexOfMediatekaProgramStr)) {
                                           _tmpMediatekaProgramStr = null;
                                       } else {
                                           _tmpMediatekaProgramStr = _cursor.getString(_cursorIndexOfMediatekaProgramStr);
                                       }
                                       _item.setMediatekaProgramStr(_tmpMediatekaProgramStr);
                                       _result.add(_item);
                                   }
                                   // Rows are returned in cursor order. No matching rows gives an
                                   // empty list.
                                   return _result;
                               } finally {
                                   _cursor.close();
                               }
                           }

                           @Override
                           protected void finalize() {
                               _statement.release();
                           }
                       }
        );
    }

    @Override
    public a_2 refreshAll() {
        return a_2.n(new Callable<Void>() {

            @Override
            public Void call() {
                // The statement is obtained before e(), so f(_stmt) in finally also covers a throw
                // from r() or C().
                final n_2 _stmt = clearChannelsStatement.a();
                database.e();
                try {
                    _stmt.r();
                    database.C();
                    return null;
                } finally {
                    database.i();
                    clearChannelsStatement.f(_stmt);
                }
            }
        });
    }

    @Override
    public void updateRecommended(List<RecommendedProgram> recommendedPrograms) {
        // Runs the interface's default implementation inside one transaction.
        database.e();
        try {
            RecommendStore.DefaultImpls.updateRecommended(this, recommendedPrograms);
            database.C();
        } finally {
            database.i();
        }
    }

    /**
     * No type converters are listed, since every column maps straight to an int, Integer, Long or
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
