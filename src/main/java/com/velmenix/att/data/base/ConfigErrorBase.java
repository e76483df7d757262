/*
 * Read-only view of a configured error: numeric code, title, message, recovery text and icon
 * string.
 */
package com.velmenix.att.data.base;

public interface ConfigErrorBase {

    @SuppressWarnings("unused")
    int getCode();

    @SuppressWarnings("unused")
    String getTitle();

    @SuppressWarnings("unused")
    String getMessage();

    @SuppressWarnings("unused")
    String getRecovery();

    @SuppressWarnings("unused")
    String getIcon();
}
