/*
 * Passes each request on to the rest of the chain unchanged and returns the response exactly as
 * received.
 */
package com.solsalia.phinonic.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private static final Charset CHARSET = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request.url().toString();
        return chain.proceed(request);
    }
}
