/*
 * Holds the context and UserSession given by injection in private fields and declares no other
 * members.
 */
package com.solsalia.phinonic.ui.login;

import android.content.Context;

import com.solsalia.phinonic.util.UserSession;

import javax.inject.Inject;

/**
 * The login object Dagger hands to the login and signup view models, one per subcomponent.
 */
public class LoginInteractor {
    private Context context;
    private UserSession userSession;

    @Inject
    public LoginInteractor(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }
}
