package com.pc.android.video.api;

/**
 * 位置
 * 
 */
public enum Position {

	/**
	 * 顶部居中
	 */
	TOP,

	/**
	 * 中部居中
	 */
	CENTER,

	/**
	 * 底部居中
	 */
	BOTTOM,
}
