/*
 * Sends one HTTP request described by an HttpBean through a newly built Apache HttpClient and
 * stores the parsed reply back on that bean. excute builds either a GET or a form or multipart
 * POST from the bean's base URL, parameters and headers. It runs the request with a context that
 * shares one static cookie store across calls and saves any X-TOKEN response header through
 * PreferUtils. On status 200 it can also write the body, encrypted, to a cache file named by
 * getBeanUrlMD5, and deleteCache removes that same file, so both rely on getBeanUrlMD5 giving the
 * same name for the same URL and parameters.
 */
package com.rl01.lib.http;

import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.PreferUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.UIUtils;
import com.rl01.lib.utils.logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Both timeouts are in milliseconds, so 30000 is 30 seconds; getClient reads them for every
     * client it builds.
     */
    private static int CONNECTED_TIMEOUT = 30000;
    private static int SOCKET_TIMEOUT = 30000;

    /**
     * Builds a new client on each call, with http on port 80 and https on port 443, a UTF-8
     * content charset, and Expect: 100-continue enabled.
     */
    public static DefaultHttpClient getClient() {// 客户端
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        HttpProtocolParams.setUseExpectContinue(params, true);
        HttpConnectionParams.setConnectionTimeout(params, CONNECTED_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
        // excute shuts this manager down in its finally block, so each client built here serves
        // one request.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

        DefaultHttpClient client = new DefaultHttpClient(ccm, params);
        // Retries a failed request up to 2 times, but not once the request has been fully sent.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, false));
        return client;
    }

    /*
     * 保留本地Cookie
     */

    private static CookieStore localCookies = null;

    /**
     * Created on first use and kept for the life of the class, so cookies set by one response are
     * sent with later requests made through excute.
     */
    private static CookieStore getCookieStore() {
        if (localCookies == null) {
            localCookies = new BasicCookieStore();
        }

        return localCookies;
    }

    /**
     * Fills the bean's response fields only when the status is 200 and there is a body. On any
     * other status, or on an exception, those fields are left untouched, and exceptions are logged
     * rather than rethrown.
     */
    @SuppressWarnings("deprecation")
    public static void excute(HttpBean bean) {
        DefaultHttpClient mHttpClient = (DefaultHttpClient) getClient();
        try {
            String url = bean.getBaseUrl();
            if (StringUtils.notNull(url) && !url.contains("?")) {
                url += "?1=1";
            }

            // getUrl gets each parameter appended without encoding and is used only for the log
            // line; the real request uses url or the entity.
            StringBuffer getUrl = new StringBuffer(url);// 获得url
            HttpUriRequest mPost;
            if (bean.isPost()) {// post
                mPost = new HttpPost(url);
                // Without a file the parameters go into a UTF-8 url-encoded form body; each value
                // is turned into text by prefixing an empty string, so a null value becomes the
                // text null.
                if (bean.getFile() == null) {// 提交给服务器的参数
                    List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
                    for (String key : bean.getmPostData().keySet()) {
                        getUrl.append("&").append(key).append("=").append(bean.getmPostData().get(key));
                        pairs.add(new BasicNameValuePair(key, "" + bean.getmPostData().get(key)));
                    }
                    ((HttpPost) mPost).setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                } else {
                    // With a file, the parameters become text parts of a multipart body, and the
                    // file is added only if it exists on disk and a file key is set.
                    MultipartEntity mpEntity = new MultipartEntity();
                    for (String key : bean.getmPostData().keySet()) {
                        getUrl.append("&").append(key).append("=").append(bean.getmPostData().get(key));
                        mpEntity.addPart(key, new StringBody("" + bean.getmPostData().get(key)));
                    }
                    if (bean.getFile().exists() && StringUtils.notNull(bean.getFileKey())) {
                        FileBody fileBody = new FileBody(bean.getFile());
                        mpEntity.addPart(bean.getFileKey(), fileBody);
                    }
                    ((HttpPost) mPost).setEntity(mpEntity);
                }
            } else {
                // GET parameter keys and values are URL encoded as UTF-8 before being appended.
                String temp = "";
                // The encoded pairs follow the ?1=1, e.g. key q with value a b gives &q=a+b.
                if (bean.getmPostData().size() > 0) {// get 把参数加到url里面
                    for (String key : bean.getmPostData().keySet()) {
                        getUrl.append("&").append(key).append("=").append(bean.getmPostData().get(key));
                        temp += ("&" + URLEncoder.encode(key, "UTF-8") + "="
                                + URLEncoder.encode("" + bean.getmPostData().get(key), "UTF-8"));
                    }
                    url += temp;
                }
                mPost = new HttpGet(url);
            }

            logger.e("request getUrl=" + getUrl.toString());
            for (String key : bean.getmHeaderData().keySet()) {
                logger.i("HttpUriRequest--->header key=" + key + ", value=" + bean.getmHeaderData().get(key));
                mPost.setHeader(key, "" + bean.getmHeaderData().get(key));
            }

            HttpResponse response = null;

            // The context is new for each call, but it points at the shared cookie store, so
            // cookies persist across requests.
            HttpContext localContext = new BasicHttpContext();
            // localContext is the context for save cookies
            localContext.setAttribute(ClientContext.COOKIE_STORE, getCookieStore());
            try {
                response = mHttpClient.execute(mPost, localContext);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int statusCode = response.getStatusLine().getStatusCode();
            logger.e("HttpResponse statusCode = " + statusCode);

            // Reads the shared store, so this logs every cookie held so far, not only the ones
            // from this response.
            List<Cookie> respCookieList = getCookieStore().getCookies();

            for (Cookie ck : respCookieList) {
                logger.e(ck);
            }

            for (Header key : response.getAllHeaders()) {
                logger.i("HttpResponse--->header key=" + key.getName() + ", value=" + key.getValue());
            }

            // Only the last X-TOKEN header counts, and an empty value does not replace a stored
            // token.
            Header token = response.getLastHeader("X-TOKEN");
            if (token != null && !StringUtils.isNull(token.getValue())) {
                PreferUtils.getInstance().storeToken(token.getValue());
            }

            UIUtils.doTime(response, url);

            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    String rdata = EntityUtils.toString(entity);
                    // The raw body is cached before parsing, with the cache file name also passed
                    // to CacheEncryption, so the file is written even if the parsing below fails.
                    if (bean.isCacheUsed()) {
                        String fileName = getBeanUrlMD5(bean);
                        String encryData = CacheEncryption.encryptUTF8(rdata, fileName);
                        FileUtils.writeToFile(DirUtils.getInstance().getCacheHttpPath() + fileName, encryData);
                    }
                    logger.i("http response data--->:" + rdata);
                    // Type 1 parses the body as JSON, either into a Gson JsonObject or an org.json
                    // JSONObject; any other type keeps the plain text.
                    if (bean.getResponseDataType() == 1) {
                        if (bean.isGsonUsed()) {
                            bean.setResponseGson(new JsonParser().parse(StringUtils.nullToString(rdata))
                                    .getAsJsonObject());
                        } else {
                            bean.setResponseJson(new JSONObject(StringUtils.nullToString(rdata)));
                        }
                    } else {
                        bean.setResponsetext(rdata);
                    }
                }
            }

        } catch (Exception e) {
            logger.e(e);
        } finally {
            // Releases this call's connections; the client is not used again.
            mHttpClient.getConnectionManager().shutdown();
        }
    }

    public static String getBeanUrlMD5(HttpBean bean) {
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
            urlStr += andStr + keyVal.getKey() + "=" + keyVal.getValue();
        }
        return new Md5FileNameGenerator().generate(urlStr);
    }

    /**
     * Deletes the cache file that excute writes for an equal bean, found through the same name.
     */
    public static void deleteCache(HttpBean bean) {
        String fileName = getBeanUrlMD5(bean);
        FileUtils.deleteFile(DirUtils.getInstance().getCacheHttpPath() + fileName);
    }

}
