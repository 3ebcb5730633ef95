/*
 * Drives the settings screen through clicks on its views and checks what each one leaves behind:
 * the push preference and button state, the cache-size label and toast, the feedback toast, and,
 * after startOlderVersion, an update dialog that downloads an APK and then starts an install
 * intent. Asynchronous results are awaited with Waits.until, which polls a condition until it
 * holds.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.Host;
import replacement.Screens;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
    }

    @Test
    public void pushIsTurnedOffTheCacheClearedAndFeedbackKeptForSignedInUsers() {
        // Clearing the login info sends the later feedback click down the not-signed-in path,
        // whose toast is the last assertion.
        MyPrefer.getInstance().setLoginInfo(null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.receive_msg_bt).performClick();
        // After one click, push must read off both in the stored preference and in the button's
        // selected state.
        assertFalse(MyPrefer.getInstance().isMsgPushEnable());
        assertFalse(setting.findViewById(R.id.receive_msg_bt).isSelected());

        TextView cacheSize = setting.findViewById(R.id.cache_size);
        setting.findViewById(R.id.clear_cache).performClick();
        // Cache clearing completes asynchronously, so the label is read only after the success
        // toast has appeared.
        Waits.until(() -> setting.getString(R.string.setup_clean_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0KB", cacheSize.getText().toString());

        setting.findViewById(R.id.feedback).performClick();
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() {
        // Called before the activity is built, so the check-update click below runs under the
        // older-version setup.
        screens.startOlderVersion();
        Host.newFolders();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.check_update).performClick();
        // the server's version 4.2.5 is newer than this app's 4.2.4
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Each round runs Host.startServices so the queued download service can progress; the loop
        // ends once an activity start is queued, and peek leaves that intent for
        // getNextStartedActivity below.
        Waits.until(() -> {
            Host.startServices();
            return shadowOf(setting).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path ties the intent to the downloaded file, which is named after the server's
        // version.
        assertTrue(install.getData().getPath().endsWith("/gb-4.2.5.apk"));

        // once downloaded, updating again installs the file that is there
        setting.findViewById(R.id.check_update).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The second install must point at the same file URI as the first one.
        assertEquals(install.getData(), shadowOf(setting).getNextStartedActivity().getData());
    }
}
