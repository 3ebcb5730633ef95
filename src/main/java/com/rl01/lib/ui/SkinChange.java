/*
 * Keeps activities on the skin theme stored in BaseApplication, where -1 means none.
 * activitySetTheme applies it at creation and returns what was applied. changeTheme stores a new
 * theme and restarts the calling activity. resumeTheme restarts any other activity whose applied
 * theme no longer matches when it comes back.
 */
package com.rl01.lib.ui;

import android.app.Activity;
import android.content.Intent;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.base.R;

public class SkinChange {
	/**
	 * Always true, so resumeTheme never returns early here.
	 */
	private static final boolean needChangeSkin = true;

	/**
	 * 更换主题
	 * 
	 * @param activity
	 * @param res
	 */
	public static void changeTheme(final Activity activity, int res) {
		int resid = BaseApplication.getInstance().getSkinRes();
		// Ignores -1 and the theme already stored, so choosing the current skin does not restart
		// the activity.
		if (activity != null && res != -1 && res != resid) {
			BaseApplication.getInstance().storeSkinRes(res);
			activity.finish();
			activity.startActivity(new Intent(activity, activity.getClass()));
			activity.overridePendingTransition(R.anim.hold_anim2,
					R.anim.hold_anim2);
		}
	}

	public static void resumeTheme(Activity activity, int myTheme) {
		if (!needChangeSkin) {
			return;
		}
		int resid = BaseApplication.getInstance().getSkinRes();
		// Restarts only when a skin is stored and differs from the one applied at creation.
		if (activity != null && resid != -1 && myTheme != resid) {
			activity.finish();
			activity.startActivity(new Intent(activity, activity.getClass()));
			activity.overridePendingTransition(R.anim.hold_anim,
					R.anim.hold_anim);
		}
	}

	public static int activitySetTheme(Activity activity) {
		int resid = BaseApplication.getInstance().getSkinRes();
		if (activity != null && resid != -1) {
			activity.setTheme(resid);
		} else {
			// Normalises to -1 when nothing was applied, including a null activity.
			resid = -1;
		}
		return resid;
	}
}
