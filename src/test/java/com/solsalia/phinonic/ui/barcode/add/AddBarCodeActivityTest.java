/*
 * Exercises the add-barcode screen for a freshly signed-in user. Typed or scanned codes fill a
 * list without duplicates. The save button reads Add while the field has text or the list is
 * empty, and shows the submit label otherwise. Submitting sends the list to the backend, shows a
 * result dialog and finishes the screen on OK. The helpers type and save a code, lay out the list
 * to reach its row bindings, and wait for a dialog with a given message.
 */
package com.solsalia.phinonic.ui.barcode.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.client.android.Intents;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.binding.AddBarcodeBinding;
import com.solsalia.phinonic.binding.BarcodeItemBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.barcode.CustomCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AddBarCodeActivityTest extends AppTest {

    private AddBarCodeActivity open(String email) throws Exception {
        signIn(email, "secret1");
        AddBarCodeActivity activity = Robolectric.buildActivity(AddBarCodeActivity.class).setup().get();
        // The view model can still be null right after setup, so this waits for it before any test
        // uses it.
        waitFor(() -> activity.getViewModel() != null);
        return activity;
    }

    private static void add(AddBarCodeActivity activity, String code) {
        activity.getBinding().barcodeInput.setText(code);
        // With text in the field, the save click adds that text to the list rather than
        // submitting.
        activity.getBinding().saveButton.performClick();
    }

    /** The rows' bindings as the list shows them, once it has laid out the given number. */
    private static List<BarcodeItemBinding> rows(AddBarCodeActivity activity, int count) {
        AddBarcodeBinding binding = activity.getBinding();
        waitFor(() -> {
            // Each poll measures and lays out the list at exactly 480 by 800 pixels so its rows
            // are attached as children. The poll then compares the child count with the expected
            // number.
            binding.barcodeList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            binding.barcodeList.layout(0, 0, 480, 800);
            return binding.barcodeList.getChildCount() == count;
        });
        List<BarcodeItemBinding> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The rows are data-bound views, so each one's binding can be read back from the view
            // itself.
            rows.add(DataBindingUtil.getBinding(binding.barcodeList.getChildAt(i)));
        }
        return rows;
    }

    private static String label(AddBarCodeActivity activity) {
        return activity.getBinding().saveButton.getText().toString();
    }

    private static AlertDialog dialogShowing(String message) {
        // Requires the latest dialog to be showing with exactly this message. An older dialog, or
        // one with other text, doesn't end the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void typedCodesAreListedOnceWithTheirImageAndSubmittedForTheUser() throws Exception {
        AddBarCodeActivity activity = open("barcodes-add@example.com");
        assertEquals(activity.getString(R.string.generic_add), label(activity));

        add(activity, "4006381333931");
        add(activity, "ABC-42");
        // Adding ABC-42 a second time must not create a row, which the two-row count below
        // confirms.
        add(activity, "ABC-42");
        List<BarcodeItemBinding> rows = rows(activity, 2);
        assertEquals("4006381333931", rows.get(0).barcodeText.getText().toString());
        assertEquals("ABC-42", rows.get(1).barcodeText.getText().toString());
        // The preview may get its image after the text is bound, so this waits for a
        // BitmapDrawable to appear.
        waitFor(() -> rows.get(1).barcodePreview.getDrawable() instanceof BitmapDrawable);
        assertEquals(activity.getString(R.string.profile_editprofile_submit_btn), label(activity));
        activity.getBinding().barcodeInput.setText("7");
        assertEquals(activity.getString(R.string.generic_add), label(activity));
        activity.getBinding().barcodeInput.setText("");

        // With the field empty and two codes listed, this click submits the list instead of
        // adding.
        activity.getBinding().saveButton.performClick();
        // Runs pending bindings at once, so the progress bar already shows the running request
        // before the reply hides it.
        activity.getBinding().executePendingBindings();
        assertEquals(View.VISIBLE, activity.getBinding().progressBar.getVisibility());
        AlertDialog dialog = dialogShowing("2 barcode(s) added");
        assertEquals(View.GONE, activity.getBinding().progressBar.getVisibility());
        // The user's record on the backend now holds both codes as a JSON array, in list order.
        assertEquals("[\"4006381333931\",\"ABC-42\"]", backend.byEmail("barcodes-add@example.com").get("barcodes").toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the result dialog finishes the screen and hands RESULT_OK to its caller.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyFieldWithAnEmptyListSendsNothing() throws Exception {
        AddBarCodeActivity activity = open("barcodes-none@example.com");
        activity.getBinding().saveButton.performClick();
        // Runs the queued main-thread work, so any dialog or progress change posted by the click
        // would be visible to the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.getBinding().progressBar.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, backend.byEmail("barcodes-none@example.com").get("barcodes").size());
    }

    @Test
    public void removingRowsTakesThemOutUntilTheListIsEmpty() throws Exception {
        AddBarCodeActivity activity = open("barcodes-remove@example.com");
        add(activity, "111");
        add(activity, "222");
        // Removes the first row, 111. The next call waits until one row is left, and the wait
        // after it lasts until that row is bound to 222.
        rows(activity, 2).get(0).removeButton.performClick();
        List<BarcodeItemBinding> left = rows(activity, 1);
        waitFor(() -> "222".equals(left.get(0).barcodeText.getText().toString()));
        left.get(0).removeButton.performClick();
        rows(activity, 0);
        assertTrue(activity.getViewModel().barcodeList.isEmpty());
        assertEquals(activity.getString(R.string.generic_add), label(activity));
    }

    @Test
    public void aScannedCodeIsAddedToTheList() throws Exception {
        AddBarCodeActivity activity = open("barcodes-scan@example.com");
        activity.getBinding().barcodeImage.performClick();
        // Clicking the barcode image starts the scanner for a result. Its intent turns the iDrop
        // button off and limits formats to a list that includes CODE_128 but not QR_CODE.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertFalse(scan.getBooleanExtra("CustomCaptureActivity.ALLOW_IDROP", true));
        String formats = scan.getStringExtra(Intents.Scan.FORMATS);
        assertTrue(formats.contains("CODE_128"));
        assertFalse(formats.contains("QR_CODE"));

        Intent result = new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, "CODE-128-9")
                .putExtra(Intents.Scan.RESULT_FORMAT, "CODE_128");
        // Delivers a result in the scanner library's form, with text and format extras, so the
        // activity's result handling adds the text as a row.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("CODE-128-9", rows(activity, 1).get(0).barcodeText.getText().toString());
    }

    @Test
    public void aRefusedSubmitShowsTheServerErrorAndHidesTheProgress() throws Exception {
        AddBarCodeActivity activity = open("barcodes-refused@example.com");
        // Replacing the stored uid with one the backend doesn't know makes the submit fail with
        // the backend's "No such user" error.
        UserModel gone = activity.session.getUser();
        gone.setUid("no-such-uid");
        activity.session.saveUser(gone);
        add(activity, "333");
        activity.getBinding().barcodeInput.setText("");
        activity.getBinding().saveButton.performClick();
        AlertDialog dialog = dialogShowing("No such user");
        assertNotNull(dialog);
        assertEquals(View.GONE, activity.getBinding().progressBar.getVisibility());
        // A failed submit leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
