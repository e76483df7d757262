/* Stand-in for the Fabric SDK (crash reporting; not served): there is no report service here, so
 * starting the kits only notes them in the log. */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    public static void with(Context context, Kit... kits) {
        Log.i("Fabric", "kits: " + Arrays.toString(kits));
    }
}
