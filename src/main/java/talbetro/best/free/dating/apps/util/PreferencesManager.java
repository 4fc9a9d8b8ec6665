/*
 * Wraps the default SharedPreferences to store whether the app is being opened for the first time.
 * isFirstOpen returns true until setIsFirstOpen writes a value. getInstance builds one shared
 * instance from the first context passed and ignores contexts passed later.
 */
package talbetro.best.free.dating.apps.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesManager {

    private final String PREFERENCES_FIRST_OPEN = "prefrences_first_open";

    protected static PreferencesManager instancia = null;

    protected Context context;
    protected SharedPreferences sharedPreferences;

    protected PreferencesManager(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferencesManager getInstance(Context context) {
        if(instancia == null) {
            instancia = new PreferencesManager(context);
        }

        return instancia;
    }

    public boolean isFirstOpen() {
        return sharedPreferences.getBoolean(PREFERENCES_FIRST_OPEN, true);
    }

    public void setIsFirstOpen(boolean value) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_OPEN,value).commit();
    }

}
