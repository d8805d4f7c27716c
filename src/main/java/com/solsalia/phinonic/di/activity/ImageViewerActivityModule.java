/*
 * Declares an AndroidInjector subcomponent for ImageViewerActivity, whose nested Builder extends
 * AndroidInjector.Builder for that activity.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.imageviewer.ImageViewerActivity;

public abstract class ImageViewerActivityModule {

    public interface ImageViewerActivitySubcomponent extends dagger.android.AndroidInjector<ImageViewerActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<ImageViewerActivity> {
        }
    }
}
