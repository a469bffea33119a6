package app.di3;

import javax.inject.Provider;

/**
 * Провайдер-маркер, реализуемый {@link InstanceFactory}.
 */
public interface ScopedProvider<T> extends Provider<T> {}
