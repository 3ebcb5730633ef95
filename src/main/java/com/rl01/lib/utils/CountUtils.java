/*
 * Tells the analytics agent that a page starts or ends, naming it by the activity's simple class
 * name. Same-named activities in different packages therefore merge into one page.
 */
package com.rl01.lib.utils;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics: each activity counts as a page while it is in front.
 */
public class CountUtils {

	public static void onResume(Activity activity) {
		MobclickAgent.onPageStart(activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
	}
}
