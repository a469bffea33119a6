/*
 * Accepts bare string and boolean values, returning a context for chaining.
 */
package encoding;

public interface StringEncoderContext {
    StringEncoderContext add(String value);
    StringEncoderContext addBoolean(boolean value);
}
