package com.pc.android.video.view.pull;

/** Stand-in for the Pingcoo SDK's pull-to-refresh callback. */
public interface PullToRefreshListener {
    void onRefresh(PullToRefreshView view);
}
