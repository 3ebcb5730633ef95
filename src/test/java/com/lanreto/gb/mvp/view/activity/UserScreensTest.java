/*
 * Exercises login, profile editing, settings and user pages under Robolectric against the shared
 * test server. A Screens rule starts screens and follows the ones they open. logOut clears the
 * saved user before each test, because the stored login otherwise survives from one test to the
 * next. enter fills in the login form and taps login, using the code the server recorded as sent
 * unless another is given. login also waits for the login screen to finish, which marks success.
 * settings reaches the settings screen through the main screen's tab, so it needs a user already
 * logged in.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanreto.app.activity.AboutActivity;
import com.lanreto.gb.R;
import com.lanreto.gb.UserManager;
import com.lanreto.gb.mvp.model.entity.LoginUserInfo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Read by tests for the codes it has sent and for the users and files it stores.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** utilcode's SPUtils keeps the stored login from one test to the next: each test starts logged out. */
    @Before
    public void logOut() {
        // Saving null clears the stored user; each test then logs in on its own with its own phone
        // number.
        UserManager.saveUserInfo(null);
    }

    /** Logs in on the login screen with the code that the server sent to the phone. */
    private static LoginActivity enter(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneInput)).setText(phone);
        login.findViewById(R.id.sendCodeText).performClick();
        // Asking for a code makes the server record one under the phone number; the wait covers
        // the request being asynchronous.
        Waits.until(() -> server.store.sentCodes.containsKey(phone));
        ((EditText) login.findViewById(R.id.codeInput))
                .setText(code != null ? code : server.store.sentCodes.get(phone));
        ((CheckBox) login.findViewById(R.id.agreementCheckBox)).setChecked(true);
        // Taps login only after the phone, the code and the agreement box are set; the caller
        // decides what to expect from the result.
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    private static LoginActivity login(String phone) {
        // Passing null makes enter use the code the server actually sent.
        LoginActivity login = enter(phone, null);
        Waits.until(login::isFinishing);
        return login;
    }

    /** The main screen's settings tab. */
    private SettingActivity settings() {
        // With a user logged in, the settings tab opens SettingActivity, which screens.opened
        // checks and returns.
        MainActivity main = screens.start(MainActivity.class, null);
        main.findViewById(R.id.tabSetting).performClick();
        return screens.opened(main, SettingActivity.class);
    }

    @Test
    public void aWrongCodeIsRefused() {
        // Enters a code that was never sent to this phone.
        LoginActivity login = enter("13800000015", "00000");
        Dialog loading = ShadowDialog.getLatestDialog(); // shown while the server checks the code
        assertTrue(loading.isShowing());
        // After the server rejects the code, the loading dialog is gone, the screen stays open and
        // no user is saved.
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void anAvatarFileIsUploadedAndBecomesTheUsersPicture() throws IOException {
        login("13800000012");
        LoginUserInfo user = UserManager.getCurrentUser();
        // Granting the camera first lets the avatar tap go straight to the picker instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.rl_user_image).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // A temporary file with four known bytes is handed back to the screen as the picked image,
        // through a file Uri.
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        // Confirming uploads the picture and saves the profile; the screen finishing marks that
        // the save is done.
        edit.findViewById(R.id.ok_btn).performClick();
        Waits.until(edit::isFinishing);

        // The user's headpic holds a path whose last segment, after the final '/', is the key
        // under which the server stored the bytes; a path ending in /abc.png gives abc.png.
        String headpic = server.store.find("users", "id", user.getId()).get("headpic").getAsString();
        byte[] stored = server.store.files.get(headpic.substring(headpic.lastIndexOf('/') + 1));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, stored);
    }

    @Test
    public void anAvatarFileWithoutAnExtensionIsUploadedToo() throws IOException {
        login("13800000018");
        LoginUserInfo user = UserManager.getCurrentUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.rl_user_image).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();

        // An empty suffix makes a temporary name with no extension, so the upload must not depend
        // on one.
        File avatar = File.createTempFile("avatar", "");
        Files.write(avatar.toPath(), new byte[]{5, 6, 7});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        edit.findViewById(R.id.ok_btn).performClick();
        Waits.until(edit::isFinishing);

        String headpic = server.store.find("users", "id", user.getId()).get("headpic").getAsString();
        assertArrayEquals(new byte[]{5, 6, 7}, server.store.files.get(headpic.substring(headpic.lastIndexOf('/') + 1)));
    }

    @Test
    public void grantingTheCameraOnTheAvatarRowOpensThePickerOnce() {
        login("13800000019");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.rl_user_image).performClick();
        // Without the permission, the tap asks for it with request code 7003 instead of opening
        // the picker.
        assertEquals(7003, shadowOf(edit).getLastRequestedPermission().requestCode);
        // Clears anything started so far, so the checks below count only what the permission
        // answer starts.
        shadowOf(edit).clearNextStartedActivities();
        // the user allows the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the permission answer by hand, because Robolectric does not send one back.
        edit.onRequestPermissionsResult(7003, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(edit).getNextStartedActivity().getAction());
        // A second read must be null, showing the grant opened the picker exactly once.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void theUserIsSeenFromTheSettingsAndAnEditedNicknameOnTheUserPage() {
        login("13800000013");
        SettingActivity settings = settings();
        settings.findViewById(R.id.editUserInfoLayout).performClick();
        EditUserInfoActivity edit = screens.opened(settings, EditUserInfoActivity.class);
        EditText nickname = edit.findViewById(R.id.et_nick_name);
        // The editor opens with the nickname the server gave this newly created user.
        assertEquals("用户0013", nickname.getText().toString());
        nickname.setText("新名字");
        edit.findViewById(R.id.ok_btn).performClick();
        Waits.until(edit::isFinishing);

        // The user page opened after the edit must show the saved nickname.
        UserActivity.Companion.launch(settings, UserManager.getCurrentUser().getId());
        TextView shown = screens.opened(settings, UserActivity.class).findViewById(R.id.tv_nickname);
        Waits.until(() -> "新名字".equals(shown.getText().toString()));
    }

    @Test
    public void theSettingsOpenAboutAndClearTheCache() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page");
        // Writes 2 MiB of zeros into the cache directory, which the settings screen is expected to
        // report as 2.0MB.
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        // logged out, the settings tab opens the login screen first
        MainActivity main = screens.start(MainActivity.class, null);
        // While logged out, the tab leads to LoginActivity; the test then logs in through a
        // separate login screen.
        main.findViewById(R.id.tabSetting).performClick();
        screens.opened(main, LoginActivity.class);
        login("13800000017");
        SettingActivity settings = settings();
        settings.findViewById(R.id.aboutLayout).performClick();
        // About is checked only as the target of the started intent and is never opened.
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        TextView size = settings.findViewById(R.id.cacheSizeText);
        Waits.until(() -> "2.0MB".equals(size.getText().toString()));
        settings.findViewById(R.id.clearCacheLayout).performClick();
        // Clearing must reset the size to 0.0MB and delete the file.
        Waits.until(() -> "0.0MB".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutLandsOnTheMainScreen() {
        login("13800000016");
        SettingActivity settings = settings();
        settings.findViewById(R.id.logoutButton).performClick();
        // The user is cleared as soon as the click returns, before the main screen is started and
        // settings finishes.
        assertFalse(UserManager.isLoggedIn());
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aUsersPageShowsWhatTheyWroteAndFollowAndTheUserCanBeFollowed() {
        LoginActivity login = login("13800000014");
        // The finished login screen still serves as the context for starting user 1's page.
        UserActivity.Companion.launch(login, "1");
        UserActivity page = screens.opened(login, UserActivity.class);
        TextView count = page.findViewById(R.id.tv_count);
        // startsWith leaves room for further text after the follow and fan counts.
        Waits.until(() -> count.getText().toString().startsWith("0关注  1粉丝"));
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Waits until both texts appear anywhere in the pager, whichever page holds them.
        Waits.until(() -> texts(pager).contains("手动挡版本更便宜，代步够用。") && texts(pager).contains("元PLUS自驾去海边"));

        QMUIRoundButton care = page.findViewById(R.id.btn_care);
        assertEquals("+ 关注", care.getText().toString());
        care.performClick();
        Waits.until(() -> "已关注".equals(care.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> texts(View view) {
        // Collects texts depth first in child order: a TextView adds its own text, a ViewGroup
        // recurses into its children, and any other view adds nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
