/*
 * Wraps one private SharedPreferences file that holds the keyboard settings: the selected theme, a
 * background image path, the key colour and whether the custom keyboard is enabled. A single
 * lazily created instance is shared, and each call takes a Context to open the file, so the object
 * itself holds no Android state.
 */
package com.LanraNor.iphone5sios7keyboardFree.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private static SharedPrefUtils sharedPrefUtils;
    private final String SHARED_PREF = "SHARED_PREF";
    private final String SELECTED_THEME = "SELECTED_THEME";
    private final String KEY_COLOR = "KEY_COLOR";
    private final String THEME_BG = "THEME_BG";
    private final String ENABLE_CUSTOM_KEYBOARD = "ENABLE_CUSTOM_KEYBOARD";


    private SharedPrefUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SharedPrefUtils getInstance() {
        if (sharedPrefUtils == null) {
            sharedPrefUtils = new SharedPrefUtils();
        }
        return sharedPrefUtils;
    }

    private SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Stores the selected theme as its icon's drawable resource id.
     */
    public void setSelectedTheme(Context context, int themeIcon) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putInt(SELECTED_THEME, themeIcon);
        // apply writes to disk in the background, whereas the key-colour and keyboard-enable
        // setters use commit, which writes before returning.
        editor.apply();
    }

    public int getSelectedTheme(Context context) {
        // Returns 0 when no theme has been stored yet.
        return getSharedPref(context).getInt(SELECTED_THEME, 0);
    }

    public void setThemeBG(Context context, String url) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putString(THEME_BG, url);
        editor.apply();
    }

    public String getThemeBG(Context context) {
        // null means no background has been stored.
        return getSharedPref(context).getString(THEME_BG, null);
    }

    public void setKeyColor(Context context, boolean isBlack) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putBoolean(KEY_COLOR, isBlack);
        editor.commit();
    }

    public boolean getKeyColor(Context context) {
        // true means black keys; defaults to false.
        return getSharedPref(context).getBoolean(KEY_COLOR, false);
    }


    public void setCustomKeyboardEnable(Context context, boolean enable) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putBoolean(ENABLE_CUSTOM_KEYBOARD, enable);
        editor.commit();
    }

    public boolean getCustomKeyboardEnable(Context context) {
        return getSharedPref(context).getBoolean(ENABLE_CUSTOM_KEYBOARD, false);
    }



}
