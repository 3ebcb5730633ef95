/*
 * Shows the update prompt for a VersionBean and starts the download service. toUpgrade opens this
 * screen through an ACTION_UPDATE_APK intent, but only when the version has a URL and flag 1 or 2.
 * onCreate reads the bean, and checkVersion maps flag 1 to an optional dialog and flag 2 to a
 * forced one, finishing otherwise. Confirming hands the bean to BackgroundService through
 * downloadApk.
 */
package com.rl01.lib.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.rl01.lib.base.R;
import com.rl01.lib.ui.BaseActivity;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.UIUtils;
import com.rl01.lib.utils.logger;
import com.rl01.lib.widget.RLToast;

public class UpgradeActivity extends BaseActivity {
    public static final int DIALOG_TYPE_CHOOSE_UPDATE = 1;

    public static final int DIALOG_TYPE_FORCE_UPDATE = 2;

    public static final String EXTRA_VERSION = "extra_version";

    private VersionBean version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent window, so only the dialog appears over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        version = (VersionBean) getIntent().getSerializableExtra(EXTRA_VERSION);
        checkVersion();
    }

    protected boolean isHomeAsUpEnable() {
        return false;
    }

    private void checkVersion() {
        if (version == null || StringUtils.isNull(version.getUrl())) {
            logger.e("--------version-----is---null-----");
            finish();
        }
        else {
            logger.i("update app flag is : " + version.getFlag());
            // Flag 1 lets the user decline; with flag 2, declining logs the user out (see the
            // Cancel handler).
            if (version.getFlag() == 1) {
                showRlDialog(DIALOG_TYPE_CHOOSE_UPDATE, null);
            }
            else if (version.getFlag() == 2) {
                showRlDialog(DIALOG_TYPE_FORCE_UPDATE, null);
            }
            else {
                logger.e("---------------------" + version.getFlag());
            finish();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        logger.e("GetWebSession onCreateDialog!" + id);
        switch (id) {
            case DIALOG_TYPE_CHOOSE_UPDATE:
            case DIALOG_TYPE_FORCE_UPDATE:
                // When FileUtils.canUpdateApk is false, a warning toast is shown and the
                // superclass result is returned instead of an update dialog.
                if (!FileUtils.canUpdateApk()) {
                    logger.e("choose update no space!");
                    RLToast.showRLToast(this, "warning: no space!");
                }
                else {
                    return showChooseUpdateDialog(id);
                }
                break;
            default:
        }
        return super.onCreateDialog(id);
    }

    private Dialog showChooseUpdateDialog(int id) {
        // Both dialog ids share this builder; only the Cancel action differs between them.
        final boolean forceUpdate = id == DIALOG_TYPE_FORCE_UPDATE;
        AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.dialogTheme);
        ab.setTitle("Update");
        ab.setMessage(StringUtils.nullToString(version.getDesc()));
        // Not cancelable, so back presses and outside taps cannot dismiss it and one of the two
        // buttons must be chosen.
        ab.setCancelable(false);
        ab.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts the download before finishing; the service keeps running after this
                // screen closes.
                UpgradeActivity.downloadApk(getBaseContext(), version);
                finish();
            }
        });
        final boolean isforce = forceUpdate;
        ab.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isforce) {
                    // A declined forced update leads to UIUtils.logout rather than just closing
                    // the screen.
                    UIUtils.logout(UpgradeActivity.this);
                }
                else {
                    finish();
                }
            }
        });
        return ab.create();
    }

    /**
     * 下载apk文件
     * 
     * @param acti
     * @param version
     */
    public static final void downloadApk(Context acti, VersionBean version) {
        // The action and extra must match what BackgroundService.onStartCommand checks, or the
        // service ignores the intent.
        Intent intent = new Intent(acti, BackgroundService.class);
        intent.putExtra(UpgradeActivity.EXTRA_VERSION, version);
        intent.setAction(BackgroundService.ACTION_UPDATE_APK);
        acti.startService(intent);
    }

    /**
     * 前往跟新
     * @param version
     * @param activity
     * @param currentTime
     * @param showToast
     * @param toast
     */
    public static final void toUpgrade(VersionBean version, Context activity, long currentTime, boolean showToast,
            String toast) {
        // A missing version, an empty URL or a flag other than 1 or 2 means there is no update;
        // the toast is shown only when showToast is set and the text is not empty.
        if (version == null || StringUtils.isNull(version.getUrl()) || (version.getFlag() != 1 && version.getFlag() != 2)) {
            if (showToast && StringUtils.notNull(toast)) {
                RLToast.showRLToast(activity, toast);
            }
        }
        else {
            // The intent resolves by action within this app's package, so an activity here must
            // handle ACTION_UPDATE_APK. NEW_TASK allows the call from a non-activity context.
            Intent it = new Intent(BackgroundService.ACTION_UPDATE_APK);
            it.setPackage(activity.getPackageName());
            it.putExtra(EXTRA_VERSION, version);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(it);
        }
    }
}
