/*
 * Gives typed, non-null access to the seven child views of the activity_bluetooth_classic_scanner
 * layout. inflate creates the view tree and bind resolves it. bind looks up each child by id in
 * constructor order and builds the instance through the private constructor only after all are
 * found. If any lookup fails, bind throws a NullPointerException with that view's resource name,
 * so an instance never carries a null view.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_bluetooth_classic_scanner layout: a RelativeLayout root with the header, the
 * noDeviceBtn button, the tvNoDevice message and the list of scanned classic devices.
 */
public final class ActivityBluetoothClassicScannerBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView noDeviceBtn;

  /**
   * Uses the recycler_view_ble_scanner id, the same id ActivityBlescannerBinding binds its list
   * to.
   */
  @NonNull
  public final RecyclerView recyclerViewBleScanner;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Private, and bind reaches it only after all seven lookups succeed.
   */
  private ActivityBluetoothClassicScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull ImageView btnBack, @NonNull TextView noDeviceBtn,
      @NonNull RecyclerView recyclerViewBleScanner, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.noDeviceBtn = noDeviceBtn;
    this.recyclerViewBleScanner = recyclerViewBleScanner;
    this.title1 = title1;
    this.title2 = title2;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothClassicScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the XML root's layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothClassicScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_bluetooth_classic_scanner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothClassicScannerBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.no_device_btn;
      TextView noDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_ble_scanner;
      RecyclerView recyclerViewBleScanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBleScanner == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Example: if both tv_no_device and title_2 are missing, the title_2 lookup breaks out
      // first, so title_2 is the id reported.
      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      return new ActivityBluetoothClassicScannerBinding((RelativeLayout) rootView, bg, btnBack,
          noDeviceBtn, recyclerViewBleScanner, title1, title2, tvNoDevice);
    }
    // getResourceName gives a name such as package:id/tv_no_device for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
