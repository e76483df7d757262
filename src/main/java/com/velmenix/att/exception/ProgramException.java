/*
 * Unchecked exception carrying a Type, exposed both as a public final field and through getType;
 * it has no message.
 */
package com.velmenix.att.exception;

public class ProgramException extends RuntimeException {

  public final Type type;

  public ProgramException(Type type) {
    this.type = type;
  }

  public Type getType() {
    return type;
  }

  public enum Type {
    UNKNOWN,
    ERROR_6,
    ERROR_7,
    ERROR_81,
    ERROR_404,
    ERROR_424,
    ERROR_8
  }

}
