package com.pc.android.video.api;

import com.pc.android.core.api.BaseListener;

/**
 * 视频播放完成处理
 * 
 */
public interface VideoPlayListener extends BaseListener {

	/**
	 * 播放完成
	 */
	void onSuccessed();
	
	/**
	 * 播放未完成
	 */
	void onUncompleted();
	
	/**
	 * 无效的videoId
	 */
	void onInvalid();
}
