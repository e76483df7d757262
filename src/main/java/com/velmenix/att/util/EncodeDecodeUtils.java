/*
 * Encodes a string's bytes, in the platform default charset, as Base64 text.
 */
package com.velmenix.att.util;

import io.fabric.sdk.android.services.network.HttpRequest;

public class EncodeDecodeUtils {

    public static String encodeToBase64(String str) {
        return HttpRequest.Base64.encodeBytes(str.getBytes());
    }

}
