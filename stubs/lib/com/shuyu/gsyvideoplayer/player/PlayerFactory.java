package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for the GSY video player's engine choice (a video player is not rebuilt here): it keeps
 * the engine class that the app picks.
 */
public class PlayerFactory {

    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        // The class is only kept: nothing reads it back, while GSY's PlayerFactory builds each
        // player from it.
        playManager = manager;
    }
}
