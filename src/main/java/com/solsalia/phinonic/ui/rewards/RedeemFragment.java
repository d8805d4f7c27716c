/*
 * Screen that drives the rewards actions. Buttons bound to the view model start drop, pickup and
 * scan flows, and the view model calls back here. A scan opens the barcode scanner and returns
 * through onActivityResult. Drop, pickup and scan then need a location. For that, the GPS setting
 * is checked, then the permission through LocationPermissions, and finally the view model's
 * requestLocation. Redemption is a chain of two dialogs. The payment method chooser stores a
 * method code in paymentMethod. The form dialog reads phone, account and amount, then hands them
 * with that code's method name to the view model.
 */
package com.solsalia.phinonic.ui.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solsalia.phinonic.binding.RedeemBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.Barcode;
import com.solsalia.phinonic.ui.barcode.CustomCaptureActivity;
import com.solsalia.phinonic.ui.feedback.FeedbackFragment;
import com.solsalia.phinonic.ui.views.BaseBindingFragment;
import com.solsalia.phinonic.ui.views.BaseFragmentActivity;
import com.solsalia.phinonic.util.DialogHelper;
import com.solsalia.phinonic.util.LocationUtils;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Inject;

import permissions.dispatcher.PermissionRequest;
import timber.log.Timber;

public class RedeemFragment extends BaseBindingFragment<RedeemBinding, RedeemViewModel> implements RedeemView {

    /**
     * Filled by injection, or directly through RedeemFragmentInjector, which relies on this field
     * being package-visible.
     */
    @Inject UserSession session;
    /**
     * Payment method chooser; built in onViewCreated, and rebuilt on demand if still null when it
     * must be shown.
     */
    AlertDialog wechatDialog;
    /**
     * Redemption form, created on first use and reused afterwards, so its fields keep any text
     * typed earlier.
     */
    AlertDialog redeemFormDialog;
    // 0 = WeChat Pay, 1 = Alipay, -1 = none selected
    private int paymentMethod = -1;

