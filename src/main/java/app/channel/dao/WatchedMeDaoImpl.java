/*
 * Stores watched programs and episodes in two SQLite tables through Room and reads them back as
 * MediatekaProgram and MediatekaEpisode objects. The constructor builds the insert adapters and
 * shared delete statements once. Each method then borrows one of them, or a pooled
 * RoomSQLiteQuery, binds arguments by 1-based position and hands it back when done. Writes sit
 * between beginTransaction, setTransactionSuccessful and endTransaction, so a throw leaves the
 * tables as they were. Readers map each cursor row field by field, turn SQL NULL into Java null,
 * and pass channel, quality and root_program through the two converter fields. getLastProgram,
 * getSelectedProgram, selectEpisode and both delete methods block the caller, while saveProgram,
 * getAll and getEpisodes do nothing until their Rx result is subscribed.
 */
package app.channel.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorranix.ngtv.mediateka.data.model.Converters;
import com.lorranix.ngtv.mediateka.data.model.MediatekaEpisode;
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram;
import com.lorranix.ngtv.mediateka.data.model.ProgramRoot;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MediatekaStore over one RoomDatabase. Every field is final and set in the
 * constructor, so the adapters and converters are shared by all calls made on one instance.
 */
public final class WatchedMeDaoImpl implements MediatekaStore {
    /**
     * Every query, insert and transaction goes through this instance, and each adapter below is
     * bound to it as well.
     */
    private final RoomDatabase database;

    /**
     * Used by both insert adapters and all three readers. fromChannel and toChannel map the
     * channel to and from a text column, and from and to map quality to and from an int column, so
     * changing one direction alone changes how stored rows read back.
     */
    private final Converters converters = new Converters();

    /**
     * Maps the root program to the root_program text column with toStr and back with fromStr. A
     * null from toStr is stored as SQL NULL, and a NULL column reaches fromStr as null.
     */
    private final ProgramRoot rootProgramConverter = new ProgramRoot();

    /**
     * Inserts one MediatekaProgram into watched_me_table with 24 bound columns. Each insert call
     * reuses the one compiled statement that the adapter keeps.
     */
    private final EntityInsertionAdapter<MediatekaProgram> insertProgramAdapter;

    /**
     * Episode version of the program adapter, writing 26 columns because watched_me_table_episode
     * also has seriesUrl and seasonsUrl.
     */
    private final EntityInsertionAdapter<MediatekaEpisode> insertEpisodeAdapter;

    /**
     * Removes every program row. A SharedSQLiteStatement compiles its query on first acquire and
     * lends that statement to one caller at a time through acquire and release.
     */
    private final SharedSQLiteStatement deleteAllProgramsAdapter;

    /**
     * Removes program rows whose timeAvailableSec is below one bound value;
     * deleteProgramsLaterThan drives it.
     */
    private final SharedSQLiteStatement deleteProgramsOlderThanAdapter;

    /**
     * Removes program rows whose id matches their own root_program under SQL LIKE. root_program is
     * the pattern, so a % or _ inside it acts as a wildcard, and the integer id is compared as
     * text.
     */
    private final SharedSQLiteStatement deleteProgramsByRootAdapter;

    /**
     * Removes every watched_me_table row, the same rows deleteAllProgramsAdapter removes; only the
     * query text differs.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Removes episode rows whose timeAvailableSec is below one bound value; deleteEpisodeLaterThan
     * drives it.
     */
    private final SharedSQLiteStatement deleteEpisodesOlderThanAdapter;

