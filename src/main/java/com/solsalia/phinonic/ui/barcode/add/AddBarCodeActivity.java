/*
 * Screen where the user gathers barcodes, either typed or scanned, into a list and then submits
 * them together. It implements AddBarcodeView, so AddBarcodeViewModel drives it through
 * setInputText, clearBarcodes and showResponse. A camera scan starts CustomCaptureActivity under
 * request code 101, and onActivityResult passes each decoded code to the view model. The save
 * button label changes with the input length and with whether the list is empty. This mirrors
 * onAddClick, which adds when there is input and submits when there is none.
 */
package com.solsalia.phinonic.ui.barcode.add;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.solsalia.phinonic.binding.AddBarcodeBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.mvvm.ViewModelActivity;
import com.solsalia.phinonic.model.AddBarcodeResponse;
import com.solsalia.phinonic.ui.barcode.CustomCaptureActivity;
import com.solsalia.phinonic.ui.views.recyclerview.AmLinearLayoutManager;

public class AddBarCodeActivity extends ViewModelActivity<AddBarcodeBinding, AddBarcodeViewModel>
        implements AddBarcodeView {

    BarcodeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeUp();
        getBinding().barcodeList.setLayoutManager(new AmLinearLayoutManager(this));

        // The adapter reaches the view model through the binding, so the binding must already hold
        // a view model when items are built.
        adapter = new BarcodeListAdapter(getBinding());
        getBinding().barcodeList.setAdapter(adapter);
        setupDivider();
        setupTextWatcher();
    }

    private void setupDivider() {
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);

        // The same small margin is used on both sides, so dividers are inset horizontally only.
        int insetLeft = getResources()
                .getDimensionPixelSize(R.dimen.margin_small);
        int insetRight = getResources()
                .getDimensionPixelSize(R.dimen.margin_small);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.general_divider);
        divider.setDrawable(new InsetDrawable(dividerDrawable, insetLeft, 0, insetRight, 0));
        getBinding().barcodeList.addItemDecoration(divider);
    }

    private void setupTextWatcher(){
       getBinding().barcodeInput.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               // Every edit to the input recomputes the button label.
               updateSubmitLabel(s.length());
           }
       });
    }

    @Override
    public void setInputText(String text) {
       updateSubmitLabel(text != null ? text.length() : 0);
    }

    /**
     * Shows the add label when there is typed text or the list is empty; otherwise it shows the
     * submit label. Example: input "" with two listed codes gives submit; input "123" gives add.
     * While adapter is still null, only the length decides.
     */
    public void updateSubmitLabel(int length){
        if(length > 0 || (adapter != null && adapter.isEmpty())){
            getBinding().saveButton.setText(getString(R.string.generic_add));
        }else{
            getBinding().saveButton.setText(getString(R.string.profile_editprofile_submit_btn));
        }
    }

    @Override
    protected void bindViewModel(AddBarcodeViewModel viewModel) {
        viewModel.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_barcode;
    }

    @Override
    public void displayMessage(String msg) {
        showMessage(msg);
    }

    @Override
    public void openCamera(View view) {
        // Request code 101 must match the check in onActivityResult. The format list leaves out QR
        // codes, and ALLOW_IDROP false hides the alternate button on the scanner.
        new IntentIntegrator(this)
                .setRequestCode(101)
                .setOrientationLocked(false)
                .setDesiredBarcodeFormats(getViewModel().getSupportedFormats())
                .addExtra("CustomCaptureActivity.ALLOW_IDROP", false)
                .setCaptureActivity(CustomCaptureActivity.class)
                .initiateScan();
    }

    @Override
    public void clearBarcodes() {
       adapter.clearItems();
    }

    @Override
    public void showResponse(AddBarcodeResponse response) {
       // Closing the dialog calls finish, which reports RESULT_OK to the caller.
       showDialog(null, response.getMessage(), this::finish);
    }

    @Override
    public void finish() {
        // Every call to finish on this screen reports RESULT_OK, including the finish after a
        // server reply.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan returns here. Non-OK results for other request codes also never reach
        // super.
        if (resultCode != RESULT_OK) {
            return;
        }

        if(requestCode == 101){
           String code = IntentIntegrator.parseActivityResult(resultCode, data).getContents();
           if(code != null){
               // addBarcode drops duplicates and clears the input.
               getViewModel().addBarcode(code);
           }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
