package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.barcode.add.AddBarCodeActivity;

/**
 * Subcomponent and builder types for AddBarCodeActivity. No bindings are declared.
 */
public abstract class AddBarCodeActivityModule {

    public interface AddBarCodeActivitySubcomponent extends a.a.b_2<AddBarCodeActivity> {
        abstract class AddBarCodeActivitySubcomponentBuilder extends a.a.b_2.a_2<AddBarCodeActivity> {
        }
    }
}
