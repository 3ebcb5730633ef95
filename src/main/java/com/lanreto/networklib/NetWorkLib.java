/*
 * Process-wide static settings in plain fields with no locking, so they should be set before the
 * first request.
 */
package com.lanreto.networklib;

import android.app.Application;

import okhttp3.Headers;

/**
 * Settings of the network library, set once by the application at start-up: the server's base
 * address, the headers sent with every request, the AES key and what to do when the login expires.
 */
public class NetWorkLib {

  public interface LoginCallBack {
    void needLogin();
  }

  /**
   * ServiceGenerator reads the base address only when it builds a client, and Net builds its
   * client once, so changing the address later has no effect on Net's calls.
   */
  private static String sBaseUrl;
  /**
   * ErrorHandleSubscriber shows error toasts only when this has been set.
   */
  private static Application sApplication;
  /**
   * This starts as an empty set rather than null, so the header-copying interceptor works before
   * setHeaders is ever called. A new value applies from the next request on.
   */
  private static Headers sHeaders = new Headers.Builder().build();
  private static String sAesKey;
  private static LoginCallBack sLoginCallBack;

  public static String getBaseUrl() {
    return sBaseUrl;
  }

  public static void setBaseUrl(String baseUrl) {
    sBaseUrl = baseUrl;
  }

  public static Application getApplication() {
    return sApplication;
  }

  public static void setApplication(Application application) {
    sApplication = application;
  }

  public static Headers getHeaders() {
    return sHeaders;
  }

  public static void setHeaders(Headers headers) {
    sHeaders = headers;
  }

  public static String getAesKey() {
    return sAesKey;
  }

  public static void setAesKey(String aesKey) {
    sAesKey = aesKey;
  }

  public static LoginCallBack getLoginCallBack() {
    return sLoginCallBack;
  }

  public static void setLoginCallBack(LoginCallBack loginCallBack) {
    sLoginCallBack = loginCallBack;
  }
}
