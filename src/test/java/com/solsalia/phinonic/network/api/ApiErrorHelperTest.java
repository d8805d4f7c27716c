/*
 * Checks how the login screen reports API failures. Each test fills in the login form, clicks the
 * button and reads the message of the alert dialog that follows. One request is refused by the
 * backend and the other is made while the backend is stopped.
 */
package com.solsalia.phinonic.network.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * API errors as the login screen shows them: an HTTP error's body is read for its message, and a
 * host that can't be reached gives the generic message.
 */
public class ApiErrorHelperTest extends AppTest {

    /**
     * Builds a fresh LoginActivity and submits the given credentials. The answer arrives
     * asynchronously, so it waits until an alert dialog exists and then returns that dialog's
     * message.
     */
    private String messageAfterLogin(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.getBinding().emailInput.setText(email);
        login.getBinding().passwordInput.setText(password);
        login.getBinding().loginButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void anHttpErrorShowsTheMessageOfItsBody() {
        // The backend answers a sign-in without a password with HTTP 400 and the envelope as body.
        assertEquals("Email and password are required", messageAfterLogin("nopassword@example.com", ""));
    }

    @Test
    public void anUnreachableHostShowsTheGenericError() throws Exception {
        // With the backend stopped, the request can't connect at all. The finally block restarts
        // the backend whatever the assertion's outcome.
        backend.stop();
        try {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generic_unexpected_error), messageAfterLogin("down@example.com", "password1"));
        } finally {
            backend.start();
        }
    }
}
