package com.solsalia.phinonic.ui.rewards;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationPermissions {
    /**
     * Only fine location is asked for. The same array is used for the check, the rationale test
     * and the request.
     */
    private static final String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };

    /**
     * requests a location update if the permission is granted, otherwise shows the
     * rationale dialog or asks for the permission
     *
     * @param fragment used for checking the permission, showing dialogs and requesting
     */
    static void checkAndRequestLocation(RedeemFragment fragment) {
        // Request code 4 must match the only code onRequestPermissionsResult accepts, or the
        // answer is dropped.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), locationPermissions))
            fragment.requestLocationUpdate();
        else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions))
            fragment.showLocationPermissionDialog(new PermissionRetryCallback(fragment));
        else
            fragment.requestPermissions(locationPermissions, 4);
    }

    /**
     * handles the result of the location permission request
     *
     * @param fragment       the fragment that asked for the permission
     * @param requestCode    only code 4 is handled
     * @param grantResultAll array of permission check matching the requested permissions
     */
    static void onRequestPermissionsResult(RedeemFragment fragment, int requestCode, int[] grantResultAll) {
        if (requestCode != 4)
            return;

        // If the rationale check fails after a denial, asking again is not possible, so only the
        // settings page can grant it.
        if (PermissionUtils.verifyPermissions(grantResultAll))
            fragment.requestLocationUpdate();
        else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, locationPermissions))
            fragment.showLocationSettingsPrompt();
        else
            fragment.showLocationUnavailable();
    }

    /**
     * asks for the permission again on proceed, reports the location as unavailable on cancel
     */
    private static final class PermissionRetryCallback implements PermissionRequest {
        /**
         * Weak, so an open dialog does not keep a destroyed fragment alive. Once the fragment is
         * gone, both answers do nothing.
         */
        private final WeakReference<RedeemFragment> fragmentRef;

        private PermissionRetryCallback(RedeemFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            RedeemFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.requestPermissions(locationPermissions, 4);
        }

        @Override
        public void cancel() {
            RedeemFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.showLocationUnavailable();
        }
    }
}
