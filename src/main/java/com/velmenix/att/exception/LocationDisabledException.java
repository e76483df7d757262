/*
 * Unchecked exception with an optional message; the no-argument form leaves it null.
 */
package com.velmenix.att.exception;

public class LocationDisabledException extends RuntimeException {

  public LocationDisabledException() {
    super();
  }

  public LocationDisabledException(String detailMessage) {
    super(detailMessage);
  }
}
