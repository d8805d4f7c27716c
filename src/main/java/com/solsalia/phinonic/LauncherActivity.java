/*
 * Routing screen with no UI of its own. After BaseActivity setup, it opens the login screen when
 * the session is not logged in and the main screen otherwise, then finishes so it leaves the back
 * stack.
 */
package com.solsalia.phinonic;

import android.content.Intent;
import android.os.Bundle;

import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.login.LoginActivity;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Inject;

public class LauncherActivity extends BaseActivity {

    @Inject
    UserSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (!session.isLoggedIn()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        startActivity(intent);
        finish();
    }
}
