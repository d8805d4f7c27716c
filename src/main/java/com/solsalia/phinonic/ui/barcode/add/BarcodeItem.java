/*
 * One list row for one barcode string. It keeps the view model so that remove clicks go back to
 * it, and its list position serves as the stable key. On construction it renders a Code 128 image
 * of the barcode off the main thread and publishes it into an observable field for the row layout
 * to bind.
 */
package com.solsalia.phinonic.ui.barcode.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.view.View;

import com.solsalia.phinonic.binding.BarcodeItemBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.views.recyclerview.AbstractRecyclerItem;
import com.solsalia.phinonic.ui.views.recyclerview.ItemBinder;
import com.solsalia.phinonic.util.BarcodeGenerator;
import com.solsalia.phinonic.util.SchedulerProvider;

import java.util.List;

import timber.log.Timber;

public class BarcodeItem extends AbstractRecyclerItem<BarcodeItemBinding, BarcodeItem.BarcodeItemBinder> {

   public AddBarcodeViewModel viewModel;
   /**
    * Stays null until the background render finishes, or for good if the context is missing or
    * rendering fails.
    */
   public final ObservableField<Bitmap> preview = new ObservableField<>();

   private int index;
   public String barcode;

   public BarcodeItem(AddBarcodeViewModel viewModel, String value, int index) {
      this.viewModel = viewModel;
      this.barcode = value;
      this.index = index;
      loadPreview();
   }

   @Override
   public String getStableKey(){
      // The key comes from the position, not the barcode, so rebuilt lists reuse keys by position.
      return String.valueOf(index);
   }

   @Override
   public BarcodeItemBinder createHolder(BarcodeItemBinding binding) {
      return new BarcodeItemBinder(binding);
   }

   @Override
   public int getViewType() {
      return R.layout.item_add_barcode;
   }

   public class BarcodeItemBinder extends ItemBinder<BarcodeItem, BarcodeItemBinding> {

      public BarcodeItemBinder(BarcodeItemBinding binding) {
         super(binding);
      }

      @Override
      protected void bind(BarcodeItem item) {
         super.bind(item);
         binding.setItem(item);
      }

      @Override
      protected void bindWithPayloads(BarcodeItem item, List<Object> payloads) {
         // A partial rebind happens only when the payloads contain Integer 0; any other payload
         // leaves the row as it was.
         if(payloads.contains(0)){
            binding.setItem(item);
         }
      }
   }

   public void onRemoveClick(View view){
      // Removes by value, so the index plays no part in which entry goes.
      viewModel.removeBarcode(barcode);
   }

   @SuppressLint("CheckResult")
   private void loadPreview(){
      Context context = viewModel.getContext();
      // Without a context, no preview is rendered.
      if(context == null) return;

      // Renders the barcode image off the main thread and publishes it to the preview field
      SchedulerProvider.fromCallable(()-> renderBarcode(context)).compose(SchedulerProvider.applySchedulers()).subscribe(preview::set, Timber::e);
   }

   private Bitmap renderBarcode(Context context){
      return BarcodeGenerator.createCode128Bitmap(context, barcode);
   }
}
