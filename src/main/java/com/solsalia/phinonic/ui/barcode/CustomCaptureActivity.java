/*
 * Hosts the ZXing embedded scanner, hands every lifecycle, state and permission callback to a
 * CaptureManager, and offers a second way out through a button. When the scanner reads a code,
 * CaptureManager returns it to whoever started this screen. When the button is pressed, the screen
 * instead finishes with RESULT_OK and a boolean extra, so callers must check that extra before
 * they read a scan result. The launching intent decides whether the button is visible.
 */
package com.solsalia.phinonic.ui.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.solsalia.phinonic.china.app.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import timber.log.Timber;

public class CustomCaptureActivity extends Activity {

    private DecoratedBarcodeView barcodeView;
    private CaptureManager capture;
    private Button idropButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_capture);

        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        idropButton = findViewById(R.id.iDropButton);
        // Must run after idropButton is looked up, because setupIdropButton uses that field
        // directly.
        setupIdropButton();

        capture = new CaptureManager(this, barcodeView);
        // Applies the scan options the caller put in the intent, restores saved state, and then
        // starts a single decode.
        capture.initializeFromIntent(getIntent(), bundle);
        capture.decode();
    }

    public void setupIdropButton(){
        Intent intent = getIntent();
        if(intent != null){
          // Defaults to true, so the button is shown unless the launching intent sets this extra
          // to false, as AddBarCodeActivity does.
          boolean show = intent.getBooleanExtra("CustomCaptureActivity.ALLOW_IDROP", true);
          idropButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        // The capture is paused before the activity's own pause runs.
        capture.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Key events that the scanner view handles are consumed; every other key gets the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onIdropClick(View view){
      Timber.d("onIdropClick is clicked");
      Intent intent = new Intent();
      // The result key is spelled differently from the ALLOW_IDROP input key, so readers must
      // match this exact string.
      intent.putExtra("CustomeCaptureActivity.IDROP_CLICK", true);
      setResult(RESULT_OK, intent);
      finish();
    }
}
