/*
 * Compares a remote version item with the installed versionCode and drives the update flow on the
 * main thread. checkUpdate posts a message to a main-looper Handler whose handleMessage shows the
 * update dialog or an up-to-date toast; confirming the dialog hands the download URL to
 * resultCallback. startDownload enqueues the APK with DownloadManager and stores the download id
 * and timestamp in shared preferences for DownLoadBroadcastReceiver. It then starts
 * ProgressPoller, which queries the row every 80 ms and turns it into progress (1001), completion
 * (1002) or failure (1000) messages that update or dismiss the progress dialog and stop polling.
 * checkUpdate must run before startDownload, because updateItem supplies the URL, version name and
 * force flag.
 */
package com.cyravan.apkupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.cyravan.bean.UpdateAPKItem;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;

public class UpdateManager {
    private final String logTag = "UpdateManager";
    /**
     * Bound to the main looper, so handleMessage, the poller and every dialog call run on the UI
     * thread.
     */
    private   final Handler handler ;
    /**
     * One shared instance, so removeCallbacks in stopPolling drops every pending re-post of it.
     */
    private   final ProgressPoller pollRunnable = new ProgressPoller();
    /**
     * Set by checkUpdate and read later by startDownload and both progress-dialog helpers.
     */
    private   UpdateAPKItem updateItem;
    /**
     * Stays 0 until an enqueue succeeds; startPolling does nothing while it is 0, and it is saved
     * as the "reference" preference.
     */
    private  long downloadId;
    public final static  String FILE_SEPARATOR = System.getProperty("file.separator");

    //消息
    private final static int MSG_UPDATE_AVAILABLE = 4;//有可用的升级
    private final static int MSG_LATEST_VERSION = 5;//当前已经是最新
    /**
     * Assigned in startDownload; queryDownloadProgress and cancelDownload depend on it.
     */
    private DownloadManager downloadManager;
    private Activity activity;
    /**
     * Built on first showProgressDialog and reused for later downloads.
     */
    private ApkUpdateDialog2 progressDialog;
    private ResultCallback<String> resultCallback;
    /**
     * Applied to each dialog only when it is first built, so later changes do not reach an
     * existing dialog.
     */
    private int themeColor = Color.parseColor("#FF2662F0");

