/*
 * Converts between drawables and bitmaps and makes bitmaps into shapes filled with one colour.
 */
package com.lanreto.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable's own bitmap is returned as it is, without being redrawn.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size, such as plain colours, report -1. The floor of 1
		// keeps createBitmap from failing on a size of zero or less.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The bitmap's shape (its alpha) filled with one colour.
	 */
	public static Bitmap getAlphaBitmap(Bitmap bitmap, int color) {
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		// extractAlpha keeps only the alpha channel, and SRC_IN paints the colour wherever that
		// alpha is. A red icon on a transparent background therefore becomes the same shape in the
		// given colour.
		new Canvas(result).drawBitmap(bitmap.extractAlpha(), 0, 0, paint);
		return result;
	}

	public static Drawable bitmapToDrawble(Bitmap bitmap, Context context) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
