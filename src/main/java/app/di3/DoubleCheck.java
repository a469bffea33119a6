/*
 * Wraps a Provider so that its get() calls the delegate once and then keeps returning that same
 * result, using double-checked locking on volatile fields. A private sentinel object marks the
 * not-yet-computed state, so a delegate that returns null is still remembered and not asked again.
 */
package app.di3;

import javax.inject.Provider;

/**
 * <p>
 *   <b>DoubleCheck</b>
 *   Данный объект обрабатывает проверку, были ли
 *   созданы зависимые объекты
 * </p>
 */
public final class DoubleCheck<T> implements Provider<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object value = UNINITIALIZED;


    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }


    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> wrap(P provider) {
        Preconditions.requireNonNull(provider);
        // Providers that are already wrapped are returned as they are, so wrapping twice adds no
        // second cache layer.
        if (provider instanceof DoubleCheck) {
            return provider;
        }

        return new DoubleCheck<>(provider);
    }


    @SuppressWarnings("unchecked")
    public static Object resolveScopedValue(Object currentValue, Object newValue) {
        // Only a value other than the sentinel counts as already set; the same object again
        // passes, and a different one throws.
        boolean isInitialized = currentValue != UNINITIALIZED;

        if (isInitialized) {
            if (currentValue != newValue) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning "
                        + "different results: " + currentValue + " & " + newValue + ". This is likely "
                        + "due to a circular dependency.");
            }
        }

        return newValue;
    }


    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = value;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have stored the value
                // between the first check and entering this block.
                result = value;

                if (result == UNINITIALIZED) {
                    result = provider.get();

                    value = resolveScopedValue(value, result);

                    // The delegate is dropped once its value is stored; after that every call
                    // returns at the first check and never reads it again.
                    provider = null;
                }
            }
        }

        return (T) result;
    }
}
