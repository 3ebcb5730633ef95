package com.pc.android.video.controller.mobile;

import android.app.Activity;

import com.pc.android.video.bean.VideoData;
import com.pc.android.video.controller.PlayerController;
import com.pc.android.video.view.VideoPlayerView;

import java.util.ArrayList;

/** Stand-in for the Pingcoo player's phone controller (streams the video): the plain controller. */
public class RemotePlayerController extends PlayerController {

    public RemotePlayerController(Activity activity, int fromId, VideoPlayerView playerView, ArrayList<VideoData> videos) {
        super(activity, fromId, playerView, videos);
    }
}
