/*
 * Builds a ContextService from the Context supplied by the injected provider. Each get call asks
 * the provider again and returns a new ContextService, so no instance is shared between calls.
 */
package app.context.factory;

import android.content.Context;

import app.di3.ScopedProvider;

import javax.inject.Provider;

public final class ContextServiceFactory implements ScopedProvider<ContextService> {

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  @Override
  public ContextService get() {
    return new ContextService(contextProvider.get());
  }

}
