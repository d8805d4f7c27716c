/*
 * The two public methods choose a format and a pixel size from the display metrics and then share
 * createBitmap, which encodes with MultiFormatWriter and renders the resulting matrix through
 * BarcodeEncoder.
 */
package com.solsalia.phinonic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import timber.log.Timber;

/**
 * Draws codes as bitmaps sized to the screen width. Returns null when the text cannot be encoded.
 */
public final class BarcodeGenerator {

    private BarcodeGenerator() {
    }

    public static Bitmap createCode128Bitmap(Context context, String content) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The height is a quarter of the width: on a 1080-pixel-wide screen the bitmap is 1080 by
        // 270.
        return createBitmap(content, BarcodeFormat.CODE_128, width, width / 4);
    }

    public static Bitmap createQrCodeBitmap(Context context, String content) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplying before dividing keeps precision: a 1080 by 1920 screen gives 1080 * 2 / 3 =
        // 720, a 720 by 720 code, and using the smaller side keeps it fitting in landscape.
        int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 2 / 3;
        return createBitmap(content, BarcodeFormat.QR_CODE, size, size);
    }

    private static Bitmap createBitmap(String content, BarcodeFormat format, int width, int height) {
        try {
            return new BarcodeEncoder().createBitmap(new MultiFormatWriter().encode(content, format, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            Timber.e(e, "Unable to encode %s as %s", content, format);
            return null;
        }
    }
}
