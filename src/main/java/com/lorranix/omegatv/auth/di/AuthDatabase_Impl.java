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

import t0.c_2;
import t0.g_2;

import v0.j_2;
import v0.k_2;

public final class AuthDatabase_Impl extends AuthDatabase {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built DAO.
     */
    private volatile AuthInfoDao apiAnswerDao;

    @Override
    public AuthInfoDao getAuthDao() {
        AuthInfoDao authInfoDao;
        // Fast path without locking once the DAO exists.
        if (this.apiAnswerDao != null) {
            return this.apiAnswerDao;
        }
        // The second check under the lock keeps concurrent first calls from building two DAOs.
        synchronized (this) {
            if (this.apiAnswerDao == null) {
                this.apiAnswerDao = new AuthInfoDaoImpl(this);
            }
            authInfoDao = this.apiAnswerDao;
        }
        return authInfoDao;
    }

    @Override
    protected InvalidationTracker g() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Tables watched for changes. The names must match the tables created in a() below.
        return new InvalidationTracker(this, hashMap, hashMap2, "ApiAnswerBase", "DeviceBindInfo", "AuthInfo");
    }

    @Override
    protected k_2 h(DatabaseConfiguration config) {
        // The delegate is given schema version 2. Any change to the tables below needs a new
        // version and identity hash, or existing databases fail validation when opened.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void a(j_2 _db) {
                // Column lists here must match the expected definitions in g() exactly, including
                // NOT NULL and the primary key, or validation rejects the database.
                _db.m("CREATE TABLE IF NOT EXISTS `ApiAnswerBase` (`id` INTEGER NOT NULL, `errorCode` INTEGER, `errorMsg` TEXT, `interval` INTEGER, `uniq` TEXT, `token` TEXT, `company` TEXT, `typeError` TEXT, `isResponseSuccessful` INTEGER, `playlistUrl` TEXT, `epgBaseUrl` TEXT, `playlistToken` TEXT, `customCdn` TEXT, `event` TEXT NOT NULL, `timeshiftCdn` TEXT, `clientIP` TEXT, `promo` TEXT, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS `DeviceBindInfo` (`id` INTEGER NOT NULL, `b2c` INTEGER NOT NULL, `idCompany` INTEGER NOT NULL, `idCustomer` INTEGER NOT NULL, `newDevice` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS `AuthInfo` (`id` INTEGER NOT NULL, `uniq` TEXT NOT NULL, `hashMode` TEXT NOT NULL, `stbUniq` TEXT NOT NULL, `model` TEXT NOT NULL, `sn` TEXT NOT NULL, `macWifi` TEXT NOT NULL, `companyId` TEXT NOT NULL, `macEth` TEXT NOT NULL, `version` TEXT NOT NULL, `platform` TEXT NOT NULL, `hash` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below. A mismatch
                // makes opening fail the identity check.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e6af5fb26f00fb4657c43340c994d1a')");
            }

            @Override
            public void b(j_2 _db) {
                // Drops all three tables, then lets each registered callback react using the same
                // handle.
                _db.m("DROP TABLE IF EXISTS `ApiAnswerBase`");
                _db.m("DROP TABLE IF EXISTS `DeviceBindInfo`");
                _db.m("DROP TABLE IF EXISTS `AuthInfo`");
                // h is null when no callbacks were registered. Each entry is used as a
                // RoomDatabase.Callback.
                if (AuthDatabase_Impl.this.h != null) {
                    int _size = AuthDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AuthDatabase_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(j_2 _db) {
                if (AuthDatabase_Impl.this.h != null) {
                    int _size = AuthDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AuthDatabase_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(j_2 _db) {
                // The handle is stored before v and the callbacks run, so they already see it
                // through this database.
                AuthDatabase_Impl.this.a = _db;
                AuthDatabase_Impl.this.v(_db);
                if (AuthDatabase_Impl.this.h != null) {
                    int _size = AuthDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AuthDatabase_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(j_2 _db) {
            }

            @Override
            public void f(j_2 _db) {
                c_2.a(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(j_2 _db) {
                // Expected definition of each table, compared with what is read from the opened
                // file. The first table that differs returns a failure with both definitions in
                // the message, and the remaining tables are not checked. The map capacity of 17
                // equals the column count.
                HashMap<String, g_2.a_2> _columnsApiAnswerBase = new HashMap<>(17);
                _columnsApiAnswerBase.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsApiAnswerBase.put("errorCode", new g_2.a_2("errorCode", "INTEGER", false, 0, null, 1));
                _columnsApiAnswerBase.put("errorMsg", new g_2.a_2("errorMsg", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("interval", new g_2.a_2("interval", "INTEGER", false, 0, null, 1));
                _columnsApiAnswerBase.put("uniq", new g_2.a_2("uniq", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("token", new g_2.a_2("token", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("company", new g_2.a_2("company", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("typeError", new g_2.a_2("typeError", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("isResponseSuccessful", new g_2.a_2("isResponseSuccessful", "INTEGER", false, 0, null, 1));
                _columnsApiAnswerBase.put("playlistUrl", new g_2.a_2("playlistUrl", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("epgBaseUrl", new g_2.a_2("epgBaseUrl", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("playlistToken", new g_2.a_2("playlistToken", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("customCdn", new g_2.a_2("customCdn", "TEXT", false, 0, null, 1));
                // event is the only column of this table besides id declared NOT NULL, matching
                // the CREATE statement.
                _columnsApiAnswerBase.put("event", new g_2.a_2("event", "TEXT", true, 0, null, 1));
                _columnsApiAnswerBase.put("timeshiftCdn", new g_2.a_2("timeshiftCdn", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("clientIP", new g_2.a_2("clientIP", "TEXT", false, 0, null, 1));
                _columnsApiAnswerBase.put("promo", new g_2.a_2("promo", "TEXT", false, 0, null, 1));
                HashSet<g_2.b_2> _foreignKeysApiAnswerBase = new HashSet<>(0);
                HashSet<g_2.d_2> _indicesApiAnswerBase = new HashSet<>(0);
                g_2 _infoApiAnswerBase = new g_2("ApiAnswerBase", _columnsApiAnswerBase, _foreignKeysApiAnswerBase, _indicesApiAnswerBase);
                g_2 _existingApiAnswerBase = g_2.a(_db, "ApiAnswerBase");
                if (!_infoApiAnswerBase.equals(_existingApiAnswerBase)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApiAnswerBase(com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase).\n Expected:\n" + _infoApiAnswerBase + "\n Found:\n" + _existingApiAnswerBase);
                }
                // Five columns, all NOT NULL, as in the CREATE statement for DeviceBindInfo.
                HashMap<String, g_2.a_2> _columnsDeviceBindInfo = new HashMap<>(5);
                _columnsDeviceBindInfo.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsDeviceBindInfo.put("b2c", new g_2.a_2("b2c", "INTEGER", true, 0, null, 1));
                _columnsDeviceBindInfo.put("idCompany", new g_2.a_2("idCompany", "INTEGER", true, 0, null, 1));
                _columnsDeviceBindInfo.put("idCustomer", new g_2.a_2("idCustomer", "INTEGER", true, 0, null, 1));
                _columnsDeviceBindInfo.put("newDevice", new g_2.a_2("newDevice", "INTEGER", true, 0, null, 1));
                HashSet<g_2.b_2> _foreignKeysDeviceBindInfo = new HashSet<>(0);
                HashSet<g_2.d_2> _indicesDeviceBindInfo = new HashSet<>(0);
                g_2 _infoDeviceBindInfo = new g_2("DeviceBindInfo", _columnsDeviceBindInfo, _foreignKeysDeviceBindInfo, _indicesDeviceBindInfo);
                g_2 _existingDeviceBindInfo = g_2.a(_db, "DeviceBindInfo");
                if (!_infoDeviceBindInfo.equals(_existingDeviceBindInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeviceBindInfo(com.lorranix.omegatv.auth.data.api.response.DeviceBindInfo).\n Expected:\n" + _infoDeviceBindInfo + "\n Found:\n" + _existingDeviceBindInfo);
                }
                // Thirteen columns, all NOT NULL, as in the CREATE statement for AuthInfo.
                HashMap<String, g_2.a_2> _columnsAuthInfo = new HashMap<>(13);
                _columnsAuthInfo.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAuthInfo.put("uniq", new g_2.a_2("uniq", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("hashMode", new g_2.a_2("hashMode", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("stbUniq", new g_2.a_2("stbUniq", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("model", new g_2.a_2("model", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("sn", new g_2.a_2("sn", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("macWifi", new g_2.a_2("macWifi", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("companyId", new g_2.a_2("companyId", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("macEth", new g_2.a_2("macEth", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("version", new g_2.a_2("version", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("platform", new g_2.a_2("platform", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("hash", new g_2.a_2("hash", "TEXT", true, 0, null, 1));
                _columnsAuthInfo.put("info", new g_2.a_2("info", "TEXT", true, 0, null, 1));
                HashSet<g_2.b_2> _foreignKeysAuthInfo = new HashSet<>(0);
                HashSet<g_2.d_2> _indicesAuthInfo = new HashSet<>(0);
                g_2 _infoAuthInfo = new g_2("AuthInfo", _columnsAuthInfo, _foreignKeysAuthInfo, _indicesAuthInfo);
                g_2 _existingAuthInfo = g_2.a(_db, "AuthInfo");
                // Success is reported only after all three tables have matched.
                if (_infoAuthInfo.equals(_existingAuthInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "AuthInfo(com.lorranix.omegatv.auth.domain.model.AuthInfo).\n Expected:\n" + _infoAuthInfo + "\n Found:\n" + _existingAuthInfo);
            }
        }, "5e6af5fb26f00fb4657c43340c994d1a", "7da0cbcbe5f34d2c10fab3fd5daa3d87");
        // The open helper is built by the configuration's own factory, with the callback above
        // attached.
        k_2.b_2 _sqliteConfig = k_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
        k_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<s0.b_2> j(Map<Class<? extends s0.a_2>, s0.a_2> autoMigrationSpecs) {
        // No automatic migrations are declared, so schema changes need a version bump handled
        // elsewhere.
        return Arrays.asList(new s0.b_2[0]);
    }

    @Override
    public Set<Class<? extends s0.a_2>> o() {
        // No auto-migration specs are required.
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(AuthInfoDao.class, AuthInfoDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }
}
