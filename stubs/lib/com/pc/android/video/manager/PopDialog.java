package com.pc.android.video.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pc.android.video.activity.VideoListController;
import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.request.VideoListRequest;
import com.pc.android.video.view.moible.MainLayout;

import java.util.List;

/**
 * Stand-in for the Pingcoo SDK's pop-up of videos: the video grid in a dialog (while the given
 * loading dialog, if any, shows until the list comes); a video clicked plays.
 */
public class PopDialog extends Dialog {
    private final Dialog loadingDialog;
    private final MainLayout layout;
    private final VideoListController controller;

    public PopDialog(final Context context, boolean cancelable, Dialog loadingDialog) {
        super(context);
        setCancelable(cancelable);
        this.loadingDialog = loadingDialog;
        layout = new MainLayout(context);
        setContentView(layout);
        controller = new VideoListController(context, layout.getContentView());
        controller.setOnVideoClickListener(video -> {
            dismiss();
            VideoManager.play(context, video.getVideoId(), PingcooVideo.getInstance().getVideoPlayListener());
        });
    }

    @Override
    public void show() {
        super.show();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        VideoListRequest.create(getContext(), 6, "", new VideoListRequest.Callback() {
            @Override
            public void onLoaded(List<VideoData> videos) {
                loaded();
                controller.setVideos(videos);
            }

            @Override
            public void onFailed(int errorCode) {
                loaded();
            }
        }).execute();
    }

    private void loaded() {
        layout.setLoadingVisibility(View.GONE);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
