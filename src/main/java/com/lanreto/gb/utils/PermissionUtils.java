/*
 * Reports whether one runtime permission is currently granted, using
 * EasyPermissions.hasPermissions and never asking the user; each method checks exactly one
 * manifest permission.
 */
package com.lanreto.gb.utils;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限管理工具类
 */

public class PermissionUtils {

    /**
     * Only write access to storage is checked; read access is not.
     */
    public static boolean hasStoragePermission(Context context) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return EasyPermissions.hasPermissions(context, permission);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        return EasyPermissions.hasPermissions(context, permission);
    }

    public static boolean hasReadSmsPermission(Context context) {
        String permission = Manifest.permission.READ_SMS;
        return EasyPermissions.hasPermissions(context, permission);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        String permission = Manifest.permission.RECORD_AUDIO;
        return EasyPermissions.hasPermissions(context, permission);
    }

    /**
     * Checks fine location only, so a grant of coarse location alone returns false.
     */
    public static boolean hasLocationPermission(Context context) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        return EasyPermissions.hasPermissions(context, permission);
    }

    public static boolean hasCameraPermission(Context context) {
        String permission = Manifest.permission.CAMERA;
        return EasyPermissions.hasPermissions(context, permission);
    }
}
