/*
 * BaseViewModel with empty hooks for upload progress, errors and map data, which subclasses
 * override as needed.
 */
package com.solsalia.phinonic.mvvm;

import com.solsalia.phinonic.model.ErrorModel;

import java.util.Map;

public class ReportingViewModel extends BaseViewModel {
    public void onUploadProgress(long uploadedBytes, long totalBytes) {

    }

    public void onError(ErrorModel errorModel) {
    }

    public void onData(Map map) {
    }
}
