/*
 * Drives the Request tab, hosted as a RedeemFragment inside a BaseFragmentActivity, under
 * Robolectric, and checks which dialogs, progress states and backend records each user action
 * produces. open must run first in every test, because it sets the shared host and binding fields
 * that every other helper reads. A typical test clicks a button, feeds a simulated GPS fix through
 * fix, waits for the server's message with dialogShowing, and then inspects the fake backend's
 * last recorded activity. The scanner helpers feed results back through the host's shadow as if
 * CustomCaptureActivity had returned, and the redeem helpers walk through the payment-method
 * dialog and then its form.
 */
package com.solsalia.phinonic.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.client.android.Intents;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.binding.RedeemBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.barcode.CustomCaptureActivity;
import com.solsalia.phinonic.ui.feedback.FeedbackFragment;
import com.solsalia.phinonic.ui.views.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RedeemFragmentTest extends AppTest {

    /**
     * Set by open; scanner results, started activities and permission requests are all read from
     * this host's shadow.
     */
    private BaseFragmentActivity host;
    private RedeemBinding binding;

    /** Signs in, then opens the Request tab in its host with GPS on and the location granted. */
    private void open(String email) throws Exception {
        // GPS and the permission are prepared before the activity is built, so the fragment starts
        // on the located path; tests that need a different state change these afterwards.
        signIn(email, "secret1");
        gps(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() runs the activity through its lifecycle to a resumed state, so the fragment's
        // view exists when the binding is read on the next line.
        host = Robolectric.buildActivity(BaseFragmentActivity.class, hosting(RedeemFragment.class.getName())).setup().get();
        binding = DataBindingUtil.getBinding(host.getSupportFragmentManager().findFragmentById(R.id.container).getView());
        // A click before the drop listener is attached would do nothing; executePendingBindings
        // flushes pending data binding each round, so the listener can appear.
        waitFor(() -> {
            binding.executePendingBindings();
            return binding.dropButton.hasOnClickListeners();
        });
    }

    /**
     * The host reads the fragment class to show from the FRAGMENT_CLASS_NAME extra; the history
     * test relies on the same extra.
     */
    private static Intent hosting(String fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("FRAGMENT_CLASS_NAME", fragment);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the GPS provider is toggled, through the shadow LocationManager.
     */
    private static void gps(boolean on) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * simulateLocation hands this fix to whatever listeners the fragment registered, so it must be
     * called after the click that starts the location request; accuracy is set to 5 and the time
     * to now.
     */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(location);
    }

    /**
     * The overlay's visibility is bound, so bindings are flushed first; without that the view
     * could still show the previous state.
     */
    private boolean progressShown() {
        binding.executePendingBindings();
        return binding.progressOverlay.getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the newest alert is showing with exactly this message, then counts every
     * AlertDialog ever shown with that message and requires exactly one, so a message shown twice
     * fails the test. String.valueOf turns a null message into text instead of throwing.
     */
    private static AlertDialog dialogShowing(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        long shown = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                .count();
        assertEquals("shown once: " + message, 1, shown);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper lets work posted by the button handler, such as starting an activity
     * or showing the next dialog, run before the caller asserts.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Takes the newest entry in backend.activities, fails unless its kind matches, and returns its
     * body; path() gives a missing node rather than null, so chained reads on an absent field do
     * not throw.
     */
    private static JsonNode lastActivity(String kind) {
        JsonNode last = backend.activities.get(backend.activities.size() - 1);
        assertEquals(kind, last.path("kind").asText());
        return last.path("body");
    }

    /**
     * The scan button must start CustomCaptureActivity for a result; the returned request's intent
     * is what receiveResult needs in order to route a reply back.
     */
    private ShadowActivity.IntentForResult scanner() {
        binding.scanButton.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        return scan;
    }

    /**
     * Simulates the scanner returning RESULT_OK with a ZXing scan intent carrying the contents and
     * barcode format.
     */
    private void scanned(String contents, String format) {
        shadowOf(host).receiveResult(scanner().intent, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, format));
    }

    /**
     * The progress overlay shows the getting-location text from the click until the fix arrives;
     * the coordinates come back in the idrop body's gps object and are compared within 1e-9.
     */
    @Test
    public void dropSendsOneFixAndShowsTheServerMessageOnce() throws Exception {
        open("redeem-drop@example.com");
        binding.dropButton.performClick();
        assertTrue(progressShown());
        assertEquals(host.getString(R.string.request_progressText_gettinglocation), binding.progressText.getText().toString());

        fix(31.23, 121.47);
        dialogShowing("Drop recorded");
        JsonNode gps = lastActivity("idrop").path("gps");
        assertEquals(31.23, gps.path("latitude").asDouble(), 1e-9);
        assertEquals(121.47, gps.path("longitude").asDouble(), 1e-9);
        assertFalse(progressShown());
    }

    @Test
    public void pickupSendsTheFixToIpickup() throws Exception {
        open("redeem-pickup@example.com");
        binding.pickupButton.performClick();
        fix(22.54, 114.06);
        dialogShowing("Pickup recorded");
        assertEquals(22.54, lastActivity("ipickup").path("gps").path("latitude").asDouble(), 1e-9);
        assertFalse(progressShown());
    }

    @Test
    public void aServerErrorIsShownAndTheProgressClears() throws Exception {
        open("redeem-error@example.com");
        // The stored user's token is replaced and saved, so the next request carries a token the
        // backend rejects with the session-expired message.
        UserModel expired = host.session.getUser();
        expired.setToken("expired-token");
        host.session.saveUser(expired);
        binding.dropButton.performClick();
        fix(31.23, 121.47);
        dialogShowing("Your session has expired, please log in again");
        assertFalse(progressShown());
    }

    @Test
    public void withGpsOffTheProgressClearsAndTheLocationSettingsAreOffered() throws Exception {
        open("redeem-gps-off@example.com");
        // GPS is turned off after open, so the click finds no provider; progress clears at once,
        // and the dialog's positive button opens the system location-source settings.
        gps(false);
        binding.dropButton.performClick();
        assertFalse(progressShown());
        AlertDialog dialog = dialogShowing(host.getString(R.string.request_enable_gps_toggle));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void aGrantedRequestGoesOnToTheFix() throws Exception {
        open("redeem-grant@example.com");
        // Denying after open makes the click request the permission instead of locating; granting
        // it and forwarding the result to the host must resume the same drop, which then waits for
        // a fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        binding.dropButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        fix(30.0, 120.0);
        dialogShowing("Drop recorded");
    }

    @Test
    public void theRationaleAsksAgainOnOkAndGivesUpOnCancel() throws Exception {
        open("redeem-rationale@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With a rationale required, the click shows an explanation dialog first: OK issues the
        // permission request, while Cancel shows the toast and leaves no progress behind.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);

        binding.dropButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);

        binding.dropButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Unable To Retrieve Location", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShown());
    }

    @Test
    public void aPermissionRefusedForGoodOffersTheAppSettings() throws Exception {
        open("redeem-refused@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        binding.dropButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // A denial with no rationale to show is treated as refused for good: the dialog's positive
        // button opens this app's details settings, addressed by a package: URI.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(progressShown());
        AlertDialog dialog = dialogShowing(host.getString(R.string.request_enable_location_message));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + host.getPackageName(), settings.getDataString());
    }

    @Test
    public void aBinQrCodeIsSentWithTheFix() throws Exception {
        open("redeem-scan@example.com");
        // For a JSON QR payload, the fields of its inner content object are copied into raw, type
        // is rewritten to qrcode, and the fix is added as raw.gps.
        scanned("{\"client\":\"Terrabin\",\"client_id\":\"tb\",\"content\":{\"bin_id\":\"BIN-7\",\"content\":\"bin 7\",\"type\":\"bin\"}}", "QR_CODE");
        assertTrue(progressShown());
        fix(39.9, 116.4);
        dialogShowing("Bin scanned");
        JsonNode raw = lastActivity("iscan").path("raw");
        assertEquals("BIN-7", raw.path("bin_id").asText());
        assertEquals("bin 7", raw.path("content").asText());
        assertEquals("qrcode", raw.path("type").asText());
        assertEquals(39.9, raw.path("gps").path("latitude").asDouble(), 1e-9);
        assertFalse(progressShown());
    }

    @Test
    public void otherCodesAreWrappedAsBinCodesOfTheirKind() throws Exception {
        open("redeem-wrap@example.com");
        // Content that is not JSON becomes the bin_id unchanged, and the format decides the type:
        // QR_CODE gives qrcode and EAN_13 gives barcode.
        scanned("plain text", "QR_CODE");
        fix(39.9, 116.4);
        dialogShowing("Bin scanned");
        JsonNode raw = lastActivity("iscan").path("raw");
        assertEquals("plain text", raw.path("bin_id").asText());
        assertEquals("qrcode", raw.path("type").asText());

        scanned("4006381333931", "EAN_13");
        fix(39.9, 116.4);
        // Until the second scan is recorded, the last activity is still the first iscan, so the
        // test waits for the new bin_id before checking its type.
        waitFor(() -> "4006381333931".equals(lastActivity("iscan").path("raw").path("bin_id").asText()));
        assertEquals("barcode", lastActivity("iscan").path("raw").path("type").asText());
    }

    @Test
    public void theScannersIdropButtonStartsTheDrop() throws Exception {
        open("redeem-scanner-idrop@example.com");
        // A scanner result carrying this boolean extra starts a drop just as the drop button
        // would, with the progress overlay shown until the fix arrives.
        shadowOf(host).receiveResult(scanner().intent, Activity.RESULT_OK,
                new Intent().putExtra("CustomeCaptureActivity.IDROP_CLICK", true));
        assertTrue(progressShown());
        fix(31.0, 121.0);
        dialogShowing("Drop recorded");
        lastActivity("idrop");
    }

    /**
     * The method chooser is expected to be the newest showing alert, identified by its
     * select-payment-method title.
     */
    private AlertDialog methodDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.request_iredeem_selectpaymentmethod), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /**
     * Clicking a method row opens a form dialog, which becomes the newest alert; its phone,
     * account and RP fields are filled before the caller presses a button.
     */
    private AlertDialog form(AlertDialog methods, int row, String phone, String account, String rp) {
        methods.findViewById(row).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) form.findViewById(R.id.accountEt)).setText(account);
        ((EditText) form.findViewById(R.id.rpEt)).setText(rp);
        return form;
    }

    @Test
    public void redeemingSendsTheFormForTheChosenMethod() throws Exception {
        open("redeem-points@example.com");
        // The final balance check expects 70 after redeeming 30, which relies on this credit
        // leaving 100 RP on the account.
        backend.credit("redeem-points@example.com", 100, 2);
        binding.redeemButton.performClick();
        AlertDialog form = form(methodDialog(), R.id.wechatButton, "+8613800138000", "Li Lei", "30");
        assertEquals(host.getString(R.string.request_iredeem_wechatpay_title), shadowOf(form).getTitle().toString());

        press(form, DialogInterface.BUTTON_POSITIVE);
        dialogShowing(host.getString(R.string.request_iredeem_success_msg));
        JsonNode redemption = backend.redemptions.get(backend.redemptions.size() - 1);
        assertEquals(30, redemption.path("rp").asInt());
        // The WeChat row is sent as payment_method wechatpay, with the form's name and phone
        // carried as account_name and account_phone.
        assertEquals("wechatpay", redemption.path("payment").path("payment_method").asText());
        assertEquals("Li Lei", redemption.path("payment").path("account_name").asText());
        assertEquals("+8613800138000", redemption.path("payment").path("account_phone").asText());
        assertEquals(70, backend.byEmail("redeem-points@example.com").path("balance_rp").asInt());
    }

    @Test
    public void aRefusedRedemptionIsShownAndBackReturnsToTheMethods() throws Exception {
        open("redeem-refusal@example.com");
        binding.redeemButton.performClick();
        AlertDialog methods = methodDialog();
        AlertDialog form = form(methods, R.id.alipayButton, "+8613800138000", "Han Meimei", "500");
        assertEquals(host.getString(R.string.request_iredeem_alipay_title), shadowOf(form).getTitle().toString());
        // Cancelling the form leaves the method chooser showing, so the same methods dialog can be
        // used again.
        press(form, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(methods.isShowing());

        form = form(methods, R.id.alipayButton, "+8613800138000", "Han Meimei", "500");
        // This account was never credited, so asking for 500 RP is refused and the server's
        // message shows the zero balance.
        press(form, DialogInterface.BUTTON_POSITIVE);
        dialogShowing("Not enough RP: your balance is 0.0");
    }

    @Test
    public void historyOpensTheFeedbackScreenWithTheBackArrow() throws Exception {
        open("redeem-history@example.com");
        // History starts another BaseFragmentActivity; building it from that intent must host
        // FeedbackFragment with the up arrow enabled.
        binding.historyButton.performClick();
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), history.getComponent().getClassName());

        BaseFragmentActivity screen = Robolectric.buildActivity(BaseFragmentActivity.class, history).setup().get();
        assertSame(FeedbackFragment.class, screen.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // The same intent with SHOW_BACK_BUTTON set to false must leave DISPLAY_HOME_AS_UP
        // cleared.
        BaseFragmentActivity noBack = Robolectric.buildActivity(BaseFragmentActivity.class,
                new Intent(history).putExtra("solsalia.phinonic.SHOW_BACK_BUTTON", false)).setup().get();
        assertEquals(0, noBack.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
