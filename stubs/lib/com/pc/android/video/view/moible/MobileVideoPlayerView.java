package com.pc.android.video.view.moible;

import android.content.Context;

import com.pc.android.video.view.VideoPlayerView;

/** Stand-in for the Pingcoo player's phone view: the plain player view. */
public class MobileVideoPlayerView extends VideoPlayerView {

    public MobileVideoPlayerView(Context context) {
        super(context);
    }
}
