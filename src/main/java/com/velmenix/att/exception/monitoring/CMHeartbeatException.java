/*
 * Unchecked exception carrying a Type and an int code, without a message. The one-argument
 * constructor delegates with a code of 0.
 */
package com.velmenix.att.exception.monitoring;

public class CMHeartbeatException extends RuntimeException {

    public enum Type {
        UNKNOWN, TERMINATE_SESSION, SESSION_GONE, GENERAL
    }

    public final Type type;
    public final int code;

    public CMHeartbeatException(Type type) {
        this(type, 0);
    }

    public CMHeartbeatException(Type type, int code) {
        this.type = type;
        this.code = code;
    }

}
