/*
 * Persists the logged-in user's id in a private preferences file; getUserId returns -1 when none
 * is stored. Both writes use commit, which finishes before returning, so a read straight after
 * sees the change.
 */
package com.quarelin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's id; -1 means no user is stored.
 */
public final class SharedPrefManager {
    private static final String PREFS_NAME = "quarelin_user";
    private static final String KEY_USER_ID = "user_id";
    private final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getUserId() {
        return preferences.getInt(KEY_USER_ID, -1);
    }

    public void setUserId(int userId) {
        preferences.edit().putInt(KEY_USER_ID, userId).commit();
    }

    public void logout() {
        // Clears every key in the file, so getUserId falls back to -1 afterwards.
        preferences.edit().clear().commit();
    }
}
