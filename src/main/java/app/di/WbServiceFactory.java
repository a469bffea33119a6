/*
 * Serves the ToolsHelper produced by MiscModule.provideToolsHelper, which takes no arguments.
 * get() calls the static provideWbService with the stored module, which passes the module's result
 * through Preconditions.checkNotNull.
 */
package app.di;

import analytics2.ToolsHelper;
import app.di3.ScopedProvider;
import app.di3.Preconditions;

public final class WbServiceFactory implements ScopedProvider<ToolsHelper> {
    private final MiscModule module;

    public WbServiceFactory(MiscModule module) {
        this.module = module;
    }

    public static WbServiceFactory create(MiscModule module) {
        return new WbServiceFactory(module);
    }

    public static ToolsHelper provideWbService(MiscModule instance) {
        return Preconditions.checkNotNull(instance.provideToolsHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call asks the module again; nothing is cached here.
     */
    @Override
    public ToolsHelper get() {
        return provideWbService(module);
    }
}
