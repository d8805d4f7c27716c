/*
 * Holds the rewards screen's state and requests. Each action follows a fixed order. A click
 * handler or scan stores the action code and turns on the progress indicator, then asks the
 * attached view for a location. The view checks GPS and permission and calls back requestLocation.
 * The single GPS fix that arrives goes to onLocationReceived, which dispatches on the stored
 * action to the drop, pickup or scan request. Scan also needs pendingCode, set from the scanned
 * barcode before the location is asked for. The response callbacks call back in here to show a
 * message and reset progress. Redemption skips location and sends the form data directly.
 */
package com.solsalia.phinonic.ui.rewards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.Barcode;
import com.solsalia.phinonic.model.BinCode;
import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.GenericQrCode;
import com.solsalia.phinonic.model.Gps;
import com.solsalia.phinonic.model.GpsRequest;
import com.solsalia.phinonic.model.IScanRequest;
import com.solsalia.phinonic.model.IscanRawBody;
import com.solsalia.phinonic.model.RedemptionRequest;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.GpsBinInfoRequest;
import com.solsalia.phinonic.network.feedback.GpsBinInfoSecondaryRequest;
import com.solsalia.phinonic.network.feedback.IScanBinInfoRequest;
import com.solsalia.phinonic.network.feedback.RedemptionApiRequest;
import com.solsalia.phinonic.util.JsonUtils;
import com.solsalia.phinonic.util.UserSession;

import java.io.IOException;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

import javax.inject.Inject;

/**
 * view model for {@link RedeemFragment}: drop, pickup and scan requests based on the
 * current gps location, and redemption of points.
 */

public class RedeemViewModel extends BaseViewModel {
    @Override
    public void onFirstLoad() {
    }

    /**
     * Bound to the layout's progress indicator; set by the click and scan handlers, cleared only
     * by resetProgress.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Progress label: the getting-location text first, then the updating-request text once a fix
     * arrives, and empty after a reset.
     */
    public final ObservableField<String> progressText = new ObservableField<String>();

    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    /**
     * Null until attachView is called; almost every flow calls through it, so the fragment must
     * attach itself first.
     */
    private RedeemView view;
    private ApiErrorHelper apiClient;

    private ObjectMapper mapper;

    private UserSession session;
    private GpsBinInfoRequest binService;
    private GpsBinInfoSecondaryRequest pickupService;
    private IScanBinInfoRequest scanService;
    private RedemptionApiRequest redemptionService;

    // 1 = drop, 2 = pickup, 3 = scan
    private int action;

    // code scanned before the location request of a scan
    private GenericQrCode<BinCode> pendingCode;

