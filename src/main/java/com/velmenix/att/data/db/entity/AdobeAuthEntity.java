package com.velmenix.att.data.db.entity;

public class AdobeAuthEntity {

    /**
     * Every instance gets id 1: one record holds the signed-in provider.
     */
    public int id = 1;

    private String providerId;
    private String providerName;

    public AdobeAuthEntity(String providerId, String providerName) {
        this.providerId = providerId;
        this.providerName = providerName;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }
}
