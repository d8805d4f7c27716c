/*
 * A view model with no observable state: the constructor only stores the injected context,
 * preference store and ApiErrorHelper in private fields.
 */
package com.solsalia.phinonic.ui.home;

import android.content.Context;

import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.util.PreferenceStore;

import javax.inject.Inject;

/**
 * View model of the main screen. The tabs' fragments have their own view models, so it binds
 * nothing.
 */
public class MainViewModel extends BaseViewModel {
    private Context context;
    private PreferenceStore preferenceStore;
    /**
     * Holds the ApiErrorHelper passed in as networkClient.
     */
    private ApiErrorHelper apiClient;

    @Inject
    public MainViewModel(Context context, PreferenceStore preferenceStore, ApiErrorHelper networkClient) {
        this.context = context;
        this.preferenceStore = preferenceStore;
        this.apiClient = networkClient;
    }
}
