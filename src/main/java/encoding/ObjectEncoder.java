/*
 * Encodes an object into a context; both parameters are typed Object.
 */
package encoding;

public interface ObjectEncoder<T> {
    void encode(Object toEncode, Object ctx);
}
