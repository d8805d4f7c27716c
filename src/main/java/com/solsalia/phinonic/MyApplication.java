/*
 * Application entry point that builds the Dagger component, injects itself and exposes the
 * resulting activity injector for activities to inject themselves. onCreate stores the static
 * instance and runs injection. It then starts Crashlytics through Fabric, initialises MediaManager
 * with cloud credentials and plants a Timber tree backed by Crashlytics. attachBaseContext
 * installs MultiDex before any of this runs.
 */
package com.solsalia.phinonic;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.cloudinary.android.MediaManager;
import com.solsalia.phinonic.config.CloudConfig;
import com.solsalia.phinonic.database.BoxStoreHolder;
import com.solsalia.phinonic.di.component.AppComponent;
import com.solsalia.phinonic.di.component.DaggerAppComponent;
import com.solsalia.phinonic.util.CrashlyticsLogTree;

import javax.inject.Inject;

public class MyApplication extends Application implements HasActivityInjector {

    private static MyApplication instance;
    private AppComponent component;

    @Inject
    BoxStoreHolder boxStoreHolder;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return getActivityInjector();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes in secondary dex files loadable for
        // everything that runs during onCreate.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Injection runs before the other startup calls. This means activityInjector and
        // boxStoreHolder are set before anything later in onCreate or any activity needs them.
        initComponent().inject(this);
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        com.crashlytics.android.Crashlytics.setString("BRANCH", "master");
        MediaManager.init(this
                , CloudConfig.Credentials.build());
        timber.log.Timber.plant(new CrashlyticsLogTree());
    }

    public DispatchingAndroidInjector<Activity> getActivityInjector() {
        return activityInjector;
    }

    /**
     * Stores the built component in the field read by getComponent, which therefore returns null
     * until onCreate has run.
     */
    protected AndroidInjector<MyApplication> initComponent() {
        component = DaggerAppComponent.builder()
                .setApplication(this)
                .build();
        return component;
    }

    public AppComponent getComponent() {
        return component;
    }
}
