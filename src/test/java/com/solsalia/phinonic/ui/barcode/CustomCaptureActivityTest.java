/*
 * Checks the iDrop button on the barcode scanner screen. By default the button is visible, and
 * clicking it finishes the activity with RESULT_OK and a boolean extra set to true. A caller can
 * hide the button through an intent extra.
 */
package com.solsalia.phinonic.ui.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.china.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CustomCaptureActivityTest extends AppTest {

    /**
     * Runs the activity through create, start and resume with the given intent and returns the
     * resumed instance.
     */
    private static CustomCaptureActivity open(Intent intent) {
        return Robolectric.buildActivity(CustomCaptureActivity.class, intent).setup().get();
    }

    @Test
    public void theIdropButtonClosesTheScannerWithItsFlag() {
        CustomCaptureActivity scanner = open(new Intent(RuntimeEnvironment.getApplication(), CustomCaptureActivity.class));
        View iDrop = scanner.findViewById(R.id.iDropButton);
        assertEquals(View.VISIBLE, iDrop.getVisibility());

        iDrop.performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // getBooleanExtra falls back to false when the key is absent, so this passes only if the
        // result intent really carries the flag as true.
        assertTrue(shadowOf(scanner).getResultIntent().getBooleanExtra("CustomeCaptureActivity.IDROP_CLICK", false));
    }

    @Test
    public void callersCanHideTheIdropButton() {
        CustomCaptureActivity scanner = open(new Intent(RuntimeEnvironment.getApplication(), CustomCaptureActivity.class)
                .putExtra("CustomCaptureActivity.ALLOW_IDROP", false));
        assertEquals(View.GONE, scanner.findViewById(R.id.iDropButton).getVisibility());
    }
}
