/*
 * One error entry from the errors list of ConfigResponse, exposed through ConfigErrorBase so
 * callers need not use the response class.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.ConfigErrorBase;

public class ConfigErrorResponse implements ConfigErrorBase {
    /**
     * Primitive, so a missing code reads as 0.
     */
    @SerializedName("code")
    private int code;

    /**
     * The JSON key header is exposed as the title.
     */
    @SerializedName("header")
    private String title;

    @SerializedName("icon_class")
    private String icon;

    /**
     * The JSON key body is exposed as the message.
     */
    @SerializedName("body")
    private String message;

    @SerializedName("recovery")
    private String recovery;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getRecovery() {
        return recovery;
    }
}
