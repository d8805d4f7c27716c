/*
 * Checks the screen a signed-in user lands on. After signIn, MainActivity is built and its tab
 * layout must hold two tabs, Profile then Request. The fragment manager's list must hold a
 * ProfileFragment at index 0 and a RedeemFragment at index 1, and each must have a data binding
 * attached to its root view.
 */
package com.solsalia.phinonic.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.profile.ProfileFragment;
import com.solsalia.phinonic.ui.rewards.RedeemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void showsTheProfileAndRequestTabsWithInjectedFragments() throws Exception {
        signIn("main-tabs@example.com", "password1");
        // setup() takes the activity through create, start and resume, so the tabs and fragments
        // are in place before any assert reads them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(2, activity.getBinding().tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.generic_profile), activity.getBinding().tabLayout.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.generic_request), activity.getBinding().tabLayout.getTabAt(1).getText());

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(ProfileFragment.class, fragments.get(0).getClass());
        assertEquals(RedeemFragment.class, fragments.get(1).getClass());
        // injected: each fragment got its view model and bound it to its view
        for (Fragment fragment : fragments) {
            assertNotNull(android.databinding.DataBindingUtil.getBinding(fragment.getView()));
        }
    }
}
