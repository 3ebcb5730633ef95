/*
 * A ProgressBar with show and hide added. hide uses GONE, so the view also gives up its space in
 * the layout until show makes it visible again.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning circle of a screen that is loading.
 */
public class CircleLoadingView extends ProgressBar {

	public CircleLoadingView(Context context) {
		super(context);
	}

	public CircleLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
