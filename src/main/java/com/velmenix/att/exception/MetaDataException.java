/*
 * Unchecked exception whose only constructor requires a detail message.
 */
package com.velmenix.att.exception;

public class MetaDataException extends RuntimeException {

  public MetaDataException(String detailMessage) {
    super(detailMessage);
  }
}
