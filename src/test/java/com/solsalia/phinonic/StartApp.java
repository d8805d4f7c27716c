/*
 * Starts the app once on the host and prints where it went. LauncherActivity runs first; the
 * activity it starts is then built from its intent, and the test prints the base URL and that
 * activity's class name.
 */
package com.solsalia.phinonic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start on its host: the backend replacement starts on 127.0.0.1 (AppTest, which also
 * points the app at it), Robolectric launches LauncherActivity, and the screen that it opened is
 * printed, with the base URL the app uses. Run it with {@code mvn -B -q test -Dtest=StartApp}.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        // The class named in the intent is loaded and built, so whichever screen the launcher
        // picked really starts.
        Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(android.app.Activity.class), opened).setup();
        // The printed value is ApiModule's BASE_URL field, i.e. the URL the app itself uses.
        System.out.println("Backend replacement: " + com.solsalia.phinonic.di.activity.ApiModule.BASE_URL);
        System.out.println("Screen opened: " + opened.getComponent().getClassName());
    }
}
