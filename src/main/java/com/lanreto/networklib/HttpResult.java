/*
 * The common envelope that Gson fills by reflection; it has no setters.
 */
package com.lanreto.networklib;

/**
 * The server's answer to every request: a code (CODE_OK on success, CODE_RELOGIN when the login has
 * expired), a message for the user, and the data.
 */
public class HttpResult<T> {

  public static final int CODE_OK = 200;
  public static final int CODE_RELOGIN = 401;

  /**
   * A code absent from the JSON stays 0. Net treats that as a refusal, since 0 is neither CODE_OK
   * nor CODE_RELOGIN.
   */
  private int code;
  private String message;
  private T data;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }
}
