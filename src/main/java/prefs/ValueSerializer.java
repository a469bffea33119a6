/*
 * Pairs the two conversions that PreferenceValue relies on for each stored key.
 */
package prefs;

/**
 * 将值序列化为字符串，以便存储在 SharedPreferences 中。
 */
public interface ValueSerializer<T> {

    String serialize(T value);
    T deserialize(String value);

}
