package com.pc.android.video.controller.tv;

import android.app.Activity;

import com.pc.android.video.bean.VideoData;
import com.pc.android.video.controller.PlayerController;
import com.pc.android.video.view.VideoPlayerView;

import java.util.ArrayList;

/** Stand-in for the Pingcoo player's TV controller: the plain controller. */
public class LocalPlayerController extends PlayerController {

    public LocalPlayerController(Activity activity, int fromId, VideoPlayerView playerView, ArrayList<VideoData> videos) {
        super(activity, fromId, playerView, videos);
    }
}
