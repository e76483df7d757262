/*
 * Unchecked exception carrying a Type and an int code, with no message. The one-argument
 * constructor sets the code to 0.
 */
package com.velmenix.att.exception.monitoring;

public class CMAuthException extends RuntimeException {

    public enum Type {
        UNKNOWN, CONCURRENCY_LIMIT, GENERAL
    }

    public final Type type;

    public final int code;

    public CMAuthException(Type type) {
        this(type, 0);
    }

    public CMAuthException(Type type, int code) {
        this.type = type;
        this.code = code;
    }
}
