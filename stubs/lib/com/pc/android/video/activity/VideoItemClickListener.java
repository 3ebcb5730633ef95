package com.pc.android.video.activity;

import com.pc.android.video.bean.VideoData;

/** Stand-in for the Pingcoo SDK's click on a video of the list. */
public interface VideoItemClickListener {
    void onVideoClick(VideoData video);
}
