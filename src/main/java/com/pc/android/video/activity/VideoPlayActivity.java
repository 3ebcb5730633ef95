/*
 * Runs a video player whose TV or mobile view and controller are chosen from the launching
 * intent's extras. The player setting is read from PingcooVideo in the constructor. onCreate sizes
 * and positions the view from that setting, sets landscape mode, then builds and starts a
 * controller with the video list and log type. Pause, resume, rotation and volume keys are
 * forwarded to the view. The back key is forwarded too, but only while
 * VideoPermissionUtil.interceptBackKey is set.
 */
package com.pc.android.video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;

import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.api.PlayerSetting;
import com.pc.android.video.api.Position;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.config.VideoPermissionUtil;
import com.pc.android.video.controller.PlayerController;
import com.pc.android.video.controller.mobile.RemotePlayerController;
import com.pc.android.video.controller.tv.LocalPlayerController;
import com.pc.android.video.view.ControlAction;
import com.pc.android.video.view.VideoPlayerView;
import com.pc.android.video.view.moible.MobileVideoPlayerView;
import com.pc.android.video.view.tv.SimpleVideoPlayerView;

import java.util.ArrayList;

public class VideoPlayActivity extends Activity {

    private PlayerSetting setting;
    private PlayerController controller;
    private VideoPlayerView playerView;

    public VideoPlayActivity() {
        super();
        // The setting is fetched when the activity object is constructed, before onCreate, so
        // onCreate can use it directly.
        setting = PingcooVideo.getInstance().getPlayerSetting();
    }

    /**
     * A TV launch gets a LocalPlayerController and any other launch a RemotePlayerController. Both
     * receive the same view, list and fromId taken from "log_type".
     */
    private PlayerController createController(final boolean isTv, final Bundle bundle) {
        ArrayList<VideoData> videoList = bundle.getParcelableArrayList("videoInfos");
        int fromId = bundle.getInt("log_type");
        bundle.getString("uid");
        return isTv ? new LocalPlayerController(this, fromId, playerView, videoList) : new RemotePlayerController(
                this, fromId, playerView, videoList);
    }

    @SuppressLint("RtlHardcoded")
    private int getPositionGravity() {
        // TOP gives top centred, BOTTOM gives bottom centred, and any other position centres the
        // player.
        return setting.getPosition() == Position.TOP ? Gravity.TOP | Gravity.CENTER_HORIZONTAL
                : setting.getPosition() == Position.BOTTOM ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation that is neither portrait nor landscape leaves the view's mode unchanged.
        if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
            playerView.setLandscape(false);
        } else if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            playerView.setLandscape(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The "isTV" extra defaults to false, so a launch without it uses the mobile view.
        Bundle bundle = getIntent().getExtras();
        boolean isTv = bundle.getBoolean("isTV", false);
        if (isTv) {
            playerView = new SimpleVideoPlayerView(this);
        } else {
            playerView = new MobileVideoPlayerView(this);
        }
        setContentView(playerView);
        playerView.setPlayerGravity(getPositionGravity());
        // Player height is screen height times the setting's scale, truncated by the cast. For
        // example, 1080 pixels at 0.33 gives 356.4, stored as 356.
        playerView.setPlayerHeight((int) (dm.heightPixels * setting.getScale()));
        playerView.applySetting(setting);
        // Anything not reported as portrait is treated as landscape here.
        playerView.setLandscape(!isPortrait());
        // The controller is created only after the view is set up, because it receives playerView.
        controller = createController(isTv, bundle);
        controller.start();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Volume keys are consumed without calling super, so the view's volume methods replace
            // the default volume handling.
            case KeyEvent.KEYCODE_VOLUME_UP:
                playerView.volumeUp();
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                playerView.volumeDown();
                handled = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                // With interception on, the view is told first and then either closes or steps
                // back, and the key is consumed. With it off, control falls through to the default
                // handling.
                if (VideoPermissionUtil.interceptBackKey) {
                    playerView.onBackKeyPressed();
                    if (playerView.isCloseable()) {
                        playerView.performAction(ControlAction.CLICK_CLOSE_BUTTON);
                    } else {
                        playerView.goBack();
                    }
                    handled = true;
                    break;
                }
                //$FALL-THROUGH$
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onResume() {
        playerView.resume();
        super.onResume();
    }

}
