/*
 * Robolectric tests of the in-app update. offer() builds a screen, wires an UpdateManager to an
 * AppUpdateView, and lets UpdateAppPresenter ask the test server for the latest version until the
 * offer dialog shows. update() clicks that dialog's update button, completes the download and runs
 * the main looper. The tests check the install intents and file bytes, a forced version without a
 * usable close button, and a failed download. The server is started once for the class, and
 * downloaded carries the file from update() to the assertions.
 */
package com.cyravan.apkupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.cyravan.bean.UpdateAPKItem;
import com.google.gson.JsonObject;
import com.lanreto.gb.mvp.presenter.UpdateAppPresenter;
import com.lanreto.networklib.NetWorkLib;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.view.AppUpdateView;
import okhttp3.Headers;
import replacement.Host;
import replacement.ReplacementServer;
import replacement.TestServer;
import replacement.Waits;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private static ReplacementServer server;
    private Application app;
    private File downloaded;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The network library needs the application and a header set before the presenter's
        // request goes out.
        NetWorkLib.setApplication(app);
        NetWorkLib.setHeaders(new Headers.Builder().build());
        // The failure test reads request 1, so each test's first download must get that number.
        Host.numberDownloadsFromOne();
        Host.newFolders();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // the public folders (Downloads) lie in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * The server's latest version, checked as the main screen checks it (UpdateAppPresenter, at the
     * path findCar/invite/getNewAppForConsumption, which alone the server answers; its view
     * hands it to UpdateManager), offered by the update dialog.
     */
    private AppUpdateView view;

    private ApkUpdateDialog offer() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdateManager manager = new UpdateManager(screen);
        // Whatever url the manager reports, the callback starts the download at once.
        manager.setResultCallback(url -> manager.startDownload());
        // the presenter holds its view weakly: the test keeps it, as a screen keeps itself
        view = new AppUpdateView() {
            public void getAppInfo(UpdateAPKItem appInfo) {
                manager.checkUpdate(appInfo, true);
            }

            public void onNetWorkStart() {
            }

            public void onNetWorkEnd() {
            }

            public void onNetResult(String msg) {
            }
        };
        // The answer comes asynchronously, so the next line waits for the dialog it leads to.
        new UpdateAppPresenter(new WeakReference<>(view)).checkUpdate();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof ApkUpdateDialog);
        // The cast follows the wait's type check on the same latest dialog.
        return (ApkUpdateDialog) ShadowDialog.getLatestDialog();
    }

    /** Updates from the offer: the download's dialog, the download carried out by the system. */
    private ApkUpdateDialog2 update(ApkUpdateDialog offer) throws Exception {
        offer.findViewById(R.id.btn_update).performClick();
        // After the click, the latest dialog must be the progress one, or the cast throws.
        ApkUpdateDialog2 progress = (ApkUpdateDialog2) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The first completed download's file is kept for the first test's URI and byte checks.
        downloaded = Host.completeDownloads().get(0);
        // Runs what the completion posted to the main thread, such as the receiver's work, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return progress;
    }

    @Test
    public void anOptionalUpdateIsDownloadedAndInstalledFromItsFile() throws Exception {
        ApkUpdateDialog offer = offer();
        // 4.2.5 is the version the server answers by default; the forced test stores 4.2.6.
        assertEquals("发现新版本(4.2.5)", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // A visible close button means this update is optional. The forced test expects INVISIBLE
        // here, and GONE for the progress dialog's bottom row.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.iv_close).getVisibility());
        ApkUpdateDialog2 progress = update(offer);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_bot).getVisibility());

        // the download's receiver opens the installing screen, which hands the file to the installer
        Intent installing = shadowOf(app).getNextStartedActivity();
        // Two starts in order: first the installing screen, created next from its intent, then the
        // ACTION_VIEW intent that screen issues.
        assertEquals(TranslucentActivity.class.getName(), installing.getComponent().getClassName());
        Robolectric.buildActivity(TranslucentActivity.class, installing).create();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file is handed over through the FileProvider authority, not as a plain file URI.
        assertEquals(FileProvider.getUriForFile(app, "com.lanreto.gb.fileProvider", downloaded), install.getData());
        // Equal bytes with the APK under stubs show that the whole file arrived.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/gb-4.2.5.apk").toPath()), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aForcedUpdateCannotBeClosed() throws Exception {
        // A version marked force, numbered 426 and named 4.2.6, is stored; it downloads the same
        // 4.2.5 file.
        JsonObject forced = new JsonObject();
        forced.addProperty("version_code", "426");
        forced.addProperty("version_name", "4.2.6");
        forced.addProperty("force", true);
        forced.addProperty("download_url", "/files/gb-4.2.5.apk");
        server.store.add("version", forced);
        try {
            ApkUpdateDialog offer = offer();
            assertEquals("发现新版本(4.2.6)", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.INVISIBLE, offer.findViewById(R.id.iv_close).getVisibility());
            ApkUpdateDialog2 progress = update(offer);
            assertEquals(View.GONE, progress.findViewById(R.id.ll_bot).getVisibility());
        } finally {
            // Removed by identity and inside finally, so later tests see only the default version
            // even when an assertion fails.
            server.store.remove("version", v -> v == forced);
        }
    }

    /** Android makes a toast without text, to be given its text afterwards; Robolectric's needs it at once. */
    @Implements(Toast.class)
    public static class TextLaterToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Null text becomes empty text; any other text passes through unchanged.
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    @Test
    @Config(shadows = TextLaterToast.class)
    public void aFailedDownloadClosesItsDialogAndSaysSoOnce() throws Exception {
        ApkUpdateDialog offer = offer();
        offer.findViewById(R.id.btn_update).performClick();
        ApkUpdateDialog2 progress = (ApkUpdateDialog2) ShadowDialog.getLatestDialog();
        // the system's download provider gives up on the download
        shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
        // Moves the main looper's clock 800 ms ahead, running everything posted in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(progress.isShowing());
        // Exactly one toast, even though the failed status stays set for the whole 800 ms.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
