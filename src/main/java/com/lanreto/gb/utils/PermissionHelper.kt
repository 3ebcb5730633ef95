/*
 * Thin wrappers around the Android permission calls, for one permission at a time. The answer to
 * requestPermission comes to the activity's onRequestPermissionsResult with the same requestCode.
 * showPermissionTip is for when the system dialog no longer appears: it sends the user to this
 * app's system settings page.
 */
package com.lanreto.gb.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: whether one is granted, asking for it, and, once the system no longer asks,
 * pointing the user to the app's settings (the return comes to onActivityResult with the code).
 */
object PermissionHelper {

    fun isGranted(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    fun showPermissionTip(activity: Activity, label: String, requestCode: Int) {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage("请在设置中开启${label}权限")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                activity.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)), requestCode)
            }
            .show()
    }
}