    /**
     * Only builds adapter objects; Room compiles each createQuery string the first time that
     * adapter is acquired, so a bad query shows up on first use, not here.
     */
    public WatchedMeDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The column list in createQuery gives each ? its meaning, and bind below must fill
        // exactly those positions in that order, counting from 1.
        this.insertProgramAdapter = new EntityInsertionAdapter<MediatekaProgram>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes with the new one on a uniqueness
                // constraint and then writes the new row, so saving an entity that clashes with a
                // stored row leaves one row holding the latest values instead of failing.
                return "INSERT OR REPLACE INTO `watched_me_table` (`id`,`title`,`titlePart`,`poster`,`startAt`,`stopAt`,`programId`,`channel`,`channelId`,`tsOffset`,`detailUrl`,`seasonListId`,`seasonId`,`ratingImdb`,`ratingKinopoisk`,`programPartId`,`episode`,`titleSub`,`year`,`timeAvailableSec`,`timeFlagAddToWatchedMe`,`categoryId`,`quality`,`root_program`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediatekaProgram entity) {
                // id is a primitive and is bound without a null check at position 1, the first
                // column in the list.
                statement.bindLong(1, entity.getId());
                // Each nullable text field is checked first and stored as SQL NULL when absent, so
                // readers can tell a missing value from text.
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getTitlePart() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitlePart());
                }
                if (entity.getPoster() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPoster());
                }
                // startAt and stopAt are primitives, bound as 64-bit integers at positions 5 and 6
                // with no null branch.
                statement.bindLong(5, entity.getStartAt());
                statement.bindLong(6, entity.getStopAt());
                statement.bindLong(7, entity.getProgramId());
                // The channel is turned into text before the null test, so it is the converter's
                // output that decides whether position 8 gets NULL.
                final String _tmpChannel = converters.fromChannel(entity.getChannel());
                if (_tmpChannel == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmpChannel);
                }
                // channelId is a boxed Integer; null is stored as SQL NULL, and any other value is
                // unboxed and widened, so 17 is bound as 17L.
                if (entity.getChannelId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getChannelId());
                }
                // tsOffset, seasonListId and seasonId are primitives and always get a number at
                // positions 10, 12 and 13.
                statement.bindLong(10, entity.getTsOffset());
                if (entity.getDetailUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDetailUrl());
                }
                statement.bindLong(12, entity.getSeasonListId());
                statement.bindLong(13, entity.getSeasonId());
                // Ratings are boxed Floats widened to double for bindDouble; the readers narrow
                // them back with getFloat, so 7.5f is stored as 7.5 and read back as 7.5f.
                if (entity.getRatingImdb() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getRatingImdb());
                }
                if (entity.getRatingKinopoisk() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getRatingKinopoisk());
                }
                // programPartId at 16 is a primitive; positions 17 to 19 after it are nullable
                // text.
                statement.bindLong(16, entity.getProgramPartId());
                if (entity.getEpisode() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEpisode());
                }
                if (entity.getTitleSub() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getTitleSub());
                }
                if (entity.getYear() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getYear());
                }
                // timeAvailableSec at 20 is the column that both delete-below statements compare
                // their argument against.
                statement.bindLong(20, entity.getTimeAvailableSec());
                // timeFlagAddToWatchedMe at 21 is the sort key used by getLastProgram, getAll and
                // getEpisodes.
                statement.bindLong(21, entity.getTimeFlagAddToWatchedMe());
                statement.bindLong(22, entity.getCategoryId());
                // quality has no null branch: converters.from must yield an int for every quality
                // value, and that int is stored at 23.
                statement.bindLong(23, converters.from(entity.getQuality()));
                // root_program goes last at 24, which matches the 24 placeholders in createQuery.
                final String _tmpRootProgram = rootProgramConverter.toStr(entity.getRootProgram());
                if (_tmpRootProgram == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmpRootProgram);
                }
            }
        };
        // Same binding order as the program adapter except that seriesUrl and seasonsUrl take
        // positions 12 and 13, pushing every later field two places on; seasonListId is 14 here
        // and 12 there.
        this.insertEpisodeAdapter = new EntityInsertionAdapter<MediatekaEpisode>(database) {
            @Override
            public String createQuery() {
                // 26 columns and 26 placeholders; adding a column means adding a ? and a bind call
                // at the same position.
                return "INSERT OR REPLACE INTO `watched_me_table_episode` (`id`,`title`,`titlePart`,`poster`,`startAt`,`stopAt`,`programId`,`channel`,`channelId`,`tsOffset`,`detailUrl`,`seriesUrl`,`seasonsUrl`,`seasonListId`,`seasonId`,`ratingImdb`,`ratingKinopoisk`,`programPartId`,`episode`,`titleSub`,`year`,`timeAvailableSec`,`timeFlagAddToWatchedMe`,`categoryId`,`quality`,`root_program`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final MediatekaEpisode entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getTitlePart() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitlePart());
                }
                if (entity.getPoster() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPoster());
                }
                statement.bindLong(5, entity.getStartAt());
                statement.bindLong(6, entity.getStopAt());
                statement.bindLong(7, entity.getProgramId());
                // Uses the same converter as programs, so channels are stored in one text format
                // across both tables.
                final String _tmpChannel = converters.fromChannel(entity.getChannel());
                if (_tmpChannel == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmpChannel);
                }
                if (entity.getChannelId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getChannelId());
                }
                statement.bindLong(10, entity.getTsOffset());
                if (entity.getDetailUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getDetailUrl());
                }
                // seriesUrl and seasonsUrl are the two fields that only episodes carry; both are
                // nullable text.
                if (entity.getSeriesUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSeriesUrl());
                }
                if (entity.getSeasonsUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getSeasonsUrl());
                }
                // From here on every index is two higher than in the program adapter; moving one
                // binding means moving all that follow it.
                statement.bindLong(14, entity.getSeasonListId());
                statement.bindLong(15, entity.getSeasonId());
                if (entity.getRatingImdb() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getRatingImdb());
                }
                if (entity.getRatingKinopoisk() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, entity.getRatingKinopoisk());
                }
                statement.bindLong(18, entity.getProgramPartId());
                if (entity.getEpisode() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getEpisode());
                }
                if (entity.getTitleSub() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getTitleSub());
                }
                if (entity.getYear() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getYear());
                }
                statement.bindLong(22, entity.getTimeAvailableSec());
                statement.bindLong(23, entity.getTimeFlagAddToWatchedMe());
                statement.bindLong(24, entity.getCategoryId());
                // quality at 25 is converted the same way as for programs, again with no null
                // branch.
                statement.bindLong(25, converters.from(entity.getQuality()));
                // root_program at 26 closes the list, matching the last placeholder.
                final String _tmpRootProgram = rootProgramConverter.toStr(entity.getRootProgram());
                if (_tmpRootProgram == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmpRootProgram);
                }
            }
        };
        // No placeholders, so callers acquire and execute it with nothing to bind.
        this.deleteAllProgramsAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE  FROM watched_me_table";
                return _query;
            }
        };
        this.deleteProgramsOlderThanAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strict: with 1000 bound, a row at 999 is removed and a row at
                // exactly 1000 stays.
                final String _query = "DELETE  FROM watched_me_table WHERE timeAvailableSec < ?";
                return _query;
            }
        };
        this.deleteProgramsByRootAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Compares two columns of the same row and takes no argument.
                final String _query = "DELETE  FROM watched_me_table WHERE id like root_program";
                return _query;
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM watched_me_table ";
                return _query;
            }
        };
        this.deleteEpisodesOlderThanAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Touches only the episode table; program rows are left as they are.
                final String _query = "DELETE  FROM watched_me_table_episode WHERE timeAvailableSec < ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so Room is asked to supply no converter instances for this class;
     * both converters are created here with new.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public MediatekaProgram getLastProgram() {
        // When several rows share the top timeFlagAddToWatchedMe, SQLite may return any one of
        // them.
        final String _sql = "SELECT * FROM watched_me_table ORDER BY timeFlagAddToWatchedMe DESC  LIMIT 1";
        // Takes a pooled query object with zero arguments; the finally block must release it so
        // the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Refuses to run when the current thread is inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copy in memory, and null passes no
        // cancellation signal; the cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before any row is read;
            // getColumnIndexOrThrow throws when a name is missing, so renaming a column without
            // updating these names fails here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitlePart = CursorUtil.getColumnIndexOrThrow(_cursor, "titlePart");
            final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
            final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
            final int _cursorIndexOfStopAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAt");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfTsOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "tsOffset");
            final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
            final int _cursorIndexOfSeasonListId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonListId");
            final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
            final int _cursorIndexOfRatingImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingImdb");
            final int _cursorIndexOfRatingKinopoisk = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingKinopoisk");
            final int _cursorIndexOfProgramPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "programPartId");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfTitleSub = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSub");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfTimeAvailableSec = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAvailableSec");
            final int _cursorIndexOfTimeFlagAddToWatchedMe = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFlagAddToWatchedMe");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
            final int _cursorIndexOfRootProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "root_program");
            final MediatekaProgram _result;
            // moveToFirst is false for an empty result, which leads to the null return below; at
            // most one row exists because of LIMIT 1.
            if (_cursor.moveToFirst()) {
                _result = new MediatekaProgram();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                // Each nullable text column is checked with isNull first so SQL NULL becomes Java
                // null.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpTitlePart;
                if (_cursor.isNull(_cursorIndexOfTitlePart)) {
                    _tmpTitlePart = null;
                } else {
                    _tmpTitlePart = _cursor.getString(_cursorIndexOfTitlePart);
                }
                _result.setTitlePart(_tmpTitlePart);
                final String _tmpPoster;
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null;
                } else {
                    _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                }
                _result.setPoster(_tmpPoster);
                final long _tmpStartAt;
                _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                _result.setStartAt(_tmpStartAt);
                final long _tmpStopAt;
                _tmpStopAt = _cursor.getLong(_cursorIndexOfStopAt);
                _result.setStopAt(_tmpStopAt);
                final int _tmpProgramId;
                _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId);
                _result.setProgramId(_tmpProgramId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChannel);
                }
                // The channel text, null included, goes through converters.toChannel, so the
                // converter decides what a NULL column becomes.
                _result.setChannel(converters.toChannel(_tmp));
                final Integer _tmpChannelId;
                // channelId stays null for SQL NULL and is boxed from getInt otherwise, matching
                // the null branch on insert.
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
                final int _tmpTsOffset;
                _tmpTsOffset = _cursor.getInt(_cursorIndexOfTsOffset);
                _result.setTsOffset(_tmpTsOffset);
                final String _tmpDetailUrl;
                if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
                    _tmpDetailUrl = null;
                } else {
                    _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
                }
                _result.setDetailUrl(_tmpDetailUrl);
                final int _tmpSeasonListId;
                _tmpSeasonListId = _cursor.getInt(_cursorIndexOfSeasonListId);
                _result.setSeasonListId(_tmpSeasonListId);
                final int _tmpSeasonId;
                _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
                _result.setSeasonId(_tmpSeasonId);
                final Float _tmpRatingImdb;
                // Ratings keep null for SQL NULL; a stored value is narrowed back to float by
                // getFloat.
                if (_cursor.isNull(_cursorIndexOfRatingImdb)) {
                    _tmpRatingImdb = null;
                } else {
                    _tmpRatingImdb = _cursor.getFloat(_cursorIndexOfRatingImdb);
                }
                _result.setRatingImdb(_tmpRatingImdb);
                final Float _tmpRatingKinopoisk;
                if (_cursor.isNull(_cursorIndexOfRatingKinopoisk)) {
                    _tmpRatingKinopoisk = null;
                } else {
                    _tmpRatingKinopoisk = _cursor.getFloat(_cursorIndexOfRatingKinopoisk);
                }
                _result.setRatingKinopoisk(_tmpRatingKinopoisk);
                final int _tmpProgramPartId;
                _tmpProgramPartId = _cursor.getInt(_cursorIndexOfProgramPartId);
                _result.setProgramPartId(_tmpProgramPartId);
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                _result.setEpisode(_tmpEpisode);
                final String _tmpTitleSub;
                if (_cursor.isNull(_cursorIndexOfTitleSub)) {
                    _tmpTitleSub = null;
                } else {
                    _tmpTitleSub = _cursor.getString(_cursorIndexOfTitleSub);
                }
                _result.setTitleSub(_tmpTitleSub);
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                _result.setYear(_tmpYear);
                final long _tmpTimeAvailableSec;
                // The two time columns are read as long, the width they were bound with.
                _tmpTimeAvailableSec = _cursor.getLong(_cursorIndexOfTimeAvailableSec);
                _result.setTimeAvailableSec(_tmpTimeAvailableSec);
                final long _tmpTimeFlagAddToWatchedMe;
                _tmpTimeFlagAddToWatchedMe = _cursor.getLong(_cursorIndexOfTimeFlagAddToWatchedMe);
                _result.setTimeFlagAddToWatchedMe(_tmpTimeFlagAddToWatchedMe);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final int _tmp_1;
                // quality has no isNull check; the stored int goes straight to converters.to.
                _tmp_1 = _cursor.getInt(_cursorIndexOfQuality);
                _result.setQuality(converters.to(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRootProgram)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRootProgram);
                }
                // root_program text, possibly null, is turned back into an object by fromStr.
                _result.setRootProgram(rootProgramConverter.fromStr(_tmp_2));
            } else {
                // An empty table yields null rather than an exception, so callers must check for
                // it.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including a throw from a column lookup or a converter, so the
            // cursor is closed and the pooled query returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean hasSelectedProgram() {
        database.beginTransaction();
        try {
            final boolean _result = MediatekaStore.DefaultImpls.hasSelectedProgram(this);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Completable saveProgram(final MediatekaProgram program) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The transaction wraps the single insert, so a throw inside it leaves
                // watched_me_table unchanged.
                database.beginTransaction();
                try {
                    insertProgramAdapter.insert(program);
                    database.setTransactionSuccessful();
                    // A Callable of Void can only return null; Completable ignores the value and
                    // just signals completion.
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public void deleteEpisodeLaterThan(final long time) {
        database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is handed back in finally after
        // endTransaction, so it is reusable even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteEpisodesOlderThanAdapter.acquire();
        int _argIndex = 1;
        // A single argument at position 1 fills the only ? in the query.
        _stmt.bindLong(_argIndex, time);
        database.beginTransaction();
        try {
            // The number of deleted rows returned here is dropped, so callers learn nothing about
            // how many rows went.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteEpisodesOlderThanAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteProgramsLaterThan(final long time) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteProgramsOlderThanAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        database.beginTransaction();
        try {
            // Runs inside the transaction begun just before, so a failure rolls the delete back
            // before the statement is released.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteProgramsOlderThanAdapter.release(_stmt);
        }
    }

    @Override
    public void markEpisodeSelected(final MediatekaEpisode episode) {
        database.beginTransaction();
        try {
            MediatekaStore.DefaultImpls.markEpisodeSelected(this, episode);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public MediatekaProgram getSelectedProgram() {
        final String _sql = "SELECT * FROM watched_me_table LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same pooled query, thread check and live cursor as getLastProgram; only the SQL differs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The same column-to-field mapping as getLastProgram; adding a program column means
            // updating both single-row readers, getAll and the insert adapter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitlePart = CursorUtil.getColumnIndexOrThrow(_cursor, "titlePart");
            final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
            final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
            final int _cursorIndexOfStopAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAt");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfTsOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "tsOffset");
            final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
            final int _cursorIndexOfSeasonListId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonListId");
            final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
            final int _cursorIndexOfRatingImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingImdb");
            final int _cursorIndexOfRatingKinopoisk = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingKinopoisk");
            final int _cursorIndexOfProgramPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "programPartId");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfTitleSub = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSub");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfTimeAvailableSec = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAvailableSec");
            final int _cursorIndexOfTimeFlagAddToWatchedMe = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFlagAddToWatchedMe");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
            final int _cursorIndexOfRootProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "root_program");
            final MediatekaProgram _result;
            // False on an empty table, leading to the null result.
            if (_cursor.moveToFirst()) {
                _result = new MediatekaProgram();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpTitlePart;
                if (_cursor.isNull(_cursorIndexOfTitlePart)) {
                    _tmpTitlePart = null;
                } else {
                    _tmpTitlePart = _cursor.getString(_cursorIndexOfTitlePart);
                }
                _result.setTitlePart(_tmpTitlePart);
                final String _tmpPoster;
                if (_cursor.isNull(_cursorIndexOfPoster)) {
                    _tmpPoster = null;
                } else {
                    _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                }
                _result.setPoster(_tmpPoster);
                final long _tmpStartAt;
                _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                _result.setStartAt(_tmpStartAt);
                final long _tmpStopAt;
                _tmpStopAt = _cursor.getLong(_cursorIndexOfStopAt);
                _result.setStopAt(_tmpStopAt);
                final int _tmpProgramId;
                _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId);
                _result.setProgramId(_tmpProgramId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfChannel);
                }
                // Channel text goes through toChannel here as well, so both single-row readers map
                // NULL channels the same way.
                _result.setChannel(converters.toChannel(_tmp));
                final Integer _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
                final int _tmpTsOffset;
                _tmpTsOffset = _cursor.getInt(_cursorIndexOfTsOffset);
                _result.setTsOffset(_tmpTsOffset);
                final String _tmpDetailUrl;
                if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
                    _tmpDetailUrl = null;
                } else {
                    _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
                }
                _result.setDetailUrl(_tmpDetailUrl);
                final int _tmpSeasonListId;
                _tmpSeasonListId = _cursor.getInt(_cursorIndexOfSeasonListId);
                _result.setSeasonListId(_tmpSeasonListId);
                final int _tmpSeasonId;
                _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
                _result.setSeasonId(_tmpSeasonId);
                final Float _tmpRatingImdb;
                if (_cursor.isNull(_cursorIndexOfRatingImdb)) {
                    _tmpRatingImdb = null;
                } else {
                    _tmpRatingImdb = _cursor.getFloat(_cursorIndexOfRatingImdb);
                }
                _result.setRatingImdb(_tmpRatingImdb);
                final Float _tmpRatingKinopoisk;
                if (_cursor.isNull(_cursorIndexOfRatingKinopoisk)) {
                    _tmpRatingKinopoisk = null;
                } else {
                    _tmpRatingKinopoisk = _cursor.getFloat(_cursorIndexOfRatingKinopoisk);
                }
                _result.setRatingKinopoisk(_tmpRatingKinopoisk);
                final int _tmpProgramPartId;
                _tmpProgramPartId = _cursor.getInt(_cursorIndexOfProgramPartId);
                _result.setProgramPartId(_tmpProgramPartId);
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                _result.setEpisode(_tmpEpisode);
                final String _tmpTitleSub;
                if (_cursor.isNull(_cursorIndexOfTitleSub)) {
                    _tmpTitleSub = null;
                } else {
                    _tmpTitleSub = _cursor.getString(_cursorIndexOfTitleSub);
                }
                _result.setTitleSub(_tmpTitleSub);
                final String _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getString(_cursorIndexOfYear);
                }
                _result.setYear(_tmpYear);
                final long _tmpTimeAvailableSec;
                _tmpTimeAvailableSec = _cursor.getLong(_cursorIndexOfTimeAvailableSec);
                _result.setTimeAvailableSec(_tmpTimeAvailableSec);
                final long _tmpTimeFlagAddToWatchedMe;
                _tmpTimeFlagAddToWatchedMe = _cursor.getLong(_cursorIndexOfTimeFlagAddToWatchedMe);
                _result.setTimeFlagAddToWatchedMe(_tmpTimeFlagAddToWatchedMe);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfQuality);
                // quality is again read without a null test and converted with converters.to.
                _result.setQuality(converters.to(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRootProgram)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRootProgram);
                }
                _result.setRootProgram(rootProgramConverter.fromStr(_tmp_2));
            } else {
                // An empty table gives null, the same contract as getLastProgram.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are both released here because this method owns both for the
            // length of one call.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<List<MediatekaProgram>> getAll() {
        final String _sql = "SELECT * FROM watched_me_table ORDER BY timeFlagAddToWatchedMe DESC";
        // The query is taken from the pool when getAll is called, not when subscribed, and the
        // callable holds it until finalize gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<MediatekaProgram>>() {
            @Override
            public List<MediatekaProgram> call() {
                // Runs on whatever thread subscribes and, unlike the blocking readers, makes no
                // assertNotSuspendingTransaction check first.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitlePart = CursorUtil.getColumnIndexOrThrow(_cursor, "titlePart");
                    final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                    final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
                    final int _cursorIndexOfStopAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAt");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfTsOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "tsOffset");
                    final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
                    final int _cursorIndexOfSeasonListId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonListId");
                    final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
                    final int _cursorIndexOfRatingImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingImdb");
                    final int _cursorIndexOfRatingKinopoisk = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingKinopoisk");
                    final int _cursorIndexOfProgramPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "programPartId");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                    final int _cursorIndexOfTitleSub = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSub");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfTimeAvailableSec = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAvailableSec");
                    final int _cursorIndexOfTimeFlagAddToWatchedMe = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFlagAddToWatchedMe");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
                    final int _cursorIndexOfRootProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "root_program");
                    // Sized to the cursor's row count so the list does not grow while filling.
                    final List<MediatekaProgram> _result = new ArrayList<MediatekaProgram>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once
                    // and ends false after the last one.
                    while (_cursor.moveToNext()) {
                        final MediatekaProgram _item;
                        _item = new MediatekaProgram();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpTitlePart;
                        if (_cursor.isNull(_cursorIndexOfTitlePart)) {
                            _tmpTitlePart = null;
                        } else {
                            _tmpTitlePart = _cursor.getString(_cursorIndexOfTitlePart);
                        }
                        _item.setTitlePart(_tmpTitlePart);
                        final String _tmpPoster;
                        if (_cursor.isNull(_cursorIndexOfPoster)) {
                            _tmpPoster = null;
                        } else {
                            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                        }
                        _item.setPoster(_tmpPoster);
                        final long _tmpStartAt;
                        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                        _item.setStartAt(_tmpStartAt);
                        final long _tmpStopAt;
                        _tmpStopAt = _cursor.getLong(_cursorIndexOfStopAt);
                        _item.setStopAt(_tmpStopAt);
                        final int _tmpProgramId;
                        _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId);
                        _item.setProgramId(_tmpProgramId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChannel);
                        }
                        // Channel, quality and root_program pass through the same converters as in
                        // the single-row readers, so list items match what getLastProgram would
                        // build for the same row.
                        _item.setChannel(converters.toChannel(_tmp));
                        final Integer _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final int _tmpTsOffset;
                        _tmpTsOffset = _cursor.getInt(_cursorIndexOfTsOffset);
                        _item.setTsOffset(_tmpTsOffset);
                        final String _tmpDetailUrl;
                        if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
                            _tmpDetailUrl = null;
                        } else {
                            _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
                        }
                        _item.setDetailUrl(_tmpDetailUrl);
                        final int _tmpSeasonListId;
                        _tmpSeasonListId = _cursor.getInt(_cursorIndexOfSeasonListId);
                        _item.setSeasonListId(_tmpSeasonListId);
                        final int _tmpSeasonId;
                        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
                        _item.setSeasonId(_tmpSeasonId);
                        final Float _tmpRatingImdb;
                        if (_cursor.isNull(_cursorIndexOfRatingImdb)) {
                            _tmpRatingImdb = null;
                        } else {
                            _tmpRatingImdb = _cursor.getFloat(_cursorIndexOfRatingImdb);
                        }
                        _item.setRatingImdb(_tmpRatingImdb);
                        final Float _tmpRatingKinopoisk;
                        if (_cursor.isNull(_cursorIndexOfRatingKinopoisk)) {
                            _tmpRatingKinopoisk = null;
                        } else {
                            _tmpRatingKinopoisk = _cursor.getFloat(_cursorIndexOfRatingKinopoisk);
                        }
                        _item.setRatingKinopoisk(_tmpRatingKinopoisk);
                        final int _tmpProgramPartId;
                        _tmpProgramPartId = _cursor.getInt(_cursorIndexOfProgramPartId);
                        _item.setProgramPartId(_tmpProgramPartId);
                        final String _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                        }
                        _item.setEpisode(_tmpEpisode);
                        final String _tmpTitleSub;
                        if (_cursor.isNull(_cursorIndexOfTitleSub)) {
                            _tmpTitleSub = null;
                        } else {
                            _tmpTitleSub = _cursor.getString(_cursorIndexOfTitleSub);
                        }
                        _item.setTitleSub(_tmpTitleSub);
                        final String _tmpYear;
                        if (_cursor.isNull(_cursorIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _cursor.getString(_cursorIndexOfYear);
                        }
                        _item.setYear(_tmpYear);
                        final long _tmpTimeAvailableSec;
                        _tmpTimeAvailableSec = _cursor.getLong(_cursorIndexOfTimeAvailableSec);
                        _item.setTimeAvailableSec(_tmpTimeAvailableSec);
                        final long _tmpTimeFlagAddToWatchedMe;
                        _tmpTimeFlagAddToWatchedMe = _cursor.getLong(_cursorIndexOfTimeFlagAddToWatchedMe);
                        _item.setTimeFlagAddToWatchedMe(_tmpTimeFlagAddToWatchedMe);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfQuality);
                        _item.setQuality(converters.to(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfRootProgram)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfRootProgram);
                        }
                        _item.setRootProgram(rootProgramConverter.fromStr(_tmp_2));
                        // Each row becomes a new object, so no two list items share an instance.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query stays with the callable so a later
                    // subscription can run it again.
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
    public void selectEpisode(MediatekaEpisode episode) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertEpisodeAdapter.insert(episode);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<List<MediatekaEpisode>> getEpisodes(final int programId, final int seasonId) {
        final String _sql = "SELECT *  FROM watched_me_table_episode WHERE programId = ? AND seasonId = ? ORDER BY timeFlagAddToWatchedMe DESC";
        // Asks the pool for a query with two arguments, matching the two ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // programId takes position 1 and seasonId position 2 right away, so every subscription to
        // the returned Single uses the values passed to this call.
        _statement.bindLong(_argIndex, programId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, seasonId);
        return Single.fromCallable(new Callable<List<MediatekaEpisode>>() {
            @Override
            public List<MediatekaEpisode> call() {
                // Runs on the subscribing thread with the arguments bound when getEpisodes was
                // called.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitlePart = CursorUtil.getColumnIndexOrThrow(_cursor, "titlePart");
                    final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                    final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
                    final int _cursorIndexOfStopAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAt");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfTsOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "tsOffset");
                    final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
                    // seriesUrl and seasonsUrl are episode-only columns; the program readers do
                    // not look them up.
                    final int _cursorIndexOfSeriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesUrl");
                    final int _cursorIndexOfSeasonsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonsUrl");
                    final int _cursorIndexOfSeasonListId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonListId");
                    final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
                    final int _cursorIndexOfRatingImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingImdb");
                    final int _cursorIndexOfRatingKinopoisk = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingKinopoisk");
                    final int _cursorIndexOfProgramPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "programPartId");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                    final int _cursorIndexOfTitleSub = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSub");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfTimeAvailableSec = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAvailableSec");
                    final int _cursorIndexOfTimeFlagAddToWatchedMe = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFlagAddToWatchedMe");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
                    final int _cursorIndexOfRootProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "root_program");
                    final List<MediatekaEpisode> _result = new ArrayList<MediatekaEpisode>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MediatekaEpisode _item;
                        _item = new MediatekaEpisode();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpTitlePart;
                        if (_cursor.isNull(_cursorIndexOfTitlePart)) {
                            _tmpTitlePart = null;
                        } else {
                            _tmpTitlePart = _cursor.getString(_cursorIndexOfTitlePart);
                        }
                        _item.setTitlePart(_tmpTitlePart);
                        final String _tmpPoster;
                        if (_cursor.isNull(_cursorIndexOfPoster)) {
                            _tmpPoster = null;
                        } else {
                            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                        }
                        _item.setPoster(_tmpPoster);
                        final long _tmpStartAt;
                        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                        _item.setStartAt(_tmpStartAt);
                        final long _tmpStopAt;
                        _tmpStopAt = _cursor.getLong(_cursorIndexOfStopAt);
                        _item.setStopAt(_tmpStopAt);
                        final int _tmpProgramId;
                        _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId);
                        _item.setProgramId(_tmpProgramId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChannel);
                        }
                        _item.setChannel(converters.toChannel(_tmp));
                        final Integer _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final int _tmpTsOffset;
                        _tmpTsOffset = _cursor.getInt(_cursorIndexOfTsOffset);
                        _item.setTsOffset(_tmpTsOffset);
                        final String _tmpDetailUrl;
                        if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
                            _tmpDetailUrl = null;
                        } else {
                            _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
                        }
                        _item.setDetailUrl(_tmpDetailUrl);
                        // The two episode-only URLs are nullable text and get the same isNull
                        // treatment as the other strings.
                        final String _tmpSeriesUrl;
                        if (_cursor.isNull(_cursorIndexOfSeriesUrl)) {
                            _tmpSeriesUrl = null;
                        } else {
                            _tmpSeriesUrl = _cursor.getString(_cursorIndexOfSeriesUrl);
                        }
                        _item.setSeriesUrl(_tmpSeriesUrl);
                        final String _tmpSeasonsUrl;
                        if (_cursor.isNull(_cursorIndexOfSeasonsUrl)) {
                            _tmpSeasonsUrl = null;
                        } else {
                            _tmpSeasonsUrl = _cursor.getString(_cursorIndexOfSeasonsUrl);
                        }
                        _item.setSeasonsUrl(_tmpSeasonsUrl);
                        final int _tmpSeasonListId;
                        _tmpSeasonListId = _cursor.getInt(_cursorIndexOfSeasonListId);
                        _item.setSeasonListId(_tmpSeasonListId);
                        final int _tmpSeasonId;
                        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
                        _item.setSeasonId(_tmpSeasonId);
                        final Float _tmpRatingImdb;
                        if (_cursor.isNull(_cursorIndexOfRatingImdb)) {
                            _tmpRatingImdb = null;
                        } else {
                            _tmpRatingImdb = _cursor.getFloat(_cursorIndexOfRatingImdb);
                        }
                        _item.setRatingImdb(_tmpRatingImdb);
                        final Float _tmpRatingKinopoisk;
                        if (_cursor.isNull(_cursorIndexOfRatingKinopoisk)) {
                            _tmpRatingKinopoisk = null;
                        } else {
                            _tmpRatingKinopoisk = _cursor.getFloat(_cursorIndexOfRatingKinopoisk);
                        }
                        _item.setRatingKinopoisk(_tmpRatingKinopoisk);
                        final int _tmpProgramPartId;
                        _tmpProgramPartId = _cursor.getInt(_cursorIndexOfProgramPartId);
                        _item.setProgramPartId(_tmpProgramPartId);
                        final String _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                        }
                        _item.setEpisode(_tmpEpisode);
                        final String _tmpTitleSub;
                        if (_cursor.isNull(_cursorIndexOfTitleSub)) {
                            _tmpTitleSub = null;
                        } else {
                            _tmpTitleSub = _cursor.getString(_cursorIndexOfTitleSub);
                        }
                        _item.setTitleSub(_tmpTitleSub);
                        final String _tmpYear;
                        if (_cursor.isNull(_cursorIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _cursor.getString(_cursorIndexOfYear);
                        }
                        _item.setYear(_tmpYear);
                        final long _tmpTimeAvailableSec;
                        _tmpTimeAvailableSec = _cursor.getLong(_cursorIndexOfTimeAvailableSec);
                        _item.setTimeAvailableSec(_tmpTimeAvailableSec);
                        final long _tmpTimeFlagAddToWatchedMe;
                        _tmpTimeFlagAddToWatchedMe = _cursor.getLong(_cursorIndexOfTimeFlagAddToWatchedMe);
                        _item.setTimeFlagAddToWatchedMe(_tmpTimeFlagAddToWatchedMe);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfQuality);
                        _item.setQuality(converters.to(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfRootProgram)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfRootProgram);
                        }
                        // root_program is converted with fromStr just as for programs, so an
                        // episode's root program reads back like a program's.
                        _item.setRootProgram(rootProgramConverter.fromStr(_tmp_2));
                        _result.add(_item);
                    }
                    // Empty when no episode matches both ids.
                    return _result;
                } finally {
                    // The cursor is closed after every run, while the bound query is kept for
                    // later subscriptions.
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
