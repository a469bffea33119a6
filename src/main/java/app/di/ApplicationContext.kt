package app.di

/** The app/di modules name the same application-Context qualifier as the application modules. */
typealias ApplicationContext = com.lorranix.ngtv.di.application.ApplicationContext
