/*
 * Describes one error screen by its int code, with title, icon, message and recovery text. The DAO
 * looks entries up by that code, since there is no separate id field.
 */
package com.velmenix.att.data.db.entity;

import com.velmenix.att.data.base.ConfigErrorBase;

public class ConfigErrorEntity implements ConfigErrorBase {
    private int code;

    private String title;
    private String icon;
    private String message;
    private String recovery;

    public ConfigErrorEntity(int code, String title, String icon, String message, String recovery) {
        this.code = code;
        this.title = title;
        this.icon = icon;
        this.message = message;
        this.recovery = recovery;
    }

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
        // Only recovery is null-guarded: null becomes an empty string, while the other getters
        // pass null through.
        return recovery != null ? recovery : "";
    }
}
