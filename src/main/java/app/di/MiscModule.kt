/*
 * Returns a fresh ToolsHelper on every injection, because the provider has no scope.
 */
package app.di

import analytics2.ToolsHelper
import dagger.Provides

open class MiscModule {

    @Provides
    fun provideToolsHelper(): ToolsHelper = ToolsHelper()
}
