/*
 * Text view whose typeface is always the font loaded from the app's assets, whatever typeface is
 * requested.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HsgbTextView extends TextView {
	/**
	 * Shared by every HsgbTextView and HsgbEditText; null until the first setTypeface call loads
	 * it.
	 */
	public static Typeface typeface;

	public HsgbTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HsgbTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HsgbTextView(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		if (HsgbTextView.typeface == null) {
			HsgbTextView.typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DroidSansFallback.ttf");
		}
		super.setTypeface(HsgbTextView.typeface);
	}

}
