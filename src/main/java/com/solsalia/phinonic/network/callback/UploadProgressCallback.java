/*
 * Cloudinary upload listener that reports progress, the result and failures to a
 * ReportingViewModel. When it is given a notification builder, it also shows progress in that
 * notification. Whenever a NotificationHelper is present, success and failure each raise a final
 * notification.
 */
package com.solsalia.phinonic.network.callback;

import android.support.v4.app.NotificationCompat;

import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.solsalia.phinonic.mvvm.ReportingViewModel;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.util.NotificationHelper;

import java.util.Map;

public class UploadProgressCallback implements UploadCallback {
    /**
     * True only when a non-null notification builder was supplied; it gates the progress
     * notification updates.
     */
    private boolean showProgress;
    private ReportingViewModel view;
    private NotificationCompat.Builder notification;
    private NotificationHelper progressNotifier;
    public UploadProgressCallback(ReportingViewModel view, NotificationHelper progressNotifier){
        this.view = view;
        this.progressNotifier = progressNotifier;
        // No builder is kept here, so progress goes only to the view model.
        showProgress = false;
    }

    public UploadProgressCallback(ReportingViewModel view, NotificationHelper progressNotifier, NotificationCompat.Builder notification){
        this.view = view;
        this.progressNotifier = progressNotifier;
        // Passing a null builder here gives the same progress behaviour as the two-argument
        // constructor.
        showProgress = notification != null;
        this.notification = notification;
    }

    @Override
    public void onStart(String requestId) {
    }

    @Override
    public void onProgress(String requestId, long bytes, long totalBytes) {
        view.onUploadProgress(bytes, totalBytes);
        // The helper takes the total before the bytes sent. For 512 of 2048 bytes it receives
        // (notification, 2048, 512).
        if(showProgress && notification!=null) progressNotifier.updateProgressNotification(notification, (int)totalBytes,(int)bytes);
    }

    @Override
    public void onSuccess(String requestId, Map resultData) {
        view.onData(resultData);
        if(progressNotifier!=null) progressNotifier.showUploadSuccessNotification();
    }

    @Override
    public void onError(String requestId, ErrorInfo error) {
        // The numeric Cloudinary error code becomes the string code of the ErrorModel; code 400,
        // for example, becomes "400".
        view.onError(new ErrorModel(String.valueOf(error.getCode()),error.getDescription()));
        if(progressNotifier!=null) progressNotifier.showUploadFailedNotification();
    }

    @Override
    public void onReschedule(String requestId, ErrorInfo error) {
    }
}
