/*
 * Tests the form that receives a ProfileModel in its intent, fills and focuses its fields, and
 * lets the user pick a country code and a new avatar. It then submits the changes to the backend
 * and finishes with OK. start() builds the activity from a profile converted out of the backend's
 * stored user node, so each test edits that node first. Helpers pick items from the photo popup
 * menu and read the latest alert message and the title of the last notification. The photo tests
 * follow the flow through permission requests, the camera or a chooser, the image viewer, and an
 * upload whose outcome is posted as a notification.
 */
package com.solsalia.phinonic.ui.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.binding.ProfileEditBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.imageviewer.ImageViewerActivity;
import com.solsalia.phinonic.util.PreferenceStore;
import com.solsalia.phinonic.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

public class EditProfileActivityTest extends AppTest {

    /**
     * Fields of the stored user node that a model class lacks are skipped instead of failing the
     * conversion.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final Application app = RuntimeEnvironment.getApplication();
    private EditProfileActivity activity;
    private ProfileEditBinding binding;

    private ProfileModel profile(JsonNode user) throws Exception {
        return MAPPER.treeToValue(user, ProfileModel.class);
    }

    private void start(ProfileModel profile) {
        // The key must match the one the activity reads. A null profile is put as a null extra,
        // which is how the no-profile case is started.
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("EditProfileActivity.PROFILE", profile);
        activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        binding = activity.getBinding();
    }

    /**
     * Returns the stored node itself, so edits made to it before start() reach both the profile
     * built from it and later backend reads.
     */
    private ObjectNode signedIn(String email) throws Exception {
        signIn(email, "password1");
        return backend.byEmail(email);
    }

