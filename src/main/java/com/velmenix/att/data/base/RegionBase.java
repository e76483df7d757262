/*
 * Read-only view of a region: numeric id, name and code.
 */
package com.velmenix.att.data.base;

public interface RegionBase {
    int getRegionId();
    String getRegionName();
    String getRegionCode();
}
