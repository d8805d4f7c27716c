/*
 * Starts ZoomImageActivity with or without the IMAGE_TO_DISPLAY extra and checks how the image
 * reaches the binding's imageView. A file Uri is decoded straight from its path, while a
 * FileProvider content Uri goes through the asynchronous loading path. A missing extra shows an
 * error dialog, and the activity finishes only after that dialog's OK button is pressed.
 */
package com.solsalia.phinonic.ui.zoomimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.china.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

public class ZoomImageActivityTest extends AppTest {

    private ZoomImageActivity start(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomImageActivity.class);
        // A null image leaves the extra out entirely, which is the case the last test checks.
        if (image != null) intent.putExtra("IMAGE_TO_DISPLAY", image);
        return Robolectric.buildActivity(ZoomImageActivity.class, intent).setup().get();
    }

    @Test
    public void aLocalFileIsDecodedFromItsPath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "zoom.png");
        // A plain 40×30 PNG is written with javax.imageio, so a bitmap width of 40 proves the file
        // itself was decoded.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);

        ZoomImageActivity activity = start(Uri.fromFile(file).toString());
        assertEquals(40, ((BitmapDrawable) activity.getBinding().imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anythingElseIsLoadedAsALink() throws Exception {
        // the app's own FileProvider: a content Uri whose provider has no _data column
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "zoom.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        // The app's own FileProvider authority turns the file into a content Uri.
        Uri link = FileProvider.getUriForFile(app, app.getString(R.string.fileprovider_authority), file);

        ZoomImageActivity activity = start(link.toString());
        // Picasso hands decoded images over in batches after a short delay
        waitFor(() -> {
            // Each check advances the main looper's clock by 100 ms, so delayed hand-offs get a
            // chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.getBinding().imageView.getDrawable() != null;
        });
    }

    @Test
    public void withoutAnImageItSaysSoAndClosesWithTheDialog() {
        ZoomImageActivity activity = start(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.generic_unexpected_error), shadowOf(dialog).getMessage().toString());
        // The dialog alone does not close the screen; finishing waits for its positive button.
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's posted work, which finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
