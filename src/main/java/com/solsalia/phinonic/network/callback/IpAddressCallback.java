/*
 * Delivers the result of an IP address lookup to a BaseViewModel; each emitted item arrives
 * through onNext rather than through a wrapped response.
 */
package com.solsalia.phinonic.network.callback;

import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.IpAddressInfo;
import com.solsalia.phinonic.network.ErrorAwareObserver;

public class IpAddressCallback extends ErrorAwareObserver<IpAddressInfo> {

    private BaseViewModel view;

    public IpAddressCallback(BaseViewModel view){
        super(view.getErrorHelper(),view.getContext());
        this.view = view;
    }

    @Override
    public void onNext(IpAddressInfo data) {
        onIpAddressReceived(data);
    }

    public void onIpAddressReceived(IpAddressInfo data){
        view.onIpAddressReceived(data);
    }

    @Override
    protected void handleError(ErrorModel error) {
        view.onIpAddressReceived(null);
    }
}
