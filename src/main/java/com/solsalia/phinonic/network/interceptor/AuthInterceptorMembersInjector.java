/*
 * Assigns the Lazy session provider straight to AuthInterceptor's public field.
 */
package com.solsalia.phinonic.network.interceptor;

import com.solsalia.phinonic.util.UserSession;

import dagger.Lazy;

public final class AuthInterceptorMembersInjector {

    public static void injectTokenProvider(AuthInterceptor instance, Lazy<UserSession> tokenProvider) {
        instance.tokenProvider = tokenProvider;
    }

}
