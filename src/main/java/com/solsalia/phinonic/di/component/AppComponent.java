/*
 * Singleton-scoped component that injects MyApplication and, through inject, an AuthInterceptor;
 * its Builder must be given the Application before build() creates the component.
 */
package com.solsalia.phinonic.di.component;

import android.app.Application;

import com.solsalia.phinonic.MyApplication;
import com.solsalia.phinonic.network.interceptor.AuthInterceptor;

import javax.inject.Singleton;

@Singleton()
public interface AppComponent extends dagger.android.AndroidInjector<MyApplication>  {

    void inject(AuthInterceptor authInterceptor);

    interface Builder {

        Builder setApplication(Application application);

        AppComponent build();

    }
}
