/*
 * Reads and writes named booleans, ints and strings in one private preferences file, looked up by
 * name on every call, with edits saved through apply so a read right after a write already sees
 * the new value. The Sound and Vibration variants store exactly as savePref does and differ only
 * in reading an unsaved key as true.
 */
package com.valrero.gunshooter.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and counters, all in one SharedPreferences file. Sound and Vibration start
 * on until they are saved; other flags start off, ints at 0 and strings empty.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "gunshooter";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void savePrefSound(Context context, String key, boolean value) {
        // Shares savePref's key space, so a Sound flag written by either method is read back the
        // same by getBooleanSound.
        savePref(context, key, value);
    }

    public static boolean getBooleanSound(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void savePrefVibration(Context context, String key, boolean value) {
        savePref(context, key, value);
    }

    public static boolean getBooleanVibration(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    /**
     * apply queues the disk write, so a caller never waits on storage and never learns of a failed
     * write.
     */
    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
