/*
 * Rewrites a site link into its mobile page address. The news host is checked before the broader
 * "video" substring, and any other link is returned unchanged.
 */
package com.lanreto.gb.utils;

import com.blankj.utilcode.util.LogUtils;

public class LinkUtils {

    /**
     * A null mUrl throws at the first contains call.
     */
    public static String resolveLink(String mUrl) {
        LogUtils.d("LinkUtils", "mUrl = " + mUrl);
        if (mUrl.contains("news.autosite.example")) {
            // 行业资讯
            mUrl = mUrl.replace("news.autosite.example", "news.m.autosite.example") + "1/";
        } else if (mUrl.contains("video")) {
            // 车视频
            String otherParams = mUrl.replace("http://autosite.example/video/", "");
            // For ".../video/abc/123/" this leaves "abc/123/", so end = 7 and start = 4, giving
            // "123". When no slash precedes the last one, start is 0; the else branch keeps the
            // text after the first slash, or the whole string when there is none.
            if (otherParams.endsWith("/") || otherParams.endsWith("/?")) {
                int end = otherParams.lastIndexOf("/");
                int start = otherParams.indexOf("/") < end ? otherParams.indexOf("/") + 1 : 0;
                otherParams = otherParams.substring(start, end);
            } else {
                otherParams = otherParams.substring(otherParams.indexOf("/") + 1);
            }
            mUrl = "http://m.autosite.example/video/detail/" + otherParams + "/1.htm";
        }
        return mUrl;
    }
}
