/*
 * Uses ACTION_DIAL rather than a direct call, so no call permission is needed. The number is
 * placed after tel: without any change.
 */
package com.lanreto.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtil {

	/**
	 * Opens the dialer with the number, which the user then calls.
	 */
	public static void makeCall(Activity activity, String phone) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
