/*
 * Assigns the user session into a fragment's package-visible injected field.
 */
package com.solsalia.phinonic.ui.rewards;

import com.solsalia.phinonic.util.UserSession;

public final class RedeemFragmentInjector {
    public static void injectSession(RedeemFragment fragment, UserSession session) {
        fragment.session = session;
    }
}
