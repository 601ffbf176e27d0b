/*
 * Each read hands back the stored value, or the caller's default when the key is absent, and each
 * write opens a fresh editor for one key. SharedPreferences throws ClassCastException when a key
 * holds another type than the one read.
 */
package com.gallalor.compass.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance over the app's default shared preferences. The put...Asyn methods write without
 * blocking the caller.
 */
public final class PreferenceManager {

    private static PreferenceManager sInstance;

    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so two threads can't each build an instance; only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceManager(context);
        }
        return sInstance;
    }

    public int getSharedInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getSharedLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public String getSharedString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * apply() changes the in-memory values at once, so a following get sees the new value, but it
     * writes to disk later and reports no failure.
     */
    public void putSharedIntAsyn(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putSharedLongAsyn(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putSharedStringAsyn(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

}
