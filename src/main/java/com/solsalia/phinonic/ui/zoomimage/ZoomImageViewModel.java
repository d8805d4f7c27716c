/*
 * A view model with no state that does nothing on first load, built by injection through its empty
 * constructor.
 */
package com.solsalia.phinonic.ui.zoomimage;

import javax.inject.Inject;

import com.solsalia.phinonic.mvvm.BaseViewModel;

public class ZoomImageViewModel extends BaseViewModel {

    @Inject
    public ZoomImageViewModel() {
    }

    @Override
    public void onFirstLoad() {
    }
}
