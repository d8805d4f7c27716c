/*
 * Feedback screen that lets the user attach a photo from the gallery or the camera. The photo menu
 * hands each choice to FeedbackPermissionHelper, which calls back into openGallery or openCamera
 * once permission is held. Those methods start activities with request codes 1 (gallery) and 2
 * (camera), and onActivityResult passes the chosen image URI to the view model. photoPath carries
 * the camera output file from openCamera to onCameraResult. Permission results are forwarded to
 * the helper, which uses its own codes 2 and 3; these are separate from the activity result codes.
 */
package com.solsalia.phinonic.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.solsalia.phinonic.mvvm.BaseFragment;
import com.solsalia.phinonic.binding.FragmentFeedbackBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.util.DialogHelper;
import com.solsalia.phinonic.util.FileUtil;

import java.io.File;
import java.io.IOException;

import permissions.dispatcher.PermissionRequest;
import timber.log.Timber;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding, FeedbackViewModel>
        implements FeedbackView {
    /**
     * Absolute path of the file the camera app is told to write into; it is set before the camera
     * starts and read when its result comes back.
     */
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void bindViewModel(FeedbackViewModel viewModel) {
        // Registers this fragment as the view that the view model calls for the photo menu and for
        // messages.
        getViewModel().setView(this);
    }

    @Override
    public void showPhotoMenu() {
        // The popup is anchored to the photo button in the bound layout.
        PopupMenu popup = new PopupMenu(getContext(), getBinding().photoButton);
        popup.getMenuInflater().inflate(R.menu.message_media_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> onMenuItemClicked(item));
        popup.show();
    }

    /**
     * Returns true for the two photo items so the popup treats the click as handled; any other
     * item returns false.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.choose_photo: {
                FeedbackPermissionHelper.requestStorage(this);
                return true;
            }
            case R.id.take_photo: {
                FeedbackPermissionHelper.requestCamera(this);
                return true;
            }
        }
        return false;
    }

    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, resolveActivity returns null and nothing happens.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If creating the file throws IOException, the error is logged and the camera is
                // not started.
                photoFile = FileUtil.createImageFile(getContext());
                photoPath = photoFile.getAbsolutePath();
                // FileProvider turns the private file into a content URI the camera app can write
                // to, using the authority from resources.
                Uri photoUri = FileProvider.getUriForFile(getContext(),
                        getString(R.string.fileprovider_authority), photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, 2);
            } catch (IOException e) {
                Timber.e(e);
            }

        }
    }

    public void requestCameraPermission(PermissionRequest listener) {
        // OK calls the listener's proceed and Cancel calls its cancel; the helper supplies those
        // listeners.
        DialogHelper.showConfirmDialog(getContext(), "Camera Permission",
                "The app needs your permission to open Camera",
                getString(android.R.string.cancel), getString(android.R.string.ok),
                listener::proceed, listener::cancel);
    }

    /**
     * Left empty: a refused camera request shows nothing.
     */
    public void onCameraPermissionRefused() {
    }

    public void showCameraPermissionSettingsMessage() {
        DialogHelper.showAlert(getContext(), "Camera Permission",
                "Please give Camera permission to the app from Device settings in order to" +
                        " take a photo", getString(android.R.string.ok), null);
    }

    public void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // GET_CONTENT is the main intent, and ACTION_PICK is added as an initial intent, so apps
        // of both kinds appear in one chooser.
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{photoPickerIntent});

        startActivityForResult(chooserIntent, 1);
    }

    public void requestStoragePermission(PermissionRequest listener) {
        DialogHelper.showConfirmDialog(getContext(), "Storage Permission",
                "The app needs your permission to check your choose Image",
                getString(android.R.string.cancel), getString(android.R.string.ok),
                listener::proceed, listener::cancel);
    }

    public void showNoPermission() {
        Toast.makeText(getContext(), "No Permission", Toast.LENGTH_SHORT).show();
    }

    public void showStoragePermissionSettingsMessage() {
        DialogHelper.showAlert(getContext(), "Storage Permission",
                "Please give storage permission to the app from Device settings in order to" +
                        " access External Storage", getString(android.R.string.ok), null);
    }

    void onGalleryResult(Intent data) {
        // The gallery returns the picked image as the intent's data URI.
        Uri contentUri = data.getData();
        getViewModel().setImageUri(contentUri);
    }

    void onCameraResult(Intent data) {
        // The camera writes to EXTRA_OUTPUT, so data is ignored and the URI is built from the
        // saved path; for example "/files/IMG_1.jpg" parses to a URI whose getPath is that same
        // string.
        if (photoPath != null)
            getViewModel().setImageUri(Uri.parse(photoPath));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here, so they do not reach the switch or super.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 1: {
                onGalleryResult(data);
                break;
            }
            case 2: {
                onCameraResult(data);
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper only acts on permission codes 2 and 3.
        FeedbackPermissionHelper.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    /*******************************************************
     * FeedbackView
     ********************************************************/
    @Override
    public void displayMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showResponseMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getString(R.string.generic_feedback));
    }
}
