package com.solsalia.phinonic.network.api;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.events.InvalidSessionEvent;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseModel;
import com.solsalia.phinonic.util.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class ApiErrorHelper {

    private ObjectMapper objectMapper;
    private Context context;
    private EventBus eventBus;

    @Inject
    public ApiErrorHelper(ObjectMapper objectMapper, Context context, EventBus eventBus) {
        this.objectMapper = objectMapper;
        this.context = context;
        this.eventBus = eventBus;
    }

    /**
     * Only an HttpException carrying a non-null raw response with a non-null body is parsed. Any other
     * throwable, including an HttpException without a body, gets the generic message.
     */
    public ErrorModel getErrorModel(Throwable throwable) {
        if (throwable instanceof HttpException) {

            HttpException exception = (HttpException) throwable;

            Response rawResponse = exception.response();

            if (rawResponse != null && rawResponse.errorBody() != null) {
                ResponseBody errorBody = rawResponse.errorBody();

                timber.log.Timber.tag("ApiErrorHelper").e("getErrorModel - HttpException - parsing error body %s", errorBody);
                return parseErrorBody(errorBody, rawResponse.code());

            }

        } else if (throwable instanceof UnknownHostException || throwable instanceof IOException) {
            //cannot connect to host & remote host terminated connection - return a generic error
            return new ErrorModel(context.getString(R.string.generic_unexpected_error));

        }

        //we dont know what this error is, so return a generic one
        return new ErrorModel(context.getString(R.string.generic_unexpected_error));

    }

    /**
     * The status code is set on both paths, so even an unreadable body yields a model with
     * errorCode.
     */
    public ErrorModel parseErrorBody(ResponseBody errorBody, int errorCode) {
        ErrorModel errorModel;

        try {

            errorModel = objectMapper.readValue(errorBody.string(), ErrorModel.class);

        } catch (IOException parseException) {
            //problem parsing the error body; display a generic message
            errorModel = new ErrorModel(context.getString(R.string.generic_unexpected_error));

        }

        //attach the HTTP status code to the error model
        errorModel.setErrorCode(errorCode);

        return errorModel;
    }

    /**
     * Built from the response's own code and message; no HTTP status is set here.
     */
    public ErrorModel fromResponse(ApiResponseModel apiResponseModel) {
        ErrorModel errorModel = new ErrorModel();

        String errorCode = apiResponseModel.getCode();

        //invalid session: notify the app
        if ("0021".equals(errorCode))
            eventBus.post(new InvalidSessionEvent());

        errorModel.setCode(errorCode);
        errorModel.setMessage(apiResponseModel.getMessage());

        return errorModel;
    }
}
