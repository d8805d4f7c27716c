/*
 * Receives the bin info result of a drop request and hands it to the view model, which shows the
 * response message or a default thank-you text. On both the success and error paths the loading
 * flag and progress text are cleared afterwards.
 */
package com.solsalia.phinonic.ui.rewards;

import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

/**
 * Handles the bin info response of an iDrop request.
 */
public class DropCallback extends ApiResponseObserver<BinInfoResponse> {
    private RedeemViewModel viewModel;

    public DropCallback(RedeemViewModel viewModel) {
        // The error helper and context come from the view model, so this callback can only be
        // built from a fully constructed view model.
        super(viewModel.getErrorHelper(), viewModel.getContext());
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BinInfoResponse value) {
        handleDropResponse(value);
    }

    public void handleDropResponse(BinInfoResponse binInfoResponse) {
        viewModel.handleDropResponse(binInfoResponse);
        viewModel.resetProgress();
    }

    @Override
    protected void handleError(ErrorModel errorModel) {
        viewModel.getView().showError(errorModel);
        viewModel.resetProgress();
    }
}
