/*
 * Posts a FeedbackModel and emits the wrapped FeedbackResponse. execute stores the feedback before
 * subscribing, since createObservable reads it when the base class builds the call.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.FeedbackModel;
import com.solsalia.phinonic.model.FeedbackResponse;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedbackRequest extends ApiResponseCall<FeedbackResponse> {
    private FeedbackModel feedback;
    /**
     * Holds the repository that createObservable uses; it is assigned once in the constructor.
     */
    private ApiRepository apiClient;

    @Inject
    public FeedbackRequest(ApiRepository apiClient) {
        this.apiClient = apiClient;
    }
    public <O extends Disposable & Observer<ApiResponseModel<FeedbackResponse>>> void execute(FeedbackModel feedback,O observer) {
        this.feedback = feedback;
        super.subscribe(observer);
    }
    @Override
    protected Observable<ApiResponseModel<FeedbackResponse>> createObservable() {
        return apiClient.sendFeedback(feedback);
    }
}
