/* Stand-in for the Brightcove player SDK (not served): the closed-captioning controller. It keeps
 * whether captions are on; no caption tracks exist, so track and locale choices change nothing. */
package com.brightcove.player.captioning;

public class ClosedCaptioningController {

    private boolean captioningEnabled;

    public boolean isCaptioningEnabled() {
        return captioningEnabled;
    }

    public void saveClosedCaptioningState(boolean enabled) {
        captioningEnabled = enabled;
    }

    public void selectCaptions(int index) {
    }

    public void setLocaleCode(String localeCode) {
    }
}
