/*
 * Adds fixed content-type, client key, platform and app version headers, plus the current language
 * code, to every outgoing request. The language code is read again for each request. header
 * replaces an existing Content-Type, while addHeader appends, so a request that already carries
 * one of those names would then hold both values.
 */
package com.solsalia.phinonic.network.interceptor;

import com.solsalia.phinonic.util.LanguageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = request.newBuilder()
                               .header("Content-Type", "application/json")
                               .addHeader("Client-key", "YOUR_CLIENT_KEY")
                               .addHeader("LanguageId", LanguageManager.getLanguageCode())
                               .addHeader("Platform","android")
                               .addHeader("App-Version","1.3.8")
                               .method(request.method(), request.body())
                               .build();
        return chain.proceed(newRequest);
    }
}
