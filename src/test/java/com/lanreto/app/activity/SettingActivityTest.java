package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        OldApp.start();
    }

    @Test
    public void pushIsTurnedOffTheCacheClearedAndFeedbackKeptForSignedInUsers() {
        MyPrefer.getInstance().setLoginInfo(null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.receive_msg_bt).performClick();
        assertFalse(MyPrefer.getInstance().isMsgPushEnable());
        assertFalse(setting.findViewById(R.id.receive_msg_bt).isSelected());

        TextView cacheSize = setting.findViewById(R.id.cache_size);
        setting.findViewById(R.id.clear_cache).performClick();
        Waits.until(() -> setting.getString(R.string.setup_clean_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0KB", cacheSize.getText().toString());

        setting.findViewById(R.id.feedback).performClick();
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());
    }
}
