/* Stand-in for the Brightcove player SDK (not served): a media controller whose layout is
 * inflated into the video view, so the app finds the layout's views there. */
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;

import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, true);
    }
}
