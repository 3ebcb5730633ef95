/*
 * Holds the player's layout options: vertical position, scale and margins. The setters return this
 * so calls can be chained. The getters fall back to defaults: CENTER for position,
 * PlayerMargins.getDefault() when no margins are set, and 0 for any scale outside the open range
 * (0, 1).
 */
package com.pc.android.video.api;

import com.pc.android.video.view.moible.PlayerMargins;

/**
 * 播放器参数设置
 * 
 */
public class PlayerSetting {

	public Position position = Position.CENTER;//POSITION顶部居中，中部居中，底部居中
	private float mScale = 1f;//缩放率，有效范围 (0, 1)
	public PlayerMargins mPlayerMargins = null;//边距
	
	public PlayerMargins getPlayerMargins() {
		if(mPlayerMargins != null){
			return mPlayerMargins;
		}else{
			return PlayerMargins.getDefault();
		}
	}
	
	public Position getPosition() {
		return position;
	}

	/**
	 * 缩放率，超出 (0, 1) 时返回0
	 */
	public float getScale() {
		// The default mScale of 1f fails this test, so an unset scale reads as 0. A scale of 0.5f
		// returns 0.5.
		if(mScale <= 0 || mScale >= 1){
			return 0;
		}else{
			return mScale;
		}
	}
	
	public PlayerSetting setPlayerMargins(PlayerMargins playerMargins) {
		this.mPlayerMargins = playerMargins;
		return this;
	}
	
	public PlayerSetting setPlayerPosition(Position position) {
		this.position = position;
		return this;
	}
	
	public PlayerSetting setPlayerScale(float scale) {
		this.mScale = scale;
		return this;
	}
	
}