    /**
     * Every dependency comes from injection or from RedeemViewModelFactory, in this parameter
     * order.
     */
    @Inject
    public RedeemViewModel(Context context,
                           ApiErrorHelper apiClient,
                           ObjectMapper mapper,
                           UserSession session,
                           GpsBinInfoRequest binService,
                           GpsBinInfoSecondaryRequest pickupService,
                           IScanBinInfoRequest scanService,
                           RedemptionApiRequest redemptionService) {
        this.context = context;
        this.apiClient = apiClient;
        this.mapper = mapper;
        this.session = session;
        this.binService = binService;
        this.pickupService = pickupService;
        this.scanService = scanService;
        this.redemptionService = redemptionService;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Codes: 1 drop, 2 pickup, 3 scan; onLocationReceived dispatches on this value.
     */
    public void setAction(int action) {
        this.action = action;
    }

    public void attachView(RedeemView view) {
        this.view = view;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public ApiErrorHelper getErrorHelper() {
        return this.apiClient;
    }

    public RedeemView getView() {
        return this.view;
    }

    /**
     * starts the iPickup flow: shows the progress and asks the view for a location.
     *
     * @param button the clicked view, unused
     */
    public void onPickupClicked(View button) {
        // The action is set before the location request, because the location callback reads it to
        // pick the request to send.
        this.setAction(2);
        loading.set(true);
        progressText.set(context.getString(R.string.request_progressText_gettinglocation));
        view.requestLocation();
    }

    /**
     * starts the iDrop flow: shows the progress and asks the view for a location.
     *
     * @param button the clicked view, unused
     */
    public void onDropClicked(View button) {
        // Same order as pickup: action 1 first, then progress on, then the location request.
        this.setAction(1);
        loading.set(true);
        progressText.set(context.getString(R.string.request_progressText_gettinglocation));
        view.requestLocation();
    }

    /**
     * starts the iScan flow by opening the barcode scanner.
     *
     * @param button
     */
    public void onScanClicked(View button) {
        // Loading is not set here; onBarcodeScanned turns it on only once a code actually comes
        // back.
        this.setAction(3);
        view.openBarcodeScanner();
    }

    /**
     * Handler for payment method button clicked. Show payment method options.
     * @param button
     */
    public void onRedeemClicked(View button) {
        view.showPaymentMethodDialog();
    }

    /**
     * sends the iDrop request for the retrieved location
     *
     * @param location gps data, including accuracy
     */
    public void submitDrop(Location location) {

        // When the base connection check fails, progress is cleared and no request is sent.
        if (!checkConnection(context, view)) {
            resetProgress();
            return;
        }
        Toast.makeText(context, "Location retrieved", Toast.LENGTH_SHORT).show();
        Timber.d("actionIDrop: %s", location.getAccuracy());

        // DropCallback shows the response and resets progress when the request finishes.
        binService.execute(new GpsRequest(location), new DropCallback(this));
    }

    /**
     * sends the iPickup request for the retrieved location
     *
     * @param location gps data, including accuracy
     */
    public void submitPickup(Location location) {

        if (!checkConnection(context, view)) {
            resetProgress();
            return;
        }
        Timber.d("actionIPickup: %s", location.getAccuracy());
        Toast.makeText(context, "Location retrieved", Toast.LENGTH_SHORT).show();
        pickupService.execute(new GpsRequest(location), new PickupCallback(this));
    }

    /**
     * location request completed; sends the request of the current action
     *
     * @param location gps data, including accuracy
     */
    public void onLocationReceived(Location location) {
        // The label switches before dispatch, so it shows while the request is in flight.
        progressText.set(context.getString(R.string.request_progressText_updatingrequest));
        // For example, after a scan the action is 3, so the fix goes to submitScan together with
        // pendingCode.
        switch (action) {
            case 1:
                submitDrop(location);
                break;
            case 2:
                submitPickup(location);
                break;
            case 3:
                submitScan(location);
                break;
            default:
                // action is 0 until a click handler sets it, which falls here.
                Timber.d("No Action");
        }
    }

    public void onBarcodeScanned(Barcode barcode) {
        // Progress goes on at once, before parsing; startBinRequest sets it again before asking
        // for the location.
        loading.set(true);
        progressText.set(context.getString(R.string.request_progressText_gettinglocation));

        // Only QR codes are tried as JSON; every other format goes straight to the plain barcode
        // path.
        if ("QR_CODE".equals(barcode.getFormat())) {
            // not always a json, but let's make sure
            final String content = JsonUtils.extractJson(barcode.getContent());
            if (content != null) {

                try {
                    // The wrapper and its generic content type are both given, so the content is
                    // read as a BinCode.
                    GenericQrCode<BinCode> qrCode = JsonUtils.fromJson(mapper, content, GenericQrCode.class, BinCode.class);
                    // The parsed type is overwritten, so a QR code is always sent as "qrcode"
                    // whatever it contained.
                    qrCode.getContent().setType("qrcode");
                    startBinRequest(qrCode);
                    // Returning here skips the fallback; a parse failure falls through to it
                    // instead.
                    return;
                } catch (IOException ignored) {
                }
            }

            // not a parsable code: report it and use the raw content as the bin code
            final String message = "Non Terrabin QrCode scanned" + barcode.getContent();
            // Unparsable QR codes are reported to Crashlytics but still sent, with the raw text
            // used as both bin code and content.
            Crashlytics.logException(new Throwable(message));

            GenericQrCode<BinCode> qrCode = new GenericQrCode<>();
            qrCode.setClient(context.getString(R.string.app_name));
            qrCode.setClientId(context.getPackageName());

            final BinCode bin = new BinCode();
            bin.setBinCode(barcode.getContent());
            bin.setContent(barcode.getContent());

            bin.setType("qrcode");

            qrCode.setContent(bin);
            startBinRequest(qrCode);
        } else {
            // Non-QR formats use the same wrapper as the fallback but with type "barcode".
            GenericQrCode<BinCode> qrCode = new GenericQrCode<BinCode>();
            qrCode.setClient(context.getString(R.string.app_name));
            qrCode.setClientId(context.getPackageName());

            final BinCode bin = new BinCode();
            bin.setBinCode(barcode.getContent());
            bin.setContent(barcode.getContent());
            bin.setType("barcode");
            qrCode.setContent(bin);

            startBinRequest(qrCode);
        }
    }

    private void startBinRequest(GenericQrCode<BinCode> qrCode) {
        // submitScan reads this code once the location arrives, so it must be stored before the
        // location request.
        this.pendingCode = qrCode;
        loading.set(true);
        progressText.set(context.getString(R.string.request_progressText_gettinglocation));
        view.requestLocation();
    }

    /**
     * shows the message of the response, or the given default message if the
     * response has none.
     *
     * @param data    bin info response
     * @param prefix  prefix text, not used in the message shown
     * @param message default message to be displayed
     */
    public void notifyResult(BinInfoResponse data, String prefix, String message) {
        // A null or empty response message falls back to the given default; for example, an empty
        // message after a drop shows the drop thank-you text.
        String displayMessage = data.getMessage();
        if (TextUtils.isEmpty(displayMessage)) displayMessage = message;
        view.displayMessage(displayMessage);
    }

    /**
     * iDrop response received, notify the user
     *
     * @param binInfo bin info response, may be null
     */
    public void handleDropResponse(BinInfoResponse binInfo) {
        // A null response is logged to Crashlytics, and the default thank-you text is shown
        // without calling notifyResult.
        if (binInfo == null) {
            Crashlytics.logException(new Throwable("BinInfoResponse is null"));
            final String message = "Thank you for recycling with us, you will be rewarded soon!";
            view.displayMessage(message);
            return;
        }

        Timber.d("onIdropSuccess: %s", binInfo.getOwnerUid());
        notifyResult(binInfo, "I have dropped recyclabed items into your bin located at: ", "Thank you for recycling with us, you will be rewarded soon!");
    }

    /**
     * iPickup response received, notify the user
     *
     * @param binInfo bin info response, may be null
     */
    public void handlePickupResponse(BinInfoResponse binInfo) {
        // Same null handling as drop, with the pickup default text.
        if (binInfo == null) {
            Crashlytics.logException(new Throwable("BinInfoResponse is null"));
            final String message = "Thank you for your service, we shall update your record.";
            view.displayMessage(message);
            return;
        }

        notifyResult(binInfo, "I picked up from this location: ", "Thank you for your service, we shall update your record.");
    }

    public void handleScanResponse(BinInfoResponse binInfo) {
        // Same null handling as drop, with the scan default text.
        if (binInfo == null) {
            Crashlytics.logException(new Throwable("BinInfoResponse is null"));
            final String message = "Thank you for scan Terrabin Bin. You will be rewarded soon!";
            view.displayMessage(message);
            return;
        }

        notifyResult(binInfo, "I have dropped recyclabed items into your bin located at: ", "Thank you for scan Terrabin Bin. You will be rewarded soon!");
    }


    public void submitScan(Location location) {
        if (!checkConnection(context, view)) {
            resetProgress();
            return;
        }


        // The request body pairs the pending bin code with the fix's GPS data; ScanCallback
        // handles the result.
        scanService.execute(new IScanRequest(new IscanRawBody(pendingCode.getContent(), new Gps(location))), new ScanCallback(this));
    }

    /**
     * requests a single gps location update from the location manager.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // With no location service, the user is told and the flow ends with progress cleared.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            view.displayMessage("Sorry, Unable to retrieve your location");
            resetProgress();
            return;
        }
        // Asks once for the GPS provider; a null looper makes the callback run on the calling
        // thread's looper. The permission lint is suppressed because this is reached only after
        // LocationPermissions found or obtained the permission.
        lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A single update means this fires at most once per request, starting the action's
                // network call.
                onLocationReceived(location);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        }, null);
    }

    /**
     * Clears the indicator and label; called on every path that ends a flow, success or failure.
     */
    public void resetProgress() {
        loading.set(false);
        progressText.set("");
    }


    public void submitRedemption(String methodType, String phoneno, String accountname, int amount) {

        // Only account name, phone and method type fill the payment; its other two string fields
        // are left empty.
        RedemptionRequest request = new RedemptionRequest(
                session.getUserId(),
                amount,
                new RedemptionRequest.Payment("",
                        accountname,
                        phoneno,
                        "",
                        methodType));

        // No progress is shown for redemption, and RedeemCallback does not reset it.
        redemptionService.execute(request, new RedeemCallback(this));
    }

    public void onRedeemSuccess(String data) {
        Timber.d(data.toString());
        view.displayMessage(context.getString(R.string.request_iredeem_success_msg));
    }

    public void onHistoryClicked(View view) {
        // The parameter shadows the field, so this.view is needed to reach the attached
        // RedeemView.
        this.view.openRedeemHistory();
    }
}
