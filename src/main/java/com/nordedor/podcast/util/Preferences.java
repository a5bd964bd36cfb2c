/*
 * Thin wrapper over one private SharedPreferences file that every getter and setter opens by the
 * same name, so values written here are read back here.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class Preferences {

    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String ITEM_PLAYING = "radio_playing";
    public static final String DEVICE_IP = "device_ip";

    public static final String HOME_VIEW = "home_view";
    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";

    private static final String MY_PREFS_NAME = "com.nordedor.radiogeek";

    private Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * getString that follows sees the new value.
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null for a key that was never set.
     */
    public String getString(String key) {
        return context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
                .getString(key, null);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Unset keys read as 1, not 0. For example, getInt on a key that was never written returns 1.
     */
    public int getInt(String key) {
        return context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
                .getInt(key, 1);
    }

    public void setBool(String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Unset keys read as false.
     */
    public boolean getBool(String key) {
        return context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
                .getBoolean(key, false);
    }
}
