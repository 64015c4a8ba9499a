package com.teltarix.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps values as strings in the app's preferences; objects other than strings are kept as JSON.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        // Strings go in as they are, not as JSON, so read them back with get(context, key).
        String value = object instanceof String ? (String) object : new Gson().toJson(object);
        // apply writes to disk in the background, but the new value is readable at once.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is saved under key.
     */
    public static String get(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    public static <T> T get(Context context, String key, Class<T> cls) {
        // Nothing saved under key gives null.
        return new Gson().fromJson(get(context, key), cls);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
