/*
 * Gives typed access to one scan-list item layout: an image, two text views and the LinearLayout
 * root. bind looks up the three children in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. Only when all three are found does it build the
 * binding. rootLy is not a lookup but the root itself, so rootLy and getRoot() are the same
 * object.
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

public final class MouseAndKeyboardScanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectTv;

  @NonNull
  public final LinearLayout rootLy;

  @NonNull
  public final TextView tvDeviceConnectableInfo;

  @NonNull
  public final TextView tvDeviceName;

  private MouseAndKeyboardScanItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectTv, @NonNull LinearLayout rootLy,
      @NonNull TextView tvDeviceConnectableInfo, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.connectTv = connectTv;
    this.rootLy = rootLy;
    this.tvDeviceConnectableInfo = tvDeviceConnectableInfo;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MouseAndKeyboardScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MouseAndKeyboardScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from parent
    // without adding it. A true attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.mouse_and_keyboard_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MouseAndKeyboardScanItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if connect_tv and tv_device_name are both
      // absent, the exception names connect_tv, because the first break skips the rest.
      id = R.id.connect_tv;
      ImageView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      // The root itself serves as rootLy, so no search can fail for it, but a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootLy = (LinearLayout) rootView;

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

      return new MouseAndKeyboardScanItemBinding((LinearLayout) rootView, connectTv, rootLy,
          tvDeviceConnectableInfo, tvDeviceName);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // <package>:id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
