/*
 * Tests that a stored token the backend rejects logs the user out of the screen that is open. The
 * test signs up a real user, replaces the saved token with one the backend does not know, opens
 * MainActivity, and waits for it to start another screen.
 */
package com.solsalia.phinonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseActivityTest extends AppTest {

    /**
     * A token the backend no longer knows gets code 0021: the open screen clears the session and
     * shows the login screen.
     */
    @Test
    public void anInvalidSessionLogsTheOpenScreenOut() throws Exception {
        UserModel user = signIn("session-gone@example.com", "password1");
        // Only the local copy is changed; keepInSession then saves the unknown token for the app
        // to send.
        user.setToken("expired-token");
        keepInSession(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The wait ends once the activity has started another screen, without consuming its
        // intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The main screen must finish, and the session must hold neither a token nor a user.
        assertTrue(main.isFinishing());
        assertFalse(main.session.isLoggedIn());
        assertNull(main.session.getUser());
    }
}
