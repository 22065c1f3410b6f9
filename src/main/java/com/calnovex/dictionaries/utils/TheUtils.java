/*
 * Reads and writes single strings in the private "huancun" preferences file and reports the
 * installed versionName.
 */
package com.calnovex.dictionaries.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The app's cache of small strings (login state, token, user) and its version.
 */
public class TheUtils {

    private static SharedPreferences huanCun(Context context) {
        return context.getSharedPreferences("huancun", Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key; the value comes before the key.
     */
    public static void huanCun(Context context, String value, String key) {
        // The argument order is value then key, the reverse of putString. The tests store a token
        // as huanCun(app, "collect-list", "token").
        huanCun(context).edit().putString(key, value).apply();
    }

    /**
     * The value stored under key, or "" when there is none.
     */
    public static String getHuanCun(Context context, String key) {
        // An absent key reads as the empty string, never null, so callers can compare without a
        // null check.
        return huanCun(context).getString(key, "");
    }

    /**
     * The app's versionName.
     */
    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, an empty version is returned instead of the
            // exception.
            return "";
        }
    }
}
