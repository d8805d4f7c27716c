/*
 * View model behind the feedback screen that sends a comment and an optional photo.
 * onSubmitClicked disables the button and checks the comment. compressAndUpload then checks the
 * connection and either sends text only or resolves the image to a file. That file is compressed
 * and uploaded with MediaManager, with the uncompressed original used if compression fails. The
 * upload result reaches onData, which sends the feedback with the image URL through
 * FeedbackRequest. buttonEnabled is the state shared across these steps; enableSubmit turns it
 * back on at the early exits and at the result methods.
 */
package com.solsalia.phinonic.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.cloudinary.android.MediaManager;
import com.crashlytics.android.Crashlytics;
import com.solsalia.phinonic.mvvm.ReportingViewModel;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.FeedbackModel;
import com.solsalia.phinonic.model.FeedbackResponse;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.callback.FeedbackCallback;
import com.solsalia.phinonic.network.callback.UploadProgressCallback;
import com.solsalia.phinonic.network.feedback.FeedbackRequest;
import com.solsalia.phinonic.util.FileUtils;
import com.solsalia.phinonic.util.NotificationHelper;
import com.solsalia.phinonic.util.SchedulerProvider;
import com.solsalia.phinonic.util.UserSession;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import id.zelory.compressor.Compressor;
import timber.log.Timber;

public class FeedbackViewModel extends ReportingViewModel {
    /**
     * Set by the fragment after a gallery or camera result; null means the feedback is sent
     * without a photo.
     */
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableField<String> commentText = new ObservableField<>();
    /**
     * Starts true, is cleared when submit is pressed, and is restored by enableSubmit.
     */
    public final ObservableBoolean buttonEnabled = new ObservableBoolean(true);

    private FeedbackView view;
    private Context context;
    private ApiErrorHelper networkConfig;
    private UserSession userSession;
    private FeedbackRequest feedbackRepository;

    @Inject
    public FeedbackViewModel(Context context,
                             ApiErrorHelper networkConfig,
                             UserSession userSession,
                             FeedbackRequest feedbackRepository) {
        this.context = context;
        this.networkConfig = networkConfig;
        this.userSession = userSession;
        this.feedbackRepository = feedbackRepository;
    }

    @Override
    public void onStart() {

    }

    @Override
    public ApiErrorHelper getErrorHelper() {
        return networkConfig;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setImageUri(Uri uri) {
        imageUri.set(uri);
    }

    public void onPhotoButtonClicked(View view) {
        // setView must have run first, or this call throws; the fragment does it in bindViewModel.
        this.view.showPhotoMenu();
    }

    /***************************************************
     * FeedbackView
     ***************************************************/
    public void setView(FeedbackView view) {
        this.view = view;
    }

    public void onSubmitClicked(View view) {
        // The button is turned off first so a second tap cannot start another submission; for
        // example, a null or "" comment makes isEmpty true, the button comes back on, and nothing
        // is sent.
        setSubmitEnabled(false);
        boolean incomplete = TextUtils.isEmpty(commentText.get());
        if (incomplete) {
            enableSubmit();
        } else {
            compressAndUpload();
        }
    }

    @SuppressLint("CheckResult")
    public void compressAndUpload() {
        // When checkConnection reports no connection, the button is restored and nothing is sent.
        if (!checkConnection(context, view)) {
            enableSubmit();
            return;
        }

        Uri sourceUri = imageUri.get();
        if (sourceUri == null) {
            sendFeedback(null);
            return;
        }
        // First tries to resolve the URI to a file path, then falls back to the URI's own path,
        // which is what camera URIs built from a plain path give.
        String photoFileUri = FileUtils.getPathFromUri(context, sourceUri);
        if (photoFileUri == null) photoFileUri = sourceUri.getPath();

        // Only when both lookups return null does the flow end in onError with the generic
        // message.
        if (photoFileUri != null) {
            File photoFile = new File(photoFileUri);

            // The notification builder is passed on to UploadProgressCallback together with the
            // helper.
            NotificationHelper notiHelper = new NotificationHelper(context);
            // The loading notification is shown before compression starts, and the same builder is
            // handed on to the upload callback.
            NotificationCompat.Builder builder = notiHelper.showLoadingNotification(true);

            // The output is named by prefix, for example IMG_1.jpg becomes compressed_IMG_1.jpg;
            // applySchedulers chooses the threads for the work and for the result.
            new Compressor(context)
                    .compressToFileAsFlowable(photoFile, "compressed_" + photoFile.getName())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(
                            outputFile -> uploadCompressedImage(notiHelper, builder, outputFile),
                            error -> onCompressionFailed(photoFile, notiHelper, builder, error)
                    );
        } else {
            onError(new ErrorModel());
        }
    }

    private void uploadCompressedImage(NotificationHelper helper, NotificationCompat.Builder builder, File outputFile) {
        // Logs the size in whole kilobytes by integer division; for example, 2560 bytes logs as 2.
        Timber.d("photoFile compressing to %s", String.valueOf(outputFile.length() / 1024));
        MediaManager.get()
                .upload(outputFile.getPath())
                .callback(new UploadProgressCallback(this, helper, builder))
                .dispatch();
    }

    /**
     * A compression failure is logged with its cause attached, and the original file is uploaded
     * instead, so the photo is still sent.
     */
    private void onCompressionFailed(File photoFile, NotificationHelper helper, NotificationCompat.Builder builder,
                                     Throwable error) {
        Crashlytics.logException(new Throwable("Unable to compress image photoFile", error));
        MediaManager.get()
                .upload(photoFile.getPath())
                .callback(new UploadProgressCallback(this, helper, builder))
                .dispatch();
    }

    /***************************************************
     * UploadCallback
     ***************************************************/
    @Override
    public void onData(Map map) {
        // The upload result map is converted into a photo, and its original field becomes the
        // image URL.
        sendFeedback(FileUtils.toPhinonicPhoto(map).original);
    }

    @Override
    public void onError(ErrorModel error) {
        // Shows the generic error string rather than the error's own message, unlike showError.
        view.displayMessage(context.getString(R.string.generic_unexpected_error));
        enableSubmit();
    }

    /***************************************************
     * FeedbackCallback
     ***************************************************/
    public void sendFeedback(String imageUrl) {
        FeedbackModel feedback = new FeedbackModel();
        feedback.imageUrl = imageUrl;
        // Needs a user in the session; the phone is read from it on every send.
        feedback.phone = userSession.getUser().getPhone();
        feedback.comment = commentText.get();

        feedbackRepository.execute(feedback, new FeedbackCallback(this));
    }

    public void onFeedbackSent(FeedbackResponse response) {
        // The button is restored before the server's message is shown.
        enableSubmit();
        view.showResponseMessage(response.message);
    }

    public void showError(ErrorModel error) {
        view.displayMessage(error.getMessage());
        enableSubmit();
    }

    public void enableSubmit() {
        setSubmitEnabled(true);
    }

    public void setSubmitEnabled(boolean enabled) {
        buttonEnabled.set(enabled);
    }
}
