/*
 * Vertical scroll view that lets children keep gestures that have moved more horizontally than
 * vertically, and tells a listener when the scroll reaches the bottom.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private float xLast;
	private float yLast;
	private float xDistance;
	private float yDistance;
	private ScrollListener mScrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Distances add up from each down event, so the running totals, not the last step,
				// decide who gets the gesture.
				xDistance = yDistance = 0f;
				xLast = ev.getX();
				yLast = ev.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;

				// mostly horizontal movement: leave the event to the children
				if (xDistance > yDistance) {
					return false;
				}
			}

			// Down events and mostly vertical moves go through the normal ScrollView interception.
			result = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The bottom is reached when the visible height plus the scroll offset covers the scroll
		// range; the listener can fire on every scroll change while there.
		if (getHeight() + t >= computeVerticalScrollRange() && mScrollListener != null) {
			mScrollListener.scrollBottom();
		}
	}

	public void setScrollListener(ScrollListener scrollBottomListener) {
		mScrollListener = scrollBottomListener;
	}

	public interface ScrollListener {
		void scrollBottom();
	}
}
