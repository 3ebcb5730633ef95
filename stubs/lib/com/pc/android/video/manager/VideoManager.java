package com.pc.android.video.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pc.android.core.util.DialogUtil;
import com.pc.android.core.util.MessageUtil;
import com.pc.android.video.activity.VideoPlayActivity;
import com.pc.android.video.api.RequestVideoInfoListener;
import com.pc.android.video.api.VideoInfo;
import com.pc.android.video.api.VideoPlayListener;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.config.VideoPermissionUtil;
import com.pc.android.video.request.VideoListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pingcoo SDK's video manager: finds a video by its id (VideoListRequest) to play
 * it in the player's screen, when the licence allows it (VideoPermissionUtil, which never does), or
 * to describe it. It keeps nothing a video, so there is nothing to remove or release.
 */
public class VideoManager {

    public static void play(final Context context, int videoId, final VideoPlayListener listener) {
        if (!VideoPermissionUtil.isAllowed(context)) {
            DialogUtil.showMessage(context, MessageUtil.getUnsupportedText(context));
            if (listener != null) {
                listener.onFailed(-1);
            }
            return;
        }
        VideoListRequest.byId(videoId, new VideoListRequest.Callback() {
            @Override
            public void onLoaded(List<VideoData> videos) {
                if (videos.isEmpty()) {
                    if (listener != null) {
                        listener.onInvalid();
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTV", false);
                bundle.putParcelable("info", videos.get(0));
                bundle.putParcelableArrayList("videoInfos", new ArrayList<VideoData>(videos));
                context.startActivity(new Intent(context, VideoPlayActivity.class).putExtras(bundle)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onFailed(int errorCode) {
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }
        }).execute();
    }

    public static void remove(int videoId) {
    }

    public static void requestVideoInfo(Context context, int videoId, final RequestVideoInfoListener listener) {
        VideoListRequest.byId(videoId, new VideoListRequest.Callback() {
            @Override
            public void onLoaded(List<VideoData> videos) {
                List<VideoInfo> infos = new ArrayList<>();
                for (VideoData video : videos) {
                    infos.add(new VideoInfo(video.getVideoId(), video.getVideoName(), video.getVideoThumbUrl(), video.getVideoDuration()));
                }
                listener.onRequestSucceed(infos);
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onFailed(errorCode);
            }
        }).execute();
    }

    public static void release() {
    }
}
