/*
 * Supplies an AppDatabase by passing a Context to AppModule.provideDatabase. get() holds no
 * reference to a database it has built, so every call reaches the module again. Keeping a single
 * database depends on the module or the enclosing scope.
 */
package com.lorranix.ngtv.di.application;

import android.content.Context;

import com.lorranix.ngtv.data.database.db.AppDatabase;
import app.di3.ScopedProvider;
import app.di3.Preconditions;
import javax.inject.Provider;

public final class DatabaseProviderFactory implements ScopedProvider<AppDatabase> {

  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DatabaseProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new DatabaseProviderFactory(module, contextProvider);
  }

  public static AppDatabase provideDatabase(AppModule instance, Context context) {
    // The module result is checked by Preconditions.checkNotNull with the non-@Nullable message
    // before it is returned.
    return Preconditions.checkNotNull(
      instance.provideDatabase(context),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

}
