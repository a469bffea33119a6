package com.lorranix.ngtv.di.application

import app.di.SourcesModule
import app.di.session.SessionModule
import dagger.Module

/**
 * The modules that bind the app's contracts to their one implementation for the whole
 * application: the session (SessionManager over its preferences store) and the playlist and guide
 * sources (SourceManager, SourceCallbacks and the custom providers).
 */
@Module(
    includes = [
        SessionModule::class,
        SourcesModule::class
    ]
)
class ApplicationBindsModule
