/*
 * Wraps one inflated activity_signal_strength2 view tree and holds direct references to its twelve
 * child views with ids, so callers read fields instead of calling findViewById. Both inflate
 * overloads end in bind, which looks up every child under the root in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The binding keeps no state beyond these final references and the root returned
 * by getRoot.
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
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the activity_signal_strength2 layout: a RelativeLayout root with the header, the channel
 * spinner, the signal lineChart and the connected network's details.
 */
public final class ActivitySignalStrength2Binding implements ViewBinding {
  /**
   * The layout's own root view; every public field below is a descendant found under it, so the
   * whole binding lives and dies with this one tree.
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
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout lyBgMainTitle;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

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
   * Private so that bind is the only way in; by the time it runs, each argument has already passed
   * bind's null check.
   */
  private ActivitySignalStrength2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView btnBack, @NonNull Spinner channelSpinner, @NonNull LineChart lineChart,
      @NonNull LinearLayout lyBgMainTitle, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView tvConnected, @NonNull TextView tvConnectedWifiMac,
      @NonNull TextView tvConnectedWifiName, @NonNull TextView tvCurrentChannel,
      @NonNull TextView tvSignalStrength) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.channelSpinner = channelSpinner;
    this.lineChart = lineChart;
    this.lyBgMainTitle = lyBgMainTitle;
    this.title1 = title1;
    this.title2 = title2;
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

  /**
   * Leaves the root detached; the caller attaches it itself, for example by passing getRoot() to
   * setContentView.
   */
  @NonNull
  public static ActivitySignalStrength2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalStrength2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout's own root, which bind
    // needs, because attaching here would return the parent instead; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_signal_strength2, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry all twelve ids, whether it came from inflate or from a
   * layout set elsewhere; a child with none of them fails on the first lookup, bg.
   */
  @NonNull
  public static ActivitySignalStrength2Binding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    // A break leaves this labeled block before the return, so control reaches the throw below with
    // id still set to the lookup that failed.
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

      id = R.id.channelSpinner;
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ly_bg_main_title;
      LinearLayout lyBgMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyBgMainTitle == null) {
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

      // The root itself must be a RelativeLayout; otherwise this cast throws ClassCastException,
      // and it does so only after all twelve lookups have succeeded.
      return new ActivitySignalStrength2Binding((RelativeLayout) rootView, bg, btnBack,
          channelSpinner, lineChart, lyBgMainTitle, title1, title2, tvConnected, tvConnectedWifiMac,
          tvConnectedWifiName, tvCurrentChannel, tvSignalStrength);
    }
    // getResourceName gives the full package:type/entry form; a tree lacking only lineChart ends
    // here with id equal to R.id.lineChart and a message that ends in id/lineChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
