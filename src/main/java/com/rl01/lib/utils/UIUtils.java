/*
 * Helpers for any screen: dp-to-pixel conversion, soft keyboard control, toasts through RLToast,
 * logging a response's Date header, and leaving the program through BaseApplication's finish flag.
 * Both toast methods post to one static main-looper handler, so toasts appear in call order.
 */
package com.rl01.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.widget.RLToast;

import org.apache.http.HttpResponse;

public class UIUtils {
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static int dip2px(Context context, float dp) {
		// The 0.5 makes the cast round to nearest instead of truncating: 3 dp at density 1.5 is
		// 4.5, plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void dismissInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void showInput(View view) {
		// Focus comes first, because the keyboard is shown for the view that holds focus.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Shows the text on the main thread, from whatever thread calls.
	 */
	public static void showToast(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				RLToast.showRLToast(BaseApplication.getInstance(), msg);
			}
		});
	}

	public static void showToast(int resId) {
		// The string is resolved on the caller's thread; only the display is posted.
		showToast(BaseApplication.getInstance().getString(resId));
	}

	/**
	 * Logs the server time that a response carries against this device's clock.
	 */
	public static void doTime(HttpResponse response, String url) {
		if (response != null && response.getFirstHeader("Date") != null) {
			logger.d(url + " server date: " + response.getFirstHeader("Date").getValue() + ", local: " + System.currentTimeMillis());
		}
	}

	/**
	 * Leaves the program: every activity finishes when it next resumes.
	 */
	public static void logout(Activity activity) {
		BaseApplication.getInstance().setNeedFinishActivity(true);
		activity.finish();
	}
}
