package com.solsalia.phinonic.mvvm;

import com.solsalia.phinonic.model.ErrorModel;

import java.util.Map;

/**
 * All three callbacks do nothing here; override to react.
 */
public class ReportingViewModel extends BaseViewModel {
    public void onTimeUpdate(long newTime, long totalTime) {

    }

    public void onError(ErrorModel errorModel) {
    }

    public void onData(Map map) {
    }
}
