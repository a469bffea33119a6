/*
 * Supplies an androidx.work OneTimeWorkRequest by calling WorkModule.provideWorkerFactory through
 * the static proxy, which throws a NullPointerException with its message when the module returns
 * null.
 */
package app.di;

public final class WorkManagerFactory implements dagger.internal.Factory<androidx.work.OneTimeWorkRequest> {
  private final WorkModule module;

  public WorkManagerFactory(WorkModule module) {
    this.module = module;
  }

  public static WorkManagerFactory create(WorkModule module) {
    return new WorkManagerFactory(module);
  }

  public static androidx.work.OneTimeWorkRequest provideWorkManager(WorkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideWorkerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public androidx.work.OneTimeWorkRequest get() {
    // The module is asked for a request on each call to get.
    return provideWorkManager(module);
  }
}
