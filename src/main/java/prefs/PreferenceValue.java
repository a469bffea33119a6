/*
 * Wraps one SharedPreferences key as a typed value, converting through a ValueSerializer on every
 * read and write.
 */
package prefs;

import android.annotation.SuppressLint;

public class PreferenceValue<T> {
    private final PreferencesStore store;
    private final ValueSerializer<T> serializer;
    private final String key;

    public PreferenceValue(PreferencesStore store, ValueSerializer<T> serializer, String key) {
        this.store = store;
        this.serializer = serializer;
        this.key = key;
    }

    /**
     * Removes the key with commit, which writes synchronously; its boolean result is dropped.
     */
    @SuppressLint("CommitPrefEdits")
    public void delete() {
        store.edit().remove(key).commit();
    }

    /**
     * A missing key reaches the serializer as null, so deserialize must accept null.
     */
    public T get() {
        return serializer.deserialize(store.get().getString(key, null));
    }

    @SuppressLint("CommitPrefEdits")
    public void put(T value) {
        // The write goes through the store's applyEditor, so the store decides when the value
        // reaches disk.
        store.applyEditor(store.edit().putString(key, serializer.serialize(value)));
    }
}
