package com.pc.android.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pc.android.video.api.PlayerSetting;
import com.pc.android.video.view.moible.PlayerMargins;

/**
 * Stand-in for the Pingcoo player's view (a video player is not rebuilt here): the system's
 * VideoView plays the address, placed as the setting says; closing or going back leaves the
 * player's screen.
 */
public class VideoPlayerView extends FrameLayout {
    private final VideoView video;
    private String url;

    public VideoPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void play(String url) {
        this.url = url;
        video.setVideoURI(Uri.parse(url));
        video.start();
    }

    public void setPlayerGravity(int gravity) {
        ((LayoutParams) video.getLayoutParams()).gravity = gravity;
        video.requestLayout();
    }

    /** The player's height; 0 (a scale outside (0, 1)) leaves it the view's whole height. */
    public void setPlayerHeight(int height) {
        video.getLayoutParams().height = height > 0 ? height : LayoutParams.MATCH_PARENT;
        video.requestLayout();
    }

    public void applySetting(PlayerSetting setting) {
        PlayerMargins margins = setting.getPlayerMargins();
        setPadding(margins.left, margins.top, margins.right, margins.bottom);
    }

    /** The player fills its view either way. */
    public void setLandscape(boolean landscape) {
    }

    public void volumeUp() {
        adjustVolume(AudioManager.ADJUST_RAISE);
    }

    public void volumeDown() {
        adjustVolume(AudioManager.ADJUST_LOWER);
    }

    private void adjustVolume(int direction) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
    }

    public void onBackKeyPressed() {
        video.pause();
    }

    public boolean isCloseable() {
        return true;
    }

    public void performAction(ControlAction action) {
        if (action == ControlAction.CLICK_CLOSE_BUTTON) {
            video.stopPlayback();
            goBack();
        }
    }

    public void goBack() {
        ((Activity) getContext()).finish();
    }

    public void pause() {
        video.pause();
    }

    public void resume() {
        if (url != null) {
            video.start();
        }
    }
}
