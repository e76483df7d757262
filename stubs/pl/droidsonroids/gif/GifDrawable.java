/* Stand-in for android-gif-drawable (served, but its native decoder can't load on the JVM): a GIF
 * resource decoded with Android's own BitmapFactory, which gives its first frame. */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeStream(res.openRawResource(id)));
    }

    /**
     * How often the animation plays, 0 for endlessly. Only the first frame is shown here, so there
     * is nothing to repeat.
     */
    public void setLoopCount(int loopCount) {
    }
}
