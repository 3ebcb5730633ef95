/*
 * Unchecked exception meaning the user must log in again; HandleException triggers the login
 * callback when it sees one.
 */
package com.lanreto.networklib.exception;

public class ReLoginException extends RuntimeException {

  public ReLoginException() {
    super();
  }

  public ReLoginException(String message) {
    super(message);
  }

  public ReLoginException(String message, Throwable cause) {
    super(message, cause);
  }

  public ReLoginException(Throwable cause) {
    super(cause);
  }

}