    /**
     * Arguments are an empty bundle; nothing is read back from it here.
     */
    public static RedeemFragment newInstance() {

        Bundle args = new Bundle();

        RedeemFragment fragment = new RedeemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Required empty public constructor
    public RedeemFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Building the chooser here needs the inflated layout and context, which are only
        // available once the view exists.
        createPaymentMethodDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_request;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.generic_request);
    }

    @Override
    protected void bindViewModel(RedeemViewModel viewModel) {
        // The view model calls back through this reference for scanner, location, dialogs and
        // messages.
        viewModel.attachView(this);
    }

    /**
     * Launch barcode scanner
     */
    @Override
    public void openBarcodeScanner() {
        // Request code 101 must match the check in onActivityResult, or scan results fall through
        // to super.
        IntentIntegrator.forSupportFragment(this)
                .setRequestCode(101)
                .setOrientationLocked(false)
                .setCaptureActivity(CustomCaptureActivity.class)
                .initiateScan();
    }

    /**
     * requests for location update.
     */
    public void requestLocationUpdate() {
        // Reached only after LocationPermissions has found or obtained the fine location
        // permission.
        getViewModel().requestLocation();
    }

    /**
     * The two actions come from the permission request: proceed asks for the permission again,
     * cancel reports the location as unavailable.
     */
    public void showLocationPermissionDialog(PermissionRequest cb) {
        DialogHelper.showConfirmDialog(getContext(),
                getString(R.string.generic_location),
                getString(R.string.request_enable_location_message),
                getString(android.R.string.cancel),
                getString(android.R.string.ok),
                cb::proceed,
                cb::cancel);

    }

    /**
     * Shows a prompt that opens the app settings page, used when the
     * location permission was denied and may not be asked for again.
     */
    public void showLocationSettingsPrompt() {
        // The location flow ends here until the user acts, so the spinner started by the view
        // model's click handlers is cleared first.
        getViewModel().resetProgress();
        DialogHelper.showConfirmDialog(getContext(),
                getString(R.string.generic_location),
                getString(R.string.request_enable_location_message),
                getString(android.R.string.cancel),
                getString(R.string.generic_changesettings),
                () -> openAppSettings(),
                null);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens the details page of this app rather
        // than a generic settings list.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    public void showLocationUnavailable() {
        getViewModel().resetProgress();
        Context ctx = getContext();
        // getContext() is null once the fragment is detached, so no toast is shown then; progress
        // is still reset.
        if (ctx == null) return;
        Toast.makeText(ctx, "Unable To Retrieve Location", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestLocation() {
        // Permission handling runs only when GPS is on; with GPS off the user is sent to location
        // settings, and the request stops.
        if (LocationUtils.isGpsEnabled(getContext()))
            LocationPermissions.checkAndRequestLocation(this);
        else {
            getViewModel().resetProgress();
            DialogHelper.showConfirmDialog(getContext(),
                    getString(R.string.generic_location),
                    getString(R.string.request_enable_gps_toggle),
                    getString(android.R.string.cancel),
                    getString(R.string.generic_changesettings),
                    () -> openLocationSettings(),
                    null);
        }
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void showPaymentMethodDialog() {
        // Guards against a call before onViewCreated has built the dialog.
        if (wechatDialog == null) {
            createPaymentMethodDialog();
        }

        wechatDialog.show();
    }

    private void createPaymentMethodDialog() {
        // Inflated with no parent because the view becomes the dialog's custom content.
        View selectDialogView = getLayoutInflater().inflate(R.layout.redeem_custom_dialog, null);

        LinearLayout wechatLayoutButton = selectDialogView.findViewById(R.id.wechatButton);
        LinearLayout alipayLayoutButton = selectDialogView.findViewById(R.id.alipayButton);
        wechatDialog = DialogHelper.buildDialog(getContext(),
                getString(R.string.request_iredeem_selectpaymentmethod),
                null,
                selectDialogView,
                null,
                null,
                null,
                null);
        // Both options go to showRedeemForm and differ only in the method code, 0 or 1.
        wechatLayoutButton.setOnClickListener((v) -> onWechatClicked(v));
        alipayLayoutButton.setOnClickListener((v) -> onAlipayClicked(v));
    }

    private void onWechatClicked(View v) {
        showRedeemForm(0);
    }

    private void onAlipayClicked(View v) {
        showRedeemForm(1);
    }

    private void showRedeemForm(int method) {
        // hide() keeps the dialog instance, so showPaymentMethodDialogAgain can show the same
        // chooser again.
        wechatDialog.hide();
        Timber.d("Method: %s", method);
        if (redeemFormDialog == null) {
            createRedeemFormDialog();
        }

        // Stored for submitRedemption, which reads it when the form is submitted; it must be set
        // before the form is shown.
        paymentMethod = method;
        String title = getPaymentTitle(method);
        redeemFormDialog.setTitle(title);
        redeemFormDialog.show();
    }

    private String getPaymentTitle(int method) {
        // Codes other than 0 and 1 leave the title empty.
        String title = "";
        switch (method) {
            case 0:
                title = getString(R.string.request_iredeem_wechatpay_title);
                break;
            case 1:
                title = getString(R.string.request_iredeem_alipay_title);
                break;
        }

        return title;
    }

    private void createRedeemFormDialog() {
        View selectDialogView = getLayoutInflater().inflate(R.layout.redeem_form_dialog, null);

        EditText phonenumberEt = selectDialogView.findViewById(R.id.phoneEt);
        EditText accountNumberEt = selectDialogView.findViewById(R.id.accountEt);
        EditText rpEt = selectDialogView.findViewById(R.id.rpEt);

        // The empty title is replaced in showRedeemForm each time the form opens.
        redeemFormDialog = DialogHelper.buildDialog(getContext(),
                "",
                null,
                selectDialogView,
                getString(R.string.generic_back),
                getString(R.string.profile_editprofile_submit_btn),
                () -> submitRedeemForm(phonenumberEt, accountNumberEt, rpEt),
                () -> showPaymentMethodDialogAgain());
    }

    /**
     * The three fields are captured by the submit lambda, so they are the same views every time
     * the reused form is submitted.
     */
    private void submitRedeemForm(EditText phonenumberEt, EditText accountNumberEt, EditText rpEt) {
        int rp;
        try {
            // An empty or non-numeric amount, or one beyond int range, such as "12a" or
            // "99999999999", throws here, and the submit silently does nothing.
            rp = Integer.parseInt(rpEt.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        submitRedemption(phonenumberEt.getText().toString(),
                accountNumberEt.getText().toString(),
                rp);
    }

    private void showPaymentMethodDialogAgain() {
        wechatDialog.show();
    }

    private void submitRedemption(String phoneno, String accountname, int amount) {
        // For example, choosing the second option sets paymentMethod to 1, which maps to the
        // second method name; the value -1 maps to an empty string.
        String methodType = getPaymentMethodName(paymentMethod);
        Timber.d("methodType: %s - phoneNo: %s - accountName: %s", methodType, phoneno, accountname);
        getViewModel().submitRedemption(methodType, phoneno, accountname, amount);
    }

    private String getPaymentMethodName(int method) {
        // Any code other than 0 or 1 yields the empty string.
        String paymentMehodName = "";
        switch (method) {
            case 0:
                paymentMehodName = "wechatpay";
                break;
            case 1:
                paymentMehodName = "alipay";
                break;
        }

        return paymentMehodName;
    }

    /**
     * display pop up dialog in the screen with given title and message
     * <p>
     * accepts a String title as the title of the dialog
     * accepts a String message as the message displayed on the body of the dialog
     */
    @Override
    public void showDialog(String title, String message) {
        // A null third argument is passed to the base dialog helper.
        showAlertDialog(title, message, null);
    }

    @Override
    public void displayMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Super runs first; LocationPermissions then ignores every request code other than its
        // own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of any request code stop here and are not passed to super.
        if (resultCode != Activity.RESULT_OK) {
            //do nothing on activity result ERROR
        } else if (requestCode == 101) {
            // When the capture screen returns this flag as true, the drop flow starts instead of a
            // code being parsed, with a null view argument.
            if (data != null && data.getBooleanExtra("CustomeCaptureActivity.IDROP_CLICK", false))
                getViewModel().onDropClicked(null);
            else {
                // Only reached for an OK result with request code 101.
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
                String contents = result.getContents();
                // A result without contents is dropped, and no request is made.
                if (contents != null)
                    handleBarcode(new Barcode(contents, result.getFormatName()));
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleBarcode(Barcode barcode) {
        getViewModel().onBarcodeScanned(barcode);
    }

    @Override
    public void openRedeemHistory() {
        // A detached fragment has no activity, so history is not opened.
        Activity act = getActivity();
        if (act == null) return;
        Intent intent = new Intent(act, BaseFragmentActivity.class);
        Bundle bundle = new Bundle();
        // The host activity receives the feedback fragment's class name under this key.
        bundle.putString("FRAGMENT_CLASS_NAME", FeedbackFragment.class.getName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
