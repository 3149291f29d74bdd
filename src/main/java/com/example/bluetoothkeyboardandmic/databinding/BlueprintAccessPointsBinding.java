/*
 * Gives typed access to the ProgressBar and six TextViews of R.layout.blueprint_access_points.
 * bind checks the children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. Otherwise it builds the holder. The root LinearLayout is
 * exposed twice, through getRoot() and through the public root field.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BlueprintAccessPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same instance as rootView. bind takes it by casting the root view rather than by
   * id lookup, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCapabilites;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvConnectedWifiMac;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvSignalStrength;

  @NonNull
  public final TextView tvWifiName;

  private BlueprintAccessPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout root,
      @NonNull TextView tvCapabilites, @NonNull TextView tvChannel,
      @NonNull TextView tvConnectedWifiMac, @NonNull TextView tvFrequency,
      @NonNull TextView tvSignalStrength, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.root = root;
    this.tvCapabilites = tvCapabilites;
    this.tvChannel = tvChannel;
    this.tvConnectedWifiMac = tvConnectedWifiMac;
    this.tvFrequency = tvFrequency;
    this.tvSignalStrength = tvSignalStrength;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueprintAccessPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueprintAccessPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens just below. A null parent
    // combined with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.blueprint_access_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueprintAccessPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups run in order: progressBar, tv_capabilites, tv_channel,
      // tv_connected_wifi_mac, tv_frequency, tv_signal_strength, tv_wifi_name. The first null ends
      // the block.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is needed for the root. A root that is not a LinearLayout raises
      // ClassCastException here instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_capabilites;
      TextView tvCapabilites = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilites == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_mac;
      TextView tvConnectedWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiMac == null) {
        break missingId;
      }

      // Example: if tv_frequency and tv_wifi_name are both absent, the block breaks here with id
      // still set to R.id.tv_frequency. tv_wifi_name is never checked.
      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_signal_strength;
      TextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrength == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in root.
      return new BlueprintAccessPointsBinding((LinearLayout) rootView, progressBar, root,
          tvCapabilites, tvChannel, tvConnectedWifiMac, tvFrequency, tvSignalStrength, tvWifiName);
    }
    // This line is reached only through a break, because the successful path returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
