/*
 * Static setter that assigns the session field of a LauncherActivity during injection.
 */
package com.solsalia.phinonic;

import com.solsalia.phinonic.util.UserSession;

public final class LauncherActivityInjector {
    public static void injectSession(LauncherActivity launcherActivity, UserSession session) {
        launcherActivity.session = session;
    }
}
