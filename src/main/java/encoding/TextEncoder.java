/*
 * Encodes an object as text, either into a Writer or as a String.
 */
package encoding;

import java.io.Writer;

public interface TextEncoder {
    void encode(Object object, Writer writer);

    String encodeToString(Object object);
}
