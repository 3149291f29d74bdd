/*
 * Holds typed references to a RatingBar and two TextViews inside
 * R.layout.blueprint_rating_wifi_channels, whose root is a LinearLayout. inflate builds the tree
 * and then calls bind. bind either fills every field or throws, naming the first absent view, so a
 * returned holder never has a null field.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BlueprintRatingWifiChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing here sets its rating, range or step; this class only exposes the widget.
   */
  @NonNull
  public final RatingBar rbRatting;

  @NonNull
  public final TextView tvAps;

  @NonNull
  public final TextView tvChannelNumber;

  private BlueprintRatingWifiChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar rbRatting, @NonNull TextView tvAps,
      @NonNull TextView tvChannelNumber) {
    this.rootView = rootView;
    this.rbRatting = rbRatting;
    this.tvAps = tvAps;
    this.tvChannelNumber = tvChannelNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueprintRatingWifiChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueprintRatingWifiChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply, but the view is attached only below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.blueprint_rating_wifi_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueprintRatingWifiChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run rb_ratting, tv_aps, tv_channel_number. For example, with tv_aps absent, id is
      // R.id.tv_aps when the block breaks, and tv_channel_number is never checked.
      id = R.id.rb_ratting;
      RatingBar rbRatting = ViewBindings.findChildViewById(rootView, id);
      if (rbRatting == null) {
        break missingId;
      }

      id = R.id.tv_aps;
      TextView tvAps = ViewBindings.findChildViewById(rootView, id);
      if (tvAps == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new BlueprintRatingWifiChannelsBinding((LinearLayout) rootView, rbRatting, tvAps,
          tvChannelNumber);
    }
    // id still holds the lookup that failed, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
