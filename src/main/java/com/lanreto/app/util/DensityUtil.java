/*
 * Converts density-independent pixels to pixels through the library's UIUtils.
 */
package com.lanreto.app.util;

import android.content.Context;

import com.rl01.lib.utils.UIUtils;

public class DensityUtil {

	public static int dip2px(Context context, int dp) {
		return UIUtils.dip2px(context, dp);
	}
}
