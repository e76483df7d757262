/* Stand-in for the Brightcove player SDK (not served): the request settings of a catalog call. */
package com.brightcove.player.network;

public class HttpRequestConfig {

    private final String brightcoveAuthorizationToken;

    private HttpRequestConfig(String brightcoveAuthorizationToken) {
        this.brightcoveAuthorizationToken = brightcoveAuthorizationToken;
    }

    public static class Builder {
        private String brightcoveAuthorizationToken;

        public Builder setBrightcoveAuthorizationToken(String token) {
            brightcoveAuthorizationToken = token;
            return this;
        }

        public HttpRequestConfig build() {
            return new HttpRequestConfig(brightcoveAuthorizationToken);
        }
    }
}
