/*
 * Shows short toasts for the library from a single static instance.
 */
package com.rl01.lib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The library's toast: one toast reused, so a new text replaces the one showing.
 */
public class RLToast {
	private static Toast toast;

	public static void showRLToast(Context context, String msg) {
		// With no context, nothing is shown and no toast is built.
		if (context == null) {
			return;
		}
		if (toast == null) {
			// Built on the application context, so the kept toast holds no activity after that
			// activity closes.
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
}
