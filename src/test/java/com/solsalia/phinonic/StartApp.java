package com.solsalia.phinonic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host: the backend replacement starts on 127.0.0.1, Robolectric launches
 * LauncherActivity, and the screen that it opened is printed. Run it with
 * {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        System.setProperty("phinonic.baseUrl", backend.start());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(android.app.Activity.class), opened).setup();
        System.out.println("Screen opened: " + opened.getComponent().getClassName());
        backend.stop();
    }
}
