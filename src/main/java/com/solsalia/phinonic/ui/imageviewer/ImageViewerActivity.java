/*
 * Connects ImageViewerViewModel to the screen. bindViewModel copies the Intent's data Uri and
 * response flag into the model, and the model ends the activity by calling finishWithImage or
 * close.
 */
package com.solsalia.phinonic.ui.imageviewer;

import android.content.Intent;
import android.net.Uri;

import com.solsalia.phinonic.binding.ImageViewerBaseBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.mvvm.ViewModelActivity;

/**
 * Shows the Uri it was started with. With the extra
 * "com.solsalia.phinonic.ui.imageviwer.REQURE_RESPONSE" set, confirming returns the Uri as the
 * result data with RESULT_OK.
 */
public class ImageViewerActivity extends ViewModelActivity<ImageViewerBaseBinding, ImageViewerViewModel>
        implements ImageViewerView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void bindViewModel(ImageViewerViewModel viewModel) {
        viewModel.setView(this);
        viewModel.imageUri.set(getIntent().getData());
        // Defaults to false, so a caller that leaves out the extra gets no response.
        viewModel.requireResponse.set(getIntent().getBooleanExtra("com.solsalia.phinonic.ui.imageviwer.REQURE_RESPONSE", false));
    }

    @Override
    public void finishWithImage(Uri imageUri) {
        // The result Intent carries the Uri as its data, so the caller reads it with
        // data.getData() in onActivityResult.
        setResult(RESULT_OK, new Intent().setData(imageUri));
        finish();
    }

    @Override
    public void close() {
        finish();
    }
}
