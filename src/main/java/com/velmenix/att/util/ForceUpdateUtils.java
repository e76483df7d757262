/*
 * Compares the app version stored in AppUtils with the version fixed in checkForceUpdate, part by
 * part, and reports whether the app version is strictly newer.
 */
package com.velmenix.att.util;

public class ForceUpdateUtils {

    public static boolean checkForceUpdate() {
        // The version must have been set in AppUtils first; a null value throws at split.
        String appVersion = AppUtils.getRootsportsVersionNumber();
        String forceUpdateVersion = "2.0.29";

        String[] forceUpdateVersionArray = forceUpdateVersion.split("\\.");
        String[] appVersionArray = appVersion.split("\\.");
        // Anything but three dot-separated parts returns false; non-numeric parts make
        // Integer.valueOf throw NumberFormatException.
        if (forceUpdateVersionArray.length != 3 || appVersionArray.length != 3) {
            return false;
        }

        Integer forceUpdateMajor = Integer.valueOf(forceUpdateVersionArray[0]);
        Integer forceUpdateMinor = Integer.valueOf(forceUpdateVersionArray[1]);
        Integer forceUpdatePatch = Integer.valueOf(forceUpdateVersionArray[2]);
        Integer appMajor = Integer.valueOf(appVersionArray[0]);
        Integer appMinor = Integer.valueOf(appVersionArray[1]);
        Integer appPatch = Integer.valueOf(appVersionArray[2]);
        // For example, 2.1.0 is true through the minor check, while 2.0.29 itself and 1.9.99 are
        // false.
        boolean isForceUpdate = appMajor > forceUpdateMajor;
        isForceUpdate |= appMajor >= forceUpdateMajor && (appMinor > forceUpdateMinor);
        isForceUpdate |= appMajor >= forceUpdateMajor && appMinor >= forceUpdateMinor
                && appPatch > forceUpdatePatch;
        return isForceUpdate;
    }

}
