package com.solsalia.phinonic;

import a.a.b_2;
import a.a.c_2;
import a.a.e_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.cloudinary.android.l;
import com.solsalia.phinonic.config.CloudConfig;
import com.solsalia.phinonic.database.BoxStoreHolder;
import com.solsalia.phinonic.di.component.AppComponent;
import com.solsalia.phinonic.di.component.DaggerAppComponent;
import com.solsalia.phinonic.util.CrashlyticsLogTree;

import javax.inject.Inject;

public class MyApplication extends Application implements e_2 {

    /**
     * Assigned in onCreate and null before that.
     */
    private static MyApplication instance;
    private AppComponent component;

    @Inject
    BoxStoreHolder appGraph;

    @Inject
    c_2<Activity> activityInjector;

    @Override
    public b_2 d() {
        return getActivityInjector();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.d.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Injection runs before the other startup calls. This means activityInjector and appGraph
        // are set before anything later in onCreate or any activity needs them.
        initComponent().a(this);
        io.a.a.a.c_2.a(this, new com.crashlytics.android.a_2());
        com.crashlytics.android.a_2.a("BRANCH", "master");
        l.a(this
                , CloudConfig.Credentials.configure());
        f.a.a_2.a(new CrashlyticsLogTree());
    }

    public c_2<Activity> getActivityInjector() {
        return activityInjector;
    }

    /**
     * Stores the component as well as returning it. getComponent returns null until this has run.
     */
    protected b_2<MyApplication> initComponent() {
        component = DaggerAppComponent.builder()
                .initialize(this)
                .build();
        return component;
    }

    public AppComponent getComponent() {
        return component;
    }
}
