package com.pc.android.video.view.moible;

/** Stand-in for the Pingcoo player's margins (px); none by default. */
public class PlayerMargins {
    private static final PlayerMargins DEFAULT = new PlayerMargins(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public PlayerMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static PlayerMargins getDefault() {
        return DEFAULT;
    }
}
