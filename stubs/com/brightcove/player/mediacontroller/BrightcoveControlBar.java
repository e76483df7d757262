/* Stand-in for the Brightcove player SDK (not served): the control bar, a plain LinearLayout that
 * holds the controls a layout puts in it. */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BrightcoveControlBar extends LinearLayout {

    public BrightcoveControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
