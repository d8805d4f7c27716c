/*
 * Specializes BaseApiCall for endpoints whose stream emits an ApiResponseModel envelope around T.
 */
package com.solsalia.phinonic.network;

public abstract class ApiResponseCall<T> extends BaseApiCall<ApiResponseModel<T>> {

    public ApiResponseCall(ApiRepository repository) {
        super(repository);
    }

    public ApiResponseCall() {
        super();
    }
}
