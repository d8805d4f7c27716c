/*
 * Builds the two profile-screen tabs once at construction, ProfileFragment at position 0 and
 * RedeemFragment at position 1, and returns them by position; getTab throws
 * IndexOutOfBoundsException for positions outside 0 to getCount() minus one.
 */
package com.solsalia.phinonic.profile;

import com.solsalia.phinonic.ui.profile.ProfileFragment;
import com.solsalia.phinonic.ui.rewards.RedeemFragment;
import com.solsalia.phinonic.ui.views.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfileTabs {
    private List<BaseBindingFragment> tabs = new ArrayList<>();

    public ProfileTabs() {
        loadTabs();
    }

    private void loadTabs(){
        tabs.clear();
        tabs.add(ProfileFragment.newInstance());
        tabs.add(RedeemFragment.newInstance());
    }

    public BaseBindingFragment getTab(int position) {
        return tabs.get(position);
    }

    public int getCount(){
        return tabs.size();
    }
}
