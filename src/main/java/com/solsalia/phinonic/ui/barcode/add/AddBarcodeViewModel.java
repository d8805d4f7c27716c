/*
 * Holds the typed input and the collected barcodes as observables for data binding, and refuses
 * duplicate entries. It sends every collected code in one request tagged with the session user id.
 * setView must be called before any method that reaches the view; the activity does this in
 * bindViewModel. loading becomes true when a request starts, and AddBarcodeCallback sets it back
 * to false.
 */
package com.solsalia.phinonic.ui.barcode.add;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.model.AddBarcodeObj;
import com.solsalia.phinonic.model.AddBarcodeResponse;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.AddBarcodeRequest;
import com.solsalia.phinonic.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddBarcodeViewModel extends BaseViewModel {

      private Context context;
      private ApiErrorHelper api;
      private AddBarcodeRequest repository;
      private UserSession session;
      private AddBarcodeView view;
      public final ObservableField<String> barcodeField;
      public final ObservableList<String> barcodeList;
      /**
       * Used to reset both the bound field and the label computation after an add.
       */
      private final String emptyText = "";
      public final ObservableBoolean loading;

      @Inject
      public AddBarcodeViewModel(Context context,
                                 ApiErrorHelper api,
                                 AddBarcodeRequest repository,
                                 UserSession session){
          barcodeField = new ObservableField<>();
          barcodeList = new ObservableArrayList<>();
          loading = new ObservableBoolean(false);
          this.context = context;
          this.api = api;
          this.repository = repository;
          this.session = session;
      }

      public void setView(AddBarcodeView view){
          this.view = view;
      }

      public void onCameraClick(View view){
          this.view.openCamera(view);
      }

      // All barcode formats except QR codes
      public List<String> getSupportedFormats(){
          BarcodeFormat[] formats = BarcodeFormat.values();
          List<String> list = new ArrayList<>(formats.length);
          // Keeps the name of every enum constant except QR_CODE, in declaration order, as the
          // scanner's desired formats.
          for(BarcodeFormat format : formats){
              if(!format.equals(BarcodeFormat.QR_CODE)){
                  list.add(format.name());
              }
          }
          return list;
      }

      // Empty input submits the collected barcodes, otherwise the input is added to the list
      public void onAddClick(View view){
          String barcode = barcodeField.get();
          if(TextUtils.isEmpty(barcode)){
              submitBarcodes();
          }else{
              addBarcode(barcode);
          }
      }

      public void submitBarcodes(){
        // With nothing collected, no request is sent and loading stays false.
        if(barcodeList.isEmpty()) return;
        AddBarcodeObj data = new AddBarcodeObj();
        data.setBarcodes(barcodeList);
        loading.set(true);
        repository.execute(session.getUserId(), data, new AddBarcodeCallback(this));
      }

      public void addBarcode(String barcode){
          if(TextUtils.isEmpty(barcode)) return;
          // A duplicate is silently skipped but still clears the input. Example: with ["A"] in the
          // list, adding "A" leaves ["A"] and an empty field.
          if(!containsBarcode(barcode)) barcodeList.add(barcode);
          barcodeField.set(emptyText);
          // Reports length 0, so the label switches to submit when the list is not empty.
          view.setInputText(emptyText);
      }

      /**
       * A linear, case-sensitive exact match over the list.
       */
      private boolean containsBarcode(String barcode){
          for(String item: barcodeList){
              if(barcode.equals(item)){
                  return true;
              }
          }
          return false;
      }

      public void removeBarcode(String barcode){
          // When at most one code remains, the list is cleared outright and the view empties its
          // adapter, whatever the argument is. Otherwise the first equal entry is removed and the
          // label is recomputed from the current input.
          if(barcodeList.size() <=1) {
              barcodeList.clear();
              view.clearBarcodes();
          }else{
              barcodeList.remove(barcode);
              view.setInputText(barcodeField.get());
          }
      }

      public void handleResponse(AddBarcodeResponse response){
          view.showResponse(response);
      }

      public AddBarcodeView getView(){
          return view;
      }

      @Override
      public ApiErrorHelper getErrorHelper() {
          return api;
      }

      @Override
      public Context getContext() {
          return context;
      }
}
