/*
 * Gives typed, non-null access to the views of the activity_access_point layout. inflate builds
 * the view tree, attaches it if asked, and hands it to bind. bind looks up each required child by
 * id and builds the instance through the private constructor. A missing child ends in a
 * NullPointerException that names its resource, so no instance ever holds a null view.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_access_point layout: a RelativeLayout root with the header, the channel
 * spinner, the connected network's details, a loading indicator and the access point list.
 */
public final class ActivityAccessPointBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to RelativeLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Spinner channelSpinner;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout lyBgMainTitle;

  /**
   * Like every view field here, it is set once in the constructor and is never null afterwards.
   */
  @NonNull
  public final RecyclerView rvAccessPoints;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvConnectedWifiMac;

  @NonNull
  public final TextView tvConnectedWifiName;

  @NonNull
  public final TextView tvLinkSpeed;

  @NonNull
  public final TextView tvSignalStrength;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all
   * fourteen lookups returned a view.
   */
  private ActivityAccessPointBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView btnBack, @NonNull Spinner channelSpinner, @NonNull ProgressBar loading,
      @NonNull LinearLayout lyBgMainTitle, @NonNull RecyclerView rvAccessPoints,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView tvChannel,
      @NonNull TextView tvConnected, @NonNull TextView tvConnectedWifiMac,
      @NonNull TextView tvConnectedWifiName, @NonNull TextView tvLinkSpeed,
      @NonNull TextView tvSignalStrength) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.channelSpinner = channelSpinner;
    this.loading = loading;
    this.lyBgMainTitle = lyBgMainTitle;
    this.rvAccessPoints = rvAccessPoints;
    this.title1 = title1;
    this.title2 = title2;
    this.tvChannel = tvChannel;
    this.tvConnected = tvConnected;
    this.tvConnectedWifiMac = tvConnectedWifiMac;
    this.tvConnectedWifiName = tvConnectedWifiName;
    this.tvLinkSpeed = tvLinkSpeed;
    this.tvSignalStrength = tvSignalStrength;
  }

  /**
   * Returns the same view bind received, keeping its RelativeLayout type for callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached, and the layout params on its XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params, while
    // attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.activity_access_point, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share its missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityAccessPointBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. Reordering them changes only which id is
      // reported when several views are missing.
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

      id = R.id.channelSpinner;
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ly_bg_main_title;
      LinearLayout lyBgMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyBgMainTitle == null) {
        break missingId;
      }

      id = R.id.rv_access_points;
      RecyclerView rvAccessPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessPoints == null) {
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

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_mac;
      TextView tvConnectedWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiMac == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_name;
      TextView tvConnectedWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiName == null) {
        break missingId;
      }

      id = R.id.tv_link_speed;
      TextView tvLinkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_signal_strength;
      TextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrength == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityAccessPointBinding((RelativeLayout) rootView, bg, btnBack, channelSpinner,
          loading, lyBgMainTitle, rvAccessPoints, title1, title2, tvChannel, tvConnected,
          tvConnectedWifiMac, tvConnectedWifiName, tvLinkSpeed, tvSignalStrength);
    }
    // getResourceName turns the int id into a full name such as package:id/tv_channel, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
