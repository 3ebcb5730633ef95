/*
 * Application subclass that, at process start, initializes the map SDK, crash reporting, the app's
 * working folders and the platform configuration before any activity is created.
 */
package com.lanreto.app;

import com.baidu.mapapi.SDKInitializer;
import com.rl01.lib.BaseApplication;
import com.rl01.lib.utils.DirUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiyuan.umeng.util.UMengUtil;

public class CheApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化SDK
		SDKInitializer.initialize(this);
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		DirUtils.getInstance().initFolder();
		UMengUtil.initPlatformsConfig();
	}
}
