/*
 * Parsed reply of fetchJwtToken. The token key is exposed as getJwt through JwtBase, and is null
 * when the key is absent.
 */
package com.velmenix.att.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.velmenix.att.data.base.JwtBase;

public class JwtResponse implements JwtBase {
    @SerializedName("token")
    private String token;

    @Override
    public String getJwt() {
        return token;
    }
}
