/*
 * Builds the tabbed main screen in onCreate. A ProfileTabs holds the tab fragments, an anonymous
 * FragmentPagerAdapter reads them by position, and the TabLayout is linked to the ViewPager so
 * that tab labels come from getPageTitle.
 */
package com.solsalia.phinonic.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.solsalia.phinonic.binding.ActivityMainBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.mvvm.ViewModelActivity;
import com.solsalia.phinonic.profile.ProfileTabs;
import com.solsalia.phinonic.service.ContactService;

/**
 * Main screen: one tab per ProfileTabs entry, in its order, titled by each fragment's getTitle.
 * The fragments are injected through this activity's fragment injector. It also starts the
 * contacts-watching ContactService.
 */
public class MainActivity extends ViewModelActivity<ActivityMainBinding, MainViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once and captured by the adapter, so getItem, getCount and getPageTitle all
        // answer from the same instance.
        ProfileTabs tabs = new ProfileTabs();
        getBinding().viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs.getTab(position);
            }

            @Override
            public int getCount() {
                return tabs.getCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.getTab(position).getTitle(MainActivity.this);
            }
        });
        // Creates one tab per adapter page, labelled by getPageTitle.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // Runs on every onCreate, including after a rotation; if the service is already running,
        // this delivers another start command instead of creating a second instance.
        startService(new Intent(this, ContactService.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Left empty because the screen reads nothing from MainViewModel.
     */
    @Override
    protected void bindViewModel(MainViewModel viewModel) {
    }
}
