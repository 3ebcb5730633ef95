/*
 * Implements the HTTP lifecycle hooks for this app. In the background step it reads the code and
 * message fields from either a Gson or an org.json response, stores the message on the bean, and
 * reports success only when the code equals HttpConstants.SUCCESS. When a request fails, the
 * stored message is shown as a toast, falling back to a network error string.
 */
package com.lanreto.app.http;

import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.rl01.lib.BaseApplication;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.IHttp;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.UIUtils;

import org.json.JSONObject;

public class MyHttp implements IHttp {
    @Override
    public void onHttpPreExecute(HttpBean bean, Object cxt) {
    }

    @Override
    public boolean doHttpInBackground(HttpBean bean, Object cxt) {
        String msg = null;
        String code = null;

        try {
            if (bean.isGsonUsed()) {
                // gson
                JsonObject jsonObject = bean.getResponseGson();
                // If a field is absent, get returns null and the call throws; the catch keeps
                // whatever code was read, so a read code still decides success even when reading
                // the message fails.
                code = jsonObject.get(HttpConstants.CODE).getAsString();
                msg = jsonObject.get(HttpConstants.RESULTMESSAGE).getAsString();
            } else {
                // json
                JSONObject jsonObj = bean.getResponseJson();
                code = JsonUtils.getString(jsonObj, HttpConstants.CODE);
                msg = JsonUtils.getString(jsonObj, HttpConstants.RESULTMESSAGE);
            }

            // Stores the message for onHttpExecuteFailed; a null message goes through nullToString
            // first.
            bean.getOtherData().put(HttpConstants.RESULTMESSAGE, StringUtils.nullToString(msg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpConstants.SUCCESS.equals(code);
    }

    @Override
    public void onHttpCancelled(HttpBean bean, Object cxt) {
    }

    @Override
    public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
    }

    @Override
    public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
        String mesg = (String) bean.getOtherData().get(HttpConstants.RESULTMESSAGE);
        // No stored message, such as when parsing threw before it was saved, falls back to the
        // generic network error text.
        if (StringUtils.isNull(mesg))
            mesg = BaseApplication.getInstance().getString(R.string.network_error_message);
        UIUtils.showToast(mesg);
    }

    @Override
    public void onHttpProgressUpdate(HttpBean bean, Integer percent, Object cxt) {
    }

}