    public UpdateManager(Activity activity) {
        // handleMessage always returns true, marking every message as handled.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            return handleMessage(msg);
        });
        this.activity = activity;
    }

    public void setThemeColor(@ColorInt int themeColor) {
        this.themeColor = themeColor;
    }

    public void setResultCallback(ResultCallback<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * @param updateInfo 远端版本信息
     * @param showTip    没有版本升级是否需要提示
     */
    public void checkUpdate(UpdateAPKItem updateInfo, boolean showTip) {

        updateItem = updateInfo;

        // Falls back to 0 when the package lookup fails, so any positive remote code counts as
        // newer.
        int version = getLocalVersionCode();

        Log.i(logTag, "UpdateMgr  version = " + version);


        if (updateItem == null) {
            return;
        }
        Log.i(logTag, "UpdateMgr  updateAPKItem = " + updateItem);

        if (TextUtils.isEmpty(updateItem.getVersion_code())){
            return;
        }
        // Codes compare as integers: remote "12" against installed 11 posts MSG_UPDATE_AVAILABLE,
        // while 11 against 11 only posts MSG_LATEST_VERSION when showTip is true.
        int remoteVersion = Integer.parseInt(updateItem.getVersion_code());
        Log.i(logTag, "UpdateMgr  remoteVersion = " + remoteVersion);
        if (remoteVersion > version){
            // Posting instead of calling directly means the dialog is shown on the main thread
            // even when checkUpdate runs on another thread.
            Message message = handler.obtainMessage();
            message.what = MSG_UPDATE_AVAILABLE;
            message.obj = updateItem;
            handler.sendMessage(message);
        }else if (showTip){
            handler.sendEmptyMessage(MSG_LATEST_VERSION);
        }

    }

    private int getLocalVersionCode() {
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("UpdateMgr", "--------获取版本错误--------" + e.getMessage());
        }
        return versionCode;
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_AVAILABLE:
                onUpdateAvailable((UpdateAPKItem) msg.obj);
                break;
            case MSG_LATEST_VERSION:
                showToast(activity, "应用已经是最新版");
                break;
            case 100://开始下载
                UpdateAPKItem upgradeApkInfo = (UpdateAPKItem) msg.obj;

                startDownload();

                break;
            // Sent with a 2080 ms delay after the row reports all bytes; it forces the bar to 100
            // before dismissing, which is skipped for forced updates.
            case 1002://下载完成
                if (progressDialog!=null){
                    progressDialog.updateProgress(100);
                    dismissProgressDialog();
                }
                stopPolling();
                break;
            // BigInteger keeps downloaded*100 from overflowing int: 5242880 of 10485760 bytes
            // gives 524288000 / 10485760 = 50. The total is never 0 here because the poller only
            // sends 1001 when it is positive.
            case 1001://下载进度变化
                if (progressDialog==null)
                    return true;
                BigInteger downloadedSize = new BigInteger(""+msg.arg1);
                BigInteger totalSize = new BigInteger(""+msg.arg2);

                int progress = (downloadedSize.multiply(new BigInteger("100")).divide(totalSize)).intValue();

                progressDialog.updateProgress(progress);
                progressDialog.updateDownloadText(downloadedSize,totalSize);

                break;
            // Polling stops so no further queries of the failed download are made.
            case 1000://下载出错
                dismissProgressDialog();
                showToast(activity,"下载失败");
                stopPolling();
                break;
            default:
                break;
        }
        return true;
    }

    private void onUpdateAvailable(UpdateAPKItem updateAPKItem) {
        if (activity != null) {
            showUpdateDialog(activity, updateAPKItem);
        }
    }
    private void startPolling() {
        // downloadId is 0 when no enqueue ever succeeded, so neither the dialog nor polling
        // starts.
        if (downloadId != 0) {
            showProgressDialog();
            // Runs the first query at once; the poller then re-posts itself.
            handler.post(pollRunnable);
        }
    }

    private void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Built once; later calls reuse it, so the item captured by its callback stays the first one
     * passed.
     */
    ApkUpdateDialog updateDialog;

    private void showUpdateDialog(Activity activity, UpdateAPKItem updateAPKItem) {
        Log.i(logTag, "UpdateMgr  updateAPKItem = " + updateAPKItem);

        if (updateDialog==null&&updateAPKItem != null) {
            String versionName = TextUtils.isEmpty(updateAPKItem.getVersion_name())? "" : updateAPKItem.getVersion_name();
            String updateLog = TextUtils.isEmpty(updateAPKItem.getUpdate_log())? "" : updateAPKItem.getUpdate_log();
            updateDialog = new ApkUpdateDialog(activity);
            updateDialog.setTit("发现新版本("+versionName+")");
            updateDialog.setColorStyle(themeColor);
            updateDialog.setContent(updateLog);
            updateDialog.setForce(updateAPKItem.isForce());
            // Confirming only passes the download URL to the host callback; nothing here starts
            // the download.
            updateDialog.setUpdateCallback(()->{
                if (resultCallback!=null) {
                    resultCallback.accept(updateAPKItem.getDownload_url());
                }
                return null;
            });
        }
        if (updateDialog!=null) {
            updateDialog.show();
        }
    }

    public static void showToast(Context context, String msg) {
        // No toast when there is no context or the activity is finishing.
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            Toast toast = Toast.makeText(context,null,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setText(msg);
            toast.show();
        }
    }

    public static Uri getFileUri(Context context, File file) {
        if (file != null && context != null) {
            Uri uri = Uri.fromFile(file);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file) : uri;
        }
        return null;
    }

    private class ProgressPoller implements Runnable {
        @Override
        public void run() {
            queryDownloadProgress();
            // Repeats every 80 ms until stopPolling removes it.
            handler.postDelayed(this, 80);
        }
    }

    private void cancelDownload() {
        if (downloadManager!=null) {
            // Removing the entry stops the download; downloadManager is null if startDownload
            // never reached the service lookup.
            downloadManager.remove(downloadId);
        }
    }

    /**
     * 关闭进度条对话框
     */
    private void dismissProgressDialog() {
        // Needs updateItem to be set; a forced update keeps the progress dialog open even on
        // completion, cancel or failure.
        if (updateItem.isForce()){
            //强制升级不能主动退出
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
         }
    }

    /**
     * 创建进度条对话框
     */
    private void showProgressDialog() {
        // Force flag, title and color are set only when the dialog is first built, and only if
        // updateItem exists.
        if (progressDialog == null) {
            progressDialog = new ApkUpdateDialog2(activity);
            if (updateItem!=null){
                progressDialog.setForce(updateItem.isForce());
                progressDialog.setTit("正在更新("+updateItem.getVersion_name()+")");
                progressDialog.setColorStyle(themeColor);
            }

        }
        // Each new download starts the bar from 0, even on a reused dialog.
        progressDialog.setProgress(0);

        // Routes the dialog's cancel and background actions to onProgressAction.
        progressDialog.setActionCallback(integer -> onProgressAction(integer));
        progressDialog.show();
    }

    private void openDownloadSettings(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the app details page of the downloads provider package so the user can enable
        // it; only started if something resolves, and the prompt closes either way.
        settingsIntent.setData(Uri.parse("package:com.android.providers.downloads"));
        if (settingsIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(settingsIntent);
        }
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void startDownload() {
        if (updateItem == null) {
            return;
        }
        String url = updateItem.getDownload_url();
        Log.i(logTag, "UpdateMgr  url = " + url);


        if (TextUtils.isEmpty(url)) {
            showToast(activity, "下载地址为空");
            return;
        }


        downloadManager = (DownloadManager) activity.getSystemService(
                Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Local-time stamp such as the pattern yyyy-MM-dd_HH-mm-ss; the receiver rebuilds the same
        // file name from the saved "timeStr".
        String current_time = formatTime(""+System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss");
        String fileName = UpdateManager.getPackagePrefix(activity) + current_time + ".apk";


        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // Same path as the request's destination, kept for the media scan.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

        request.setDescription("新版本下载");
        request.setTitle("版本更新");

        request.allowScanningByMediaScanner();

        //下载中和下载完成，通知栏都显示下载进度条
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);
        try{
            // The catch treats IllegalArgumentException from enqueue as the download manager being
            // disabled and offers to open its settings.
            downloadId = downloadManager.enqueue(request);
            scanMediaFile(file);
            startPolling();
        }catch (IllegalArgumentException e){
            new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("更新失败,请在设置中开启下载管理").setPositiveButton("确定",(dialog, which)->{
                openDownloadSettings(dialog,which);
            }).setNegativeButton("取消", (dialog, which) -> {
                dismissDialog(dialog, which);
            }).create().show();
        }

        // Written even when enqueue failed, in which case downloadId keeps its previous value.
        // commit writes synchronously, so both values are stored before the completion broadcast
        // reads them.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("reference", downloadId).commit();
        sharedPreferences.edit().putString("timeStr", current_time).commit();
    }


    /**
     * time must be a millisecond count as a decimal string; an empty format falls back to
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(String time, String formatStr) {
        Date dd = new Date(Long.parseLong(time));



        if (TextUtils.isEmpty(formatStr)){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return formatter.format(dd);
        }else {
            SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
            return formatter.format(dd);
        }
    }


    /**
     * "com.cyravan.apkupdate" becomes "com_cyravan_apkupdate"; a null context gives an empty
     * prefix.
     */
    public static String getPackagePrefix(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName().replace(".", "_");
    }

    //查询进度条
    private void queryDownloadProgress() {
        // downloadManager is set here because polling only starts after a successful enqueue.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // A missing cursor or row, e.g. after the download was removed, is reported as failure
        // (1000).
        if (cursor == null) {
            handler.sendEmptyMessage(1000);
        } else {
            if (!cursor.moveToFirst()) {
                handler.sendEmptyMessage(1000);
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return;
            }
            // Only FAILED ends polling here; pending, paused and running rows fall through to the
            // size check.
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                handler.sendEmptyMessage(1000);
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return;
            }
            //已经下载的字节数
            int downloadedSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            //总需下载的字节数
            int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Message message = handler.obtainMessage();
            // While the total size is unknown or zero nothing is sent and the poller keeps
            // querying.
            if (totalSize > 0) {
                if (downloadedSize < totalSize) {
                    message.what = 1001;
                    message.arg1 = downloadedSize;
                    message.arg2 = totalSize;
                    handler.sendMessage(message);
                    //通知UI线程，更新进度条百分比
                } else {
                    // Until the delayed 1002 is handled and stops polling, each 80 ms poll that
                    // sees a complete row queues another 1002.
                    message.what = 1002;
                    handler.sendMessageDelayed(message, 2080);
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }
    /**
     * Cancel stops polling, removes the download and closes the dialog. Background only closes the
     * dialog, so polling and progress messages continue. Returns null as the callback's Unit
     * result.
     */
    private Unit onProgressAction(Integer action) {

        if (action==ApkUpdateDialog2.ACT_CANCEL){
            //取消下载
            stopPolling();
            cancelDownload();
            dismissProgressDialog();

        }else  if (ApkUpdateDialog2.ACT_BACKSTAGE==action){
            dismissProgressDialog();
        }

        return null;

    }
    /**
     * Empty completion listener for scanMediaFile.
     */
    private static void onMediaScanned(String path, Uri uri) {

    }

    /**
     * 扫描文件以便将其添加到 媒体库 和  文件管理器
     */
    private void scanMediaFile(File file) {
        // Scans only on Android R and above, and only while an activity is held.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.R){
            return;
        }
        if (activity==null){
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null,
                        (path, uri) -> {
                            onMediaScanned(path,uri);
                        });
    }
}
