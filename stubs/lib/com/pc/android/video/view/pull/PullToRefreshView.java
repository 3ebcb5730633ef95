package com.pc.android.video.view.pull;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Pingcoo SDK's pull-to-refresh frame around a list: pulling the list down from
 * its top by 60 dp or more asks the listener to refresh, once until stopRefresh.
 */
public class PullToRefreshView extends FrameLayout {
    private final float distance;
    private PullToRefreshListener listener;
    private float downY;
    private boolean refreshing;

    public PullToRefreshView(Context context) {
        super(context);
        distance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // a pull down while the list is at its top
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() > downY
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && event.getY() - downY >= distance && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
        return true;
    }
}
