/* Stand-in for the Brightcove player SDK (not served): the video view, a plain FrameLayout that a
 * layout can inflate. It renders nothing; it keeps the playing state, owns the event emitter and
 * the media controller, and emits the playback events the app listens to. */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.captioning.ClosedCaptioningController;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitter();
    private final ClosedCaptioningController closedCaptioningController = new ClosedCaptioningController();
    private BrightcoveMediaController mediaController;
    private boolean playing;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    public ClosedCaptioningController getClosedCaptioningController() {
        return closedCaptioningController;
    }

    public void setClosedCaptioningEnabled(boolean enabled) {
        closedCaptioningController.saveClosedCaptioningState(enabled);
    }

    public void add(Video video) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit("didSetVideo", properties);
    }

    public void start() {
        playing = true;
        eventEmitter.emit("didPlay");
    }

    public void pause() {
        playing = false;
        eventEmitter.emit("didPause");
    }

    public void stopPlayback() {
        playing = false;
        eventEmitter.emit("didStop");
    }

    public boolean isPlaying() {
        return playing;
    }

    public void clear() {
        playing = false;
    }

    // The view registers no listeners of its own, so there is nothing to remove.
    public void clearOnCompletionListener() {
    }

    public void clearOnPreparedListener() {
    }

    public void removeListeners() {
    }
}
