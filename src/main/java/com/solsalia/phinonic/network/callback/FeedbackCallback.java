/*
 * Relays the result of a feedback submission to a FeedbackViewModel: a success goes to its
 * onFeedbackSent and an error goes to its showError.
 */
package com.solsalia.phinonic.network.callback;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.FeedbackResponse;
import com.solsalia.phinonic.network.ApiResponseObserver;
import com.solsalia.phinonic.ui.feedback.FeedbackViewModel;

public class FeedbackCallback extends ApiResponseObserver<FeedbackResponse> {
    private FeedbackViewModel view;
    public FeedbackCallback(FeedbackViewModel view){
        // The base observer takes the view model's error helper and context, so a null view model
        // fails here, before any request runs.
        super(view.getErrorHelper(),view.getContext());
        this.view = view;
    }

    @Override
    public void onSuccess(FeedbackResponse data) {
        onFeedbackReceived(data);
    }

    public void onFeedbackReceived(FeedbackResponse data) {
        view.onFeedbackSent(data);
    }

    @Override
    protected void handleError(ErrorModel error) {
        view.showError(error);
    }
}
