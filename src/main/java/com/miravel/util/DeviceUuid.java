/*
 * Returns a random UUID string kept under the "uuid" preference, creating and storing it on first
 * use or when the stored value is empty.
 */
package com.miravel.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUuid {

    public static String getOrCreateUuid(Context ctx) {
        String oldUuid = SharedPrefs.getString(ctx, "uuid", null);
        if (TextUtils.isEmpty(oldUuid)) {
            oldUuid = UUID.randomUUID().toString();
            SharedPrefs.putString(ctx, "uuid", oldUuid);
        }

        return oldUuid;
    }
}
