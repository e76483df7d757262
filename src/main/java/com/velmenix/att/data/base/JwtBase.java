/*
 * Anything that exposes a JWT as a string.
 */
package com.velmenix.att.data.base;

public interface JwtBase {
    String getJwt();
}
