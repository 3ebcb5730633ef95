package com.pc.android.core.util;

import android.content.Context;

/** Stand-in for the Pingcoo SDK's texts. */
public class MessageUtil {

    public static String getNetworkErrorText(Context context) {
        return "网络不可用，请检查网络设置";
    }

    public static String getUnsupportedText(Context context) {
        return "暂不支持播放该视频";
    }

    public static String getLoadingText(Context context) {
        return "正在加载，请稍候";
    }

    public static String getNotificationText(Context context) {
        return "点击查看";
    }
}
