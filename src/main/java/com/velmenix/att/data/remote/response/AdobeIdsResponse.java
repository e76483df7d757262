/*
 * Holds the four ids returned by fetchAdobeIds, each filled by Gson from its snake_case key.
 * Fields have no setters, so they change only through parsing, and a missing key leaves its getter
 * returning null.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class AdobeIdsResponse {
    @SerializedName("signed_requestor_id")
    private String signedRequestorId;

    @SerializedName("requestor_id")
    private String requestorId;

    @SerializedName("software_statement")
    private String softwareStatement;

    @SerializedName("application_guid")
    private String applicationGuid;

    public String getRequestorId() {
        return requestorId;
    }

    public String getSignedRequestorId() {
        return signedRequestorId;
    }

    public String getApplicationGuid() {
        return applicationGuid;
    }

    public String getSoftwareStatement() {
        return softwareStatement;
    }
}
