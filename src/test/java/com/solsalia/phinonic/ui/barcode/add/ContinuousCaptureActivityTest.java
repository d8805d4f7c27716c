/*
 * Drives the continuous scanner screen without a camera. Decoded frames are injected into the
 * scanner view's result handler, and the status text and preview image are then checked. One test
 * shows that a new code replaces the shown one while a repeat changes nothing. The other shows
 * that pause closes the camera, resume reopens it, and single-scan mode accepts only the first
 * code.
 */
package com.solsalia.phinonic.ui.barcode.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.SourceData;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.china.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

public class ContinuousCaptureActivityTest extends AppTest {

    /** Hands a decoded frame to the scanner view, as its decoder thread does. */
    private static void decoded(ContinuousCaptureActivity activity, String text) {
        int width = 8, height = 8;
        // An NV21 frame holds a full luma plane plus half as many interleaved chroma bytes. For 8
        // by 8 that is 64 + 32 = 96 bytes, and the crop rect then covers the whole frame.
        SourceData frame = new SourceData(new byte[width * height * 3 / 2], width, height, ImageFormat.NV21, 0);
        frame.setCropRect(new Rect(0, 0, width, height));
        // One result point and a format complete the Result; only its text is checked.
        Result result = new Result(text, null, new ResultPoint[]{new ResultPoint(1, 1)}, BarcodeFormat.QR_CODE);
        BarcodeView view = activity.barcodeView.getBarcodeView();
        // ReflectionHelpers reads the view's resultHandler field directly, since the test has no
        // other handle on it.
        Handler handler = ReflectionHelpers.getField(view, "resultHandler");
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, new BarcodeResult(result, frame)).sendToTarget();
        // Idling the main looper runs the posted message and anything its callback posts, so the
        // status and preview are up to date when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The beep is a device too: Robolectric's media player refuses a sound file that it has no
     * media info for, so the scanner here is silent.
     */
    private static ContinuousCaptureActivity open() {
        ContinuousCaptureActivity activity = Robolectric.buildActivity(ContinuousCaptureActivity.class).setup().get();
        // Set right after setup, before any decoded frame can trigger a beep.
        activity.beepManager.setBeepEnabled(false);
        return activity;
    }

    private static String status(ContinuousCaptureActivity activity) {
        return activity.barcodeView.getStatusView().getText().toString();
    }

    private static void press(ContinuousCaptureActivity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        // Finds every view that shows the label's text. Only Buttons are clicked, so a text view
        // with the same words is left alone.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) view.performClick();
        }
    }

    @Test
    public void eachNewCodeIsShownWithItsFrameAndARepeatIsIgnored() {
        ContinuousCaptureActivity activity = open();
        ImageView preview = activity.findViewById(R.id.barcodePreview);

        decoded(activity, "BIN-1");
        assertEquals("BIN-1", status(activity));
        Drawable first = preview.getDrawable();
        assertNotNull(first);
        decoded(activity, "BIN-1");
        // assertSame proves the repeat set no new drawable at all, not merely an equal one.
        assertSame(first, preview.getDrawable());
        decoded(activity, "BIN-2");
        assertEquals("BIN-2", status(activity));
    }

    @Test
    public void pauseResumeAndScanOnce() {
        ContinuousCaptureActivity activity = open();
        press(activity, R.string.continuous_scan_pause);
        assertTrue(activity.barcodeView.getBarcodeView().isCameraClosed());
        press(activity, R.string.continuous_scan_resume);
        assertFalse(activity.barcodeView.getBarcodeView().isCameraClosed());

        // After scan-once takes one code it takes no more results, so the later AFTER must leave
        // the status at ONCE.
        press(activity, R.string.continuous_scan_scan);
        decoded(activity, "ONCE");
        decoded(activity, "AFTER");
        assertEquals("ONCE", status(activity));
    }
}
