/*
 * Reads the pixel width and height from the display metrics into a plain Size holder.
 * getScreenSize is an instance method, so callers need a ScreenUtil object.
 */
package com.lanreto.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

	public static class Size {
		public int width;
		public int height;
	}

	/**
	 * The screen's size in pixels.
	 */
	public Size getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Size size = new Size();
		size.width = dm.widthPixels;
		size.height = dm.heightPixels;
		return size;
	}
}
