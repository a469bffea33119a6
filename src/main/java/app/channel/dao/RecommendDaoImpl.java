/*
 * Stores recommendation channels and recommended programs in the Room tables recommend_channels
 * and recommend_program, and reads them back as RxJava Singles. The constructor builds one
 * insertion adapter per table plus three shared delete statements, and the methods reuse them.
 * Writes insert whole lists with INSERT OR REPLACE inside a transaction. Deletes acquire a shared
 * statement, run it in a transaction and hand it back. The void methods run on the caller's
 * thread, while getChannels, getRecommendedPrograms and refreshAll do nothing until subscribed and
 * run again on each subscription.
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

import com.lorranix.ngtv.data.models.channel.RecommendChannel;
import com.lorranix.ngtv.data.models.channel.RecommendedProgram;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecommendDaoImpl implements RecommendStore {

    /**
     * Every adapter, shared statement and query below runs against this database, and every
     * transaction begins and ends on it.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by saveChannels for every list it writes.
     */
    private final EntityInsertionAdapter<RecommendChannel> channelInsertionAdapter;
    /**
     * Built once in the constructor and reused by insertRecommended for every list it writes.
     */
    private final EntityInsertionAdapter<RecommendedProgram> programInsertionAdapter;
    private final SharedSQLiteStatement deleteChannelStatement;
    /**
     * Empties recommend_channels; within this class only refreshAll uses it.
     */
    private final SharedSQLiteStatement clearChannelsStatement;
    /**
     * Empties recommend_program; within this class only clearRecommended uses it.
     */
    private final SharedSQLiteStatement clearProgramsStatement;

    /**
     * Builds every adapter and shared statement once, so each call reuses the same SQL text
     * instead of building it again.
     */
    public RecommendDaoImpl(RoomDatabase database) {
        this.database = database;

        // With INSERT OR REPLACE, a row whose key matches an existing row overwrites it instead of
        // failing, so saving the same channel twice leaves one row holding the second set of
        // values.
        channelInsertionAdapter = new EntityInsertionAdapter<RecommendChannel>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recommend_channels` (`channel_id`,`homescreen_channel_id`,`title`,`description`,`programm_id`,`programm_uri`,`poster_art_uri`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecommendChannel entity) {
                // Bind positions 1 to 7 follow the column list in createQuery(). Reordering one side without
                // the other puts values into the wrong columns. Every field here is nullable, so
                // each one goes to bindNull when null.
                if (entity.getChannelId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getChannelId());
                }
                if (entity.getHomescreenChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getHomescreenChannelId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getProgrammId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getProgrammId());
                }
                if (entity.getProgrammUri() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProgrammUri());
                }
                if (entity.getPosterArtUri() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPosterArtUri());
                }
            }
        };

        // Same INSERT OR REPLACE pattern as the channel adapter, here with eight bind positions
        // that follow the column list in createQuery().
        programInsertionAdapter = new EntityInsertionAdapter<RecommendedProgram>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recommend_program` (`programId`,`homescreen_channel_id`,`title`,`poster_uri`,`channwl_logo_uri`,`startAt`,`stopAt`,`program_json`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecommendedProgram entity) {
                // programId is bound directly with no null branch, matching the read path that
                // treats it as a plain int; the other seven positions allow NULL.
                statement.bindLong(1, entity.getProgramId());
                if (entity.getHomescreenChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getHomescreenChannelId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getPosterUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPosterUri());
                }
                if (entity.getChannelLogoUri() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getChannelLogoUri());
                }
                if (entity.getStartAtMs() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getStartAtMs());
                }
                if (entity.getStopAtMs() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getStopAtMs());
                }
                if (entity.getMediatekaProgramStr() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMediatekaProgramStr());
                }
            }
        };

        // Deletes the channel row whose channel_id equals the single bound argument.
        deleteChannelStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recommend_channels WHERE channel_id= ?";
            }
        };

        clearChannelsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recommend_channels";
            }
        };

        clearProgramsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recommend_program";
            }
        };
    }

    /**
     * Deletes every row of recommend_program in one transaction; recommend_channels is left as it
     * is.
     */
    @Override
    public void clearRecommended() {
        // Room check that rejects a call from a thread that is inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The statement is taken before the try, so once it exists release(_stmt) in finally is reached
        // on every path, even when executeUpdateDelete() or setTransactionSuccessful() throws.
        SupportSQLiteStatement _stmt = clearProgramsStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so a throw before it
            // rolls the delete back; releasing afterwards returns the statement to the shared slot
            // for the next caller.
            database.endTransaction();
            clearProgramsStatement.release(_stmt);
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every row lands or, if one insert
     * throws, none do; an empty list inserts nothing and commits an empty transaction.
     */
    @Override
    public void saveChannels(List<RecommendChannel> channels) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            channelInsertionAdapter.insert(channels);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same pattern as saveChannels for recommend_program: rows with a matching key are replaced
     * and all other rows stay, so this adds to the table rather than emptying it first.
     */
    @Override
    public void insertRecommended(List<RecommendedProgram> recommendedPrograms) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            programInsertionAdapter.insert(recommendedPrograms);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The query is prepared here, but it only reads the table when the Single is subscribed, and
     * it reads it again on every subscription.
     */
    @Override
    public Single<List<RecommendChannel>> getChannels() {
        final String _sql = "SELECT * FROM recommend_channels";
        // Taken from Room's query pool with zero bind arguments; it is handed back in finalize()
        // rather than after the read, so a Single subscribed more than once still has it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<RecommendChannel>>() {
            @Override
            public List<RecommendChannel> call() {
                // The cursor is not copied and no cancellation signal is passed; the finally block
                // closes it even if a column lookup or a read throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once before the loop;
                    // getColumnIndexOrThrow fails the Single with an exception if any of the seven
                    // columns is missing.
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    final int _cursorIndexOfHomescreenChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "homescreen_channel_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProgrammId = CursorUtil.getColumnIndexOrThrow(_cursor, "programm_id");
                    final int _cursorIndexOfProgrammUri = CursorUtil.getColumnIndexOrThrow(_cursor, "programm_uri");
                    final int _cursorIndexOfPosterArtUri = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_art_uri");
                    // Sized from the row count, so an empty table yields an empty list, never
                    // null.
                    final List<RecommendChannel> _result = new ArrayList<RecommendChannel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecommendChannel _item;
                        _item = new RecommendChannel();
                        final Integer _tmpChannelId;
                        // Each nullable column is checked with isNull first so a NULL reaches the
                        // entity as null instead of a default number or string.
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
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage-collected, which ties its
            // lifetime to the Single rather than to one run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<RecommendedProgram>> getRecommendedPrograms(long channelId) {
        final String _sql = "SELECT * FROM recommend_program WHERE programId==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The argument is bound once here, so every subscription reruns the query with the same
        // value.
        _statement.bindLong(1, channelId);
        return Single.fromCallable(new Callable<List<RecommendedProgram>>() {
                           @Override
                           public List<RecommendedProgram> call() {
                               // The cursor is closed in finally, so a missing column or failed
                               // read still closes it before the error reaches the subscriber.
                               final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                               try {
                                   final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                                   final int _cursorIndexOfHomescreenChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "homescreen_channel_id");
                                   final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                                   final int _cursorIndexOfPosterUri = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_uri");
                                   final int _cursorIndexOfChannelLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "channwl_logo_uri");
                                   final int _cursorIndexOfStartAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
                                   final int _cursorIndexOfStopAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAt");
                                   final int _cursorIndexOfMediatekaProgramStr = CursorUtil.getColumnIndexOrThrow(_cursor, "program_json");
                                   final List<RecommendedProgram> _result = new ArrayList<RecommendedProgram>(_cursor.getCount());
                                   while (_cursor.moveToNext()) {
                                       final RecommendedProgram _item;
                                       _item = new RecommendedProgram();
                                       final int _tmpProgramId;
                                       // programId is read as a plain int with no isNull branch,
                                       // unlike the seven columns after it.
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
                                   return _result;
                               } finally {
                                   _cursor.close();
                               }
                           }

                           // Hands the pooled query back when the callable is collected, as in
                           // getChannels.
                           @Override
                           protected void finalize() {
                               _statement.release();
                           }
                       }
        );
    }

    @Override
    public Completable refreshAll() {
        return Completable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() {
                // The statement is obtained before beginTransaction(), so release(_stmt) in finally also covers a throw
                // from executeUpdateDelete() or setTransactionSuccessful().
                final SupportSQLiteStatement _stmt = clearChannelsStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    // Callable<Void> can only return null; the Completable completes once the
                    // commit below has run.
                    return null;
                } finally {
                    database.endTransaction();
                    clearChannelsStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public void replaceRecommended(List<RecommendedProgram> recommendedPrograms) {
        // Runs the interface's default implementation inside one transaction.
        database.beginTransaction();
        try {
            // Methods called by the default implementation that open their own Room transactions
            // nest inside this one; an exception from it skips setTransactionSuccessful, so the
            // whole replacement is rolled back at endTransaction.
            RecommendStore.DefaultImpls.replaceRecommended(this, recommendedPrograms);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns an empty list because every column maps to a long or string handled directly by the
     * bind and cursor calls above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
