/*
 * Declares an AndroidInjector subcomponent for AddBarCodeActivity, with a nested Builder extending
 * AndroidInjector.Builder for that activity.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.barcode.add.AddBarCodeActivity;

public abstract class AddBarCodeActivityModule {

    public interface AddBarCodeActivitySubcomponent extends dagger.android.AndroidInjector<AddBarCodeActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<AddBarCodeActivity> {
        }
    }
}
