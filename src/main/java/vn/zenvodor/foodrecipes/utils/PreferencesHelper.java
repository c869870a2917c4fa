/*
 * Reads and writes boolean flags in the private preferences file "FoodRecipesPrefs". getInstance
 * builds a new helper on each call over the application context, so helpers hold no state of their
 * own.
 */
package vn.zenvodor.foodrecipes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's flags in its shared preferences.
 */
public class PreferencesHelper {
    private static final String PREFS_NAME = "FoodRecipesPrefs";

    private SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getInstance(Context context) {
        return new PreferencesHelper(context.getApplicationContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the shared in-memory preferences at once and saves to disk later, so a
        // read through another helper sees the new value straight away.
        preferences.edit().putBoolean(key, value).apply();
    }
}
