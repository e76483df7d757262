/*
 * Read-only view of a program: codes, titles, channel, string priority, resource id, ok and live
 * flags.
 */
package com.velmenix.att.data.base;

public interface ProgramBase {
    String getProgramCode();
    String getProgramTitle();
    String getProgramTitleBrief();
    String getChannelCode();
    String getPriority();
    String getMvpdResourceId();
    @SuppressWarnings("unused")
    boolean isOk();
    boolean isLive();
}
