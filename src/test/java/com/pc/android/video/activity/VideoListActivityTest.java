package com.pc.android.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.api.VideoItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static String name(GridView grid, int position) {
        VideoItemView item = (VideoItemView) grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(VideoItemView.VIDEO_NAME_ID)).getText().toString();
    }

    @Test
    public void theListShowsTheServersVideosAndOnePlays() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        PingcooVideo.getInstance().showList(app, null);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) list.layout.getContentView();
        Waits.until(() -> grid.getCount() > 0);
        assertEquals(3, grid.getCount());
        assertEquals("朗逸试驾体验", name(grid, 0));
        assertEquals("CR-V空间展示", name(grid, 2));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, grid.getItemIdAtPosition(1));
        Intent play = shadowOf(list).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // the player's view (the content) holds the system's video view
        ViewGroup playerView = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView video = shadowOf((VideoView) playerView.getChildAt(0));
        assertEquals(System.getProperty("gb.server") + "img/video/2.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
