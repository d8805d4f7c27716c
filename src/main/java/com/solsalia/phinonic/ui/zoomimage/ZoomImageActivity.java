/*
 * Shows one image full screen, taken from the string extra "IMAGE_TO_DISPLAY". The string is
 * parsed as a URI and resolved to a local file path through FileUtils. If no path results, Picasso
 * loads it as a remote link; otherwise the file is decoded into a bitmap. A missing intent or
 * extra, or a file that cannot be opened, shows an error dialog that finishes the activity.
 */
package com.solsalia.phinonic.ui.zoomimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.picasso.Picasso;
import com.solsalia.phinonic.binding.ActivityZoomImageBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.mvvm.ViewModelActivity;
import com.solsalia.phinonic.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ZoomImageActivity extends ViewModelActivity<ActivityZoomImageBinding, ZoomImageViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        loadImageFromIntent();
    }

    private void loadImageFromIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            showDialog(getString(R.string.generic_sorry_error_title), getString(R.string.generic_unexpected_error), this::finish);
            return;
        }
        final String linkUrl = intent.getStringExtra("IMAGE_TO_DISPLAY");
        if (linkUrl == null) {
            showDialog(getString(R.string.generic_sorry_error_title), getString(R.string.generic_unexpected_error), this::finish);
            return;
        }

        // Check if the image is local
        final String imagePath = FileUtils.getPathFromUri(this, Uri.parse(linkUrl));
        // A null or empty path means the URI did not map to a local file, so the string is used as
        // a link.
        if (TextUtils.isEmpty(imagePath)) {
            // regular link
            Picasso.with(this).load(linkUrl).into(getBinding().imageView);
        } else {
            showLocalImage(imagePath);
        }
    }

    private void showLocalImage(String imagePath) {
        File imgFile = new File(imagePath);
        // try-with-resources closes the stream after decoding. A missing file throws
        // FileNotFoundException, an IOException, and so reaches the dialog.
        try (FileInputStream fileInputStream = new FileInputStream(imgFile)) {
            Bitmap myBitmap = BitmapFactory.decodeStream(fileInputStream);
            getBinding().imageView.setImageBitmap(myBitmap);
        } catch (IOException e) {
            showDialog("Sorry", "Unable to open image", this::finish);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_image;
    }

    /**
     * Nothing is bound because the view model holds no state.
     */
    @Override
    protected void bindViewModel(ZoomImageViewModel viewModel) {
    }
}
