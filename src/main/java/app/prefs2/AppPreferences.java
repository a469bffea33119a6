/*
 * Wraps one private SharedPreferences file in a lazily created singleton that offers typed reads
 * with fixed defaults, asynchronous writes and an RxJava stream of boolean changes. The plain
 * getters, the put methods and observeBoolean all work on the same store, so a put reaches
 * observers of that key. The public key constants name the entries that callers pass to these
 * methods.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;

import java.util.UUID;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

/**
 * Application preferences adapter
 */
public class AppPreferences {

    private SharedPreferences preferences;
    private RxSharedPreferences store;
    /**
     * Created by the first getInstance call and kept for the life of the process, so contexts
     * passed to later calls are ignored.
     */
    private static AppPreferences instance;
    private static String storageName = "app_storage";
    public static String mediatekaFiltersKey = "mediateka_filters";
    public static String lastFilmItemKey = "megogo_last_film_item";
    public static String grandmaModeKey = "grandma_mode";
    public static String listDomainsKey = "list_domains";
    public static String mediatekaBaseUrlKey = "mediateka_base_url";
    public static String lastAppVersionKey = "last_app_vesion";
    public static String authByGrKey = "auth_by_gr";
    public static String workManagerUuidKey = "work_manager_uuid";
    public static String paymentOrderInfoKey = "payment_order_info";
    public static String paymentTypeKey = "payment_type";
    public static String checkingNowKey = "checking_now";
    public static String availableTariffsKey = "available_tariffs";
    public static String currentTariffKey = "current_tariff";
    public static String supportInfoKey = "support_info";
    public static String privacyUrlKey = "privacy_url";
    public static String b2cModeKey = "b2c_mode";
    public static String b2cModeSetKey = "b2c_mode_set";
    public static String showExpiringDialogKey = "show_expiring_dialog";
    public static String authTokenKey = "auth_token";
    public static String tvSessionKey = "tv_session";
    public static String appLanguageKey = "app_language";
    public static String channelToPaidKey = "channel_to_paid";
    public static String mediatekaProgramToPaymentKey = "mediateka_program_to_payment";
    public static String mediatekaProgramToPaidKey = "mediateka_program_to_paid";
    public static String authInProgressKey = "auth_in_progress";
    public static String megogoFirebaseEnabledKey = "megogo_firebase_enabled";
    public static String megogoAuthEnabledKey = "megogo_auth_enabled";
    public static String megogoNeedConfirmKey = "megogo_need_confirm";
    public static String megogoIsLastFilmItemKey = "megogo_is_last_film_item";

    private AppPreferences(Context context) {
        // Uses the application context so the singleton does not keep alive the activity or
        // service that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(storageName, Context.MODE_PRIVATE);
        this.store = RxSharedPreferences.create(preferences);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Returns false when the key is absent; the primitive is boxed, so the result is never null.
     */
    public Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * The stream starts with the stored value, or false when the key is absent, and emits again on
     * each change to that key.
     */
    public Observable<Boolean> observeBoolean(String key) {
        return store.getBoolean(key, Boolean.FALSE).asObservable();
    }

    public int getIntOrZero(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * The -1 default lets callers tell an unset key from a stored 0, as long as -1 itself is never
     * stored.
     */
    public int getIntOrMinusOne(String key) {
        return preferences.getInt(key, -1);
    }

    /**
     * Reads the string twice: a missing key yields null, while a stored value that is not a UUID
     * makes UUID.fromString throw IllegalArgumentException.
     */
    public UUID getUuid(String key) {
        return preferences.getString(key, null) != null ?
                UUID.fromString(preferences.getString(key, null)) :
                null;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value without waiting; the other put methods work the same way.
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putUuid(String key, UUID value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value != null) {
            // Stores the canonical 36-character text form, which getUuid parses back.
            editor.putString(key, value.toString());
        } else {
            // Android treats a null string as removing the key, so getUuid then returns null.
            editor.putString(key, null);
        }
        editor.apply();
    }
}
