/*
 * Implements AuthDatabase on Room with three tables: ApiAnswerBase, DeviceBindInfo and AuthInfo,
 * at schema version 2. createOpenHelper wires a delegate that creates, drops and validates those
 * tables. On open, the delegate stores the handle, starts change tracking and runs any registered
 * callbacks. getAuthDao hands out one DAO per database instance, built lazily. clearAllTables
 * empties all three tables in one transaction, then checkpoints and vacuums the file.
 */
package com.lorranix.omegatv.auth.di;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.auth.di.AuthInfoDao;
import app.auth.di.AuthInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AuthDatabase_Impl extends AuthDatabase {
    /**
     * Volatile so that the unlocked read in getAuthDao sees a fully published reference set by
     * another thread.
     */
    private volatile AuthInfoDao apiAnswerDao;

    /**
     * Double-checked locking. The fast path returns the cached DAO without locking. Otherwise it
     * re-checks under the lock, so concurrent first callers all receive the same AuthInfoDaoImpl.
     */
    @Override
    public AuthInfoDao getAuthDao() {
        AuthInfoDao authInfoDao;
        if (this.apiAnswerDao != null) {
            return this.apiAnswerDao;
        }
        synchronized (this) {
            if (this.apiAnswerDao == null) {
                this.apiAnswerDao = new AuthInfoDaoImpl(this);
            }
            authInfoDao = this.apiAnswerDao;
        }
        return authInfoDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views. Only the three named tables
        // are tracked.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Tables watched for changes. The names must match the tables created in createAllTables()
        // below.
        return new InvalidationTracker(this, hashMap, hashMap2, "ApiAnswerBase", "DeviceBindInfo", "AuthInfo");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version. Raising it without a migration path makes Room fail to open
        // the file, or run dropAllTables then createAllTables if destructive migration is allowed.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column lists here must match the expected definitions in onValidateSchema()
                // exactly, including NOT NULL and the primary key, or validation rejects the
                // database.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ApiAnswerBase` (`id` INTEGER NOT NULL, `errorCode` INTEGER, `errorMsg` TEXT, `interval` INTEGER, `uniq` TEXT, `token` TEXT, `company` TEXT, `typeError` TEXT, `isResponseSuccessful` INTEGER, `playlistUrl` TEXT, `epgBaseUrl` TEXT, `playlistToken` TEXT, `customCdn` TEXT, `event` TEXT NOT NULL, `timeshiftCdn` TEXT, `clientIP` TEXT, `promo` TEXT, PRIMARY KEY(`id`))");
                // Every column here is NOT NULL. In ApiAnswerBase, only id and event are.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceBindInfo` (`id` INTEGER NOT NULL, `b2c` INTEGER NOT NULL, `idCompany` INTEGER NOT NULL, `idCustomer` INTEGER NOT NULL, `newDevice` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthInfo` (`id` INTEGER NOT NULL, `uniq` TEXT NOT NULL, `hashMode` TEXT NOT NULL, `stbUniq` TEXT NOT NULL, `model` TEXT NOT NULL, `sn` TEXT NOT NULL, `macWifi` TEXT NOT NULL, `companyId` TEXT NOT NULL, `macEth` TEXT NOT NULL, `version` TEXT NOT NULL, `platform` TEXT NOT NULL, `hash` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room stores the identity hash in the single row with id 42. On open it compares
                // that row to the identity hash passed with this delegate, so both strings must
                // change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e6af5fb26f00fb4657c43340c994d1a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No table declares foreign keys, so the drop order does not matter.
                _db.execSQL("DROP TABLE IF EXISTS `ApiAnswerBase`");
                _db.execSQL("DROP TABLE IF EXISTS `DeviceBindInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `AuthInfo`");
                // mCallbacks is null when no callbacks were registered. Each entry is used as a
                // RoomDatabase.Callback.
                if (AuthDatabase_Impl.this.mCallbacks != null) {
                    int _size = AuthDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AuthDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is freshly created, after createAllTables.
                if (AuthDatabase_Impl.this.mCallbacks != null) {
                    int _size = AuthDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AuthDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before internalInitInvalidationTracker and the callbacks
                // run, so they already see it through this database.
                AuthDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection before user callbacks run.
                AuthDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AuthDatabase_Impl.this.mCallbacks != null) {
                    int _size = AuthDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AuthDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Nothing is needed after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration. It removes Room's FTS sync triggers from the
                // connection.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary key position, default value
                // and created-from. Example: id is INTEGER, NOT NULL, and first in the primary key
                // (position 1). The other columns use 0, meaning they are not part of the key.
                HashMap<String, TableInfo.Column> _columnsApiAnswerBase = new HashMap<>(17);
                _columnsApiAnswerBase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsApiAnswerBase.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
                _columnsApiAnswerBase.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0, null, 1));
                _columnsApiAnswerBase.put("uniq", new TableInfo.Column("uniq", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("typeError", new TableInfo.Column("typeError", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("isResponseSuccessful", new TableInfo.Column("isResponseSuccessful", "INTEGER", false, 0, null, 1));
                _columnsApiAnswerBase.put("playlistUrl", new TableInfo.Column("playlistUrl", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("epgBaseUrl", new TableInfo.Column("epgBaseUrl", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("playlistToken", new TableInfo.Column("playlistToken", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("customCdn", new TableInfo.Column("customCdn", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
                _columnsApiAnswerBase.put("timeshiftCdn", new TableInfo.Column("timeshiftCdn", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("clientIP", new TableInfo.Column("clientIP", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("promo", new TableInfo.Column("promo", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysApiAnswerBase = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesApiAnswerBase = new HashSet<>(0);
                TableInfo _infoApiAnswerBase = new TableInfo("ApiAnswerBase", _columnsApiAnswerBase, _foreignKeysApiAnswerBase, _indicesApiAnswerBase);
                // Reads the live schema from disk. equals compares columns, foreign keys and
                // indices. The first mismatching table returns failure with an Expected/Found
                // message, and later tables are not checked.
                TableInfo _existingApiAnswerBase = TableInfo.read(_db, "ApiAnswerBase");
                if (!_infoApiAnswerBase.equals(_existingApiAnswerBase)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApiAnswerBase(com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase).\n Expected:\n" + _infoApiAnswerBase + "\n Found:\n" + _existingApiAnswerBase);
                }
                // Every column except id is expected NOT NULL, matching the CREATE statement.
                HashMap<String, TableInfo.Column> _columnsDeviceBindInfo = new HashMap<>(5);
                _columnsDeviceBindInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDeviceBindInfo.put("b2c", new TableInfo.Column("b2c", "INTEGER", true, 0, null, 1));
                _columnsDeviceBindInfo.put("idCompany", new TableInfo.Column("idCompany", "INTEGER", true, 0, null, 1));
                _columnsDeviceBindInfo.put("idCustomer", new TableInfo.Column("idCustomer", "INTEGER", true, 0, null, 1));
                _columnsDeviceBindInfo.put("newDevice", new TableInfo.Column("newDevice", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDeviceBindInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDeviceBindInfo = new HashSet<>(0);
                TableInfo _infoDeviceBindInfo = new TableInfo("DeviceBindInfo", _columnsDeviceBindInfo, _foreignKeysDeviceBindInfo, _indicesDeviceBindInfo);
                TableInfo _existingDeviceBindInfo = TableInfo.read(_db, "DeviceBindInfo");
                if (!_infoDeviceBindInfo.equals(_existingDeviceBindInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceBindInfo(com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo).\n Expected:\n" + _infoDeviceBindInfo + "\n Found:\n" + _existingDeviceBindInfo);
                }
                // Expects all thirteen columns NOT NULL, with id as the sole primary key.
                HashMap<String, TableInfo.Column> _columnsAuthInfo = new HashMap<>(13);
                _columnsAuthInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAuthInfo.put("uniq", new TableInfo.Column("uniq", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("hashMode", new TableInfo.Column("hashMode", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("stbUniq", new TableInfo.Column("stbUniq", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("macWifi", new TableInfo.Column("macWifi", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("macEth", new TableInfo.Column("macEth", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAuthInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAuthInfo = new HashSet<>(0);
                TableInfo _infoAuthInfo = new TableInfo("AuthInfo", _columnsAuthInfo, _foreignKeysAuthInfo, _indicesAuthInfo);
                TableInfo _existingAuthInfo = TableInfo.read(_db, "AuthInfo");
                // The condition is reversed compared with the two checks above. Success is
                // returned only after all three tables match.
                if (_infoAuthInfo.equals(_existingAuthInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "AuthInfo(com.lorranix.omegatv.auth.domain.model.AuthInfo).\n Expected:\n" + _infoAuthInfo + "\n Found:\n" + _existingAuthInfo);
            }
        }, "5e6af5fb26f00fb4657c43340c994d1a", "7da0cbcbe5f34d2c10fab3fd5daa3d87");
        // Builds the platform helper from the configured factory, using the database name and the
        // RoomOpenHelper as the open callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were
        // enabled.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ApiAnswerBase`");
            _db.execSQL("DELETE FROM `DeviceBindInfo`");
            _db.execSQL("DELETE FROM `AuthInfo`");
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction ends and the checkpoint runs even if a delete throws.
            // endTransaction rolls back unless it was marked successful.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. The step is skipped when this call was
            // nested inside an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is empty.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps the DAO class to the converter classes it needs, taken from
     * AuthInfoDaoImpl.emptyClassList(). Room checks this map against the converters it was given.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AuthInfoDao.class, AuthInfoDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }
}
