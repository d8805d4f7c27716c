/*
 * Connects the submit request to the view model. On success the response is cast to
 * AddBarcodeResponse and passed to handleResponse; on error the view shows the error. Both paths
 * clear the loading flag that submitBarcodes set.
 */
package com.solsalia.phinonic.ui.barcode.add;

import com.solsalia.phinonic.model.AddBarcodeResponse;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

public class AddBarcodeCallback extends ApiResponseObserver {

    private AddBarcodeViewModel viewModel;

    public AddBarcodeCallback(AddBarcodeViewModel viewModel) {
        super(viewModel.getErrorHelper(), viewModel.getContext());
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast fails with ClassCastException if the request delivers any other type.
        onAddSuccess((AddBarcodeResponse) response);
    }

    public void onAddSuccess(AddBarcodeResponse response){
        viewModel.handleResponse(response);
        viewModel.loading.set(false);
    }

    @Override
    protected void handleError(ErrorModel errorModel) {
        viewModel.getView().showError(errorModel);
        viewModel.loading.set(false);
    }
}
