/*
 * Renders one barcode string as a list row whose Code 128 bitmap is generated off the main thread.
 * The constructor starts generation at once. The bitmap lands in the observable image field on the
 * main thread, so the bound layout updates when it arrives, whether that is before or after
 * binding. The nested holder hands the whole item to the data binding on every bind.
 */
package com.solsalia.phinonic.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.solsalia.phinonic.binding.ProfileBarcodeItemBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.views.recyclerview.AbstractRecyclerItem;
import com.solsalia.phinonic.ui.views.recyclerview.ItemBinder;
import com.solsalia.phinonic.util.BarcodeGenerator;
import com.solsalia.phinonic.util.SchedulerProvider;

import java.util.List;

import timber.log.Timber;

public class BarcodeItem extends AbstractRecyclerItem<ProfileBarcodeItemBinding, BarcodeItem.BarcodeViewHolder> {

    /**
     * Stays null until generation finishes. If generation fails, the error is only logged and the
     * field stays null.
     */
    public final ObservableField<Bitmap> image = new ObservableField<>();
    public String code;
    private int position;
    private Context context;

    public BarcodeItem(Context context, String code, int position) {
        this.context = context;
        this.code = code;
        this.position = position;
        loadImage();
    }

    @SuppressLint("CheckResult")
    private void loadImage() {
        // Runs decodeBitmap on a background scheduler and delivers the result on the main thread,
        // since observable fields feed bound views.
        SchedulerProvider.background(this::decodeBitmap)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(image::set, Timber::e);
    }

    private Bitmap decodeBitmap() {
        return BarcodeGenerator.createCode128Bitmap(context, code);
    }

    @Override
    public String getStableKey() {
        // This is the index given by the adapter, so keys are 0, 1, 2 and so on, and unique within
        // one loaded list.
        return String.valueOf(position);
    }

    @Override
    public BarcodeViewHolder createHolder(ProfileBarcodeItemBinding binding) {
        return new BarcodeViewHolder(binding);
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type.
        return R.layout.item_barcode_image;
    }

    public class BarcodeViewHolder extends ItemBinder<BarcodeItem, ProfileBarcodeItemBinding> {

        public BarcodeViewHolder(ProfileBarcodeItemBinding binding) {
            super(binding);
        }

        @Override
        protected void bindWithPayloads(BarcodeItem value, List<Object> payloads) {
            // Payloads are ignored, so any partial update rebinds the whole item.
            binding.setItem(value);
        }

        @Override
        protected void bind(BarcodeItem item) {
            super.bind(item);
            binding.setItem(item);
        }
    }
}
