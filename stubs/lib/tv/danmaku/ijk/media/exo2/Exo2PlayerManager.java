package tv.danmaku.ijk.media.exo2;

/** Stand-in for GSY's ExoPlayer engine (see com.shuyu.gsyvideoplayer.player.PlayerFactory). */
public class Exo2PlayerManager {
}
