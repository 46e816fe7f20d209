/*
 * Typed writers for one private SharedPreferences file, reached through the utilcode application
 * context.
 */
package com.evdatia.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 与 PreferenceUtils.clearPreference 使用同一个文件
 */
public class SharedPreferencesClient {

    private static final String NAME = "SharedPreferencesClient";

    public static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so these setters
        // report no result.
        sp().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
