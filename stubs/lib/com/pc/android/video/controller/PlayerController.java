package com.pc.android.video.controller;

import android.app.Activity;

import com.pc.android.video.bean.VideoData;
import com.pc.android.video.view.VideoPlayerView;

import java.util.ArrayList;

/** Stand-in for the Pingcoo player's controller: plays the first of its videos in its view. */
public class PlayerController {
    protected final Activity activity;
    protected final int fromId;
    protected final VideoPlayerView playerView;
    protected final ArrayList<VideoData> videos;

    public PlayerController(Activity activity, int fromId, VideoPlayerView playerView, ArrayList<VideoData> videos) {
        this.activity = activity;
        this.fromId = fromId;
        this.playerView = playerView;
        this.videos = videos;
    }

    public void start() {
        if (videos != null && !videos.isEmpty()) {
            playerView.play(videos.get(0).getVideoUrl());
        }
    }
}
