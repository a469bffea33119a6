/*
 * Provider that returns one fixed object given at creation. of() rejects null with a
 * NullPointerException, so every factory it builds returns the same non-null instance on each
 * get().
 */
package app.di3;

/**
 * Класс для работы с экземпляром объектов
 */
public final class InstanceFactory<T> implements ScopedProvider<T> {

    private static final InstanceFactory<Object> NULL_INSTANCE = new InstanceFactory<>(null);

    private final T instance;


    private InstanceFactory(T instance) {
        this.instance = instance;
    }


    @SuppressWarnings("unchecked")
    public static <T> ScopedProvider<T> of(T instance) {
        return new InstanceFactory<> (Preconditions.checkNotNull(instance, "instance cannot be null"));
    }


    @Override
    public T get() {
        return instance;
    }

}
