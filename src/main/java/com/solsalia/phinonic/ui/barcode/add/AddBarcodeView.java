/*
 * Contract the view model uses to drive the barcode screen: open the scanner, refresh the
 * input-dependent label, empty the list, show the server reply, and show messages inherited from
 * MessageView.
 */
package com.solsalia.phinonic.ui.barcode.add;

import android.view.View;

import com.solsalia.phinonic.mvvm.MessageView;
import com.solsalia.phinonic.model.AddBarcodeResponse;

public interface AddBarcodeView extends MessageView {

    void openCamera(View view);

    void setInputText(String text);

    void clearBarcodes();

    void showResponse(AddBarcodeResponse response);
}
