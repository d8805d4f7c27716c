/*
 * Receives the bin info result of a scan request and passes it to the view model, which shows the
 * response or the scan default text. The loading flag and progress are then cleared on both paths.
 */
package com.solsalia.phinonic.ui.rewards;

import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

public class ScanCallback extends ApiResponseObserver<BinInfoResponse> {

    private RedeemViewModel viewModel;

    public ScanCallback(RedeemViewModel viewModel) {
        super(viewModel.getErrorHelper(), viewModel.getContext());
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BinInfoResponse value) {
        handleScanResponse(value);
    }

    public void handleScanResponse(BinInfoResponse binInfoResponse) {
        viewModel.handleScanResponse(binInfoResponse);
        viewModel.resetProgress();
    }

    @Override
    protected void handleError(ErrorModel errorModel) {
        // The error model goes straight to the attached view, then the progress started by
        // onBarcodeScanned is cleared.
        viewModel.getView().showError(errorModel);
        viewModel.resetProgress();
    }

}
