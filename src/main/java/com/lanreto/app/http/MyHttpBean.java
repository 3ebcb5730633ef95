/*
 * Builds a request whose identity headers are filled at construction and whose JSON body is
 * collected key by key. Callers add fields with putValue and then call initData, which encodes the
 * collected JSON in Base64 as the post field data; fields added after initData are not sent unless
 * it is called again. Headers carry the device serial, logged-in uid, city id, token, screen,
 * maker, client type, OS and app version.
 */
package com.lanreto.app.http;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.util.Utils;
import com.google.gson.JsonObject;
import com.rl01.lib.BaseApplication;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.utils.DeviceUtils;
import com.rl01.lib.utils.PhoneUtil;
import com.rl01.lib.utils.PreferUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import org.json.JSONObject;

public class MyHttpBean extends HttpBean {

    private static final long serialVersionUID = -1352977837751492631L;
    private JSONObject jsonObj = null;
    private static String uId;

    private static String token;

    public MyHttpBean() {
        super();
        initHeader();
        jsonObj = new JSONObject();
    }

    public void putValue(String key, Object value) {
        try {
            // A key or value that JSONObject rejects is logged and skipped, leaving the other
            // fields in place.
            jsonObj.put(key, value);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    public JSONObject getData() {
        return jsonObj;
    }

    public void initData() {
        // The whole payload is logged before encoding.
        logger.e("====>data:" + jsonObj.toString());
        getmPostData().put("data", Utils.getBASE64(jsonObj.toString()));
    }

    private void initHeader() {
        getmHeaderData().put("X-UUID", DeviceUtils.sn());

        uId = "";

        if (StringUtils.isNull(uId)) {
            // The uid comes from stored login info and stays empty when there is no login or its
            // uid is missing or JSON null.
            JsonObject info = MyPrefer.getInstance().getLoginInfo();
            if (info == null) {
                uId = "";
            } else {
                if (info.get("uid") != null && !info.get("uid").isJsonNull()) {
                    uId = info.get("uid").getAsString();
                }
            }
        }

        getmHeaderData().put("X-UID", uId);

        getmHeaderData().put("X-CITYID", MyPrefer.getInstance().getLocation().cityId);

        getmHeaderData().put("X-TOKEN", PreferUtils.getInstance().getToken());
        getmHeaderData().put("X-RESOLUTION", PhoneUtil.getPhoneDisplay(BaseApplication.getInstance()));
        getmHeaderData().put("X-UA", PhoneUtil.manufacturer());

        // Client type is 4 on a tablet and 3 on any other device.
        if (DeviceUtils.isTablet(BaseApplication.getInstance())) {
            getmHeaderData().put("X-CLIENT-TYPE", "4");
        } else {
            getmHeaderData().put("X-CLIENT-TYPE", "3");
        }

        getmHeaderData().put("X-SYSTEM", DeviceUtils.getOSVersion());
        getmHeaderData().put("X-VERSION-CODE", DeviceUtils.getAppVersionCode());
        getmHeaderData().put("X-VERSION-NAME", DeviceUtils.getAppVersionName());
    }

}
