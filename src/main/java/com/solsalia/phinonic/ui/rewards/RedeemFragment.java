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

/**
 * Request screen. It routes scanner and permission results back into RedeemViewModel and runs the
 * two-step payout dialogs: method choice, then form.
 */
public class RedeemFragment extends BaseBindingFragment<RedeemBinding, RedeemViewModel> implements RedeemView {

    @Inject UserSession session;
    AlertDialog wechatDialog;
    AlertDialog redeemFormDialog;
    // 0 = WeChat Pay, 1 = Alipay, -1 = none selected
    private int paymentMethod = -1;

    public static RedeemFragment newInstance() {

        Bundle args = new Bundle();

        RedeemFragment fragment = new RedeemFragment();
        fragment.b(args);
        return fragment;
    }

    // Required empty public constructor
    public RedeemFragment() {
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Built once here and reused. showPaymentMethodDialog rebuilds it only if this has not run
        // yet.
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
    protected void initViewModel(RedeemViewModel viewModel) {
        viewModel.attachView(this);
    }

    /**
     * Launch barcode scanner
     */
    @Override
    public void openBarcodeScanner() {
        // Request code 101 must match the one checked when the scanner result arrives. Otherwise
        // the result goes to super and is not handled here.
        com.a.c.e.a.a_2.a(this)
                .a(101)
                .a(false)
                .a(CustomCaptureActivity.class)
                .c();
    }

    /**
     * requests for location update.
     */
    public void requestLocationUpdate() {
        getViewModel().requestLocation();
    }

    /**
     * The first callback goes with OK and the second with cancel, the same order the other confirm
     * dialogs here use.
     */
    public void showLocationPermissionDialog(d.a.a_2 cb) {
        DialogHelper.showConfirmDialog(e(),
                a(R.string.generic_location),
                a(R.string.request_enable_location_message),
                a(android.R.string.cancel),
                a(android.R.string.ok),
                cb::a,
                cb::b);

    }

    /**
     * Shows a prompt that opens the app settings page, used when the
     * location permission was denied and may not be asked for again.
     */
    public void showLocationSettingsPrompt() {
        DialogHelper.showConfirmDialog(e(),
                a(R.string.generic_location),
                a(R.string.request_enable_location_message),
                a(android.R.string.cancel),
                a(R.string.generic_changesettings),
                () -> openAppSettings(),
                null);
    }

    private void openAppSettings() {
        // The package: URI opens this app's own details page, where a permission that may not be
        // asked for again can still be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + g().getPackageName()));
        a(intent);
    }

    public void showLocationUnavailable() {
        Context ctx = e();
        if (ctx == null) return;
        Toast.makeText(ctx, "Unable To Retrieve Location", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestLocation() {
        // With GPS on, the permission check decides what comes next. With it off, no location is
        // requested.
        if (LocationUtils.isGpsEnabled(e()))
            LocationPermissions.checkAndRequestLocation(this);
        else {
            // The view model turned the loading state on before calling this. Clear it here, since
            // no location will arrive from this path.
            getViewModel().resetProgress();
            DialogHelper.showConfirmDialog(e(),
                    a(R.string.generic_location),
                    a(R.string.request_enable_gps_toggle),
                    a(android.R.string.cancel),
                    a(R.string.generic_changesettings),
                    () -> openLocationSettings(),
                    null);
        }
    }

    private void openLocationSettings() {
        a(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void showPaymentMethodDialog() {
        if (wechatDialog == null) {
            createPaymentMethodDialog();
        }

        wechatDialog.show();
    }

    private void createPaymentMethodDialog() {
        View selectDialogView = q().inflate(R.layout.redeem_custom_dialog, null);

        LinearLayout wechatLayoutButton = selectDialogView.findViewById(R.id.wechatButton);
        LinearLayout alipayLayoutButton = selectDialogView.findViewById(R.id.alipayButton);
        // The dialog has no buttons of its own; the choice is made only through the two layout
        // rows.
        wechatDialog = DialogHelper.buildDialog(e(),
                a(R.string.request_iredeem_selectpaymentmethod),
                null,
                selectDialogView,
                null,
                null,
                null,
                null);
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
        // Hidden, not dismissed, so the back button of the form can show the same dialog again.
        wechatDialog.hide();
        f.a.a_2.a("Method: %s", method);
        if (redeemFormDialog == null) {
            createRedeemFormDialog();
        }

        // Stored here and read at submit time, so the form always sends the method chosen last.
        paymentMethod = method;
        String title = getPaymentTitle(method);
        redeemFormDialog.setTitle(title);
        redeemFormDialog.show();
    }

    private String getPaymentTitle(int method) {
        String title = "";
        switch (method) {
            case 0:
                title = a(R.string.request_iredeem_wechatpay_title);
                break;
            case 1:
                title = a(R.string.request_iredeem_alipay_title);
                break;
        }

        return title;
    }

    private void createRedeemFormDialog() {
        View selectDialogView = q().inflate(R.layout.redeem_form_dialog, null);

        EditText phonenumberEt = selectDialogView.findViewById(R.id.phoneEt);
        EditText accountNumberEt = selectDialogView.findViewById(R.id.accountEt);
        EditText rpEt = selectDialogView.findViewById(R.id.rpEt);

        // Built once and reused, so the three fields keep their text between openings. The empty
        // title is replaced on each show.
        redeemFormDialog = DialogHelper.buildDialog(e(),
                "",
                null,
                selectDialogView,
                a(R.string.generic_back),
                a(R.string.profile_editprofile_submit_btn),
                () -> submitRedeemForm(phonenumberEt, accountNumberEt, rpEt),
                () -> showPaymentMethodDialogAgain());
    }

    private void submitRedeemForm(EditText phonenumberEt, EditText accountNumberEt, EditText rpEt) {
        submitRedemption(phonenumberEt.getText().toString(),
                accountNumberEt.getText().toString(),
                Integer.parseInt(rpEt.getText().toString()));
    }

    private void showPaymentMethodDialogAgain() {
        wechatDialog.show();
    }

    private void submitRedemption(String phoneno, String accountname, int amount) {
        String methodType = getPaymentMethodName(paymentMethod);
        f.a.a_2.a("methodType: %s - phoneNo: %s - accountName: %s", methodType, phoneno, accountname);
        getViewModel().submitRedemption(methodType, phoneno, accountname, amount);
    }

    private String getPaymentMethodName(int method) {
        String paymentMehodName = "";
        // Maps the stored choice to the name sent to the server. Values other than 0 and 1,
        // including -1 for none chosen, become an empty string.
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
        showTitledMessage(title, message);
    }

    @Override
    public void displayMessage(String message) {
        showMessage(message);
    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);
        // LocationPermissions handles only its own request code and ignores the rest.
        LocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // Non-OK results of any request code stop here and are not passed on to super.
        if (resultCode != Activity.RESULT_OK) {
            //do nothing on activity result ERROR
        } else if (requestCode == 101) {
            // The scanner screen can return an iDrop request instead of a code. This starts the
            // drop flow without decoding a result.
            if (data != null && data.getBooleanExtra("CustomeCaptureActivity.IDROP_CLICK", false))
                getViewModel().onDropClicked(null);
            else {
                com.a.c.e.a.b_2 result = com.a.c.e.a.a_2.a(resultCode, data);
                String codeType = result.a();
                // A result without a code type is dropped, and no request is made.
                if (codeType != null)
                    handleBarcode(new Barcode(codeType, result.b()));
            }
        } else
            super.a(requestCode, resultCode, data);
    }

    private void handleBarcode(Barcode barcode) {
        getViewModel().onBarcodeScanned(barcode);
    }

    @Override
    public void openRedeemHistory() {
        Activity act = g();
        if (act == null) return;
        Intent intent = new Intent(act, BaseFragmentActivity.class);
        Bundle bundle = new Bundle();
        // BaseFragmentActivity hosts the fragment class named under this key; here that is
        // FeedbackFragment.
        bundle.putString("FRAGMENT_CLASS_NAME", FeedbackFragment.class.getName());
        intent.putExtras(bundle);
        a(intent);
    }
}
