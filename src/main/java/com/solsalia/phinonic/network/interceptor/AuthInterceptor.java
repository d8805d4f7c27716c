/*
 * OkHttp interceptor that puts the session token into an x-auth header on each request. The
 * session comes through an injected Lazy on every call. A request made while no token is present
 * fails with an IOException before it reaches the network.
 */
package com.solsalia.phinonic.network.interceptor;

import android.content.Context;

import com.solsalia.phinonic.MyApplication;
import com.solsalia.phinonic.util.UserSession;

import java.io.IOException;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    @Inject
    public Lazy<UserSession> tokenProvider;
    private UserSession session;

    /**
     * Field injection through the application component fills tokenProvider. The context passed in
     * must be the MyApplication instance, or the cast fails.
     */
    public AuthInterceptor(Context context){
        ((MyApplication)context).getComponent().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        session = tokenProvider.get();

        // An IOException thrown here makes OkHttp report the call as failed through its usual
        // failure path.
        if(!session.hasToken()) throw new IOException("Token is not provided");

        Request request = chain.request();
        Request authenticatedRequest = request.newBuilder()
                                              .header("x-auth", session.getToken())
                                              .method(request.method(),request.body())
                                              .build();
        return chain.proceed(authenticatedRequest);
    }

}
