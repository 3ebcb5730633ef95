/*
 * Entry point for the video feature: one shared instance that sends play, remove and info requests
 * to VideoManager and opens either the video list screen or a pop dialog. play, showList and
 * showPop each store the caller's listener, which getVideoPlayListener returns. The player setting
 * kept here applies to the whole feature. destory shuts down the core instance, the permission
 * cache and VideoManager, then drops the instance, so the next getInstance builds a new one with
 * no setting or listener.
 */
package com.pc.android.video.api;

import android.content.Context;
import android.content.Intent;

import com.pc.android.core.api.Pingcoo;
import com.pc.android.video.activity.VideoListActivity;
import com.pc.android.video.config.VideoPermissionUtil;
import com.pc.android.video.manager.VideoManager;
import com.pc.android.video.manager.PopDialog;

/**
 * 视频功能的单例
 */
public final class PingcooVideo {

	private static PingcooVideo instance;
	private PlayerSetting playerSetting;
	private VideoPlayListener mListener;

	private PingcooVideo() {
	}

	/**
	 * Double-checked locking. The outer check skips the lock once the instance exists. The inner
	 * check stops two threads that both saw null from each creating an instance.
	 */
	public static PingcooVideo getInstance() {
		if (instance == null) {
			synchronized (PingcooVideo.class) {
				if (instance == null) {
					instance = new PingcooVideo();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * 释放整个对象及资源
	 */
	public void destory( ){
		Pingcoo.getInstance().destory();
		VideoPermissionUtil.clear();
		VideoManager.release();
		// After this, getInstance builds a new object, so any setting or listener stored earlier
		// is lost.
		instance = null;
	}
	
	/**
	 * With no stored setting, each call returns a new default PlayerSetting, so changes made to
	 * that object are not kept unless it is passed to setPlayerSetting.
	 */
	public PlayerSetting getPlayerSetting() {
		if(playerSetting != null){
			return playerSetting;
		}else{
			return new PlayerSetting();
		}
	}
	
	public VideoPlayListener getVideoPlayListener(){
		return mListener;
	}
	
	/**
	 * <font color=yellow>注意</font>：根据videoId 播放视频
	 */
	public void play(Context context, int videoId, VideoPlayListener listener) {
		this.mListener = listener;
		VideoManager.play(context, videoId, listener);
	}
	
	/**
	 * 根据videoId 移除
	 */
	public void remove(int  videoId){
		VideoManager.remove(videoId);
	}
	
	/**
	 * <font color=yellow>注意</font>：根据videoId 请求视频详细信息
	 */
	public void requestVideoInfo(Context context, int videoId,RequestVideoInfoListener inforListener) {
		// A null listener is rejected before any request is sent.
		if(inforListener == null){
			throw new NullPointerException();
		}
		VideoManager.requestVideoInfo(context, videoId, inforListener);
	}
	
	/**
	 * 全局播放器设置
	 */
	public void setPlayerSetting(PlayerSetting playerSetting) {
		this.playerSetting = playerSetting;
	}
	

	/**
	 * 显示视频列表（每页10个）
	 */
	public void showList(Context context,VideoPlayListener listener) {
		showList(context,listener,10);
	}
	
	/**
	 * 显示视频列表
	 * 每页数量至少6个，至多10个
	 */
	public void showList(Context context,VideoPlayListener listener,int size) {
		this.mListener = listener;
		Intent intent = new Intent(context, VideoListActivity.class);
		// Clamps the page size to the range 6 to 10: 3 becomes 6, 15 becomes 10, and 8 stays 8.
		if (size < 6) {
			size = 6;
		} else if (size > 10) {
			size = 10;
		}
		intent.putExtra("page_size", size);
		context.startActivity(intent);
	}


	/**
	 * 显示弹出框
	 */
	public void showPop(Context context,VideoPlayListener listener) {
		this.mListener = listener;
		// The listener is not passed to the dialog; it can only be reached through
		// getVideoPlayListener.
		new PopDialog(context, false,Pingcoo.getInstance().getLoadPopDataDialog()).show();
	}

}
