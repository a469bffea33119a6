/*
 * Extension helpers that cast the application to App and pass its component to the given injector
 * lambda; any other Application class throws ClassCastException.
 */
package com.lorranix.ngtv

import android.app.Activity
import android.content.Context
import com.lorranix.ngtv.di.application.AppComponent

fun Activity.injectActivity(injector: (AppComponent) -> Unit) =
    injector((application as App).getAppComponent())

fun Context.injectContext(injector: (AppComponent) -> Unit) =
    injector((applicationContext as App).getAppComponent())
