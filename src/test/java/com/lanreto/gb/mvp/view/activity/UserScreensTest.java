package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanreto.gb.R;
import com.lanreto.gb.UserManager;
import com.lanreto.gb.ViewIds;
import com.lanreto.gb.mvp.model.entity.LoginUserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** Logs in on the login screen with the code that the server sent to the phone. */
    private static LoginActivity enter(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(ViewIds.Id.phoneInput)).setText(phone);
        login.findViewById(ViewIds.Id.sendCodeText).performClick();
        Waits.until(() -> server.store.sentCodes.containsKey(phone));
        ((EditText) login.findViewById(ViewIds.Id.codeInput))
                .setText(code != null ? code : server.store.sentCodes.get(phone));
        ((CheckBox) login.findViewById(ViewIds.Id.agreementCheckBox)).setChecked(true);
        login.findViewById(ViewIds.Id.loginButton).performClick();
        return login;
    }

    private static LoginUserInfo login(String phone) {
        LoginActivity login = enter(phone, null);
        Waits.until(login::isFinishing);
        return UserManager.getCurrentUser();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void anAvatarFileIsUploadedAndBecomesTheUsersPicture() throws IOException {
        LoginUserInfo user = login("13800000012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.rl_user_image).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        edit.findViewById(R.id.ok_btn).performClick();
        Waits.until(edit::isFinishing);

        String headpic = server.store.find("users", "id", user.getId()).get("headpic").getAsString();
        byte[] stored = server.store.files.get(headpic.substring(headpic.lastIndexOf('/') + 1));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, stored);
    }
}
