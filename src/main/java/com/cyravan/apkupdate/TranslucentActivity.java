/*
 * Starts the system installer for the downloaded update. On Android O and later, when the app may
 * not yet install packages, it opens the settings page for that right and waits for the return in
 * onActivityResult. Otherwise, or once the right is given, installApk builds the file's path and
 * launches the install screen. The activity finishes after handing off, or when the right is still
 * missing after settings return.
 */
package com.cyravan.apkupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * Installs the APK that UpdateManager downloaded (DownLoadBroadcastReceiver opens it on O and
 * later): first asks for the right to install unknown apps when the program lacks it.
 */
public class TranslucentActivity extends Activity {
    /**
     * Request code matched in onActivityResult to recognise the return from the settings page.
     */
    private static final int REQUEST_INSTALL_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            //申请安装未知应用权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
        } else {
            installApk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The right is checked again instead of trusting resultCode, so leaving settings with the
        // switch still off just finishes without installing.
        if (requestCode == REQUEST_INSTALL_PERMISSION && getPackageManager().canRequestPackageInstalls()) {
            installApk();
        } else {
            finish();
        }
    }

    /**
     * 安装下载好的apk: the file that UpdateManager.startDownload named after the time it kept.
     */
    private void installApk() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String filename = UpdateManager.getPackagePrefix(this) + sharedPreferences.getString("timeStr", "") + ".apk";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getFileUri supplies the URI for the file, FLAG_GRANT_READ_URI_PERMISSION lets the
        // installer read it, and FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
        intent.setDataAndType(UpdateManager.getFileUri(this, file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        finish();
    }
}
