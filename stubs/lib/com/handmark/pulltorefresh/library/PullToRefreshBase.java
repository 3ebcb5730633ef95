package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library) as the older
 * screens had it: a copy of their own that also answers isHeaderShown, isFooterShown and
 * setHeaderRefreshing, which the served library lacks. Pulled down at its start, or up at its end,
 * far enough, the view shows a loading row there and calls its listener; setRefreshing() does the
 * same from code, at the start unless setHeaderRefreshing(false) chose the end; onRefreshComplete()
 * hides the row again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/**
		 * Fewer modes than the library, which also has DISABLED and MANUAL_REFRESH_ONLY.
		 */
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean start() {
			return this != PULL_FROM_END;
		}

		boolean end() {
			return this != PULL_FROM_START;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int pullDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private boolean fromStart = true;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
		header = loadingRow(context);
		footer = loadingRow(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer);
	}

	private static TextView loadingRow(Context context) {
		TextView row = new TextView(context);
		row.setText("正在载入…");
		row.setGravity(Gravity.CENTER);
		row.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
		row.setVisibility(GONE);
		return row;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the content shows its start, so that a pull down refreshes. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the content shows its end, so that a pull up refreshes. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Chooses the end that the next setRefreshing() shows: the start (true) or the end. */
	public final void setHeaderRefreshing(boolean fromStart) {
		this.fromStart = fromStart;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final boolean isHeaderShown() {
		return refreshing && fromStart;
	}

	public final boolean isFooterShown() {
		return refreshing && !fromStart;
	}

	public final void setRefreshing() {
		if (!refreshing) {
			refresh(fromStart);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	private void refresh(boolean atStart) {
		fromStart = atStart;
		refreshing = true;
		(atStart ? header : footer).setVisibility(VISIBLE);
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			return false;
		}
		float pulled = event.getY() - downY;
		return !refreshing && event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& (pulled > 0 ? mode.start() && isReadyForPullStart() : mode.end() && isReadyForPullEnd())
				&& Math.abs(pulled) > pullDistance / 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Nothing is drawn while the finger moves. Only a release beyond pullDistance shows the
		// loading row, whereas the library scrolls its header or footer in as the pull goes.
		if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
			float pulled = event.getY() - downY;
			if (pulled > pullDistance && mode.start()) {
				refresh(true);
			} else if (-pulled > pullDistance && mode.end()) {
				refresh(false);
			}
		}
		return true;
	}
}
