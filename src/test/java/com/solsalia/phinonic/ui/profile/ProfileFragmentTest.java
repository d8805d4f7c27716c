/*
 * Exercises the profile tab inside MainActivity against backend records that each test edits
 * first. The fragment fetches the signed-in user's profile and shows name, contact, address,
 * balances, a QR code and a barcode list. It fetches again on pull-to-refresh or on an OK result
 * from the edit and add-barcode screens. Helpers walk the view tree for text, the progress bar and
 * content descriptions, and they advance the main looper's clock so delayed work and animations
 * run. The last test drives BarcodeListAdapter on its own to check that lists set while a diff
 * runs are applied in order.
 */
package com.solsalia.phinonic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.binding.ProfileFragmentBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.barcode.add.AddBarCodeActivity;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.profile.edit.EditProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

public class ProfileFragmentTest extends AppTest {

    /**
     * Both are set by start(), and every helper below reads binding, so start() must run before
     * them.
     */
    private MainActivity activity;
    private ProfileFragmentBinding binding;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile fragment is the first one MainActivity holds, so the binding of its root
        // view is the ProfileFragmentBinding.
        binding = android.databinding.DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).getView());
    }

    /**
     * Walks depth-first and collects the text of every TextView. Buttons count too, since Button
     * extends TextView, which is how the expert signup button's label turns up among the shown
     * texts.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private List<String> shown() {
        // let the count animations finish and the list lay out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return texts(binding.getRoot());
    }

    private void waitForText(String text) {
        waitFor(() -> {
            // Each poll advances the looper clock 200 ms, so delayed work gets to run between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return texts(binding.getRoot()).contains(text);
        });
    }

    /**
     * Returns the first ProgressBar met in a depth-first walk, or null when the tree has none.
     */
    private ProgressBar progress(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar found = progress(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean loading() {
        return progress(binding.getRoot()).getVisibility() == View.VISIBLE;
    }

    private void click(int description) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose content description equals the given string resource and clicks the
        // first one; icons without text are reached this way.
        binding.getRoot().findViewsWithText(found, activity.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /**
     * Reads the drawable's bitmap as ARGB pixels and binarizes it, then lets ZXing look for any
     * supported barcode or QR code and returns its text. ZXing throws when it finds no code.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private void refresh() throws Exception {
        // SwipeRefreshLayout has no getter for its listener, and setRefreshing(true) does not
        // notify it. The private field is therefore read by reflection and onRefresh is called the
        // way a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        binding.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(binding.swipeRefresh)).onRefresh();
        // The test waits for the spinner to clear, which is taken as the end of the fetch, whether
        // it succeeded or failed.
        waitFor(() -> !binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void showsTheFetchedProfileAndCachesItForADay() throws Exception {
        String email = "profile-show@example.com";
        UserModel user = signIn(email, "password1");
        // credit adds to the stored balances, so a fresh account ends up at 120 and 3.5, which are
        // shown with two decimals as 120.00 and 3.50.
        backend.credit(email, 120, 3.5f);
        ObjectNode stored = backend.byEmail(email);
        // user_type 1 goes with the expert signup button, whose label is among the texts checked
        // below.
        stored.put("user_type", 1);
        stored.putObject("primary_address").put("address", "1 Bin Street");
        ((ArrayNode) stored.get("barcodes")).add("PHI-0001").add("PHI-0002");
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", avatar);
        stored.put("avatar", "file://" + avatar.getAbsolutePath());

        start();
        // The test waits for the balance first because all the profile texts arrive with the same
        // fetch.
        waitForText("120.00");
        List<String> shown = shown();
        assertTrue(shown.toString(), shown.containsAll(List.of("Test User", email, "+8613800138000", "1 Bin Street",
                activity.getString(R.string.signup_expert_button), "120.00", "3.50", "PHI-0001", "PHI-0002")));
        waitFor(() -> binding.profileImage.getDrawable() != null);

        // The QR code holds JSON whose client is App and whose content object carries the user's
        // uid and email.
        JsonNode qr = new ObjectMapper().readTree(decode(binding.qrCodeImage));
        assertEquals("App", qr.path("client").asText());
        assertEquals(user.getUid(), qr.path("content").path("uid").asText());
        assertEquals(email, qr.path("content").path("email").asText());

        RecyclerView list = binding.recyclerView;
        // There is one row per barcode. In each row child 0 is the code's image and child 1 its
        // text, and the image must decode back to that same text.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            assertEquals(((TextView) row.getChildAt(1)).getText().toString(), decode((ImageView) row.getChildAt(0)));
        }

        // a second start within the day shows the cache and fetches nothing
        backend.credit(email, 1, 0);
        // The extra credit of 1 would show 121.00 if anything were fetched, so 120.00 together
        // with a hidden progress bar means the stored profile was reused.
        start();
        // Real time passes here so that a fetch, had one started, would have shown the progress
        // bar.
        Thread.sleep(500);
        assertTrue(!loading());
        assertTrue(shown().contains("120.00"));
    }

    @Test
    public void pullToRefreshFetchesAgainAndAFailedFetchKeepsTheProfile() throws Exception {
        String email = "profile-refresh@example.com";
        signIn(email, "password1");
        start();
        waitForText("0.00");

        // The balance goes from 0 to 42, and only a new fetch through refresh can show 42.00.
        backend.credit(email, 42, 0);
        refresh();
        assertTrue(shown().contains("42.00"));

        // A non-numeric balance makes the next fetch fail, which shows the generic error dialog
        // while the last good profile, 42.00 included, stays on screen.
        backend.byEmail(email).put("balance_rp", "lots");
        refresh();
        assertEquals(activity.getString(R.string.generic_unexpected_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shown().containsAll(List.of("Test User", "42.00")));
    }

    @Test
    public void editAndAddOpenTheirScreensAndAnOkResultFetchesAgain() throws Exception {
        String email = "profile-edit@example.com";
        signIn(email, "password1");
        start();
        waitForText("0.00");
        ShadowActivity shadow = shadowOf(activity);

        click(R.string.profile_edit);
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the profile as a Serializable extra under this key.
        assertEquals(email, ((ProfileModel) edit.getSerializableExtra("EditProfileActivity.PROFILE")).getEmail());
        // Balances add up: 0 + 5 gives 5.00 after the edit result, then 5 + 5 gives 10.00 after
        // the add-barcode result. Each value can only appear if the OK result led to a fresh
        // fetch.
        backend.credit(email, 5, 0);
        shadow.receiveResult(edit, Activity.RESULT_OK, null);
        waitForText("5.00");

        click(R.string.profile_add_barcode);
        Intent add = shadow.getNextStartedActivity();
        assertEquals(AddBarCodeActivity.class.getName(), add.getComponent().getClassName());
        backend.credit(email, 5, 0);
        shadow.receiveResult(add, Activity.RESULT_OK, null);
        waitForText("10.00");
    }

    @Test
    public void withoutAConnectionItSaysSoAndFetchesNothing() throws Exception {
        signIn("profile-offline@example.com", "password1");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the fragment's connectivity check sees as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        start();
        // The no-connection dialog is already there right after start, without any waiting.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.generic_nointernetconnection), shadowOf(dialog).getMessage().toString());
        assertTrue(!loading());
        // the session's user is shown at once
        assertTrue(shown().containsAll(List.of("Test User", "profile-offline@example.com")));
    }

    @Test
    public void aListSetWhileTheNextDiffRunsWaitsForItAndIsShownLast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The adapter is built alone, outside any fragment, so the test controls exactly when
        // setItems is called.
        BarcodeListAdapter adapter = new BarcodeListAdapter(context);
        CountDownLatch release = new CountDownLatch(1);
        // List three blocks any read made off the main thread until release is counted down, so
        // the background diff against it cannot finish. Reads made on the main thread pass
        // straight through.
        List<BarcodeItem> three = new ArrayList<BarcodeItem>() {
            @Override
            public BarcodeItem get(int index) {
                // the diff against this list waits off the main thread until released
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return super.get(index);
            }
        };
        List<BarcodeItem> one = new ArrayList<>(), two = new ArrayList<>(), four = new ArrayList<>();
        // Lists one to four hold 1 to 4 items, coded A0, B0 to B1, C0 to C2 and D0 to D3, so the
        // item count tells which list is shown.
        for (int i = 0; i < 4; i++) {
            if (i < 1) one.add(new BarcodeItem(context, "A" + i, i));
            if (i < 2) two.add(new BarcodeItem(context, "B" + i, i));
            if (i < 3) three.add(new BarcodeItem(context, "C" + i, i));
            four.add(new BarcodeItem(context, "D" + i, i));
        }
        // After three quick sets the count settles at 2: list two is shown while the diff for
        // three is stuck.
        adapter.setItems(one);
        adapter.setItems(two);
        adapter.setItems(three);
        waitFor(() -> adapter.getItemCount() == 2);

        // Four arrives while three is still diffing. After 300 ms and an idle main looper the
        // count is still 2, so four waits behind three instead of jumping ahead.
        adapter.setItems(four);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getItemCount());
        // Releasing lets three's diff finish and four's run after it, so the last list set, four,
        // is what ends up shown, with D3 at index 3.
        release.countDown();
        waitFor(() -> adapter.getItemCount() == 4);
        assertEquals("D3", ((BarcodeItem) adapter.getItem(3)).code);
    }
}
