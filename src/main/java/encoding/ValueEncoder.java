/*
 * Encodes a single value into a context; both parameters are typed Object.
 */
package encoding;

public interface ValueEncoder<T> {
    void encode(Object value, Object ctx);
}
