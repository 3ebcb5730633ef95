/*
 * Keeps an opened flag alongside the view's visibility. open sets both and slides the panel into
 * place from one full width to the right; close clears both and calls the listener.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A side panel over the screen: open() slides it in from the right, close() hides it and tells
 * the listener; a touch on the panel outside its children closes it.
 */
public class CurtainView extends FrameLayout {
	private static final long DURATION = 250;

	public interface OnCloseListener {
		void onClosed();
	}

	private boolean opened = false;
	private OnCloseListener onCloseListener;

	public CurtainView(Context context) {
		super(context);
	}

	public CurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CurtainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnCloseListener(OnCloseListener listener) {
		onCloseListener = listener;
	}

	public boolean isOpen() {
		return opened;
	}

	public void open() {
		opened = true;
		setVisibility(VISIBLE);
		// Offsets are relative to the view itself: X goes from 1, its own width, to 0, and Y stays
		// the same, over the 250 ms of DURATION.
		TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
		in.setDuration(DURATION);
		startAnimation(in);
	}

	public void close() {
		opened = false;
		setVisibility(GONE);
		// The listener runs on every close, including one caused by a touch, and it may be null.
		if (onCloseListener != null) {
			onCloseListener.onClosed();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (opened && event.getAction() == MotionEvent.ACTION_UP) {
			close();
		}
		// Returning true consumes every touch that reaches the panel itself, open or not, so
		// nothing behind it gets the touch.
		return true;
	}
}
