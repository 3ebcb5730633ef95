/*
 * Unchecked, so it can be thrown from inside Rx map functions such as Net's parse.
 */
package com.lanreto.networklib.exception;

/** The server refused a request; the message is the server's. */
public class ApiException extends RuntimeException {

  public ApiException(String message) {
    super(message);
  }
}
