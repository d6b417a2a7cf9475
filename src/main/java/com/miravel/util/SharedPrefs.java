/*
 * Static wrappers over one SharedPreferences file named by PREFS_NAME, opened in mode 0. Each
 * write builds an editor and calls commit(), so it is saved synchronously and the returned boolean
 * reports success. Reads fall back to fixed defaults. String lists are stored as one string joined
 * by a separator and split again on read.
 */
package com.miravel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefs {

    /**
     * This field is public and not final. Changing it makes every later call in this class use a
     * different preferences file.
     */
    static public String PREFS_NAME = "settings";
    static public boolean putString(Context ctx,String name,String value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        return editor.commit();
    }

    static public String getString(Context ctx, String name) {
        // The default is null when the key is missing.
        return getString(ctx, name, null);
    }

    static public String getString(Context ctx, String name,String def) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,0);
        return settings.getString(name, def);
    }

    static public boolean putInt(Context ctx,String name,int value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(name, value);
        return editor.commit();
    }

    static public int getInt(Context ctx,String name) {
        // The default -1 cannot be told apart from a stored -1.
        return getInt(ctx, name, -1);
    }

    static public int getInt(Context ctx, String name, int def) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,0);
        return settings.getInt(name, def);
    }

    static public boolean putLong(Context ctx,String name,long value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(name, value);
        return editor.commit();
    }

    static public long getLong(Context ctx, String name) {
        return getLong(ctx, name, -1);
    }

    static public long getLong(Context ctx, String name, long def) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,0);
        return settings.getLong(name, def);
    }

    static public boolean putBoolean(Context ctx,String name,boolean value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(name,value);
        return editor.commit();
    }

    static public boolean getBoolean(Context ctx,String name) {
        return getBoolean(ctx, name, false);
    }

    static public boolean getBoolean(Context ctx,String name,boolean def) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,0);
        return settings.getBoolean(name,def);
    }

    public static boolean putStringList(Context ctx, String name, List<String> strList) {
        return putStringList(ctx, name, strList, "#");
    }

    public static boolean putStringList(Context ctx, String name, List<String> strList, String separator) {
        // An empty or null list writes nothing and returns false. Any value stored earlier under
        // that name stays.
        if (strList == null || strList.size() == 0)
            return false;

        if (TextUtils.isEmpty(separator))
            separator = "#";

        // A separator follows every element, so ["a","b"] is stored as "a#b#".
        StringBuilder sb = new StringBuilder();
        for (String str : strList) {
            sb.append(str);
            sb.append(separator);
        }

        return putString(ctx, name, sb.toString());
    }

    public static List<String> getStringList(Context ctx, String name) {
        return getStringList(ctx, name, "#");
    }

    public static List<String> getStringList(Context ctx, String name, String separator) {
        String str = getString(ctx, name);
        // The method returns null, not an empty list, when nothing is stored.
        List<String> list = null;
        if (TextUtils.isEmpty(separator))
            separator = "#";
        if (!TextUtils.isEmpty(str)) {
            // split treats the separator as a regular expression, so a separator such as "|" or
            // "." does not split literally. Trailing empty strings are dropped, which turns "a#b#"
            // back into [a, b]. An element that contains the separator comes back as several
            // elements.
            String[] strArray = str.split(separator);
            if (strArray != null && strArray.length > 0) {
                list = new ArrayList<String>(strArray.length);
                for (int i = 0; i < strArray.length; i++)
                    list.add(strArray[i]);
            }
        }
        return list;
    }
}
