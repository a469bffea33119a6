/*
 * Receives named field values during encoding; each add method returns a FieldEncoderContext,
 * which allows chained calls.
 */
package encoding;

public interface FieldEncoderContext {
    FieldEncoderContext add(FieldDescriptor field, Object value);
    FieldEncoderContext addBoolean(FieldDescriptor field, boolean value);
    FieldEncoderContext addLong(FieldDescriptor field, long value);
    FieldEncoderContext addInt(FieldDescriptor field, int value);
}
