/*
 * Base class that wraps the default SharedPreferences of the stored Context with typed getters and
 * setters. Most methods take a string resource id and resolve it to the key through
 * Context.getString, while one pair of string methods takes a raw key. Every write opens a new
 * editor and calls commit, which stores the change synchronously before returning.
 */
package com.meltara.followup.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class SharedPrefsUtils {

    private Context mContext;

    public SharedPrefsUtils(Context context) {
        mContext = context;
    }

    /**
     * Each call returns a fresh Editor, so a change must be put and committed on the same returned
     * editor to take effect.
     */
    private SharedPreferences.Editor getEditor() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).edit();
    }

    /**
     * Returns an empty string rather than null when the key is absent. Because putString with null
     * removes the key, a null that was saved also reads back as empty.
     */
    protected String getStringPreference(int prefResId) {
        String key = mContext.getString(prefResId);
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, "");
    }

    protected void setStringPreference(int prefResId, String value) {
        String key = mContext.getString(prefResId);
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Uses the raw key as given, so these methods share storage with the resource-id variants
     * whenever the resolved key strings are equal.
     */
    protected String getStringPreference(String key) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, "");
    }

    protected void setStringPreference(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    protected boolean getBooleanPreference(int prefResId, boolean defaultValue) {
        String key = mContext.getString(prefResId);
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, defaultValue);
    }

    protected void setBooleanPreference(int prefResId, boolean value) {
        String key = mContext.getString(prefResId);
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();
    }

    protected void setLongPreference(int prefResId, long value) {
        String key = mContext.getString(prefResId);
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.commit();
    }

    protected long getLongPreference(int prefResId, long defaultValue) {
        String key = mContext.getString(prefResId);
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(key, defaultValue);
    }

    protected void setIntPreference(int prefResId, int value) {
        String key = mContext.getString(prefResId);
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.commit();
    }

    protected int getIntPreference(int prefResId, int defaultValue) {
        String key = mContext.getString(prefResId);
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(key, defaultValue);
    }

    /**
     * Removes every key in the default preferences file, including values written by any other
     * code that uses that file.
     */
    protected void clearPreferences() {
        getEditor().clear().commit();
    }

}
