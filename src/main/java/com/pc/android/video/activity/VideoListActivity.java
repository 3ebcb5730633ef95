/*
 * Lists videos in a pull-to-refresh grid and opens the player for a tapped video. onCreate builds
 * the MainLayout, sets the column count for the orientation and reads the page size from the
 * launch intent. It then wires a VideoListController to the layout and starts the first load.
 * loadVideos sends a VideoListRequest only when the network is up. Clicking a video launches
 * VideoPlayActivity for a result, and the returned favourite flag and id are passed back to the
 * controller.
 */
package com.pc.android.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.pc.android.core.util.ConnectionUtil;
import com.pc.android.core.util.DialogUtil;
import com.pc.android.core.util.MessageUtil;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.config.VideoPermissionUtil;
import com.pc.android.video.request.VideoListRequest;
import com.pc.android.video.view.moible.MainLayout;
import com.pc.android.video.view.pull.PullToRefreshListener;
import com.pc.android.video.view.pull.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends Activity implements
        VideoItemClickListener, PullToRefreshListener {

    // request codes must be non-negative for a result to be delivered
    private static final int REQUEST_PLAY_VIDEO = 1;

    public static List<VideoData> videos = new ArrayList<VideoData>();

    MainLayout layout;
    /**
     * Defaults to 10 unless the launch intent carries a "page_size" extra.
     */
    int pageSize = 10;
    int page = 1;
    /**
     * While true, a pull-to-refresh is cancelled with a loading message instead of starting
     * another request.
     */
    boolean loadingMore = false;
    StringBuffer keywords = new StringBuffer();
    VideoListController controller;

    private void readPageSize() {
        pageSize = getIntent().getIntExtra("page_size", pageSize);
    }

    /**
     * Needs layout to exist, because the controller is built on its content view and then attached
     * back to it.
     */
    private void initController() {
        controller = new VideoListController(this, layout.getContentView());
        controller.setOnVideoClickListener(this);
        layout.setController(controller);
    }

    private void loadVideos() {
        // When offline, the loading indicator is hidden so it is not left showing, and a network
        // notice appears instead.
        if (ConnectionUtil.isNetworkAvailable(this)) {
            VideoListRequest.create(this, pageSize, keywords.toString(),
                    new VideoListLoadCallback(this)).execute();
        } else {
            layout.setLoadingVisibility(View.GONE);
            DialogUtil.showNotice(this, MessageUtil.getNetworkErrorText(this));
        }
    }

    /**
     * Landscape gets 3 columns and portrait gets 2. Any other orientation value leaves the current
     * count.
     */
    private void adjustLayoutForOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout.setNumColumns(3);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout.setNumColumns(2);
        }
    }

    @Override
    public void onVideoClick(VideoData video) {
        // Network is checked before the permission, so an offline user sees the network message
        // even when playback is not allowed.
        if (!ConnectionUtil.isNetworkAvailable(this)) {
            DialogUtil.showMessage(this, MessageUtil.getNetworkErrorText(this));
        } else if (!VideoPermissionUtil.isAllowed(this)) {
            DialogUtil.showMessage(this, MessageUtil.getUnsupportedText(this));
        } else {
            ArrayList<VideoData> list = new ArrayList<VideoData>();
            list.add(video);
            Intent intent = new Intent();
            intent.setClass(this, VideoPlayActivity.class);
            Bundle bundle = new Bundle();
            // isTV false makes VideoPlayActivity pick the mobile view and remote controller. The
            // clicked video is sent both alone and as a one-item "videoInfos" list, and log_type
            // is read there as fromId.
            bundle.putBoolean("isTV", false);
            bundle.putInt("log_type", 1);
            bundle.putParcelable("info", video);
            bundle.putParcelableArrayList("videoInfos", list);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_PLAY_VIDEO);
        }
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        if (!loadingMore) {
            loadVideos();
        } else {
            // The pull indicator is reset so the refresh gesture does not stay pending while the
            // earlier load runs.
            layout.stopRefresh();
            DialogUtil.showMessage(this, MessageUtil.getLoadingText(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the play request is used. The "videoId" extra, default 0, is
        // passed as the controller's position argument.
        if (requestCode == REQUEST_PLAY_VIDEO && resultCode == RESULT_OK) {
            boolean isFavChange = data.getBooleanExtra("isRefresh", false);
            int position = data.getIntExtra("videoId", 0);
            controller.updateVideo(isFavChange, position);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs when a rotation is handled without recreating the activity, so the grid columns
        // follow the new orientation.
        adjustLayoutForOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new MainLayout(this);
        setContentView(layout);
        layout.setOnRefreshListener(this);
        adjustLayoutForOrientation();
        // Runs before initController and loadVideos so the first request already uses the page
        // size from the intent.
        readPageSize();
        initController();
        loadVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.release();
    }

}
