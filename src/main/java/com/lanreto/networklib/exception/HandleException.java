/*
 * Turns a request failure into a short user-facing message. handleResponseError checks the
 * throwable's type and hands HTTP status errors to convertStatusCode. A ReLoginException also
 * notifies the login callback from NetWorkLib.
 */
package com.lanreto.networklib.exception;

import android.net.ParseException;

import com.lanreto.networklib.NetWorkLib;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class HandleException {

  public static String handleResponseError(Throwable error) {

    String errorStr;

    // The first matching type wins, so a subclass of an earlier type never reaches a later branch.
    if (error instanceof UnknownHostException) {
      errorStr = "网络不可用";
    } else if (error instanceof SocketTimeoutException) {
      errorStr = "请求网络超时";
    } else if (error instanceof ApiException) {
      errorStr = error.getMessage();
    } else if (error instanceof HttpException) {
      HttpException httpException = (HttpException) error;
      errorStr = convertStatusCode(httpException);
    } else if (error instanceof JsonParseException
        || error instanceof ParseException
        || error instanceof JSONException) {
      errorStr = "数据解析错误";
    } else if (error instanceof ReLoginException) {
      // Side effect: needLogin is called on the callback NetWorkLib returns, so that callback must
      // be registered before such an error is handled.
      NetWorkLib.getLoginCallBack().needLogin();
      errorStr = error.getMessage();
    }
    else {
      // Any other error falls back to its own message, which can be null.
      errorStr = error.getMessage();
    }

    return errorStr;
  }

  public static String convertStatusCode(HttpException httpException) {
    String errorStr;
    // Only 500, 404, 403 and 307 get specific messages; any other code, for example 502 or 401,
    // gets the generic network error text.
    if (httpException.code() == 500) {
      errorStr = "服务器发生错误";
    } else if (httpException.code() == 404) {
      errorStr = "请求地址不存在";
    } else if (httpException.code() == 403) {
      errorStr = "请求被服务器拒绝";
    } else if (httpException.code() == 307) {
      errorStr = "请求被重定向到其他页面";
    } else {
      errorStr = "网络错误";
    }
    return errorStr;
  }
}
