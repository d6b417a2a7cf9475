/*
 * String-keyed map of loosely typed values whose getters convert each value through its toString
 * form. When the key is missing or the text will not parse, they fall back to null or a caller
 * default.
 */
package com.miravel.administrator.dscpsmobile.model;

import java.util.HashMap;

public class ResponseMap extends HashMap<String, Object> {

    public String getString(String key) {
        Object object = this.get(key);
        // A missing key or null value gives null; any other value, e.g. Integer 5, comes back as
        // "5".
        return object != null ? object.toString() : null;
    }

    public String getString(String key, String defaultValue) {
        Object object = this.get(key);
        return object != null ? object.toString() : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object object = this.get(key);
        if(object != null) {
            try {
                // A parse failure, e.g. "5.0" or "abc", is swallowed and the default is kept; " 7"
                // also fails because parseInt does not trim.
                defaultValue = Integer.parseInt(object.toString());
            }
            catch (Exception e) {}
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        Object object = this.get(key);
        if(object != null) {
            try {
                defaultValue = Float.parseFloat(object.toString());
            }
            catch (Exception e) {}
        }
        return defaultValue;
    }

    public boolean getBoolean(String key) {
        boolean v = false;
        Object object = this.get(key);
        if(object != null) {
            try {
                // parseBoolean is true only for "true" in any case; other text such as "1" or
                // "yes" gives false, not an error.
                v = Boolean.parseBoolean(object.toString());
            }
            catch (Exception e) {}
        }
        return v;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object object = this.get(key);
        if(object != null) {
            try {
                // A present value that is not "true" returns false, not the default; the default
                // applies only to a missing key or null value.
                defaultValue = Boolean.parseBoolean(object.toString());
            }
            catch (Exception e) {}
        }
        return defaultValue;
    }
}
