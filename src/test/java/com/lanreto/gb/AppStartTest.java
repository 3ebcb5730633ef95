package com.lanreto.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.mvp.model.db.AppDatabase;
import com.lanreto.gb.mvp.service.DataInitService;
import com.lanreto.gb.mvp.view.activity.LoginActivity;
import com.lanreto.networklib.NetWorkLib;
import com.umeng.util.ShareUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void startUpRunsToTheEndAndTheConsentGatedPartOnlyAfterConsent() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(System.getProperty("gb.server"), NetWorkLib.getBaseUrl());
        assertTrue(AppDatabase.INSTANCE != null);
        assertEquals(DataInitService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(ShareUtil.getInstance().isInitialized());

        SPUtils.getInstance().put(PrefKeys.AGREED_HOME_PROTOCOL, 2);
        app.onCreate();
        assertTrue(ShareUtil.getInstance().isInitialized());
    }

    @Test
    public void aScreenShowsItsLoadingDialogWhileItsPresenterWaitsForTheServer() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.Id.phoneInput)).setText("13612345678");
        activity.findViewById(ViewIds.Id.sendCodeText).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Waits.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
