/* Stand-in for the Brightcove player SDK (not served): the catalog service. There is no catalog
 * back end here: a lookup answers, on the main thread after the caller returns (as a network answer
 * would), with a video carrying the id it was asked for, or with an error when the id is empty. */
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Catalog {

    private Catalog() {
    }

    public void findVideoByID(String videoId, HttpRequestConfig requestConfig, VideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(videoId)) {
                listener.onError(Collections.singletonList(new CatalogError("VIDEO_NOT_FOUND", "EMPTY_VIDEO_ID")));
            } else {
                Map<String, Object> properties = new HashMap<>();
                properties.put("id", videoId);
                listener.onVideo(new Video(properties));
            }
        });
    }

    public static class Builder {

        public Builder(EventEmitter eventEmitter, String accountId) {
        }

        public Catalog build() {
            return new Catalog();
        }
    }
}
