/*
 * Holds the string names under which values are kept in shared preferences, plus a few action and
 * extra names. Each constant is only a name: UserManager reads and writes USER_INFO, and App reads
 * AGREED_HOME_PROTOCOL as an int. Renaming a key does not move data already saved, so values
 * stored under the old name would no longer be found.
 */
package com.lanreto.gb;

public class PrefKeys {

    public final static String NET_URL_INFO = "NET_URL_INFO";

    /**
     * 是否是第一次启动应用
     */
    public final static String FIRST_INSTALL = "first_install";

    /**
     * 广告资源信息
     */
    public final static String AD_INFO = "ad_info";


    public final static String LOCATION_CITY_INFO = "LOCATION_CITY_INFO";

    public final static String COMPLAIN_INFO = "COMPLAIN_INFO";

    public final static String COMPARE_COUNT = "COMPARE_COUNT";

    /**
     * Holds the JSON form of the logged-in user, written by UserManager.saveUserInfo and read back
     * in loadUserInfo.
     */
    public final static String USER_INFO = "USER_INFO";

    public final static String CAR_TYPE_SELECT_POSITION = "CAR_TYPE_SELECT_POSITION";

    public final static String GROUP_COUNT = "GROUP_COUNT";

    public final static String SELL_INFO = "SELL_INFO";

    public final static String WEIXIN_PAY_ACTION = "action_weixin_pay";

    public final static String EXTRA_FIRST = "extra_first";

    public final static String MISC_VALUE = "YOUR_APP_ID";

    public final static String STOP_PUSH_INFO = "stop_push_info";

    /**
     * 是否已同意首页协议
     */
    public final static String AGREED_HOME_PROTOCOL = "agreed_home_protocol";

    /**
     * The *_IS_NOTIFIED keys form one group, with one key per permission kind.
     */
    public static final String CAMERA_IS_NOTIFIED = "camera_is_notified";

    public static final String EXTERNAL_STORAGE_IS_NOTIFIED = "external_storage_is_notified";

    public static final String LOCATION_IS_NOTIFIED = "location_is_notified";

    public static final String MICROPHONE_IS_NOTIFIED = "microphone_is_notified";

    public static final String PHONE_IS_NOTIFIED = "phone_is_notified";

    public static final String PHONE_STATE_IS_NOTIFIED = "phone_state_is_notified";
}
