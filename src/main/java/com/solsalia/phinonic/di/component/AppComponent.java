package com.solsalia.phinonic.di.component;

import android.app.Application;

import com.solsalia.phinonic.MyApplication;
import com.solsalia.phinonic.network.interceptor.AuthInterceptor;

import javax.inject.Singleton;

/**
 * Singleton-scoped component. Its builder takes the Application before build().
 */
@Singleton()
public interface AppComponent extends a.a.b_2<MyApplication>  {

    void a(MyApplication application);

    /**
     * Lets an AuthInterceptor created with new, as ApiModule does, be injected.
     */
    void inject(AuthInterceptor authInterceptor);

    interface AppComponentBuilder {

        AppComponentBuilder application(Application application);

        AppComponent build();

    }
}
