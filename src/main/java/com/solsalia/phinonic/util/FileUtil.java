/*
 * Creates empty, timestamped JPEG files in the app's external pictures directory.
 */
package com.solsalia.phinonic.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * A new empty JPEG file in the app's external Pictures folder, which the FileProvider shares.
     */
    public static File createImageFile(Context context) throws IOException {
        // Locale.US keeps the stamp in ASCII digits whatever the device locale is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile appends random characters, so two calls in the same second still get
        // distinct names.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
