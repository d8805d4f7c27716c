package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.imageviewer.ImageViewerActivity;

/**
 * Subcomponent and builder types for ImageViewerActivity. No bindings are declared.
 */
public abstract class ImageViewerActivityModule {

    public interface ImageViewerActivitySubcomponent extends a.a.b_2<ImageViewerActivity> {
        abstract class ImageViewerActivitySubcomponentBuilder extends a.a.b_2.a_2<ImageViewerActivity> {
        }
    }
}
