/*
 * Sets up process-wide state when the application starts. onCreate stores the instance in a static
 * field, restores the saved user, and configures logging and the network library. It then
 * initialises the key-value store, the Room database, the car parameter labels and the video
 * player backend, and starts a background service. Further third-party SDKs start only once a
 * stored preference holds the value 2. The network library's login callback clears the stored user
 * and opens the login screen, using the static instance as its context.
 */
package com.lanreto.gb;

import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.lanreto.app.CheApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lanreto.gb.mvp.model.db.AppDatabase;
import com.lanreto.gb.mvp.service.DataInitService;
import com.lanreto.gb.mvp.view.activity.LoginActivity;
import com.lanreto.gb.utils.CarParamLoader;
import com.lanreto.gb.utils.HttpHeaderUtils;
import com.lanreto.gb.utils.ThirdPartyInit;
import com.lanreto.networklib.NetWorkLib;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.util.ShareUtil;

public class App extends CheApplication {
    /**
     * Set at the start of onCreate; redirectToLogin uses it to start the login screen, so it is
     * null until onCreate has run.
     */
    public static App sApplication;

    private void initUtilCode() {
        Utils.init(this);
        // With the log switch off, every LogUtils call in this class prints nothing; the global
        // tag only shows if the switch is turned on.
        LogUtils.getConfig()
                .setGlobalTag("315-CHE")
                .setLog2FileSwitch(false)
                .setLogSwitch(false)
                .setBorderSwitch(false)
                .setLogHeadSwitch(false);
    }

    private void initNetwork() {
        NetWorkLib.setBaseUrl(HttpApi.BASE_URL);
        NetWorkLib.setApplication(this);
        // Headers are built from the current user state, and UserManager rebuilds them on every
        // load or save of the user.
        NetWorkLib.setHeaders(HttpHeaderUtils.buildHeaders());
        NetWorkLib.setAesKey("YOUR_AES_KEY");
        NetWorkLib.setLoginCallBack(App::redirectToLogin);
    }

    private static void redirectToLogin() {
        // Saving null also writes to preferences and rebuilds the headers, so the stored user and
        // the request headers are both reset before the login screen opens.
        UserManager.saveUserInfo(null);
        LoginActivity.startLoginActivity(sApplication);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time onCreate initialises the libraries.
        MultiDex.install(this);
    }

    private void initX5Environment() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                LogUtils.iTag("QbSdk", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    public void initElse() {
        // A missing key reads as 0, so nothing here starts until the stored value is exactly 2;
        // initElse is public so it can be run again once that value is saved.
        if (SPUtils.getInstance().getInt(PrefKeys.AGREED_HOME_PROTOCOL, 0) == 2) {
            initX5Environment();
            ThirdPartyInit.init();
            ShareUtil.getInstance().initShare(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Restores the user before initNetwork so the headers built there already reflect that
        // user.
        UserManager.loadUserInfo();

        initNoop();
        initUtilCode();
        initNetwork();

        MMKV.initialize(this);
        // initDatabase builds the instance only on its first call; AppDatabase.INSTANCE stays null
        // until this line runs.
        AppDatabase.initDatabase(this);

        CarParamLoader.loadParamLabels();

        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(tv.danmaku.ijk.media.exo2.Exo2PlayerManager.class);
        // Starting a service can throw IllegalStateException when the platform does not allow the
        // app to start background services; it is caught and logged so the rest of onCreate still
        // runs.
        try {
            this.startService(new Intent(sApplication, DataInitService.class));
        } catch (IllegalStateException e) {
            LogUtils.eTag("App", "DataInitService not started", e);
        }
        initElse();
    }


    private void initNoop() {
    }

}
