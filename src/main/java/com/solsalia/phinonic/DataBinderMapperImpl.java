/*
 * Maps inflated layouts to their generated data-binding classes. A layout resource id is first
 * translated through layoutIds into a local index from 1 to 12. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding is
 * constructed. getLayoutId performs the reverse lookup from tag to resource id,
 * convertBrIdToString names the two variable ids, and collectDependencies adds the library's
 * base-adapter mapper. An unknown layout id yields null, while a known layout whose tag is missing
 * or wrong throws.
 */
package com.solsalia.phinonic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.solsalia.phinonic.binding.AddBarcodeBindingImpl;
import com.solsalia.phinonic.binding.ActivityLoginBinding;
import com.solsalia.phinonic.binding.ActivityMainBinding;
import com.solsalia.phinonic.binding.ProfileBinding;
import com.solsalia.phinonic.binding.ActivitySignupBinding;
import com.solsalia.phinonic.binding.ActivityZoomImageBinding;
import com.solsalia.phinonic.binding.FragmentFeedbackBindingImpl;
import com.solsalia.phinonic.binding.FragmentRequestBinding;
import com.solsalia.phinonic.binding.ItemAddBarcodeBinding;
import com.solsalia.phinonic.binding.ItemBarcodeImageBinding;
import com.solsalia.phinonic.binding.ImageViewerBinding;
import com.solsalia.phinonic.binding.ProfileEditBindingImpl;
import com.solsalia.phinonic.china.app.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity 12 matches the twelve entries. SparseIntArray.get returns 0 for a missing key, so
   * local indices start at 1 and 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);
  static {
    layoutIds.put(R.layout.activity_add_barcode, 1);
    layoutIds.put(R.layout.activity_edit_profile, 2);
    layoutIds.put(R.layout.activity_image_viewer, 3);
    layoutIds.put(R.layout.activity_login, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_profile, 6);
    layoutIds.put(R.layout.activity_signup, 7);
    layoutIds.put(R.layout.activity_zoom_image, 8);
    layoutIds.put(R.layout.fragment_feedback, 9);
    layoutIds.put(R.layout.fragment_request, 10);
    layoutIds.put(R.layout.item_add_barcode, 11);
    layoutIds.put(R.layout.item_barcode_image, 12);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 4, while an id not in the table maps to 0 and
    // falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is treated as an error and throws, unlike an unknown layout,
      // which only yields null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the constant, so a tag that is not a String simply fails the match
          // and reaches the IllegalArgumentException.
          if("layout/activity_add_barcode_0".equals(tag)) {
            return new AddBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_barcode is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_edit_profile_0".equals(tag)) {
            return new ProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_image_viewer_0".equals(tag)) {
            // Binding class names do not always follow the layout name; here activity_image_viewer
            // builds ImageViewerBinding. Any layout renamed or added must be updated in this
            // switch, in layoutIds and in getLayoutId together.
            return new ImageViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_profile_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_zoom_image_0".equals(tag)) {
            return new ActivityZoomImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zoom_image is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_request_0".equals(tag)) {
            return new FragmentRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_add_barcode_0".equals(tag)) {
            return new ItemAddBarcodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_barcode is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_barcode_image_0".equals(tag)) {
            return new ItemBarcodeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_barcode_image is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root variant returns null for a null or empty array before touching the lookup
    // table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The switch has no cases, so even a known layout with
      // a tag ends at return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag such as "layout/activity_main_0" to its layout id, or 0 if it is not one of
   * this app's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // Tags must match exactly, including the "_0" suffix. For example, "layout/activity_main_0"
    // gives R.layout.activity_main, but "layout/activity_main" gives 0.
    switch (tag) {
      case "layout/activity_add_barcode_0": return R.layout.activity_add_barcode;
      case "layout/activity_edit_profile_0": return R.layout.activity_edit_profile;
      case "layout/activity_image_viewer_0": return R.layout.activity_image_viewer;
      case "layout/activity_login_0": return R.layout.activity_login;
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/activity_profile_0": return R.layout.activity_profile;
      case "layout/activity_signup_0": return R.layout.activity_signup;
      case "layout/activity_zoom_image_0": return R.layout.activity_zoom_image;
      case "layout/fragment_feedback_0": return R.layout.fragment_feedback;
      case "layout/fragment_request_0": return R.layout.fragment_request;
      case "layout/item_add_barcode_0": return R.layout.item_add_barcode;
      case "layout/item_barcode_image_0": return R.layout.item_barcode_image;
    }
    return 0;
  }

  /**
   * Every binding uses variable id 1 for its model; 0 is the library's "_all".
   */
  @Override
  public String convertBrIdToString(int id) {
    // Any id other than 0 or 1 has no name and returns null.
    switch (id) {
      case 0: return "_all";
      case 1: return "viewModel";
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the library's base-adapter mapper, which data binding can also
    // consult for layouts that are not listed in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
