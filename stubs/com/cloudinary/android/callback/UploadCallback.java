// Stand-in for cloudinary-android's com.cloudinary.android.callback.UploadCallback (the served library
// needs AndroidX). UploadRequest calls these on the main thread; requestId is dispatch()'s answer.
package com.cloudinary.android.callback;

import java.util.Map;

public interface UploadCallback {
    void onStart(String requestId);

    void onProgress(String requestId, long bytes, long totalBytes);

    /** resultData holds "public_id", "url" and "secure_url" (a file:// URL of the stored copy). */
    void onSuccess(String requestId, Map resultData);

    void onError(String requestId, ErrorInfo error);

    void onReschedule(String requestId, ErrorInfo error);
}
