/*
 * Screen for editing a profile passed in through an intent extra, with a country picker and a
 * profile photo chooser. The photo flow uses three request codes. Code 1 picks an existing image,
 * which is then sent to the image viewer under code 3, and the viewer's result goes to the view
 * model. Code 2 takes a camera photo into a file whose path is kept in photoPath, and that file is
 * then uploaded. Permission checks for both are delegated to EditProfilePermissions, which calls
 * back into launchCamera, pickImage and the rationale and denial dialogs. Saving ends in
 * finishWithResult, which returns RESULT_OK to the caller.
 */
package com.solsalia.phinonic.ui.profile.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.solsalia.phinonic.binding.ProfileEditBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.mvvm.ViewModelActivity;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.RegionCountryCode;
import com.solsalia.phinonic.ui.imageviewer.ImageViewerActivity;
import com.solsalia.phinonic.ui.signup.CountryListAdapter;
import com.solsalia.phinonic.util.DialogHelper;
import com.solsalia.phinonic.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import timber.log.Timber;

public class EditProfileActivity extends ViewModelActivity<ProfileEditBinding, EditProfileViewModel>
    implements EditProfileView {

    /**
     * Built once in onCreate and anchored to the photo edit icon.
     */
    private PopupMenu mediaMenu;

    /**
     * Set just before the camera starts and read when its result arrives; it holds the absolute
     * path of the file the camera writes to.
     */
    private String photoPath;

    /**
     * Null until showCountries builds it, then reused by later picker calls.
     */
    private AlertDialog countryDialog;

    /**
     * Remembers that the user asked for the picker before the countries had loaded.
     */
    private boolean pendingCountryDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeUp();
        // The menu anchors to profileImageEditIcon, so the binding must exist by this point.
        setupMediaMenu();
    }

    @Override
    protected void bindViewModel(EditProfileViewModel viewModel) {
        viewModel.setView(this);
        // A missing extra passes null to setProfile. The loader re-delivers on every start, so the
        // profile is set only once and later edits are kept.
        if (viewModel.profile == null)
            viewModel.setProfile((ProfileModel) getIntent().getSerializableExtra("EditProfileActivity.PROFILE"));
    }

    @Override
    public void showCountryPicker() {
        // The first call loads the countries and defers showing; showCountries opens the dialog
        // when they arrive.
        if (countryDialog == null) {
            getViewModel().loadCountries();
            pendingCountryDialog = true;
            return;
        }
        countryDialog.show();
    }

    @Override
    public void showCountries(List<RegionCountryCode> countries) {
        // Each call builds a new dialog, replacing any earlier one.
        View view = getLayoutInflater().inflate(R.layout.country_list_layout, null);
        ListView countryList = view.findViewById(R.id.country_list);
        EditText searchInput = view.findViewById(R.id.countrySearch);

        countryList.setAdapter(new CountryListAdapter(this, countries));
        // Typing narrows the list by the trimmed text, so "  Chi " filters by "Chi".
        bindSearchFilter(searchInput, countryList);

        countryDialog = new AlertDialog.Builder(this)
            .setTitle("Choose Country")
            .setView(view)
            .setNegativeButton(getString(android.R.string.cancel), null)
            .create();

        // Clicks are bound after the dialog exists, so dismissCountryDialog can close it.
        bindItemClick(countryList);

        // Show country dialog
        if (pendingCountryDialog) {
            pendingCountryDialog = false;
            countryDialog.show();
        }
    }

    private void bindSearchFilter(EditText searchInput, ListView countryList) {
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim();
                CountryListAdapter adapter = (CountryListAdapter) countryList.getAdapter();
                // The adapter is read back from the list on each change, so the filter always
                // applies to the adapter currently set.
                adapter.getFilter().filter(query);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void bindItemClick(ListView countryList) {
        countryList.setOnItemClickListener((parent, view, position, id) -> {
            onCountrySelected(countryList, parent, view, position, id);
        });
    }

    private void onCountrySelected(ListView countryList, AdapterView parent, View view,
                                   int position, long id) {
        // The item comes from the list's adapter at the clicked position.
        RegionCountryCode countryCode = (RegionCountryCode) countryList.getAdapter()
            .getItem(position);
        // A null item leaves the dialog open and the region unchanged.
        if (countryCode != null) {
            getViewModel().setRegion(countryCode);
            dismissCountryDialog();
        }
    }

    private void dismissCountryDialog() {
        if (countryDialog != null)
            countryDialog.dismiss();
    }

    @Override
    public void showMediaMenu() {
        // The menu is null only before onCreate has run.
        if (mediaMenu != null)
            mediaMenu.show();
    }

    @Override
    public void focusEmail() {
        getBinding().etEmail.requestFocus();
    }

    @Override
    public void focusUserName() {
        getBinding().etUserName.requestFocus();
    }

    @Override
    public void focusPhone() {
        getBinding().etPhone.requestFocus();
    }

    @Override
    public void focusState() {
        getBinding().etState.requestFocus();
    }

    @Override
    public void focusPostalCode() {
        getBinding().etPostalCode.requestFocus();
    }

    @Override
    public void focusAddress() {
        getBinding().etAddress.requestFocus();
    }

    private void setupMediaMenu() {
        mediaMenu = new PopupMenu(this, getBinding().profileImageEditIcon);
        mediaMenu.getMenuInflater().inflate(R.menu.message_media_menu, mediaMenu.getMenu());
        mediaMenu.setOnMenuItemClickListener(item -> onMediaMenuItem(item));
    }

    private boolean onMediaMenuItem(MenuItem item) {
        int id = item.getItemId();
        // Both choices start a permission check; the camera or picker opens only once permission
        // is held.
        if (id == R.id.take_photo) {
            requestCameraPermission();
            return true;
        }
        if (id == R.id.choose_photo) {
            requestStoragePermission();
            return true;
        }
        // Other items are reported as not handled.
        return false;
    }

    private void requestStoragePermission() {
        EditProfilePermissions.requestStoragePermission(this);
    }

    public void requestCameraPermission() {
        EditProfilePermissions.requestCameraPermission(this);
    }

    public void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can take a photo.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // An IOException while creating the file is only logged, and the camera is not
                // started.
                File file = FileUtil.createImageFile(this);
                photoPath = file.getAbsolutePath();
                // The camera writes the image to this FileProvider content URI, so the photo is
                // later read from the file rather than from the result intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                        getString(R.string.fileprovider_authority),
                        file));
                startActivityForResult(cameraIntent, 2);
            } catch (IOException ex) {
                Timber.e(ex);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    public void showCameraRationale(PermissionRequest request) {
        DialogHelper.showConfirmDialog(this, "Camera Permission",
            "The app needs your permission to open Camera",
            getString(android.R.string.cancel),
            getString(android.R.string.ok),
            request::proceed,
            request::cancel);
    }

    public void onCameraPermissionGranted() {
    }

    public void showCameraDenied() {
        DialogHelper.showAlert(this, "Camera Permission",
            "Please give Camera permission to the app from Device settings in order to take a photo",
            getString(android.R.string.ok),
            null);
    }

    public void pickImage() {
        Intent getFile = new Intent(Intent.ACTION_GET_CONTENT);
        getFile.setType("image/*");

        // The picker app is offered as an extra choice next to the GET_CONTENT chooser.
        Intent pickImage = new Intent(Intent.ACTION_PICK);
        pickImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        Intent choose = Intent.createChooser(getFile, "Select Image");
        choose.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { pickImage });
        // Request code 1: the chosen image goes on to openImageViewer.
        startActivityForResult(choose, 1);
    }

    public void showStorageRationale(PermissionRequest request) {
        DialogHelper.showConfirmDialog(this, "Storage Permission",
            "The app needs your permission to check your choose Image",
            getString(android.R.string.cancel),
            getString(android.R.string.ok),
            request::proceed,
            request::cancel);
    }

    public void showPermissionDenied() {
        Toast.makeText(this, "No Permission", Toast.LENGTH_SHORT).show();
    }

    public void showStorageDenied() {
        DialogHelper.showAlert(this, "Storage Permission",
            "Please give storage permission to the app from Device settings in order to access External Storage",
            getString(android.R.string.ok),
            null);
    }

    private void openImageViewer(Intent data) {
        // Returns quietly when the picker gave back no intent or no URI.
        if (data == null)
            return;
        Uri uri = data.getData();
        if (uri == null)
            return;

        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.setData(uri);
        // Asks the viewer to return a result, which arrives under request code 3.
        intent.putExtra("com.solsalia.phinonic.ui.imageviwer.REQURE_RESPONSE", true);
        startActivityForResult(intent, 3);
    }

    private void uploadPhoto(Intent data) {
        // photoPath is null if launchCamera never started the camera in this instance.
        if (photoPath != null) {
            Timber.d("file path is %s", photoPath);
            // For an ordinary absolute path, Uri.parse yields a URI whose path is that same path,
            // so the File points at what the camera wrote.
            Uri imageUri = Uri.parse(photoPath);
            File imageFile = new File(imageUri.getPath());
            getViewModel().compressAndUpload(imageFile);
        }
    }

    @Override
    public void finishWithResult() {
        // The profile screen treats RESULT_OK as the signal to fetch the profile again.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped and never reach the base class.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 1:
                openImageViewer(data);
                break;
            case 2:
                uploadPhoto(data);
                break;
            case 3:
                // onImageSelected receives the URI returned by the image viewer.
                if (data != null)
                    getViewModel().onImageSelected(data.getData());
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to EditProfilePermissions, so a granted request continues into the camera or
        // the picker.
        EditProfilePermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void displayMessage(String message) {
        showMessage(message);
    }
}
