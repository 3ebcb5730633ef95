/*
 * Runs the update screen under Robolectric. offer builds a version from JSON pointing at an APK on
 * the test server, sends it through UpgradeActivity.toUpgrade, opens the started screen and shows
 * its dialog by hand. setUp gives each test new folders, mounted external storage and free space
 * in the external files directory. When a forced version is refused with the neutral button, the
 * application is marked as needing its screens finished. When the negative button is pressed on an
 * optional version, the APK downloads and an install view starts whose file matches the server's
 * copy byte for byte.
 */
package com.rl01.lib.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.rl01.lib.BaseApplication;
import com.rl01.lib.download.DownloadUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import replacement.Host;
import replacement.ReplacementServer;
import replacement.TestServer;
import replacement.Waits;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private static ReplacementServer server;
    private Application app;
    /**
     * The update screen that offer opened last, read by tests to check that it finishes.
     */
    private UpgradeActivity activity;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.newFolders();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks, all free and available, for the external files directory, so
        // any free-space check there sees room.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
    }

    /**
     * Opens the update screen as UpgradeActivity.toUpgrade does, for a version of the given flag,
     * and shows the dialog that it asks for (Android makes a managed dialog with
     * onCreateDialog(int, Bundle), which Robolectric's showDialog does not call).
     */
    private AlertDialog offer(int flag) {
        // Gson's fromJson parses leniently, so single quotes are accepted; the URL joins the
        // gb.server property with files/gb-4.2.5.apk, and only flag varies between tests.
        VersionBean version = new Gson().fromJson("{'url': '" + System.getProperty("gb.server") + "files/gb-4.2.5.apk', "
                + "'versionName': '4.2.5', 'flag': " + flag + ", 'desc': '修复已知问题'}", VersionBean.class);
        UpgradeActivity.toUpgrade(version, app, System.currentTimeMillis(), true, "已是最新版本");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks that the intent reaches UpgradeActivity,
        // not just that it names it.
        assertEquals(UpgradeActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) activity.onCreateDialog(shadowOf(activity).getLastShownDialogId(), null);
        dialog.show();
        return dialog;
    }

    @Test
    public void aForcedUpdateLeavesTheProgramWhenRefused() {
        AlertDialog dialog = offer(2);
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idles the main looper so the work posted by the click, including finishing, runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(BaseApplication.getInstance().isNeedFinishActivity());
    }

    @Test
    public void anOptionalUpdateIsDownloadedAndInstalled() throws Exception {
        offer(1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(BaseApplication.getInstance().isNeedFinishActivity());

        // The local path is the one DownloadUtil derives from the same URL that the version named.
        File apk = new File(DownloadUtil.getLocalUrl(System.getProperty("gb.server") + "files/gb-4.2.5.apk"));
        Intent[] install = new Intent[1];
        // Each poll runs pending services and then takes the next started activity, stopping once
        // the install intent appears; the one-element array lets the lambda pass the intent out.
        Waits.until(() -> {
            Host.startServices();
            install[0] = shadowOf(app).getNextStartedActivity();
            return install[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(apk.getName(), install[0].getData().getLastPathSegment());
        // Compared with the file the server serves from its data folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/gb-4.2.5.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }
}
