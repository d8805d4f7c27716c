// Stand-in for Fabric's io.fabric.sdk.android.Fabric: the Fabric SDK is not served here and cannot be had.
// with() only records which kits were started and logs it, so that MyApplication can start.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final String TAG = "Fabric";

    /**
     * This returns nothing, unlike Fabric's with(), which returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i(TAG, "started " + kit.getClass().getSimpleName() + " (stand-in: nothing is sent)");
        }
    }
}
