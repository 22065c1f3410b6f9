/*
 * Saves and loads string lists by key in the private "data_list" preferences file. Each list is
 * stored as a JSON array written by Gson and parsed back with a TypeToken for List<String>.
 */
package com.calnovex.dictionaries.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of strings kept in SharedPreferences as JSON.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("data_list", Context.MODE_PRIVATE);
    }

    public static void setDataList(Context context, String key, List<String> datalist) {
        // apply() writes to disk later, but the in-memory preferences change at once, so a
        // getDataList right after this sees the new list.
        preferences(context).edit().putString(key, new Gson().toJson(datalist)).apply();
    }

    /**
     * The list stored under key, or an empty list when there is none.
     */
    public static List<String> getDataList(Context context, String key) {
        String json = preferences(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type, so the JSON parses to a
        // List<String>. A stored JSON null would come back as null rather than an empty list.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * After removal, getDataList returns a fresh empty list again.
     */
    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
