/*
 * Base for observable view models. It holds the loading flag that the loader and the base screens
 * use to run onFirstLoad once, offers a connectivity check that reports through a MessageView, and
 * gives empty defaults for the lifecycle and callback methods that subclasses override.
 */
package com.solsalia.phinonic.mvvm;

import android.content.Context;
import android.databinding.BaseObservable;

import com.solsalia.phinonic.model.IpAddressInfo;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.util.NetworkUtils;

public abstract class BaseViewModel extends BaseObservable implements ViewModelLifecycle {

    /**
     * True only between the loader creating this model and the base screen running onFirstLoad.
     */
    private boolean loading;

    public ApiErrorHelper getErrorHelper() {
        return null;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean checkConnection(Context context, MessageView view) {
        // When NetworkUtils reports no connection, it calls view.onNoInternet and returns false;
        // callers should skip their request on false.
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.onNoInternet();
            return false;
        }

        return true;
    }

    public Context getContext() {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void onPause() {

    }

    public void onIpAddressReceived(IpAddressInfo ip) {
    }
}
