// Stand-in for cloudinary-android's com.cloudinary.android.MediaManager: the served cloudinary-android
// needs AndroidX, so it can't be had here. This one "uploads" by copying the file into a local folder:
// the system property "cloudinary.dir" if set, else the app's files dir "cloudinary/" (see UploadRequest).
package com.cloudinary.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Map;

public class MediaManager {
    private static MediaManager instance;

    final File storeDir;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaManager(Context context) {
        String dir = System.getProperty("cloudinary.dir");
        storeDir = dir != null ? new File(dir) : new File(context.getFilesDir(), "cloudinary");
    }

    /** The config holds the account credentials (cloud_name, api_key, api_secret); a local folder needs none. */
    public static void init(Context context, Map config) {
        // config is ignored here, while cloudinary-android reads its credentials from it.
        instance = new MediaManager(context);
    }

    public static MediaManager get() {
        // This gives null before init(), whereas cloudinary-android's get() throws
        // IllegalStateException.
        return instance;
    }

    public UploadRequest upload(String filePath) {
        return new UploadRequest(this, filePath);
    }
}
