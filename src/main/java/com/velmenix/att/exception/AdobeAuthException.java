/*
 * Unchecked exception tagged with a Type so handlers can branch on the failure kind; it carries no
 * message or cause.
 */
package com.velmenix.att.exception;

public class AdobeAuthException extends RuntimeException {

  public final Type type;

  public AdobeAuthException(Type type) {
    this.type = type;
  }

  public enum Type {
    UNKNOWN,
    NOT_AUTHENTICATED,
    NOT_AUTHORIZED,
    GUID_MISSING,
    ALREADY_AUTHENTICATED,
    INIT_ERROR,
    GET_SIGNED_REQUESTER_FAILED,
    SET_REQUESTER_FAILED,
    MVPD_LIST_UNAVAILABLE
  }
}
