/*
 * Gives typed access to an ImageView and three TextViews of
 * R.layout.device_distance_item_blueprint, plus its LinearLayout root. bind looks up the children
 * in a fixed order, takes the root by cast, and throws a NullPointerException naming the first
 * missing child. The root is exposed through getRoot() and as rootLy.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class DeviceDistanceItemBlueprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * This is the same instance as rootView. bind casts it rather than searching by id, so it cannot
   * be missing.
   */
  @NonNull
  public final LinearLayout rootLy;

  @NonNull
  public final TextView tvDeviceDistance;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRssi;

  private DeviceDistanceItemBlueprintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout rootLy,
      @NonNull TextView tvDeviceDistance, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceRssi) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.rootLy = rootLy;
    this.tvDeviceDistance = tvDeviceDistance;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRssi = tvDeviceRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDistanceItemBlueprintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDistanceItemBlueprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, and attaching is done below. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.device_distance_item_blueprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDistanceItemBlueprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run arrow, tv_device_distance, tv_device_name, tv_device_rssi, and the first null
      // ends the block.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The cast comes right after arrow is found. A non-LinearLayout root throws
      // ClassCastException here, before any TextView is checked.
      LinearLayout rootLy = (LinearLayout) rootView;

      id = R.id.tv_device_distance;
      TextView tvDeviceDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDistance == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Example: with only tv_device_rssi absent, the three earlier lookups succeed, id ends as
      // R.id.tv_device_rssi, and the message names it.
      id = R.id.tv_device_rssi;
      TextView tvDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRssi == null) {
        break missingId;
      }

      return new DeviceDistanceItemBlueprintBinding((LinearLayout) rootView, arrow, rootLy,
          tvDeviceDistance, tvDeviceName, tvDeviceRssi);
    }
    // id still holds the failed lookup, whose resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
