package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.data.database.db.AppDatabase;
import app.di3.c_2;
import app.di3.e_2;
import wc.a_2;

/**
 * Produces AppDatabase through AppModule.provideDatabase.
 */
public final class DatabaseProviderFactory implements c_2<AppDatabase> {

  private final AppModule module;

  private final a_2<Context> contextProvider;

  public DatabaseProviderFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseProviderFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new DatabaseProviderFactory(module, contextProvider);
  }

  public static AppDatabase provideDatabase(AppModule instance, Context context) {
    return e_2.c(
      instance.provideDatabase(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AppDatabase get() {
    // Each get() calls provideDatabase again. Whether a single database instance is shared depends
    // on the module or on scoping outside this class.
    return provideDatabase(module, contextProvider.get());
  }

}
