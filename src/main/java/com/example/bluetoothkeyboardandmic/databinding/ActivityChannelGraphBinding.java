/*
 * Binds the views of the activity_channel_graph layout, including a BarChart from the charting
 * library, to typed public fields. inflate builds the layout and hands its root to bind, and bind
 * can also be called directly on a view built elsewhere from the same layout. bind searches below
 * the root for 14 required children and takes rootLy from the root itself, so the binding holds 15
 * public fields, all non-null. The first lookup that finds nothing stops the process with a
 * NullPointerException naming that id.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityChannelGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Spinner channelSpinner;

  @NonNull
  public final LinearLayout lyBgMainTitle;

  @NonNull
  public final RelativeLayout lyRootAd;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than looking up an id, so
   * no separate root_ly child is needed.
   */
  @NonNull
  public final RelativeLayout rootLy;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvConnectedWifiMac;

  @NonNull
  public final TextView tvConnectedWifiName;

  @NonNull
  public final TextView tvCurrentChannel;

  @NonNull
  public final TextView tvSignalStrength;

  /**
   * Reachable only through bind, which passes the root twice, as rootView and as rootLy, after
   * every lookup has succeeded.
   */
  private ActivityChannelGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart barChart, @NonNull ImageView bg, @NonNull ImageView btnBack,
      @NonNull Spinner channelSpinner, @NonNull LinearLayout lyBgMainTitle,
      @NonNull RelativeLayout lyRootAd, @NonNull RelativeLayout rootLy, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull LinearLayout top, @NonNull TextView tvConnected,
      @NonNull TextView tvConnectedWifiMac, @NonNull TextView tvConnectedWifiName,
      @NonNull TextView tvCurrentChannel, @NonNull TextView tvSignalStrength) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.bg = bg;
    this.btnBack = btnBack;
    this.channelSpinner = channelSpinner;
    this.lyBgMainTitle = lyBgMainTitle;
    this.lyRootAd = lyRootAd;
    this.rootLy = rootLy;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
    this.tvConnected = tvConnected;
    this.tvConnectedWifiMac = tvConnectedWifiMac;
    this.tvConnectedWifiName = tvConnectedWifiName;
    this.tvCurrentChannel = tvCurrentChannel;
    this.tvSignalStrength = tvSignalStrength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the new root, not the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_channel_graph, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly; the view joins
    // the parent before bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView only; if rootView is not a ViewGroup, the barChart
   * check fails first and its id is reported.
   */
  @NonNull
  public static ActivityChannelGraphBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one jumps to the error below.
    int id;
    // id is assigned before each lookup, so after a break it holds exactly the id whose lookup
    // found nothing, which the code after the block reports.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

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

      id = R.id.ly_bg_main_title;
      LinearLayout lyBgMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyBgMainTitle == null) {
        break missingId;
      }

      id = R.id.ly_root_ad;
      RelativeLayout lyRootAd = ViewBindings.findChildViewById(rootView, id);
      if (lyRootAd == null) {
        break missingId;
      }

      // This cast runs mid-sequence, so a root that is not a RelativeLayout throws
      // ClassCastException here even if later children such as title_1 are absent; id still holds
      // ly_root_ad's value, but no break follows, so reporting is unaffected.
      RelativeLayout rootLy = (RelativeLayout) rootView;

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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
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

      id = R.id.tv_current_channel;
      TextView tvCurrentChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChannel == null) {
        break missingId;
      }

      id = R.id.tv_signal_strength;
      TextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrength == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; both casts yield the same object, so
      // getRoot() and rootLy return one view.
      return new ActivityChannelGraphBinding((RelativeLayout) rootView, barChart, bg, btnBack,
          channelSpinner, lyBgMainTitle, lyRootAd, rootLy, title1, title2, top, tvConnected,
          tvConnectedWifiMac, tvConnectedWifiName, tvCurrentChannel, tvSignalStrength);
    }
    // Resolves the numeric id to its full resource name, for example one ending in
    // id/tv_signal_strength when that last lookup alone failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
