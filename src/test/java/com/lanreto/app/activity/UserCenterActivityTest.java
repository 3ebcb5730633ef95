/*
 * Walks a QQ sign-in and a sign-out. UMengUtil.giveAccount supplies the account data that the QQ
 * login click receives, the server records the user under "old_users", and the saved login info
 * and the shown views are checked against it. The sign-out runs in a SettingActivity built from
 * the user center's recorded intent, and its result is handed back by hand with receiveResult.
 * tearDown removes the QQ account so other tests start without one.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiyuan.umeng.util.UMengUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Returned by startOlderVersion; used to look up the stored user and to build URLs with its
     * port.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = screens.startOlderVersion();
    }

    @After
    public void tearDown() {
        UMengUtil.giveAccount(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void aUserSignsInWithQqAndOutInTheSettings() {
        // The uid in this map is the key that later finds the user in old_users.
        UMengUtil.giveAccount(SHARE_MEDIA.QQ, Map.of("uid", "10001", "openid", "OPENID10001",
                "screen_name", "车友小王", "profile_image_url", "http://localhost/img/user/10001.png", "gender", "男"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.login_qq).performClick();
        // signed in on the server, the user's background picture is loaded
        ImageView background = center.findViewById(R.id.user_bg);
        // The background picture loads asynchronously, so a non-null drawable marks the sign-in
        // round trip as finished.
        Waits.until(() -> background.getDrawable() != null);

        JsonObject user = server.store.find("old_users", "uid", "10001");
        JsonObject login = MyPrefer.getInstance().getLoginInfo();
        // The token saved on the device must equal the server's record for the same uid.
        assertEquals(user.get("token").getAsString(), login.get("token").getAsString());
        assertEquals("http://localhost:" + server.port() + "/img/user/bg/10001.jpg", login.get("userBackGround").getAsString());
        assertEquals(View.VISIBLE, center.findViewById(R.id.user).getVisibility());
        assertEquals("车友小王", ((TextView) center.findViewById(R.id.user_name)).getText().toString());

        center.findViewById(R.id.setting).performClick();
        Intent settingIntent = shadowOf(center).getNextStartedActivity();
        // Built from the intent the user center recorded, so SettingActivity receives exactly what
        // was sent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        setting.findViewById(R.id.logout).performClick();
        // Passing the settings result back is what makes the user center switch to its login view.
        shadowOf(center).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(View.VISIBLE, center.findViewById(R.id.login).getVisibility());
        // The JsonObject fetched from the store earlier is polled, so this passes only if the
        // server clears the token in that same object.
        Waits.until(() -> user.get("token").getAsString().isEmpty());
    }
}
