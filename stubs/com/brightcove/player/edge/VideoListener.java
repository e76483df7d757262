/* Stand-in for the Brightcove player SDK (not served): the answer of a catalog lookup. */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

import timber.log.Timber;

public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(List<CatalogError> errors) {
        Timber.e("Catalog errors: %s", errors);
    }
}
