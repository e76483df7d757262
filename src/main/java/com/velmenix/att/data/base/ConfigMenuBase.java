/*
 * Read-only view of a menu entry: type, key, name, caption, data, url.
 */
package com.velmenix.att.data.base;

public interface ConfigMenuBase {

    String getType();

    @SuppressWarnings("unused")
    String getKey();

    String getName();

    String getCaption();

    String getData();

    @SuppressWarnings("unused")
    String getUrl();
}
