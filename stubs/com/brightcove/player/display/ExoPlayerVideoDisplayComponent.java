/* Stand-in for the Brightcove player SDK (not served): the video display. The stand-in renders
 * nothing and builds no player, so getExoPlayer() gives null (PlayerActivity checks for it). */
package com.brightcove.player.display;

import com.google.android.exoplayer2.ExoPlayer;

public class ExoPlayerVideoDisplayComponent {

    public ExoPlayer getExoPlayer() {
        return null;
    }
}
