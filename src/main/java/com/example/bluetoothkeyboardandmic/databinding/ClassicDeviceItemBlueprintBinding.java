/*
 * Resolves the three TextViews in R.layout.classic_device_item_blueprint and keeps them with the
 * LinearLayout root. Its fields and ids match BleDeviceItemBlueprintBinding, but it inflates a
 * different layout resource, so the two holders are separate types.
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

public final class ClassicDeviceItemBlueprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final TextView tvDeviceConnectableInfo;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already checked for null.
   */
  private ClassicDeviceItemBlueprintBinding(@NonNull LinearLayout rootView,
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
  public static ClassicDeviceItemBlueprintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassicDeviceItemBlueprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params without attaching the view. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.classic_device_item_blueprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassicDeviceItemBlueprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run connect_tv, tv_device_connectable_info, tv_device_name. For example, if
      // connect_tv is found but tv_device_connectable_info is not, the block breaks with id set to
      // that second id, and tv_device_name is never checked.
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

      // The root is cast to LinearLayout here; any other root type throws ClassCastException.
      return new ClassicDeviceItemBlueprintBinding((LinearLayout) rootView, connectTv,
          tvDeviceConnectableInfo, tvDeviceName);
    }
    // This line is reached only through a break. getResourceName turns id into the full resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
