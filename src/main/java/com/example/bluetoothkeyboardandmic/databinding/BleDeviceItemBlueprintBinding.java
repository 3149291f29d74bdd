/*
 * Holds typed references to the three TextViews of R.layout.ble_device_item_blueprint and to its
 * LinearLayout root. Both inflate overloads end in bind, which looks up each child by id once, so
 * callers read the views from fields and never search the tree again.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BleDeviceItemBlueprintBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the view it is given to LinearLayout, so a
   * layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final TextView tvDeviceConnectableInfo;

  @NonNull
  public final TextView tvDeviceName;

  private BleDeviceItemBlueprintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectTv, @NonNull TextView tvDeviceConnectableInfo,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.connectTv = connectTv;
    this.tvDeviceConnectableInfo = tvDeviceConnectableInfo;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceItemBlueprintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceItemBlueprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and the inflater never attaches the
    // view. If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ble_device_item_blueprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceItemBlueprintBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor. id always
    // holds the last id tried, so the error names the first missing view. For example, if only
    // tv_device_name is absent, the message ends with id/tv_device_name.
    missingId: {
      id = R.id.connect_tv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.tv_device_connectable_info;
      TextView tvDeviceConnectableInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectableInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new BleDeviceItemBlueprintBinding((LinearLayout) rootView, connectTv,
          tvDeviceConnectableInfo, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