    private String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf keeps a null message from throwing and turns it into text.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private void choosePhotoMenuItem(int item) {
        binding.profileImageEditIcon.performClick();
        // Clicking the edit icon shows a popup menu, which Robolectric records as the latest
        // PopupWindow; the list inside it holds MenuItem objects as adapter items.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == item) {
                // The row view may be null here; i is passed as both the position and the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File writeImage(File file) throws Exception {
        // Writes a 64 by 48 JPEG over the given file, so a decodable image sits where the camera
        // or picker would have put one.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private String lastNotificationTitle() {
        // Reads what the notification manager has posted; the last entry is the newest, and null
        // means nothing was posted.
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void opensWithTheProfileAndFocusesTheFirstEmptyField() throws Exception {
        ObjectNode user = signedIn("edit-fill@example.com");
        // Address fields are added to the stored node so every form field has a value before the
        // focus checks.
        user.putObject("primary_address").put("address", "1 Bin Street").put("state", "Beijing").put("postal_code", "100000");

        start(profile(user));
        assertEquals("edit-fill@example.com", binding.etEmail.getText().toString());
        assertEquals("Test User", binding.etUserName.getText().toString());
        // The stored phone +8613800138000 is split into the +86 country code and the local number
        // 13800138000.
        assertEquals("+86", binding.etCountryCode.getText().toString());
        assertEquals("13800138000", binding.etPhone.getText().toString());
        assertEquals("Beijing", binding.etState.getText().toString());
        assertEquals("100000", binding.etPostalCode.getText().toString());
        assertEquals("1 Bin Street", binding.etAddress.getText().toString());

        // Each path names one field to blank, and its index in emptied matches the EditText at the
        // same index in inOrder. Blanking one field at a time shows that the form focuses exactly
        // that field.
        String[][] emptied = {{"email"}, {"user_name"}, {"phone"}, {"primary_address", "state"},
                {"primary_address", "postal_code"}, {"primary_address", "address"}};
        for (String[] field : emptied) {
            ObjectNode copy = user.deepCopy();
            (field.length == 1 ? copy : (ObjectNode) copy.get(field[0])).put(field[field.length - 1], "");
            start(profile(copy));
            EditText[] inOrder = {binding.etEmail, binding.etUserName, binding.etPhone, binding.etState, binding.etPostalCode, binding.etAddress};
            // indexOf finds the entry because field is the very array taken from emptied. Arrays
            // compare by identity, so a copy would not be found.
            EditText expected = inOrder[java.util.Arrays.asList(emptied).indexOf(field)];
            assertTrue(field[field.length - 1] + " focused", expected.isFocused());
        }
    }

    @Test
    public void theCountryPickerSetsTheRegionThatTheSubmitSends() throws Exception {
        ObjectNode user = signedIn("edit-country@example.com");
        start(profile(user));
        // countryDialog is only set after some time, so the test polls the private field by
        // reflection until it is non-null before clicking the code field.
        Field loaded = EditProfileActivity.class.getDeclaredField("countryDialog");
        loaded.setAccessible(true);
        waitFor(() -> {
            try {
                return loaded.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        binding.etCountryCode.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((EditText) picker.findViewById(R.id.countrySearch)).setText("malay");
        ListView countries = picker.findViewById(R.id.country_list);
        waitFor(() -> countries.getAdapter().getCount() == 1);
        countries.performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals("+60", binding.etCountryCode.getText().toString());

        binding.etPhone.setText("123456789");
        binding.updateUserBtn.performClick();
        waitFor(activity::isFinishing);
        // The picked region is sent as country_code, MY here, and the phone is sent joined to the
        // chosen code, so +60 and 123456789 become +60123456789.
        assertEquals("MY", backend.byEmail("edit-country@example.com").path("country_code").asText());
        assertEquals("+60123456789", backend.byEmail("edit-country@example.com").path("phone").asText());
    }

    @Test
    public void submitSendsOnlyAChangeAndFinishesWithOk() throws Exception {
        ObjectNode user = signedIn("edit-submit@example.com");
        start(profile(user));

        // lastHeaders is cleared so that, if it is still null after the wait below, no request was
        // recorded.
        backend.lastHeaders = null;
        binding.updateUserBtn.performClick();
        assertEquals("Seems like no changes", latestMessage());
        // Real time and looper time both pass, so any request that had been started would have
        // arrived by now.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(backend.lastHeaders);
        assertFalse(activity.isFinishing());

        binding.etUserName.setText("New Name");
        binding.etState.setText("Selangor");
        binding.etPostalCode.setText("47500");
        binding.etAddress.setText("2 Bin Road");
        binding.updateUserBtn.performClick();
        // Pending binding updates are flushed so the progress view's visibility matches the
        // running submit before it is read.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.profileImageProgress.getVisibility());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonNode saved = backend.byEmail("edit-submit@example.com");
        assertEquals("New Name", saved.path("user_name").asText());
        // The unchanged phone and code are still sent, as +8613800138000 with region CN, next to
        // the edited name and address fields.
        assertEquals("+8613800138000", saved.path("phone").asText());
        assertEquals("CN", saved.path("country_code").asText());
        assertEquals("Selangor", saved.path("primary_address").path("state").asText());
        assertEquals("47500", saved.path("primary_address").path("postal_code").asText());
        assertEquals("2 Bin Road", saved.path("primary_address").path("address").asText());
    }

    @Test
    public void aServerErrorIsShownAndTheProgressHides() throws Exception {
        ObjectNode user = signedIn("edit-error@example.com");
        // The session user gets an unknown uid but keeps a token read through a new UserSession
        // over the app's preferences, so the update reaches the backend and is rejected with its
        // own message, No such user.
        UserModel stale = MAPPER.treeToValue(user, UserModel.class);
        stale.setUid("no-such-user");
        stale.setToken(new UserSession(app, new PreferenceStore(app), null).getToken());
        keepInSession(stale);
        start(profile(user));

        binding.etUserName.setText("Other Name");
        binding.updateUserBtn.performClick();
        waitFor(() -> "No such user".equals(latestMessage()));
        // The looper is idled so that hiding the progress view and re-enabling the button have run
        // before they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.profileImageProgress.getVisibility());
        assertTrue(binding.updateUserBtn.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAProfileOrWithAPhoneThatDoesNotParseItStillOpensAndSends() throws Exception {
        // With no profile at all the form still opens and focuses email, its first field.
        start(null);
        assertTrue(binding.etEmail.isFocused());

        ObjectNode user = signedIn("edit-bad-phone@example.com");
        // This phone cannot be parsed, yet the submit still goes through and sends the region CN.
        user.put("phone", "no number");
        start(profile(user));
        binding.etUserName.setText("Other Name");
        binding.updateUserBtn.performClick();
        waitFor(activity::isFinishing);
        assertEquals("Other Name", backend.byEmail("edit-bad-phone@example.com").path("user_name").asText());
        assertEquals("CN", backend.byEmail("edit-bad-phone@example.com").path("country_code").asText());
    }

    @Test
    public void cameraPermissionAsksExplainsAndSaysWhenItIsRefusedForGood() throws Exception {
        start(profile(signedIn("edit-camera-permission@example.com")));
        ShadowActivity shadow = shadowOf(activity);
        PackageManager packageManager = app.getPackageManager();

        // Take photo without the camera permission requests it under code 1. The system dialog it
        // starts is drained so later checks start from an empty queue.
        choosePhotoMenuItem(R.id.take_photo);
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.getNextStartedActivity(); // the system's permission dialog

        // refused, may be asked again: nothing opens and it says so
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The answer is fed in directly since no real dialog replies; a rationale of true means
        // the user may still be asked again.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No Permission", ShadowToast.getTextOfLatestToast());

        // asked again: the rationale first, then the request
        choosePhotoMenuItem(R.id.take_photo);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The app needs your permission to open Camera", latestMessage());
        // The rationale's positive button requests the permission again under the same code 1.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);

        // refused for good
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please give Camera permission to the app from Device settings in order to take a photo", latestMessage());
    }

    @Test
    public void aCameraPhotoIsCompressedUploadedAndSentAsTheAvatar() throws Exception {
        start(profile(signedIn("edit-camera@example.com")));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve, and
        // granting the permission up front skips the request.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        choosePhotoMenuItem(R.id.take_photo);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri uses the app's FileProvider authority. Its file is created in the app's
        // external Pictures directory before the camera starts, so exactly one file is there.
        assertEquals(activity.getString(R.string.fileprovider_authority), output.getAuthority());
        File[] taken = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, taken.length);
        // The test acts as the camera and writes a JPEG into that file.
        writeImage(taken[0]);

        // the camera hands the photo's file back as the result data; it is uploaded once
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(taken[0])));
        // The edit icon is gone once the upload succeeds, and the success is reported by a
        // notification carrying the success title.
        waitFor(() -> binding.profileImageEditIcon.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.notification_upload_success), lastNotificationTitle());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The upload leaves one stored copy under the app's files dir, and that copy's file Uri is
        // what the submit sends as the avatar.
        File[] uploaded = new File(app.getFilesDir(), "cloudinary").listFiles();
        assertEquals(1, uploaded.length);

        binding.updateUserBtn.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Uri.fromFile(uploaded[0]).toString(), backend.byEmail("edit-camera@example.com").path("avatar").asText());
    }

    @Test
    public void aChosenImageGoesThroughTheViewerAndIsUploaded() throws Exception {
        start(profile(signedIn("edit-gallery@example.com")));
        ShadowActivity shadow = shadowOf(activity);

        choosePhotoMenuItem(R.id.choose_photo);
        // Choose photo asks for storage read permission under request code 0, apart from the
        // camera's code 1.
        assertEquals(0, shadow.getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is fed to the activity directly, and it then starts a chooser wrapping an
        // ACTION_GET_CONTENT intent.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri picked = Uri.fromFile(writeImage(new File(app.getCacheDir(), "picked.jpg")));
        // The picked image is not uploaded yet; it is first sent to ImageViewerActivity with the
        // same Uri as data.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult viewer = shadow.getNextStartedActivityForResult();
        assertEquals(ImageViewerActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals(picked, viewer.intent.getData());

        // The viewer is built from the very intent the activity started, and its floating button
        // answers OK. That result intent is handed back to start the upload.
        ImageViewerActivity viewerActivity = Robolectric.buildActivity(ImageViewerActivity.class, viewer.intent).setup().get();
        viewerActivity.getBinding().floatingButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewerActivity).getResultCode());

        shadow.receiveResult(viewer.intent, Activity.RESULT_OK, shadowOf(viewerActivity).getResultIntent());
        waitFor(() -> binding.profileImageEditIcon.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.notification_upload_success), lastNotificationTitle());
    }

    @Test
    public void aFailedUploadIsShownAndTheAvatarCanBeChangedAgain() throws Exception {
        start(profile(signedIn("edit-upload-error@example.com")));
        // the image host cannot store anything
        assertTrue(new File(app.getFilesDir(), "cloudinary").createNewFile());
        Uri picked = Uri.fromFile(writeImage(new File(app.getCacheDir(), "picked.jpg")));
        // An OK result under request code 3 uploads the image named by the data Uri, so the
        // chooser and viewer steps are skipped here.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> activity.getString(R.string.notification_upload_failed).equals(lastNotificationTitle()));
        // The failure shows an alert starting with Cannot store, and the edit icon stays visible
        // so a new avatar can be picked.
        assertTrue(latestMessage(), latestMessage().startsWith("Cannot store"));
        assertEquals(View.VISIBLE, binding.profileImageEditIcon.getVisibility());
    }
}
