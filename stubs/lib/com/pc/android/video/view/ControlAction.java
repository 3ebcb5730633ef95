package com.pc.android.video.view;

/** Stand-in for the Pingcoo player's control actions. */
public enum ControlAction {
    CLICK_CLOSE_BUTTON
}
