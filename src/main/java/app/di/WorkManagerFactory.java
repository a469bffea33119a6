package app.di;

public final class WorkManagerFactory implements ec.c_2<androidx.work.k_2> {
  public static androidx.work.k_2 provideWorkManager(WorkModule instance) {
    // Calls provideWorkerFactory and passes on its result, which must not be null.
    return ec.e_2.c(instance.provideWorkerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
