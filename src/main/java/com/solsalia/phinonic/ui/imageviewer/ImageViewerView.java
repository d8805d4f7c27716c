/*
 * Two ways out of the image viewer: returning a Uri, or closing without one.
 */
package com.solsalia.phinonic.ui.imageviewer;

import android.net.Uri;

/**
 * Callbacks ImageViewerViewModel makes into the viewer. ImageViewerActivity implements these.
 */
public interface ImageViewerView {
    void finishWithImage(Uri imageUri);

    void close();
}
