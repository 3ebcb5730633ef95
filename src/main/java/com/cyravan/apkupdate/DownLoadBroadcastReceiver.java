/*
 * Reacts to the system download-complete broadcast for the update download that UpdateManager
 * started, and opens the package installer for it. It matches the broadcast's download id against
 * the "reference" id in the app's private shared preferences. It rebuilds the APK path from the
 * package prefix and the saved "timeStr" timestamp. Below Android N it launches an install view
 * from DownloadManager's local URI, on N through N_MR1 it shares the file through a FileProvider
 * URI, and from O onward it starts TranslucentActivity; all three need a successful download
 * status.
 */
package com.cyravan.apkupdate;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The extra defaults to -1 and the stored id to 0, so a broadcast without an id never
            // matches an empty preference.
            long mDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // Both keys are written by UpdateManager.startDownload right after enqueue;
            // completions of any other download carry a different id and are ignored.
            long refernece = sharedPreferences.getLong("reference", 0);
            String timeStr = sharedPreferences.getString("timeStr", "");
            if (refernece == mDownloadId) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(mDownloadId);
                Cursor c = downloadManager.query(query);
                // The row can be missing, for example after the download was removed through
                // DownloadManager.remove, and then nothing happens.
                if (c!=null){
                    if (c.moveToFirst()){
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            //获取文件下载路径
                            String filename = UpdateManager.getPackagePrefix(context) + timeStr + ".apk";
                            // Must give the same name startDownload chose, e.g.
                            // "com_cyravan_apkupdate" + timeStr + ".apk" in the public Downloads
                            // directory.
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+UpdateManager.FILE_SEPARATOR+filename;
                            // Sets mode 644 so the file is readable by other apps, the installer
                            // included, and not only by its owner.
                            grantFullPermission(path);

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                openCompletedDownload(context, mDownloadId, downloadManager);
                            } else {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    // Whichever intent is kept, its action and data are
                                    // overwritten below, so both end as the same install VIEW
                                    // intent.
                                    Intent intentNew = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));

                                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                                        intentNew = new Intent();
                                    }

                                    intentNew.setAction(Intent.ACTION_VIEW);
                                    // A receiver context has no activity stack, so starting an
                                    // activity from it needs NEW_TASK.
                                    intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intentNew.addCategory(Intent.CATEGORY_DEFAULT);
                                    // getUriForFile throws IllegalArgumentException when no
                                    // FileProvider with this authority covers the path.
                                    Uri fileUri = FileProvider.getUriForFile(context,context.getPackageName() + ".fileProvider", new File(path));
                                    // Grants the launched installer read access to the content
                                    // URI, which it could not open otherwise.
                                    intentNew.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intentNew.setDataAndType(fileUri, "application/vnd.android.package-archive");
                                    context.startActivity(intentNew);
                                }else{
                                    // From O onward the install step is handed to
                                    // TranslucentActivity, also as a new task for the same reason.
                                    Intent i = new Intent(context, TranslucentActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                }

                            }
                        }
                    }
                }
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
        }
    }

    private Handler handler = null;

    //在主线程中声明Handler
    private Handler getHandler() {
        // Created once per receiver instance; the main looper makes posted work run on the UI
        // thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Re-queries the row by id and, only on success, installs from COLUMN_LOCAL_URI; the cursor is
     * closed in every case where one was returned.
     */
    private void openCompletedDownload(Context context, long completeDownloadId, DownloadManager downloadManager) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(completeDownloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {

            if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                installApk(context, Uri.parse(uriString));
            }
            cursor.close();
        }
    }

    /**
     * exec starts chmod without waiting for it to finish and its exit code is not read; only a
     * failure to start the process is caught and printed.
     */
    public static void grantFullPermission(String soPath) {
        String[] cmd = {"chmod", "644", soPath};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void installApk(Context context, Uri uri) {
        // Stops with a log line if the downloaded file is gone, e.g. deleted by the user before
        // the broadcast arrived.
        if (!new File(uri.getPath()).exists()) {
            Log.i("DownloadReceiver", " local file has been deleted! ");
            return;
        }
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);

        // Clears the saved timestamp once the installer is launched; the "reference" id is left
        // unchanged.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("timeStr", "").apply();
    }
}
