/*
 * Drives the login screen end to end against the backend from AppTest. logIn fills the email and
 * password fields and clicks the button, and each test then waits for the reply and checks where
 * control went. A matching pair starts MainActivity, finishes the login screen and fills the
 * session. A wrong password leaves everything in place and shows the server's own text. The signup
 * link starts SignupActivity for a result, and an OK result is passed on to MainActivity.
 */
package com.solsalia.phinonic.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.signup.SignupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends AppTest {

    private LoginActivity logIn(String email, String password) {
        // setupActivity returns a resumed activity, so the click handler runs at once; the reply
        // comes later, which is why every caller waits afterwards.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.getBinding().emailInput.setText(email);
        login.getBinding().passwordInput.setText(password);
        login.getBinding().loginButton.performClick();
        return login;
    }

    @Test
    public void aCorrectPairSavesTheUserAndOpensMain() throws Exception {
        UserModel signedUp = signUp("login-ok@example.com", "password1");
        LoginActivity login = logIn("login-ok@example.com", "password1");
        // peek leaves the started intent queued, so the getNextStartedActivity call below still
        // finds it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(signedUp.getUid(), login.session.getUser().getUid());
        assertEquals("login-ok@example.com", login.session.getUser().getEmail());
        // Login issues a token of its own, so it must differ from the one signup returned, while
        // the uid stays the same.
        assertNotEquals(signedUp.getToken(), login.session.getToken());
        assertTrue(login.session.isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        signUp("login-wrong@example.com", "password1");
        LoginActivity login = logIn("login-wrong@example.com", "password2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Wrong email or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(login.session.isLoggedIn());
        // The button is enabled again after the failure, so the user can try again.
        assertTrue(login.getBinding().loginButton.isEnabled());
    }

    @Test
    public void signupOpensFromLoginAndItsSuccessGoesOnToMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.getBinding().signupLink.performClick();
        Intent signup = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());

        // An OK result with null data for the signup intent is enough to go on to MainActivity.
        shadowOf(login).receiveResult(signup, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
