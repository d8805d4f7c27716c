/*
 * Declares an AndroidInjector subcomponent for ZoomImageActivity, with a nested Builder extending
 * AndroidInjector.Builder for it.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.zoomimage.ZoomImageActivity;

public abstract class ZoomImageActivityModule {

    public interface ZoomImageActivitySubcomponent extends dagger.android.AndroidInjector<ZoomImageActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<ZoomImageActivity> {
        }
    }
}
