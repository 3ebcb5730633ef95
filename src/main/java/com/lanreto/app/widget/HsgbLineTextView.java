/*
 * Text view that draws a straight line across its text, from a third of the height on the left to
 * two thirds on the right.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class HsgbLineTextView extends HsgbTextView {
	/**
	 * Static, so the color comes from the first view that draws and is kept for every later
	 * instance.
	 */
	private static Paint paint = null;

	public HsgbLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HsgbLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HsgbLineTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(paint == null){
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(1.0f);
			paint.setColor(getCurrentTextColor());
		}
		int xPadding = 5;
		// For views narrower than 10 pixels the inset is dropped, so the line's ends never cross.
		if(2 * xPadding > getWidth()) xPadding = 0;
		canvas.drawLine(xPadding, getHeight()/3, getWidth() - xPadding, getHeight()*2/3, paint);
	}
}
