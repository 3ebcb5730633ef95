package com.pc.android.video.view.moible;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.pc.android.video.activity.VideoListController;
import com.pc.android.video.view.pull.PullToRefreshListener;
import com.pc.android.video.view.pull.PullToRefreshView;

/**
 * Stand-in for the Pingcoo video list's layout: a grid of videos in a pull-to-refresh frame, and a
 * loading indicator over it until the list comes.
 */
public class MainLayout extends FrameLayout {
    private final PullToRefreshView pullView;
    private final GridView grid;
    private final ProgressBar loading;

    public MainLayout(Context context) {
        super(context);
        grid = new GridView(context);
        grid.setNumColumns(2);
        pullView = new PullToRefreshView(context);
        pullView.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pullView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getContentView() {
        return grid;
    }

    /** The controller fills the grid itself (getContentView). */
    public void setController(VideoListController controller) {
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        pullView.setOnRefreshListener(listener);
    }

    public void setNumColumns(int columns) {
        grid.setNumColumns(columns);
    }

    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    public void stopRefresh() {
        pullView.stopRefresh();
    }
}
