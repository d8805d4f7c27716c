/*
 * Static setters that assign each injected field of a BaseActivity, one method per field, with no
 * checks. They write package-private fields directly, so they must stay in BaseActivity's package.
 */
package com.solsalia.phinonic;

import android.support.v4.app.Fragment;

import com.solsalia.phinonic.util.EventBus;
import com.solsalia.phinonic.util.LanguageManager;
import com.solsalia.phinonic.util.UserSession;

public final class BaseActivityInjector {
    public static void injectFragmentInjector(BaseActivity baseActivity,
                                              dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector) {
        baseActivity.fragmentInjector = fragmentInjector;
    }

    public static void injectSession(BaseActivity baseActivity, UserSession session) {
        baseActivity.session = session;
    }

    public static void injectRxHelper(BaseActivity baseActivity, EventBus rxHelper) {
        baseActivity.rxHelper = rxHelper;
    }

    public static void injectLocaleHelper(BaseActivity baseActivity, LanguageManager localeHelper) {
        baseActivity.localeHelper = localeHelper;
    }
}
