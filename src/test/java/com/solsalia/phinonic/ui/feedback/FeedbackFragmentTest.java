/*
 * Tests the feedback screen hosted in BaseFragmentActivity. Each test signs in a fresh user, opens
 * the fragment and submits a unique comment. It then finds what the backend received by that
 * comment and reads the dialog, toast or notification shown. Photos come in through a popup menu,
 * either from a gallery chooser or a camera capture into a FileProvider file. Both paths pass
 * through runtime permission requests that a helper answers like the system's permission screen.
 * The shared fields, set by open, hold the activity, the fragment's binding and the signed-in
 * user.
 */
package com.solsalia.phinonic.ui.feedback;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.databinding.DataBindingUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.binding.FragmentFeedbackBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.views.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.UUID;

import javax.imageio.ImageIO;

public class FeedbackFragmentTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BaseFragmentActivity activity;
    private FragmentFeedbackBinding binding;
    private UserModel user;

    /** Signs a new user in and opens the feedback screen as RedeemFragment does. */
    private void open() throws IOException {
        // A random address gives each test its own account.
        user = signIn("feedback-" + UUID.randomUUID() + "@example.com", "secret");
        Intent intent = new Intent(app, BaseFragmentActivity.class)
                .putExtra("FRAGMENT_CLASS_NAME", FeedbackFragment.class.getName());
        activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        // Lets the fragment's pending main-thread work finish before its view's binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        binding = DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /** Types a unique comment, submits it and returns the comment. */
    private String submit() {
        // A UUID makes the comment unique, so received can pick out this submission among
        // everything the backend holds.
        String comment = "comment " + UUID.randomUUID();
        binding.commentInput.setText(comment);
        binding.submitButton.performClick();
        // Applies pending binding changes, so the button's enabled state already reflects the
        // click.
        binding.executePendingBindings();
        return comment;
    }

    private JsonNode received(String comment) {
        for (JsonNode feedback : backend.feedbacks) {
            // Returns the first matching feedback, or null if none arrived. Tests use the null to
            // prove nothing was sent.
            if (feedback.path("comment").asText().equals(comment)) return feedback;
        }
        return null;
    }

    private String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert exists or the latest one is closed. Waiting for a non-null value
        // therefore waits for a showing dialog.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    private void clickMenu(int item) {
        binding.photoButton.performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Calls the popup's listener with the menu item, as a tap would, then idles the looper to
        // run what the listener posts.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the system's permission dialog, as the permission controller does. */
    private void answerPermission(boolean granted, boolean mayAskAgain) {
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] permissions = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Sets what shouldShowRequestPermissionRationale answers afterwards. A denial with false
        // here counts as a refusal that can't be asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], mayAskAgain);
        // Only the first requested permission gets an answer, with a single grant code in the
        // results array.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted ? PERMISSION_GRANTED : PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String notificationTitle() {
        // Throws a NullPointerException when no notification with id 1001 has been posted.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE)).getNotification(1001);
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private File photo(File photo) throws IOException {
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes 4096 zero bytes, so the file exists with content.
            out.write(new byte[4096]);
        }
        return photo;
    }

    /** Picks a photo through the gallery chooser, with the storage permission granted. */
    private void chooseFromGallery() throws IOException {
        // With storage permission already granted, choosing a photo goes straight to the chooser
        // and asks for no permission.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        clickMenu(R.id.choose_photo);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Intent picker = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        // Answers the chooser with a file Uri in the cache directory, as a gallery returning a
        // picked image would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(new File(app.getCacheDir(), "IMG_1.jpg")))));
    }

    @Test
    public void sendsTheCommentWithTheUsersPhoneAndShowsTheReply() throws IOException {
        open();
        String comment = submit();
        // The button stays disabled while the request runs and is enabled again once the reply is
        // shown.
        assertFalse(binding.submitButton.isEnabled());
        waitFor(() -> dialogMessage() != null);
        assertEquals("Thank you for your feedback", dialogMessage());
        assertTrue(binding.submitButton.isEnabled());
        JsonNode feedback = received(comment);
        assertEquals(user.getPhone(), feedback.path("phone").asText());
        // Without a photo, image_url is sent as JSON null.
        assertTrue(feedback.path("image_url").isNull());
    }

    @Test
    public void sendsNothingForAnEmptyCommentOrWithoutConnection() throws IOException {
        open();
        int before = backend.feedbacks.size();
        binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.submitButton.isEnabled());
        assertNull(dialogMessage());

        // A null active network makes the screen report no connection instead of sending anything.
        shadowOf((ConnectivityManager) app.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String comment = submit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.generic_nointernetconnection), dialogMessage());
        // Only one dialog was shown in this test: the empty comment produced none, and the
        // connection error produced this one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(binding.submitButton.isEnabled());
        assertNull(received(comment));
        assertEquals(before, backend.feedbacks.size());
    }

    @Test
    public void showsTheServersErrorAndEnablesTheButtonAgain() throws IOException {
        open();
        // Saving an unknown token into the session makes the backend refuse the request with its
        // expired-session message, which the dialog shows.
        user.setToken("expired");
        keepInSession(user);
        String comment = submit();
        waitFor(() -> dialogMessage() != null);
        assertEquals("Your session has expired, please log in again", dialogMessage());
        assertTrue(binding.submitButton.isEnabled());
        assertNull(received(comment));
    }

    @Test
    public void uploadsTheChosenPhotoAndSendsItsUrl() throws IOException {
        open();
        chooseFromGallery();
        String comment = submit();
        assertFalse(binding.submitButton.isEnabled());
        // Notification 1001 shows the progress title while the upload runs and the success title
        // afterwards. The url sent with the feedback is a file: Uri of an existing file.
        assertEquals(app.getString(R.string.notification_upload_progress), notificationTitle());
        waitFor(() -> dialogMessage() != null);
        assertEquals("Thank you for your feedback", dialogMessage());
        assertEquals(app.getString(R.string.notification_upload_success), notificationTitle());
        String url = received(comment).path("image_url").asText();
        assertTrue(url, url.startsWith("file:"));
        assertTrue(new File(Uri.parse(url).getPath()).isFile());
        assertTrue(binding.submitButton.isEnabled());
    }

    @Test
    public void anUploadErrorShowsTheGenericErrorAndSendsNothing() throws IOException {
        open();
        // A plain file where the image host keeps its uploads makes the upload fail.
        new File(app.getFilesDir(), "cloudinary").createNewFile();
        chooseFromGallery();
        String comment = submit();
        waitFor(() -> dialogMessage() != null);
        assertEquals(app.getString(R.string.generic_unexpected_error), dialogMessage());
        assertEquals(app.getString(R.string.notification_upload_failed), notificationTitle());
        assertTrue(binding.submitButton.isEnabled());
        assertNull(received(comment));
    }

    @Test
    public void takesAPhotoIntoAFileProviderFileAndSendsIt() throws IOException {
        open();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the capture intent resolves to
        // an app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app).grantPermissions(CAMERA);
        clickMenu(R.id.take_photo);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getString(R.string.fileprovider_authority), output.getAuthority());
        // The camera app writes the photo into the file behind the Uri.
        File[] files = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one picture file exists before the camera returns, and the output Uri's last
        // segment names it.
        assertEquals(1, files.length);
        assertEquals(files[0].getName(), output.getLastPathSegment());
        // An 8 by 8 JPEG gives the preview a real image to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", files[0]);
        // The camera result carries no data; the photo is found through the output Uri alone.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // the preview shows the photo; Picasso hands decoded images over after a short delay
        waitFor(() -> {
            // Each poll advances the main looper's clock by 100 ms, so delayed posts get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return binding.imagePreview.getDrawable() != null;
        });
        String comment = submit();
        waitFor(() -> dialogMessage() != null);
        assertTrue(received(comment).path("image_url").asText().startsWith("file:"));
    }

    @Test
    public void storagePermissionIsAskedWithRationaleAndSettingsMessage() throws IOException {
        open();
        clickMenu(R.id.choose_photo);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A first denial that still allows asking again only shows the "No Permission" toast.
        answerPermission(false, true);
        assertEquals("No Permission", ShadowToast.getTextOfLatestToast());

        clickMenu(R.id.choose_photo);
        // The rationale flag is true after the last answer, so this click shows an explanation
        // dialog first. Its positive button then asks again.
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission", shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A denial with no further asking allowed is permanent, so the message points the user to
        // the device settings.
        answerPermission(false, false);
        assertTrue(dialogMessage().contains("Device settings"));

        clickMenu(R.id.choose_photo);
        // Granting on the third try opens the gallery chooser.
        answerPermission(true, false);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraPermissionIsAskedWithRationaleAndSettingsMessage() throws IOException {
        open();
        clickMenu(R.id.take_photo);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermission(false, true);
        // Unlike storage, a first camera denial shows neither a dialog nor a toast.
        assertNull(dialogMessage());
        assertEquals(0, ShadowToast.shownToastCount());

        clickMenu(R.id.take_photo);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera Permission", shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPermission(false, false);
        assertTrue(dialogMessage().contains("take a photo"));
    }

    @Test
    public void setsTheTitleInsideBothHosts() throws IOException {
        open();
        assertEquals(app.getString(R.string.generic_feedback), activity.getTitle().toString());

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Adds the fragment straight into a MainActivity to check that it sets the title in that
        // host as well.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeedbackFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.generic_feedback), main.getTitle().toString());
    }
}
