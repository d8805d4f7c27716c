/*
 * Every permission outcome ends in a call back into FeedbackFragment: opening the picker, showing
 * a message, or doing nothing. Request code 2 (storage) and 3 (camera) is used both for the direct
 * request and by the listener's proceed, so all system answers go through
 * handleRequestPermissionsResult. That method only runs when the fragment forwards
 * onRequestPermissionsResult to it. The listener classes bridge the confirm dialog's buttons back
 * to the fragment through weak references.
 */
package com.solsalia.phinonic.ui.feedback;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes photo actions through permission checks. The first check opens the picker at once;
 * otherwise a second check chooses between a confirm dialog and passing the request code to
 * caller.requestPermissions.
 */
final class FeedbackPermissionHelper {
    /**
     * Each array holds one permission and is used both for the checks and for the requests.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    static void requestStorage(FeedbackFragment caller) {
        if (PermissionUtils.hasSelfPermissions(caller.getActivity(), STORAGE_PERMISSIONS)) {
            caller.openGallery();
        } else {
            // Rationale is true after an earlier denial that did not block further prompts, so the
            // fragment's confirm dialog is shown first.
            if (PermissionUtils.shouldShowRequestPermissionRationale(caller, STORAGE_PERMISSIONS)) {
                caller.requestStoragePermission(new StoragePermissionListener(caller));
            } else {
                // Code 2 must match the storage case in handleRequestPermissionsResult.
                caller.requestPermissions(STORAGE_PERMISSIONS, 2);
            }
        }
    }

    static void requestCamera(FeedbackFragment caller) {
        if (PermissionUtils.hasSelfPermissions(caller.getActivity(), CAMERA_PERMISSIONS)) {
            caller.openCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(caller, CAMERA_PERMISSIONS)) {
                caller.requestCameraPermission(new CameraPermissionListener(caller));
            } else {
                caller.requestPermissions(CAMERA_PERMISSIONS, 3);
            }
        }
    }

    /**
     * verifyPermissions requires every entry in grantResults to be granted before the picker or
     * camera is opened.
     */
    static void handleRequestPermissionsResult(FeedbackFragment caller, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    caller.openGallery();
                } else {
                    // After a denial, a false rationale means the system will not prompt again, so
                    // only device settings can grant the permission; otherwise a short refusal is
                    // shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(caller, STORAGE_PERMISSIONS)) {
                        caller.showStoragePermissionSettingsMessage();
                    } else {
                        caller.showNoPermission();
                    }
                }
                break;
            }
            case 3: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    caller.openCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(caller, CAMERA_PERMISSIONS)) {
                        caller.showCameraPermissionSettingsMessage();
                    } else {
                        // onCameraPermissionRefused is empty, so a camera denial that can still be
                        // asked again shows nothing.
                        caller.onCameraPermissionRefused();
                    }
                }
                break;
            }
        }
    }

    /**
     * The weak reference keeps a pending dialog from holding the fragment alive; if the fragment
     * is gone, proceed and cancel do nothing.
     */
    private static final class StoragePermissionListener
            implements PermissionRequest {
        private final WeakReference<FeedbackFragment> fragmentRef;

        private StoragePermissionListener(FeedbackFragment caller) {
            fragmentRef = new WeakReference<>(caller);
        }

        @Override
        public void proceed() {
            FeedbackFragment frag = fragmentRef.get();
            if (frag == null) return;
            // Issues the same code 2 request as the direct path, so the answer is handled by the
            // shared result method.
            frag.requestPermissions(STORAGE_PERMISSIONS, 2);
        }

        @Override
        public void cancel() {
            FeedbackFragment frag = fragmentRef.get();
            if (frag == null) return;
            frag.showNoPermission();
        }
    }
    private static final class CameraPermissionListener
            implements PermissionRequest {
        private final WeakReference<FeedbackFragment> fragmentRef;

        private CameraPermissionListener(FeedbackFragment caller) {
            fragmentRef = new WeakReference<>(caller);
        }

        @Override
        public void proceed() {
            FeedbackFragment frag = fragmentRef.get();
            if (frag == null) return;
            // Issues the same code 3 request as requestCamera, so the answer is handled by the
            // shared result method.
            frag.requestPermissions(CAMERA_PERMISSIONS, 3);
        }

        @Override
        public void cancel() {
            FeedbackFragment frag = fragmentRef.get();
            if (frag == null) return;
            frag.onCameraPermissionRefused();
        }
    }
}
