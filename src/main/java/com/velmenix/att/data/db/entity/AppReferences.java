/*
 * Stores whether the user agreement was read as an int flag, under an id that defaults to 1.
 */
package com.velmenix.att.data.db.entity;

public class AppReferences {
    public int id = 1;
    private int isReadUserAgreement;

    public AppReferences(int isReadUserAgreement) {
        this.isReadUserAgreement = isReadUserAgreement;
    }

    public int getIsReadUserAgreement() {
        return isReadUserAgreement;
    }
}
