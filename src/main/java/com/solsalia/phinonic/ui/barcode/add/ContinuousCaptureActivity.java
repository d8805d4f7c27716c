/*
 * Standalone scanner screen that keeps decoding QR and Code 39 codes only. For each new code it
 * shows the text as status, beeps and vibrates, and displays the captured frame with result points
 * drawn in yellow. Buttons can pause or resume the camera view or request one single decode. The
 * shown code never sets a result for the activity that started it.
 */
package com.solsalia.phinonic.ui.barcode.add;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.solsalia.phinonic.china.app.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ContinuousCaptureActivity extends Activity {
  private static final String TAG = "ContinuousCaptureActivity";

  DecoratedBarcodeView barcodeView;
  BeepManager beepManager;
  private BarcodeCallback callback = new BarcodeCallback(){
    @Override
    public void barcodeResult(BarcodeResult result) {
      // Ignore repeated scans of the same code
      if (result.getText() != null && !result.getText().equals(lastResult)) {
        lastResult = result.getText();
        barcodeView.setStatusText(result.getText());
        beepManager.playBeepSoundAndVibrate();
        ImageView preview = findViewById(R.id.barcodePreview);
        preview.setImageBitmap(result.getBitmapWithResultPoints(Color.YELLOW));
      }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
  };

  /**
   * Starts as null, so the first decoded text is always accepted.
   */
  String lastResult;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.continuous_scan);

    barcodeView = findViewById(R.id.barcode_scanner);
    Collection<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
    // The decoder looks only for the two formats listed, so other symbologies are never reported.
    barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
    // The same callback serves continuous mode here and single mode in triggerScan.
    barcodeView.decodeContinuous(callback);
    beepManager = new BeepManager(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    barcodeView.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses the scanner view together with the activity, and onResume restarts it, so scanning
    // stops while the screen is hidden.
    barcodeView.pause();
  }

  public void pause(View view) {
    barcodeView.pause();
  }

  public void resume(View view) {
    barcodeView.resume();
  }

  public void triggerScan(View view) {
    // Switches the view to decode one result with the same callback, replacing the continuous mode
    // set in onCreate.
    barcodeView.decodeSingle(callback);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key events the scanner view handles are consumed; any other key falls back to default
    // handling.
    return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }
}
