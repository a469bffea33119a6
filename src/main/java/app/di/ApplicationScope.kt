package app.di

import javax.inject.Scope

/**
 * Scope of the bindings in this package that live as long as the application: one instance per
 * application component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
