/*
 * Sends one request described by an HttpBean with HttpURLConnection and stores the reply on the
 * bean as JSON or text. It has no cookie, token or cache handling. Parameters are URL-encoded into
 * the query string for both POST and GET, and the bean's headers are set before the content type.
 */
package com.rl01.lib.http;

import com.google.gson.JsonParser;
import com.rl01.lib.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MyHttpUtil {

    /**
     * Errors of any kind, including an error status that makes getInputStream throw, are printed
     * and leave the response fields unset.
     */
    public void excute(HttpBean bean) {
        HttpURLConnection connection = null;
        BufferedReader br = null;
        String urlStr = bean.getBaseUrl();
        Iterator<Map.Entry<String, Object>> keyVals = bean.getmPostData().entrySet().iterator();// 提交给服务器的参数
        while (keyVals.hasNext()) {
            Map.Entry<String, Object> keyVal = keyVals.next();
            // 判断后面是否有参数
            String andStr = null;
            if (urlStr.matches("(.*)?(.*)=(.*)")) {
                andStr = "&";
            } else {
                andStr = "?";
            }
            urlStr += andStr + encode(keyVal.getKey()) + "=" + encode(String.valueOf(keyVal.getValue()));
        }
        try {
            // HttpURLConnection 对象用来和服务器通信，它创建的出来的时候，网络连接不是打开的。
            // 在这个时候，配置一些请求的属性，例如是GET 还是POST 之类
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            // Output is enabled for POST, but no body is written; the parameters travel only in
            // the URL.
            connection.setDoOutput(bean.isPost());
            connection.setDoInput(true);
            connection.setRequestMethod(bean.isPost() ? "POST" : "GET");
            Iterator<Map.Entry<String, Object>> headerKeyVals = bean.getmHeaderData().entrySet().iterator();// 请求头
            while (headerKeyVals.hasNext()) {
                Map.Entry<String, Object> keyVal = headerKeyVals.next();
                connection.setRequestProperty(keyVal.getKey(), "" + keyVal.getValue());
            }
            // Set after the bean's headers, so it replaces any Content-Type the bean supplied.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The timeouts apply to this connection only.
            connection.setConnectTimeout(10000);// 10秒
            connection.setReadTimeout(30000); // 读取超时
            connection.connect();
            br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            StringBuffer buffer = new StringBuffer();
            String temp;
            // readLine drops line breaks, so a multi-line body is joined into one line before
            // parsing.
            while ((temp = br.readLine()) != null) {
                buffer.append(temp);
            }

            String result = buffer.toString();
            if (bean.getResponseDataType() == 1) {
                if (bean.isGsonUsed()) {
                    bean.setResponseGson(new JsonParser().parse(StringUtils.nullToString(result)).getAsJsonObject());
                } else {
                    bean.setResponseJson(new JSONObject(StringUtils.nullToString(result)));
                }
            } else {
                bean.setResponsetext(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the connection dropped even after an error; a failure while
            // closing is only printed.
            try {
                if (br != null) {
                    br.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * UTF-8 is supported on every Java platform, so the checked exception is only rethrown
     * unchecked.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
