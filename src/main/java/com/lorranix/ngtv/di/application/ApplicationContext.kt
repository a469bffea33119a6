package com.lorranix.ngtv.di.application

import javax.inject.Qualifier

/** Marks the application Context (not an Activity's) in the Dagger graph. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
