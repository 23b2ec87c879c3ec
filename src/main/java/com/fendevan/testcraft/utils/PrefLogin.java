package com.fendevan.testcraft.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login screen preferences that outlive a session: the remembered user id, password and institute
 * code (RmUser, RmPwd, RmIC) and whether the app was ever signed in (AppFirstLogin). Kept apart
 * from SessionManager so that logging out does not forget them.
 */
public class PrefLogin {

    private static final String PREF_NAME = "TestCraftLogin";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value (a String or a Boolean, as it was saved), or defValue when none is stored.
     */
    public static Object getPref(Context context, String key, Object defValue) {
        Object value = getPreferences(context).getAll().get(key);
        return value != null ? value : defValue;
    }

    public static void savePref(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }
}
