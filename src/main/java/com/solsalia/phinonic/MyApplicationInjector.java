/*
 * Static setters that assign MyApplication's two injected fields, activityInjector and
 * boxStoreHolder. They write package-private fields directly, so they must stay in the same
 * package.
 */
package com.solsalia.phinonic;

import android.app.Activity;

import com.solsalia.phinonic.database.BoxStoreHolder;

public final class MyApplicationInjector {
    public static void injectActivityInjector(MyApplication myApplication,
                                              dagger.android.DispatchingAndroidInjector<Activity> activityInjector) {
        myApplication.activityInjector = activityInjector;
    }

    public static void injectBoxStoreHolder(MyApplication myApplication, BoxStoreHolder boxStoreHolder) {
        myApplication.boxStoreHolder = boxStoreHolder;
    }
}
