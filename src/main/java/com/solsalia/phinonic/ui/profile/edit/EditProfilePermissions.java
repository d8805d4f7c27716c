/*
 * Runs the runtime permission checks for the edit screen's camera and gallery actions. Each
 * request method does one of three things: acts at once when permission is held, shows a rationale
 * when the system says one is due, or asks the system directly. The request codes used there (0
 * for storage, 1 for camera) must match the cases in onPermissionResult, which resumes the action
 * or shows a denial. The two nested request classes let a rationale dialog continue or abandon the
 * request later.
 */
package com.solsalia.phinonic.ui.profile.edit;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EditProfilePermissions {

    /**
     * Only read access is requested, which is what picking an image needs.
     */
    private static final String[] READ_STORAGE_PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final String[] CAMERA_PERMISSIONS = {
        Manifest.permission.CAMERA
    };

    /**
     * Request code 1, used here and in CameraPermissionRequest.proceed, must match the camera case
     * in onPermissionResult.
     */
    static void requestCameraPermission(EditProfileActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) { // PERMISSIONS granted..
            activity.launchCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) // PERMISSIONS denied before, explain why they are needed
                activity.showCameraRationale(new CameraPermissionRequest(activity));
            else // New PERMISSIONS request
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 1);
        }
    }

    /**
     * Request code 0, used here and in StoragePermissionRequest.proceed, must match the storage
     * case in onPermissionResult.
     */
    static void requestStoragePermission(EditProfileActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, READ_STORAGE_PERMISSIONS)) { // PERMISSIONS granted..
            activity.pickImage();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_STORAGE_PERMISSIONS)) // PERMISSIONS denied before, explain why they are needed
                activity.showStorageRationale(new StoragePermissionRequest(activity));
            else // New PERMISSIONS request
                ActivityCompat.requestPermissions(activity, READ_STORAGE_PERMISSIONS, 0);
        }
    }

    /**
     * Request codes other than 0 and 1 are ignored.
     */
    static void onPermissionResult(EditProfileActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: // request code for storage access permission
                if (PermissionUtils.verifyPermissions(grantResults)) { // PERMISSIONS granted
                    activity.pickImage();
                } else {
                    // After a denial, a false rationale flag means the system will not show the
                    // prompt again, so a dialog points the user to device settings; otherwise only
                    // a short toast appears.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_STORAGE_PERMISSIONS)) // user chose not to be asked again
                        activity.showStorageDenied();
                    else
                        activity.showPermissionDenied();
                }
                break;
            case 1: // request code for camera permission
                if (PermissionUtils.verifyPermissions(grantResults)) { // PERMISSIONS granted
                    activity.launchCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) // user chose not to be asked again
                        activity.showCameraDenied();
                    else
                        activity.showPermissionDenied();
                }
                break;
        }
    }

    /**
     * Given to the camera rationale dialog: proceed asks the system for permission, and cancel
     * reports the denial.
     */
    private static final class CameraPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a dialog that outlives the activity does not keep it in memory; once the
         * activity is collected, both actions do nothing.
         */
        private final WeakReference<EditProfileActivity> activityRef;

        private CameraPermissionRequest(EditProfileActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            EditProfileActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 1); //CAMERA Permission
        }

        @Override
        public void cancel() {
            EditProfileActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showPermissionDenied();
        }
    }

    /**
     * Works like the camera request, but for storage with request code 0.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {

        private final WeakReference<EditProfileActivity> activityRef;

        private StoragePermissionRequest(EditProfileActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            EditProfileActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, READ_STORAGE_PERMISSIONS, 0); // Storage Permission
        }

        @Override
        public void cancel() {
            EditProfileActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showPermissionDenied();
        }
    }

}
