/*
 * Backs PreferencesStore with one private-mode SharedPreferences file, named at construction and
 * opened once.
 */
package prefs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStore implements PreferencesStore {
    private final Context context;
    private final String name;
    private final SharedPreferences preferences;

    public SharedPreferencesStore(Context context, String name) {
        // Rejects a null context up front, before getSharedPreferences would be called on it.
        if (context == null) {
            throw new IllegalStateException("Cannot get directory before context has been set.");
        }

        this.context = context;
        this.name = name;

        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    @TargetApi(9)
    public boolean applyEditor(SharedPreferences.Editor editor) {
        // apply updates memory at once and writes to disk in the background, so the returned true
        // says nothing about whether the disk write succeeded.
        editor.apply();
        return true;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }
}
