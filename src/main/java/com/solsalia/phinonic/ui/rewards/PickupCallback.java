/*
 * Receives the bin info result of a pickup request and passes it to the view model for display. On
 * success or error it then clears the loading flag and progress text that the pickup click handler
 * set.
 */
package com.solsalia.phinonic.ui.rewards;

import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

/**
 * Handles the bin info response of an iPickup request.
 */
public class PickupCallback extends ApiResponseObserver<BinInfoResponse> {
    private RedeemViewModel viewModel;

    public PickupCallback(RedeemViewModel viewModel) {
        super(viewModel.getErrorHelper(), viewModel.getContext());
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BinInfoResponse value) {
        handlePickupResponse(value);
    }

    public void handlePickupResponse(BinInfoResponse binInfoResponse) {
        viewModel.handlePickupResponse(binInfoResponse);
        viewModel.resetProgress();
    }

    @Override
    protected void handleError(ErrorModel errorModel) {
        // getView() returns whatever attachView stored, so a view must be attached before a pickup
        // request is sent.
        viewModel.getView().showError(errorModel);
        viewModel.resetProgress();
    }
}
