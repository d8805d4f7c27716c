/*
 * Tests where LauncherActivity sends the user, based on whether a session is saved. With nothing
 * saved it opens the login screen. With a signed-in user it opens MainActivity, and the test then
 * checks the token and the fixed headers on the first request that arrives at the backend.
 */
package com.solsalia.phinonic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherActivityTest extends AppTest {

    private Intent openedBy(LauncherActivity launcher) {
        // getNextStartedActivity removes the intent it returns, so each call yields a different
        // started screen.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void opensLoginWhenNobodyIsSignedIn() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(LoginActivity.class.getName(), openedBy(launcher).getComponent().getClassName());
    }

    /**
     * A restart finds the saved session, opens the main screen, and its calls carry the token
     * and the headers HeaderInterceptor adds.
     */
    @Test
    public void aSavedSessionOpensMainAndItsCallsCarryTheToken() throws Exception {
        UserModel user = signIn("launcher-stay@example.com", "password1");
        Intent main = openedBy(Robolectric.setupActivity(LauncherActivity.class));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Clearing the shared field first ensures the headers checked below come from
        // MainActivity's own request.
        backend.lastHeaders = null;
        // The launcher's intent is passed on, so MainActivity starts with the same extras it would
        // get on device.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor(() -> backend.lastHeaders != null);

        assertEquals(user.getToken(), backend.lastHeaders.getFirst("x-auth"));
        assertEquals("application/json", backend.lastHeaders.getFirst("Content-Type"));
        assertEquals("YOUR_CLIENT_KEY", backend.lastHeaders.getFirst("Client-key"));
        assertEquals("android", backend.lastHeaders.getFirst("Platform"));
        assertEquals("1.3.8", backend.lastHeaders.getFirst("App-Version"));
        // The LanguageId header must equal the static code LanguageManager keeps.
        assertEquals(com.solsalia.phinonic.util.LanguageManager.getLanguageCode(), backend.lastHeaders.getFirst("LanguageId"));
    }
}
