/*
 * Downloads an update APK in the background and installs it once the download finishes.
 * onStartCommand takes an ACTION_UPDATE_APK intent carrying a VersionBean. If a complete cached
 * file is a newer build of this same package, it is installed; otherwise a fresh job goes to
 * DownloadUtil. Progress and results come back as "com.rl01.lib.action.download" broadcasts to
 * downloadReceiver, which is registered only between onCreate and onDestroy. The receiver drives a
 * progress notification and, on completion, checks the archive again before installing it.
 */
package com.rl01.lib.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.base.R;
import com.rl01.lib.download.DownloadInfo;
import com.rl01.lib.download.DownloadUtil;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;
import com.rl01.lib.widget.RLToast;

import java.io.File;

public class BackgroundService extends Service {
    public static final String ACTION_UPDATE_APK = "com.rl01.lib.action.update.download";

    /**
     * Fixed job id given to every APK download; the receiver ignores broadcasts with any other
     * info id, so it only reacts to this job.
     */
    private static final String DOWNLOAD_APK_ID = "ver_10000";
    private static final String NOTIFICATION_CHANNEL_ID = "apk_download";

    /**
     * Created on the first progress update and reused afterwards, so the channel is made once and
     * later updates only change the title and progress.
     */
    private NotificationCompat.Builder notificationBuilder = null;

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadInfo downloadinfo = (DownloadInfo) intent.getSerializableExtra("DOWNLOADBEAN");
            // A broadcast without a status extra reads as -2, which the branches below treat as a
            // failure.
            int status = intent.getIntExtra("status", -2);
            // Accepts only type-3 jobs under DOWNLOAD_APK_ID, matching what startDownloadApk
            // builds, so broadcasts for other downloads on the same action pass through untouched.
            if (intent.getAction().equals("com.rl01.lib.action.download") && downloadinfo != null && downloadinfo.getType() == 3 && DOWNLOAD_APK_ID.equals(downloadinfo.getInfoId())) {
                // Status 4 ends the download: the progress notification is cleared first, then the
                // file is installed only if isNewerOwnApk accepts it.
                if (status == 4) {
                    cancelDownloadApkNotice(R.string.update_free);
                    if (isNewerOwnApk(downloadinfo.getLocalUrl())) {
                        FileUtils.installAPK(downloadinfo.getLocalUrl(), getBaseContext());
                    }
                    else {
                        RLToast.showRLToast(context, getString(R.string.update_failed));
                    }
                }
                else if (status == -100) {
                    // Status -100 and a missing status (-2) both end the job as failed: a toast is
                    // shown and the notification is removed.
                    logger.e("----sss----");
                    RLToast.showRLToast(context, getString(R.string.update_failed));
                    cancelDownloadApkNotice(R.string.update_free);
                }
                else if (status == -2) {
                    logger.e("----sss----");
                    RLToast.showRLToast(context, getString(R.string.update_failed));
                    cancelDownloadApkNotice(R.string.update_free);
                }
                else if (status == 2) {
                    // Status 2 is a progress report; file size and completed size are cast to int
                    // for the progress bar. The notification id is the string resource id
                    // update_free, the same id that cancelDownloadApkNotice removes.
                    showDownloadCustomizeNotification(getBaseContext(), R.string.update_free, getString(R.string.update_progress), (int) (downloadinfo.getFileSize()), (int) (downloadinfo.getCompeleteSize()));
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns true only when the archive at path parses, has the running app's package name and a
     * strictly higher versionCode; an installed 12 and an archive 12 give false. Any
     * PackageManager failure also gives false.
     */
    private boolean isNewerOwnApk(String path) {
        try {
            PackageManager pkgmanager = getPackageManager();
            PackageInfo info = pkgmanager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            PackageInfo baseInfo = pkgmanager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return info != null && baseInfo.packageName.equals(info.packageName) && info.versionCode > baseInfo.versionCode;
        }
        catch (Exception e) {
            logger.e(e);
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Registered here and removed in onDestroy, so download broadcasts are handled only
            // while this service is alive.
            IntentFilter intentFilter = new IntentFilter("com.rl01.lib.action.download");
            registerReceiver(downloadReceiver, intentFilter);
        }
        catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(downloadReceiver);
        }
        catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which this check
        // skips.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_UPDATE_APK.equals(action)) {
                downloadApk(intent);
            }
        }
        return START_STICKY;
    }

    /**
     * Checks the VersionBean (non-empty URL ending in ".apk"), then either installs an already
     * downloaded file or starts a new download; invalid input or any exception ends with the
     * update_failed toast.
     */
    private void downloadApk(Intent intent) {
        try {
            VersionBean version = (VersionBean) intent.getSerializableExtra(UpgradeActivity.EXTRA_VERSION);
            if (version != null && !StringUtils.isNull(version.getUrl()) && version.getUrl().endsWith(".apk")) {
                String vUrl = version.getUrl();
                // The local name is everything from the URL's last slash, slash included: a URL
                // ending in /files/app-2.apk becomes the cache path plus "/app-2.apk".
                String localPath = DirUtils.getInstance().getCacheVideoPath() + vUrl.substring(vUrl.lastIndexOf("/"));
                File file = new File(localPath);
                // A size of 0 counts as unknown, so any existing file is accepted; otherwise its
                // byte length must equal the size exactly.
                if (file.exists() && (version.getSize() == 0 || version.getSize() == file.length())) {// downloaded.
                    PackageManager pkgmanager = getPackageManager();
                    PackageInfo info = pkgmanager.getPackageArchiveInfo(localPath, PackageManager.GET_ACTIVITIES);
                    PackageInfo baseInfo = pkgmanager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    if (info.packageName.equals(baseInfo.packageName) && info.versionCode > baseInfo.versionCode) {
                        FileUtils.installAPK(localPath, BackgroundService.this);
                    }
                    else {
                        // An existing file that is not a newer build of this package is deleted
                        // and downloaded again.
                        file.delete();
                        startDownloadApk(version, true);
                    }
                }
                else {
                    startDownloadApk(version, true);
                }
            }
            else {
                logger.e("222222211111");
                RLToast.showRLToast(getBaseContext(), getString(R.string.update_failed));
            }
        }
        catch (Exception e) {
            logger.e(e);
            RLToast.showRLToast(getBaseContext(), getString(R.string.update_failed));
        }
    }

    /**
     * Builds a type-3 DownloadInfo under DOWNLOAD_APK_ID with the VersionBean attached. The
     * destination comes from DownloadUtil.getLocalUrl, and the receiver installs from that
     * destination, not from the path computed in downloadApk.
     */
    private final void startDownloadApk(VersionBean version, boolean checked) {
        String title = "App Version:" + version.getVersionName();
        DownloadInfo info = new DownloadInfo();
        info.setCompeleteSize(0);
        info.setInfoId(DOWNLOAD_APK_ID);
        info.setInfoName(title);
        info.setUpdateTime(System.currentTimeMillis());
        info.setObject(version);
        info.setUrl(version.getUrl());
        info.setFileSize(version.getSize());
        info.setLocalUrl(DownloadUtil.getLocalUrl(version.getUrl()));
        info.setType(3);
        // With checked set, as both callers here pass, every existing download job is deleted
        // first and only this job is started, by its id.
        if (checked) {
            DownloadUtil.deleteAll();
            DownloadUtil.setDownloadUrl(info);
            DownloadUtil.startDownload(info.getId());
        }
        else {
            DownloadUtil.setDownloadUrl(info);
            DownloadUtil.startDownload();
        }
    }

    private void showDownloadCustomizeNotification(Context cxt, int notifyId, String name, int allLen, int currentLen) {
        try {
            if (notificationBuilder == null) {
                // Notification channels exist from Android O, and the builder below posts to this
                // channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                            new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Download", NotificationManager.IMPORTANCE_LOW));
                }
                notificationBuilder = new NotificationCompat.Builder(cxt, NOTIFICATION_CHANNEL_ID);
            }
            notificationBuilder.setSmallIcon(BaseApplication.getChildDrawableId("icon"));
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle(name);
            notificationBuilder.setProgress(allLen, currentLen, false);
            NotificationManager nm = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the same id replaces the previous notification, so repeated progress
            // broadcasts update a single entry.
            nm.notify(notifyId, notificationBuilder.build());
        }
        catch (Exception e) {
            logger.e(e);
        }
    }

    private void cancelDownloadApkNotice(int id) {
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(id);
        }
        catch (Exception e) {
            logger.e(e);
        }
    }
}
