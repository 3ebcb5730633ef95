package com.pc.android.video.view.tv;

import android.content.Context;

import com.pc.android.video.view.VideoPlayerView;

/** Stand-in for the Pingcoo player's TV view: the plain player view. */
public class SimpleVideoPlayerView extends VideoPlayerView {

    public SimpleVideoPlayerView(Context context) {
        super(context);
    }
}
