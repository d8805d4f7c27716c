/*
 * Receives the string result of a redemption request and forwards it to the view model, which
 * shows a success message; errors go straight to the attached view.
 */
package com.solsalia.phinonic.ui.rewards;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

public class RedeemCallback extends ApiResponseObserver<String> {
    private final RedeemViewModel viewModel;

    public RedeemCallback(RedeemViewModel viewModel) {
        super(viewModel.getErrorHelper(), viewModel.getContext());
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String value) {
        onRedeemSuccess(value);

    }

    public void onRedeemSuccess(String value) {
        viewModel.onRedeemSuccess(value);
    }


    /**
     * No progress reset here, unlike the bin callbacks, because submitRedemption never sets the
     * loading flag.
     */
    @Override
    protected void handleError(ErrorModel errorModel) {
        viewModel.getView().showError(errorModel);
    }

}
