package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.zoomimage.ZoomImageActivity;

/**
 * Subcomponent and builder types for ZoomImageActivity. No bindings are declared.
 */
public abstract class ZoomImageActivityModule {

    public interface ZoomImageActivitySubcomponent extends a.a.b_2<ZoomImageActivity> {
        abstract class ZoomImageActivitySubcomponentBuilder extends a.a.b_2.a_2<ZoomImageActivity> {
        }
    }
}
