package com.rl01.lib.adapter;

import android.view.View;

/**
 * 适配器按钮、条目点击接口
 */
public interface IAdapterClick {
	
	/**
	 * 普通点击 按钮或者条目
	 * @param view 可以区分是哪个条目点击，是不是条目其他控件，甚至是具体的按钮或者控件，也可以忽略，做成公共监听器使用，数据源数据位置可决定具体操作
	 * @param postion 数据内容位置
	 * @param clickType 自定义点击类型
	 * @param adapterViewId 自定义按钮ID（view本身的ID可能没有自定义）
	 */
	void onAdapterViewClick(View view, int postion,int clickType,int adapterViewId);
	
	/**
	 * 长按
	 */
	void onAdapterViewLongClick(View view, int postion,int clickType,int adapterViewId);

}
