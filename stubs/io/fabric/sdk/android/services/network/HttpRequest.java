/* Stand-in for the Fabric SDK's HTTP helper (not served): only its Base64 encoder, which the app
 * uses to send the zip code, and which really encodes (standard alphabet, padded, no line breaks). */
package io.fabric.sdk.android.services.network;

public class HttpRequest {

    public static class Base64 {

        public static String encodeBytes(byte[] source) {
            return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
        }
    }
}
