package com.pc.android.video.activity;

import android.view.View;

import com.pc.android.core.util.DialogUtil;
import com.pc.android.core.util.MessageUtil;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.request.VideoListRequest;

import java.util.List;

/**
 * Stand-in for the Pingcoo SDK's answer to the video list screen's request: the loaded videos go
 * to its grid, a failure is told.
 */
public class VideoListLoadCallback implements VideoListRequest.Callback {
    private final VideoListActivity activity;

    public VideoListLoadCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<VideoData> videos) {
        activity.layout.setLoadingVisibility(View.GONE);
        activity.layout.stopRefresh();
        activity.controller.setVideos(videos);
    }

    @Override
    public void onFailed(int errorCode) {
        activity.layout.setLoadingVisibility(View.GONE);
        activity.layout.stopRefresh();
        DialogUtil.showNotice(activity, MessageUtil.getNetworkErrorText(activity));
    }
}
