/*
 * Body of the /startAuth call. Its snake_case field names become the JSON keys, so tvToken is sent
 * as short_media_token.
 */
package com.velmenix.att.data.remote.request;

public class JwtRequest {
    private final String billing_zip;
    private final String short_media_token;
    private final String user_id;

    public JwtRequest(String billingZip, String tvToken, String userId) {
        this.billing_zip = billingZip;
        this.short_media_token = tvToken;
        this.user_id = userId;
    }
}
