/*
 * Edit field that replaces any typeface set on it with a font loaded from the app's assets, shared
 * with HsgbTextView through its static field so it is loaded once and then reused.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class HsgbEditText extends EditText {
	
	public HsgbEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HsgbEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HsgbEditText(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		// The requested typeface and style are ignored; the shared asset font is applied instead.
		if (HsgbTextView.typeface == null) {
			HsgbTextView.typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DroidSansFallback.ttf");
		}
		super.setTypeface(HsgbTextView.typeface);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

}
