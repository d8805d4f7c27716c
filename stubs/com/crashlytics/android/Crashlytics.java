// Stand-in for com.crashlytics.android.Crashlytics: the Crashlytics/Fabric crash reporter is not served
// here and cannot be had. It reports to the device log (android.util.Log) instead of a crash service.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    /** Keys attached to later reports; here they go to the log. */
    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    /** A non-fatal exception. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    public static void log(int priority, String tag, String msg) {
        // This only writes to logcat, while Crashlytics also keeps the line for the next crash
        // report.
        Log.println(priority, tag, msg);
    }
}
