package com.solsalia.phinonic.ui.rewards;

import com.solsalia.phinonic.mvvm.MessageView;

/**
 * screens must implement this class to be able to receive callback from
 * {@link RedeemViewModel}, especially when displaying dialogs and other stuff.
 */
public interface RedeemView extends MessageView {
    /**
     * Launch barcode scanner
     */
    void openBarcodeScanner();

    /**
     * requests location update. this is called when the users try to
     * request pickup or request drop, implementations will typically
     * check for GPS, and location permission.
     */
    void requestLocation();

    /**
     * Starts the payout flow by letting the user pick a payment method.
     */
    void showPaymentMethodDialog();

    /**
     * Called when the history button is clicked.
     */
    void openRedeemHistory();
}
