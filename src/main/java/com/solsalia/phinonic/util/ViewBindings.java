/*
 * Holds static setters that data bindings call to push model values into views: visibility, list
 * contents, images, an animated number and a pull-to-refresh listener. Each one copes with the
 * null a binding passes before it has a model, either by skipping the update or by clearing the
 * view. The list setters depend on an adapter already being set on the RecyclerView and cast it to
 * the adapter type for their screen.
 */
package com.solsalia.phinonic.util;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalia.phinonic.ui.barcode.add.BarcodeListAdapter;
import com.solsalia.phinonic.ui.profile.ProfilePresenter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The view setters the bindings call from executeBindings. Each one accepts the null a binding
 * passes while it has no model yet.
 */
public final class ViewBindings {

    private static final long COUNT_DURATION_MS = 1000;

    private ViewBindings() {
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        // GONE frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands the add-barcode list to the list's adapter, once both exist.
     */
    public static void setBarcodeItems(RecyclerView recyclerView, List<String> barcodes) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The adapter must be the add-screen BarcodeListAdapter; any other adapter fails the cast.
        if (barcodes != null && adapter != null) {
            ((BarcodeListAdapter) adapter).setBarcodes(barcodes);
        }
    }

    /**
     * Hands the profile's barcodes to the profile list's adapter, once it is set.
     */
    public static void setProfileItems(RecyclerView recyclerView, List<String> barcodes) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Here a null list is passed on to loadBarcodes; only the missing adapter is checked.
        if (adapter != null) {
            ((com.solsalia.phinonic.ui.profile.BarcodeListAdapter) adapter).loadBarcodes(barcodes);
        }
    }

    /**
     * A null Uri clears the image; a Uri without a scheme is loaded as the file at its path.
     */
    public static void loadImageFromUri(ImageView imageView, Uri uri) {
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uri.getPath()));
        }
        Picasso.with(imageView.getContext()).load(uri).into(imageView);
    }

    /**
     * A null or empty URL clears the image.
     */
    public static void loadImageFromUrl(ImageView imageView, String url) {
        // An empty string is turned into null, so it takes the same clearing path as a missing
        // URL.
        Picasso.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    /**
     * Leaves the current image while the bitmap is not ready yet.
     */
    public static void setImageBitmapIfPresent(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Counts the shown number up or down from the value on screen to the new one.
     */
    public static void animateCountTo(final TextView textView, float value) {
        float start = 0f;
        try {
            // The number on screen is the start value, so a new value counts on from what the user
            // already sees.
            start = Float.parseFloat(textView.getText().toString());
        } catch (NumberFormatException e) {
            // nothing shown yet: count from 0
        }
        // E.g. text "12.50" and value 20 counts from 12.5 to 20 over COUNT_DURATION_MS, i.e. one
        // second.
        ValueAnimator animator = ValueAnimator.ofFloat(start, value);
        animator.setDuration(COUNT_DURATION_MS);
        animator.addUpdateListener(animation ->
                textView.setText(String.format(Locale.US, "%.2f", (Float) animation.getAnimatedValue())));
        animator.start();
    }

    /**
     * Pulling to refresh marks the profile stale and fetches it again. The presenter ends the
     * refresh through its view's stopRefreshing once the load completes.
     */
    public static void setPresenter(SwipeRefreshLayout swipeRefresh, final ProfilePresenter presenter) {
        // A null presenter removes the listener, so pulling no longer calls a presenter that was
        // unbound.
        if (presenter == null) {
            swipeRefresh.setOnRefreshListener(null);
            return;
        }
        swipeRefresh.setOnRefreshListener(presenter::refreshProfile);
    }
}
