/*
 * Opens the image viewer on a 32 by 32 PNG written to the app's cache dir, passing it as the
 * intent's data Uri and nothing else. The test checks that the picture reaches the image view and
 * that the floating confirm button stays hidden. It then checks that the action button finishes
 * the activity with RESULT_CANCELED.
 */
package com.solsalia.phinonic.ui.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.solsalia.phinonic.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

public class ImageViewerActivityTest extends AppTest {

    @Test
    public void showsTheImageAndOffersNoConfirmWhenNoResponseIsWanted() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "viewed.png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).setData(Uri.fromFile(file));
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();

        // Picasso hands decoded images over in batches after a short delay
        waitFor(() -> {
            // Each poll moves the main looper's clock 100 ms ahead, so the delayed hand-over runs
            // with no real waiting; polling stops once the view has a drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.getBinding().imageView.getDrawable() != null;
        });
        assertEquals(View.GONE, activity.getBinding().floatingButton.getVisibility());

        // With no confirm offered, this button is the only way out, and it cancels even though an
        // image was shown.
        activity.getBinding().actionButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
