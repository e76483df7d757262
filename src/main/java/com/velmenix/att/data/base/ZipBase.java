/*
 * Record of a zip change: old and new codes, creation time as long.
 */
package com.velmenix.att.data.base;

public interface ZipBase {
    String getZipCodeOld();
    String getZipCodeNew();
    long getCreatedAt();
}
