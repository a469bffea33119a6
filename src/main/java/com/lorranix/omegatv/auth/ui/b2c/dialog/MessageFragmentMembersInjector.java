/*
 * Three static setters that write an injector, an AppPreferences kept as appStorage, and a
 * SessionManager into a MessageFragment's fields. They do no checks and need no particular call
 * order.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog;

import com.lorranix.core.SessionManager;

import dagger.android.DispatchingAndroidInjector;

import app.prefs2.AppPreferences;

public final class MessageFragmentMembersInjector {
    public static void setMessageFragmentInjector(MessageFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void setMessageFragmentAppStorage(MessageFragment instance, AppPreferences app2Prefs) {
        instance.appStorage = app2Prefs;
    }

    public static void setMessageFragmentSessionManager(MessageFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
