/*
 * Unchecked exception whose only constructor requires a detail message.
 */
package com.velmenix.att.exception;

public class MediaTokenException extends RuntimeException {

  public MediaTokenException(String detailMessage) {
    super(detailMessage);
  }
}
