/*
 * Checks the video list under Robolectric. PingcooVideo.showList starts VideoListActivity from a
 * bare activity, and the list is built from that intent and waits for the server's videos to fill
 * its grid. The SDK is then started with a key the server refuses, and tapping a video must show a
 * refusal toast and start no player.
 */
package com.pc.android.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.pc.android.core.api.Pingcoo;
import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.api.VideoItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static String name(GridView grid, int position) {
        // Builds the item view for a position through the adapter, without laying out the grid, so
        // a name can be read at any position.
        VideoItemView item = (VideoItemView) grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(VideoItemView.VIDEO_NAME_ID)).getText().toString();
    }

    @Test
    public void theListShowsTheServersVideosAndATapIsRefused() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        PingcooVideo.getInstance().showList(app, null);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The grid is the content view of the screen's layout field.
        GridView grid = (GridView) list.layout.getContentView();
        Waits.until(() -> grid.getCount() > 0);
        assertEquals(3, grid.getCount());
        assertEquals("朗逸试驾体验", name(grid, 0));
        assertEquals("CR-V空间展示", name(grid, 2));

        // the licence server refuses the app key at the SDK's start-up: a tap is refused, nothing plays
        Pingcoo.getInstance().init(app, "key", "secret", null, null);
        // Passes a newly built view for position 1 and its id, acting as a tap on the second
        // video.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, grid.getItemIdAtPosition(1));
        assertEquals("暂不支持播放该视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
