package com.brarira.tambola.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: tokens, the player's details, saved credentials and KEY_JOIN_GAME.
 */
public class TambolaSharedPreferences {
    private static final String PREF_NAME = "tambola_preferences";
    private SharedPreferences mPreferences;

    public TambolaSharedPreferences(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    /**
     * Returns 0 when nothing is stored under key.
     */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0);
    }

    public void addOrUpdateString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void addOrUpdateLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void delete(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void clearAllPrefs() {
        mPreferences.edit().clear().apply();
    }
}
