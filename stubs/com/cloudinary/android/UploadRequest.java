// Stand-in for cloudinary-android's com.cloudinary.android.UploadRequest (the served library needs
// AndroidX). dispatch() copies the file into MediaManager's local folder on a background thread and
// answers on the main thread: onStart, onProgress, then onSuccess with the stored file's file:// URL
// under "url" and "secure_url" and its name under "public_id", or onError when the copy fails.
package com.cloudinary.android;

import android.net.Uri;

import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadRequest {
    private static final int FILE_NOT_STORED = 1;

    private final MediaManager manager;
    private final String filePath;
    private UploadCallback callback;

    UploadRequest(MediaManager manager, String filePath) {
        this.manager = manager;
        this.filePath = filePath;
    }

    public UploadRequest callback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts the upload and returns its request id, which every callback carries. */
    public String dispatch() {
        String requestId = UUID.randomUUID().toString();
        new Thread(() -> upload(requestId)).start();
        return requestId;
    }

    private void upload(String requestId) {
        manager.mainHandler.post(() -> callback.onStart(requestId));
        File source = new File(filePath);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(manager.storeDir, requestId + (dot >= 0 ? name.substring(dot) : ""));
        long total = source.length();
        manager.storeDir.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long bytes = done;
                manager.mainHandler.post(() -> callback.onProgress(requestId, bytes, total));
            }
        } catch (IOException e) {
            target.delete();
            ErrorInfo error = new ErrorInfo(FILE_NOT_STORED, "Cannot store " + filePath + ": " + e.getMessage());
            manager.mainHandler.post(() -> callback.onError(requestId, error));
            return;
        }
        String url = Uri.fromFile(target).toString();
        Map<String, Object> result = new HashMap<>();
        result.put("public_id", requestId);
        result.put("url", url);
        result.put("secure_url", url);
        manager.mainHandler.post(() -> callback.onSuccess(requestId, result));
    }
}
