/*
 * Keeps the shown Uri and the response flag as observable fields for data binding, and turns the
 * two click handlers into calls on the ImageViewerView given to setView.
 */
package com.solsalia.phinonic.ui.imageviewer;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.view.View;

import com.solsalia.phinonic.mvvm.BaseViewModel;

import javax.inject.Inject;

/**
 * Shows one image. requireResponse is set when the caller asked for a response; it shows the
 * confirm button, which returns the image.
 */
public class ImageViewerViewModel extends BaseViewModel {

    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableBoolean requireResponse = new ObservableBoolean(false);
    private Context context;
    private ImageViewerView view;

    @Inject
    public ImageViewerViewModel(Context context) {
        this.context = context;
    }

    /**
     * Must run before either click handler, since both call through view without a null check.
     */
    public void setView(ImageViewerView view) {
        this.view = view;
    }

    public void onFloatingClick(View v) {
        // Sends imageUri's current value, which is null if it was never set.
        view.finishWithImage(imageUri.get());
    }

    public void onActionClick(View v) {
        view.close();
    }
}
