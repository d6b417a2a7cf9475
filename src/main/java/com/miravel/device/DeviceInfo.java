/*
 * Reads the telephony device identifier and returns null when READ_PHONE_STATE is not granted or
 * the lookup throws.
 */
package com.miravel.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    private final static String tag =  TagHolder.class.getSimpleName();

    public static String getDeviceId(Context context) {
        String deviceId = null;
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            int permissionCheck = context.getPackageManager().checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    context.getPackageName());
            // Permission is checked first because getDeviceId requires READ_PHONE_STATE; any
            // exception is printed and null is returned.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return  deviceId;
    }

}
