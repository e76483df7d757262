/*
 * Unchecked exception; the no-argument form supplies a fixed default message instead of null.
 */
package com.velmenix.att.exception;

public class LocationMockedException extends RuntimeException {

  public LocationMockedException() {
    super("Location is mocked");
  }

  public LocationMockedException(String detailMessage) {
    super(detailMessage);
  }
}
