package app.cache;

/**
 * Cache for a value of type Z; getValueType gives that value's class.
 */
public interface ValueCache <Z>{
    public int size();

    public void clear();

    public Z get();

    /**
     * @return class of the cached value
     */
    Class<Z> getValueType();
}
