package com.pc.android.video.api;

import com.pc.android.core.api.BaseListener;

import java.util.List;

/**
 * videoInfor回调
 * 
 */
public interface RequestVideoInfoListener extends
		BaseListener {

	/**
	 * 回调的视频信息
	 */
	void onRequestSucceed(List<VideoInfo> videoInfoList);

}
