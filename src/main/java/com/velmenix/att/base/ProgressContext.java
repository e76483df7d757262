package com.velmenix.att.base;

/**
 * Separate keys for progress requests, so each one is tracked independently.
 */
public enum ProgressContext {

    COMMON,
    PLAYER
}
