/*
 * Wraps the Retrofit client in calls that return an Observable of the parsed envelope. Every path
 * goes through fields, which drops null parameters, and through parse, which throws for any code
 * other than CODE_OK. An exception thrown inside map reaches the subscriber's onError. The client
 * is built once, on first use, and all calls share it.
 */
package com.lanreto.networklib;

import com.google.gson.reflect.TypeToken;
import com.lanreto.networklib.client.RxApiClient;
import com.lanreto.networklib.exception.ApiException;
import com.lanreto.networklib.exception.ReLoginException;
import com.lanreto.networklib.gson.GsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls the server and reads its answer as an HttpResult of the given data class. An answer whose
 * code is not HttpResult.CODE_OK arrives as an error: ReLoginException when the login has expired,
 * else ApiException with the server's message.
 */
public class Net {

  private static RxApiClient sClient;
  /** Answers kept by the calls made with cache set, by address and parameters. */
  private static final Map<String, String> sCache = new ConcurrentHashMap<>();

  /**
   * Synchronized so that two threads making the first call at the same time still build only one
   * client.
   */
  private static synchronized RxApiClient client() {
    if (sClient == null) {
      sClient = ServiceGenerator.createRxService(RxApiClient.class);
    }
    return sClient;
  }

  /** Posts the parameters; a null value is left out. */
  public static <T> Observable<HttpResult<T>> callRx(String url, Map<String, ?> params, Class<T> clazz) {
    return client().postRx(url, fields(params), new HashMap<>()).map(json -> parse(json, clazz));
  }

  /** As callRx, but with cache set an answer already received for the same request is used again. */
  public static <T> Observable<HttpResult<T>> callRx(boolean cache, String url, Map<String, ?> params,
                                                     Class<T> clazz) {
    if (!cache) {
      return callRx(url, params, clazz);
    }
    Map<String, Object> fields = fields(params);
    // The key is the address followed by the parameter map's text form, so the same address with
    // different parameters is cached separately.
    String key = url + fields;
    String kept = sCache.get(key);
    Observable<String> answer = kept != null ? Observable.just(kept)
        : client().postRx(url, fields, new HashMap<>());
    return answer.map(json -> {
      HttpResult<T> result = parse(json, clazz);
      // An answer is stored only after parse succeeds, so refused answers are never cached.
      // Entries are never removed, so a cached answer lasts as long as the process.
      sCache.put(key, json);
      return result;
    });
  }

  public static <T> Observable<HttpResult<T>> callRxGet(String url, Class<T> clazz) {
    return client().getRx(url, new HashMap<>()).map(json -> parse(json, clazz));
  }

  private static Map<String, Object> fields(Map<String, ?> params) {
    Map<String, Object> fields = new HashMap<>();
    // params must not be null. For example, {userId=7, page=1, x=null} yields {userId=7, page=1}.
    for (Map.Entry<String, ?> e : params.entrySet()) {
      if (e.getValue() != null) {
        fields.put(e.getKey(), e.getValue());
      }
    }
    return fields;
  }

  private static <T> HttpResult<T> parse(String json, Class<T> clazz) {
    HttpResult<T> result = GsonUtils.fromJson(json, TypeToken.getParameterized(HttpResult.class, clazz).getType());
    // The expired-login case is tested before the general check, so a code of 401 gives
    // ReLoginException rather than ApiException.
    if (result.getCode() == HttpResult.CODE_RELOGIN) {
      throw new ReLoginException(result.getMessage());
    }
    if (result.getCode() != HttpResult.CODE_OK) {
      throw new ApiException(result.getMessage());
    }
    return result;
  }
}
