/*
 * Holds the names used to look up service addresses and the response field names and result codes
 * the HTTP layer reads. Addresses live in a JsonObject table that maps each name constant to a
 * URL. set installs a table directly; get reads from it and, on a miss, replaces it with the table
 * stored in MyPrefer before looking again. get returns an empty string when the name is still
 * missing or the lookup throws, so callers must handle an empty address.
 */
package com.lanreto.app.http;

import android.util.Log;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.HttpApi;
import com.google.gson.JsonObject;

public class HttpConstants {

    /**
     * MyHttp treats a response as successful only when its code field equals this string exactly.
     */
    public static final String SUCCESS = "0000";
    public static final String FAIL = "1111";
    /**
     * Response field that holds the result code.
     */
    public static final String CODE = "code";
    /**
     * Response field that holds the message; MyHttp also uses it as the key for the message it
     * stores on the bean.
     */
    public static final String RESULTMESSAGE = "msg";
    public static final String SYSTEM_TIME = "systemTime";
    public static final String USER_STATE = "usertate";

    // version 检测版本更新
    public static final String version = "version";
    // search 搜索
    public static final String search = "search";
    // 购车
    public static final String getCarTypes = "getCarTypes";
    /**
     * Like the other name constants below, this is a key into the URL table, not an address
     * itself.
     */
    public static final String getSelectCarType = "getSelectCarType";
    public static final String getSeries = "getSeries";
    public static final String getCarsInfoList = "getCarsInfoList";
    // 报价
    public static final String getdistributeSaleInfo = "getdistributeSaleInfo";
    // 经销商
    public static final String getDistributor = "getDistributor";
    public static final String getCarLogo = "getCarLogo";
    public static final String getDistributorLocation = "getDistributorLocation";
    public static final String getDistributorDetail = "getDistributorDetail";
    public static final String getDistributorCars = "getDistributorCars";
    // 车详情
    public static final String getcarDetail = "getcarDetail";
    public static final String getDistributorCarsDetail = "getDistributorCarsDetail";

    // 评论
    public static final String comment = "comment";
    public static final String checkVersion = "checkVersion";
    public static final String support = "support";
    public static final String getCommentList = "getCommentList";
    public static final String getCommentSize = "getCommentSize";
    public static final String getCarsInfo = "getCarsInfo";
    public static final String setCarsInfo = "setCarsInfo";
    public static final String getCarbyserialID = "getCarbyserialID";
    public static final String getCarsDetaillist = "getCarsDetaillist";
    public static final String getDistributorAllCar = "getDistributorAllCar";
    // 上门试驾
    public static final String getHistory = "getHistory";
    public static final String setHistory = "setHistory";
    public static final String getApointInfo = "getApointInfo";
    public static final String saveApointInfo = "saveApointInfo";
    // 资讯详情
    public static final String getInfoDetail = "getInfoDetail";
    public static final String newsComment = "newsComment";
    // 问答
    public static final String getQA = "getQA";
    public static final String getQADetail = "getQADetail";
    public static final String saveQuestion = "saveQuestion";
    public static final String supportQA = "supportQA";
    public static final String getBrands = "getBrands";
    public static final String getCompareResult = "getCompareResult";
    public static final String getCarMinImages = "getCarMinImages";
    public static final String getCarMaxImages = "getCarMaxImages";
    // 精品活动
    public static final String getLoadPage = "getLoadPage";
    // 意见反馈
    public static final String saveContent = "saveContent";
    // 车图栏
    public static final String getBxcUrl = "getBxcUrl";
    public static final String getBxcDetail = "getBxcDetail";
    public static final String getBxcList = "getBxcList";
    public static final String getBxcTitle = "getBxcTitle";
    public static final String getResult = "getResult";
    // 登出登陆
    public static final String logout = "logout";
    public static final String login = "login";
    // 新闻资讯
    public static final String getNewsInfoUrlList = "getNewsInfoUrlList";

    /**
     * Starts empty rather than null, so until set is called every get misses and falls back to the
     * stored table.
     */
    private static JsonObject URLS = new JsonObject();

    /**
     * The given object becomes the table itself; a null here makes the next get load the stored
     * table.
     */
    public static void set(JsonObject urls) {
        URLS = urls;
    }

    public static String get(String urlName) {
        String url = "";
        try {
            // A key that is present but holds a non-string value makes getAsString throw, which
            // the catch turns into an empty result.
            if (URLS != null && URLS.has(urlName)) {
                url = URLS.get(urlName).getAsString();
            } else {
                // The in-memory table is replaced even when the stored one also lacks the name, so
                // a table installed by set can be lost on any miss.
                URLS = MyPrefer.getInstance().getHttpUrls();
                if (URLS != null && URLS.has(urlName))
                    url = URLS.get(urlName).getAsString();
            }
        } catch (Exception e) {
            Log.e("appdev", e.getMessage(), e);
        }

        return url;
    }

    /**
     * The URL table's address on the config server, which is a setting: the system property
     * gb.server, read at each call (unset: the replacement server on this machine, see HttpApi).
     */
    public static String getConfigUrl() {
        // The path is appended with no separator, so the base address must end with a slash.
        return System.getProperty("gb.server", HttpApi.BASE_URL) + "app/forApp_appconfig/appconfig";
    }

    // 接口根URL
    public final static String ROOT_URL = "http://app1.autoapp.example:8680/che/forApp_appconfig/appconfig";
}
