/*
 * Holds the new and the previous zip code with a long createdAt value, under an id that defaults
 * to 1. The DAO writes it with insertZip, clears it with removeZip and reads it as a Flowable or a
 * Single.
 */
package com.velmenix.att.data.db.entity;

import com.velmenix.att.data.base.ZipBase;

public class ZipEntity implements ZipBase {

    public int id = 1;

    private String zipCodeNew;
    private long createdAt;
    private String zipCodeOld;

    public ZipEntity(String zipCodeNew, long createdAt, String zipCodeOld) {
        this.zipCodeNew = zipCodeNew;
        this.createdAt = createdAt;
        this.zipCodeOld = zipCodeOld;
    }

    @Override
    public String getZipCodeNew() {
        return zipCodeNew;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getZipCodeOld() {
        return zipCodeOld;
    }
}
