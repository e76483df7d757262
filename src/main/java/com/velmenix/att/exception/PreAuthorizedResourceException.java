/*
 * Unchecked exception pairing a detail message with a boolean flag fixed at construction and read
 * back through isNoAuthorizedResources.
 */
package com.velmenix.att.exception;

public class PreAuthorizedResourceException extends RuntimeException {

  private final boolean noAuthorizedResources;

  public PreAuthorizedResourceException(boolean noAuthorizedResources, String detailMessage) {
    super(detailMessage);

    this.noAuthorizedResources = noAuthorizedResources;
  }

  public boolean isNoAuthorizedResources() {
    return noAuthorizedResources;
  }
}
